/*
 * Mirrors a text field that the platform draws as its own view. Each setter stores its value here
 * and then calls the platform's openNativeInput with a Method naming the change, passing the field
 * itself along. Construction sends newObject, and remove sends remove before the actor leaves its
 * parent. Text moves both ways: setText pushes a change to the platform, while updateText only
 * records what the platform reports. Moves and resizes made through scene2d are forwarded the same
 * way.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A text field that the platform shows as its own native view over the game: creating it and
 * every change of its state are handed to the platform's openNativeInput.
 */
public class NativeTextField extends Actor {

    /**
     * Names the change being reported to openNativeInput. The constructor sends newObject,
     * remove() sends remove, and the setters below send the constant matching what they changed.
     */
    public enum Method {
        newObject, setFontSize, setTextFieldListener, becomeFirstResponder, resignFirstResponder, setText,
        setFontColor, positionChanged, sizeChanged, setVisible, setHidden, setMessageText, setMessageColor,
        setBorderStyle, setBackgroundColor, setTintColor, setPasswordMode, setAlignment, setReturnKeyType,
        setKeyboardType, remove
    }

    public enum BorderStyle {None, Line, Bezel, RoundedRect}

    public enum ReturnKeyType {Default, Go, Google, Join, Next, Route, Search, Send, Yahoo, Done, EmergencyCall, Continue}

    public enum KeyboardType {
        Default, ASCIICapable, NumbersAndPunctuation, URL, NumberPad, PhonePad, NamePhonePad, EmailAddress,
        DecimalPad, Twitter, WebSearch, ASCIICapableNumberPad, Alphabet
    }

    public enum AdaptKeyboardType {None, Self}

    /**
     * Callbacks stored by setTextFieldListener for the platform's view to invoke; nothing in this
     * class calls them itself.
     */
    public interface TextFieldListener {
        void onEditingStarted(NativeTextField field);

        void onEditingEnded(NativeTextField field);

        boolean onReturnPressed(NativeTextField field);

        /** The text to put in place of the field's text, or null to keep it. */
        String filterText(NativeTextField field);

        void onKeyboardShown(NativeTextField field, float offset);
    }

    private final VGame game;
    /**
     * Both start empty rather than null, so their getters return a string before anything is set.
     */
    private String text = "", messageText = "";
    private int fontSize, alignment;
    private Color fontColor = Color.BLACK, messageColor = Color.GRAY;
    private BorderStyle borderStyle = BorderStyle.RoundedRect;
    private ReturnKeyType returnKeyType = ReturnKeyType.Default;
    private KeyboardType keyboardType = KeyboardType.Default;
    private AdaptKeyboardType adaptKeyboardType = AdaptKeyboardType.None;
    private boolean passwordMode, hidden;
    private TextFieldListener listener;

    public NativeTextField(VGame game) {
        this.game = game;
        call(Method.newObject);
    }

    /**
     * Every platform notification goes through here. It needs game.varGameListener to be set,
     * which VGame's constructor does.
     */
    private void call(Method method) {
        game.varGameListener.openNativeInput(this, method);
    }

    /** The platform's view changed the text. */
    public void updateText(String text) {
        // Only stores the text and sends nothing, so a change that came from the platform is not
        // echoed back to it as setText.
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
        call(Method.setText);
    }

    public String getText() {
        return text;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        call(Method.setFontSize);
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontColor(Color fontColor) {
        this.fontColor = fontColor;
        call(Method.setFontColor);
    }

    public Color getFontColor() {
        return fontColor;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
        call(Method.setMessageText);
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageColor(Color messageColor) {
        this.messageColor = messageColor;
        call(Method.setMessageColor);
        // The same stored colour is announced twice, first as setMessageColor and then as
        // setTintColor. There is no separate tint setter, so the platform's tint always follows
        // the message colour.
        call(Method.setTintColor);
    }

    public Color getMessageColor() {
        return messageColor;
    }

    public void setBorderStyle(BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
        call(Method.setBorderStyle);
    }

    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    /** The field's colour is its background colour. */
    @Override
    public void setColor(Color color) {
        // super.setColor copies the values into the actor's own Color first, so getColor already
        // holds the new background when setBackgroundColor is sent.
        super.setColor(color);
        call(Method.setBackgroundColor);
    }

    public void setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
        call(Method.setPasswordMode);
    }

    public boolean isPasswordMode() {
        return passwordMode;
    }

    /** An Align value. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
        call(Method.setAlignment);
    }

    public int getAlignment() {
        return alignment;
    }

    public void setReturnKeyType(ReturnKeyType returnKeyType) {
        this.returnKeyType = returnKeyType;
        call(Method.setReturnKeyType);
    }

    public ReturnKeyType getReturnKeyType() {
        return returnKeyType;
    }

    public void setKeyboardType(KeyboardType keyboardType) {
        this.keyboardType = keyboardType;
        call(Method.setKeyboardType);
    }

    public KeyboardType getKeyboardType() {
        return keyboardType;
    }

    public void setAdaptKeyboardType(AdaptKeyboardType adaptKeyboardType) {
        // Only stored: unlike the other setters, this one sends nothing to the platform.
        this.adaptKeyboardType = adaptKeyboardType;
    }

    public AdaptKeyboardType getAdaptKeyboardType() {
        return adaptKeyboardType;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        call(Method.setHidden);
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setVisible(boolean visible) {
        // Updates scene2d visibility and tells the platform. setHidden is a separate flag kept in
        // its own field and does not change the actor's visibility.
        super.setVisible(visible);
        call(Method.setVisible);
    }

    public void setTextFieldListener(TextFieldListener listener) {
        this.listener = listener;
        call(Method.setTextFieldListener);
    }

    public TextFieldListener getTextFieldListener() {
        return listener;
    }

    public void focus() {
        call(Method.becomeFirstResponder);
    }

    public void unfocus() {
        call(Method.resignFirstResponder);
    }

    @Override
    protected void positionChanged() {
        // scene2d calls this after setPosition, setX or setY move the actor, so each move reaches
        // the platform view.
        call(Method.positionChanged);
    }

    @Override
    protected void sizeChanged() {
        call(Method.sizeChanged);
    }

    @Override
    public boolean remove() {
        // The platform is told before super.remove detaches the actor, even when the actor has no
        // parent. The returned value is scene2d's: true only if the actor was removed from a
        // parent.
        call(Method.remove);
        return super.remove();
    }
}
