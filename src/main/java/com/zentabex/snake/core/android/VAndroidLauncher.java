/*
 * Bridges the game's platform interface to Android: it renders text into libGDX Pixmaps, looks up
 * string resources, opens a share chooser, and lays native single-line editors over the libGDX
 * surface to stand in for NativeTextField actors. Text-field requests enter through
 * openNativeInput, which switches to the UI thread and dispatches on the requested method. The
 * first newObject builds the overlay layout and the field-to-editor map that the other cases read.
 * Editors come from a pool and go back to it on remove. Typed text is posted to the render thread,
 * and filtered text is posted back to the UI thread. Editor size and position are stage
 * coordinates scaled to the display size captured when the overlay was built.
 */
package com.zentabex.snake.core.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Array;
import com.zentabex.snake.core.BaseScreen;
import com.zentabex.snake.core.GamePlatform;
import com.zentabex.snake.core.NativeTextField;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.font.FontStyle;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Declared abstract, so only a concrete subclass can be launched as the activity; the platform
 * hooks with empty bodies do nothing at this level.
 */
public abstract class VAndroidLauncher extends AndroidApplication implements GamePlatform {
    private VGame game = null;
    /**
     * renderText fills this with each typeface it loads, keyed by the font name as given, before
     * any ".ttf" suffix is added.
     */
    private HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();
    /**
     * Built on the first newObject with a radius of 20 pixels on every corner. Editors are created
     * from the pool only inside newObject after this is set, so their constructors see it
     * non-null.
     */
    private RoundRectShape cornerShape;
    /**
     * getViewport returns this same instance to every caller.
     */
    private Rectangle visibleArea = new Rectangle();
    /**
     * Null until the first newObject; the other openNativeInput cases and the editor methods call
     * into it without checking.
     */
    private AbsoluteLayout layout;
    /**
     * Display size in pixels, read once when the overlay is built and not read again afterwards.
     * Every stage-to-screen scale in the editors divides by or multiplies with these.
     */
    private float screenWidth, screenHeight;
    /**
     * Created together with the layout. It holds one editor per field from newObject until remove,
     * so a lookup for a field that was never added, or was already removed, gives null.
     */
    private HashMap<NativeTextField, NativeTextEditor> fieldViews;
    /**
     * Created by the first editor that asks for a Line border, then shared by all later ones.
     */
    private BorderRectShape borderShape;
    /**
     * The anonymous pool class uses this alias to hand the activity to each new editor.
     */
    private Activity activity = this;

    //pool of EditText views
    private Pool<NativeTextEditor> viewPool = new Pool<NativeTextEditor>() {
        // newObject calls this when the pool is empty; the editor is an inner view of this
        // launcher, so it shares the layout and shapes above.
        protected NativeTextEditor createEditor() {
            return new NativeTextEditor(activity);
        }

        @Override
        protected NativeTextEditor newObject() {
            return createEditor();
        }

    };

    /**
     * Each float channel in 0..1 is scaled to 0..255 and packed as one byte. Alpha goes in the
     * top byte, then red, green, blue. For example, 1.0 gives 0xFF and 0.5 gives 0x7F, because the cast
     * truncates. Values outside 0..1 spill into neighbouring bytes.
     */
    private int toArgb(Color c) {
        return (((int) (c.a * 255)) << 24) | (((int) (c.r * 255)) << 16)
                | (((int) (c.g * 255)) << 8) | ((int) (c.b * 255));
    }

    /**
     * Draws the text into an ARGB bitmap, PNG-encodes it and decodes the bytes into a Pixmap. The
     * bitmap is as wide as the measured text and as tall as ascent to descent. The text is drawn
     * with its baseline at minus the ascent, so the tallest glyphs start at the top row.
     */
    @Override
    public Pixmap renderText(String text, FontStyle style) {
        Paint paint = new Paint();
        Typeface typeface;
        // An empty font name keeps Paint's default typeface. Otherwise an asset is loaded, with
        // ".ttf" appended unless already present: "Roboto" loads "Roboto.ttf", and "Roboto.ttf"
        // loads itself.
        if (!style.getFontName().equals("")) {
            typeface = Typeface
                    .createFromAsset(getAssets(), style.getFontName()
                            + (style.getFontName().endsWith(".ttf") ? "" : ".ttf"));
            typefaces.put(style.getFontName(), typeface);
            paint.setTypeface(typeface);
        }

        paint.setAntiAlias(true);
        paint.setTextSize(style.getFontSize());

        // The ascent is negative and the descent positive. For example, an ascent of -38 and a
        // descent of 10 give a height of 48 pixels.
        Paint.FontMetrics fmi = paint.getFontMetrics();

        // Both casts truncate, so a width of 120.7 becomes 120.
        int w = (int) paint.measureText(text);
        int h = (int) (fmi.descent - fmi.ascent);
        // An empty string measures 0 wide. Bitmap.createBitmap rejects a zero dimension, so a
        // square of the font size is used instead.
        if (w == 0) {
            w = h = style.getFontSize(); // nothing measurable: fall back to a square of the font size
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // With a stroke colour, the text is first drawn filled and stroked in that colour with
        // fake bold. The second draw below paints the main colour over it, leaving the stroke as
        // an outline. On this path the underline, strike-through and bold settings of the style
        // are not applied.
        if (style.getStrokeColor() != null) {
            paint.setColor(toArgb(style.getStrokeColor()));
            paint.setStrokeWidth(style.getStrokeWidth());
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(true);
            canvas.drawText(text, 0, -fmi.ascent, paint);
            paint.setFakeBoldText(false);
        } else {
            paint.setUnderlineText(style.isUnderline());
            paint.setStrikeThruText(style.isStrikeThrough());
            paint.setFakeBoldText(style.isBold());
        }

        // The style can still be FILL_AND_STROKE here, but with a stroke width of 0 the second
        // pass draws as a plain fill.
        paint.setStrokeWidth(0);
        paint.setColor(toArgb(style.getColor()));
        canvas.drawText(text, 0, -fmi.ascent, paint);

        // PNG ignores the quality argument. The Pixmap constructor decodes these encoded bytes
        // rather than copying raw pixels.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

        byte[] bytes = out.toByteArray();
        return new Pixmap(bytes, 0, bytes.length);

    }

    /**
     * Returns null for every input.
     */
    @Override
    public Array<Object> queryArray(Object... data) {
        return null;
    }

    /**
     * Resolves a string resource of this package by its name. getIdentifier returns 0 for an
     * unknown name, and getString(0) then throws Resources.NotFoundException.
     */
    @Override
    public String translate(String name) {
        Resources resources = this.getResources();
        return resources.getString(resources.getIdentifier(name, "string",
                this.getPackageName()));
    }

    @Override
    public void showRewardedVideo() {

    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public void addActor(Actor actor) {

    }

    /**
     * Each request becomes a Runnable on the UI thread. A caller on the render thread returns at
     * once, and the view change happens later, in the order the requests were posted. The cases
     * other than newObject need newObject to have run first for the same field.
     */
    @Override
    public void openNativeInput(final NativeTextField field,
                                final NativeTextField.Method method) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                switch (method) {
                    // The first newObject, and only that one, creates the corner shape, the
                    // display size, the overlay layout and the field map.
                    case newObject:
                        if (layout == null) {
                            // Eight values give an x and y radius for each of the four corners.
                            float[] outerR = new float[]{20f, 20f, 20f, 20f,
                                    20f, 20f, 20f, 20f};
                            cornerShape = new RoundRectShape(
                                    outerR, null, null);

                            DisplayMetrics dm = getResources()
                                    .getDisplayMetrics();
                            screenHeight = dm.heightPixels;
                            screenWidth = dm.widthPixels;
                            layout = new AbsoluteLayout(activity);
                            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
                            // addContentView places the layout over the existing content, filling
                            // the window, so the editors are drawn above the game view.
                            addContentView(layout, params);

                            fieldViews = new HashMap<NativeTextField, NativeTextEditor>();
                        }

                        // An editor may be reused from the pool. reset() drops its text and keyboard
                        // watchers; a reused editor keeps the other listeners, input type and
                        // colours from its previous field until they are set again.
                        NativeTextEditor v = viewPool.obtain();
                        // The target is set before the editor joins the layout, because the editor
                        // methods read it. A second newObject for the same field replaces its map
                        // entry with a new editor.
                        v.setLibgdxTextField(field);
                        layout.addView(v);
                        fieldViews.put(field, v);
                        break;
                    // applyFontSize returns without change while the field's size is 0 or the
                    // field is not on a stage.
                    case setFontSize:
                        fieldViews.get(field).applyFontSize();
                        break;
                    case setTextFieldListener:
                        // The editor for this field, looked up once and captured by all the
                        // listeners built below.
                        final NativeTextEditor editor = fieldViews.get(field);

                        // A listener set again replaces the watcher of the one before.
                        editor.removeTextChangedListener(editor.watcher);
                        // Each new watcher is stored on the editor so that the next
                        // setTextFieldListener, or reset, can remove it.
                        editor.watcher = new TextWatcher() {

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Read here, on the UI thread that owns the view.
                                final String text = s.toString();
                                // The field and its listener are touched only on the render
                                // thread. There the raw text is stored, then filtered. A non-null
                                // result is written back to the editor on the UI thread and stored
                                // in the field. Writing it into the editor fires this watcher
                                // again, so the filtered text goes through the filter once more.
                                Gdx.app
                                        .postRunnable(new Runnable() {
                                            @Override
                                            public void run() {
                                                field.updateText(text);

                                                // The listener is used here without a null check, so
                                                // setTextFieldListener needs the field to have a
                                                // listener.
                                                final String filteredText = field
                                                        .getTextFieldListener().filterText(field);
                                                if (filteredText != null) {
                                                    VAndroidLauncher.this
                                                            .runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    editor.setText(filteredText);
                                                                    // Moves the caret to the end of the replaced text.
                                                                    editor.setSelection(filteredText
                                                                            .length());
                                                                }
                                                            });
                                                    field.updateText(filteredText);
                                                }

                                            }
                                        });
                            }

                            // Required by TextWatcher; only afterTextChanged acts.
                            @Override
                            public void beforeTextChanged(
                                    CharSequence s,
                                    int start,
                                    int count,
                                    int after) {
                            }

                            @Override
                            public void onTextChanged(
                                    CharSequence s,
                                    int start,
                                    int before,
                                    int count) {

                            }
                        };
                        editor.addTextChangedListener(editor.watcher);

                        // Gaining focus marks the editor, tells the listener editing started and
                        // forces the keyboard up. Losing focus clears the mark, tells the listener
                        // editing ended and hides the keyboard through the window's token.
                        editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    editor.setHasFocus(true);
                                    field.getTextFieldListener().onEditingStarted(field);

                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(editor,
                                            InputMethodManager.SHOW_FORCED);
                                } else {
                                    editor.setHasFocus(false);
                                    field.getTextFieldListener().onEditingEnded(field);

                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getWindow()
                                            .getDecorView()
                                            .getWindowToken(), 0);
                                }
                            }
                        });

                        // This runs once per setTextFieldListener call. The keyboard watcher
                        // itself is attached only while the editor has none.
                        editor.attachKeyboardListener();

                        // Acts only when the pressed action is the one in the editor's IME options
                        // and the editor is marked focused. For example, options of
                        // IME_ACTION_DONE with IME_FLAG_NO_EXTRACT_UI, masked with
                        // IME_MASK_ACTION, leave IME_ACTION_DONE, so a Done press matches. The
                        // setReturnKeyType case chooses that action.
                        editor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(
                                    TextView v,
                                    int actionId,
                                    KeyEvent event) {

                                if (actionId == (editor
                                        .getImeOptions() & EditorInfo.IME_MASK_ACTION)
                                        && editor
                                        .hasFocusFlag()) {
                                    Gdx.app
                                            .postRunnable(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // onReturnPressed decides on the render thread. When
                                                    // it returns true, editing is ended, and the
                                                    // keyboard is hidden and focus cleared back on the
                                                    // UI thread.
                                                    if (field.getTextFieldListener()
                                                            .onReturnPressed(field)) {
                                                        // editor.target is the field that newObject bound to
                                                        // this editor, the same one as field.
                                                        editor.target
                                                                .getTextFieldListener().onEditingEnded(field);

                                                        VAndroidLauncher.this
                                                                .runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                        imm.hideSoftInputFromWindow(
                                                                                getWindow()
                                                                                        .getDecorView()
                                                                                        .getWindowToken(),
                                                                                0);
                                                                        editor.clearFocus();
                                                                    }
                                                                });
                                                    }
                                                }
                                            });

                                    // The action is consumed as soon as it matches, before the
                                    // render thread has decided anything, so the default handling
                                    // of the action key does not run.
                                    return true;
                                }
                                return false;
                            }
                        });
                        // falls through: the field takes the focus once its listeners are set
                    case becomeFirstResponder:
                        // The mark is set before requestFocus so that it is already true when the
                        // keyboard listener and action listener check it.
                        v = fieldViews.get(field);
                        v.setHasFocus(true);
                        v.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);

                        break;
                    // clearFocus on a focused editor also fires the focus listener, which reports
                    // the end of editing and hides the keyboard as well.
                    case resignFirstResponder:
                        v = fieldViews.get(field);
                        v.setHasFocus(false);
                        v.clearFocus();
                        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(
                                getWindow().getDecorView()
                                        .getWindowToken(),
                                0);
                        break;
                    // This code already runs on the UI thread, so runOnUiThread runs the Runnable
                    // at once. The new text then fires the watcher, which stores it in the field
                    // on the render thread.
                    case setText:
                        v = fieldViews.get(field);
                        final NativeTextEditor finalTarget2 = v;
                        VAndroidLauncher.this
                                .runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finalTarget2.setText(field.getText());
                                    }
                                });
                        break;
                    case setFontColor:
                        v = fieldViews.get(field);

                        // The libGDX colour is packed as ARGB; see toArgb for how its channels are
                        // scaled.
                        v.setTextColor(toArgb(field.getFontColor()));
                        break;
                    // updatePosition uses the editor's current measured height to place it.
                    case positionChanged:
                        v = fieldViews.get(field);
                        v.updatePosition();
                        break;
                    // The new size takes effect only after the next layout. The position depends
                    // on the measured height, so it is computed again in a one-shot pre-draw
                    // listener.
                    case sizeChanged:
                        v = fieldViews.get(field);
                        v.updateSize();

                        final NativeTextEditor finalTarget = v;

                        v.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // The listener removes itself so it runs for one frame
                                        // only. Returning false cancels that draw, and the next
                                        // frame draws the editor at the corrected position.
                                        finalTarget
                                                .getViewTreeObserver()
                                                .removeOnPreDrawListener(
                                                        this);
                                        finalTarget.updatePosition();
                                        return false;
                                    }
                                });

                        break;
                    // INVISIBLE hides the editor but keeps its place in the layout.
                    case setVisible:
                        v = fieldViews.get(field);
                        int visible = 0;

                        if (field.isVisible()) {
                            v.setVisibility(View.VISIBLE);
                        } else {
                            v.setVisibility(View.INVISIBLE);
                        }
                        layout.requestLayout();
                        break;
                    // setVisible and setHidden both write the same view visibility, so whichever
                    // request arrives last decides.
                    case setHidden:
                        v = fieldViews.get(field);
                        visible = (field.isHidden() ? View.INVISIBLE
                                : View.VISIBLE);
                        v.setVisibility(visible);
                        layout.requestLayout();
                        break;
                    case setMessageText:
                        v = fieldViews.get(field);
                        // A plain hint set here replaces the size span that applyFontSize
                        // attaches, until the font size is applied again.
                        v.setHint(field.getMessageText());
                        break;
                    case setMessageColor:
                        v = fieldViews.get(field);
                        v.setHintTextColor(toArgb(field.getMessageColor()));
                        break;
                    case setBorderStyle:
                        v = fieldViews.get(field);

                        v.setBorderStyle(field.getBorderStyle());
                        break;
                    case setBackgroundColor:
                        v = fieldViews.get(field);
                        // The editor reads the field's colour while applying its border style, so
                        // this reapplies the current style with the current colour.
                        v.setBorderStyle(field.getBorderStyle());
                        break;
                    case setTintColor:
                        v = fieldViews.get(field);

                        v.setTintColor(field.getMessageColor());
                        break;
                    case setPasswordMode:
                        v = fieldViews.get(field);
                        // The password variation masks the typed characters.
                        if (field.isPasswordMode()) {
                            v.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        } else {
                            // The unmasked mode sets the text class with the visible-password
                            // variation.
                            v.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }
                        break;
                    case setAlignment:
                        v = fieldViews.get(field);
                        v.setAlignment(field.getAlignment());
                        break;
                    case setReturnKeyType:
                        v = fieldViews.get(field);
                        // Each return key type becomes one IME action: NEXT, DONE, GO, SEARCH or
                        // SEND. IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a
                        // full-screen editor in landscape. The action chosen here is what
                        // onEditorAction compares against.
                        switch (field.getReturnKeyType()) {
                            case Continue:
                                v.setImeOptions(EditorInfo.IME_ACTION_NEXT
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Default:
                                v.setImeOptions(EditorInfo.IME_ACTION_DONE
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                                break;
                            case Done:
                                v.setImeOptions(EditorInfo.IME_ACTION_DONE
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case EmergencyCall:
                                v.setImeOptions(EditorInfo.IME_ACTION_DONE
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Next:
                                v.setImeOptions(EditorInfo.IME_ACTION_NEXT
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Join:
                                v.setImeOptions(EditorInfo.IME_ACTION_GO
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Route:
                                v.setImeOptions(EditorInfo.IME_ACTION_DONE
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Yahoo:
                                v.setImeOptions(EditorInfo.IME_ACTION_DONE
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Go:
                                v.setImeOptions(EditorInfo.IME_ACTION_GO
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Google:
                                v.setImeOptions(EditorInfo.IME_ACTION_SEARCH
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Search:
                                v.setImeOptions(EditorInfo.IME_ACTION_SEARCH
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                            case Send:
                                v.setImeOptions(EditorInfo.IME_ACTION_SEND
                                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                                break;
                        }
                        break;
                    case setKeyboardType:
                        v = fieldViews.get(field);
                        // Text variations and flags go with the text class. Types not listed
                        // leave the input type unchanged.
                        switch (field.getKeyboardType()) {
                            // The caps-characters flag asks the keyboard for capital letters.
                            case ASCIICapable:
                                v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                                break;
                            case ASCIICapableNumberPad:
                                v.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case DecimalPad:
                                v.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                break;
                            case Default:
                                v.setInputType(InputType.TYPE_CLASS_TEXT);
                                break;
                            case NumberPad:
                                v.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case EmailAddress:
                                v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                break;
                            case PhonePad:
                                v.setInputType(InputType.TYPE_CLASS_PHONE);
                                break;
                            case NamePhonePad:
                                v.setInputType(InputType.TYPE_CLASS_PHONE);
                                break;
                            case Alphabet:
                                v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                                break;
                            case NumbersAndPunctuation:
                                v.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case Twitter:
                                v.setInputType(InputType.TYPE_CLASS_TEXT);
                                break;
                            case WebSearch:
                                v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                                break;
                            case URL:
                                v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                                break;
                        }
                        break;
                    // The editor leaves the layout and goes back to the pool, which calls reset().
                    // The field is unmapped, so later requests for it find no editor. The case
                    // then falls into default, which only breaks.
                    case remove:
                        v = fieldViews.get(field);
                        layout.removeView(v);
                        viewPool.free(v);
                        fieldViews.remove(field);
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setGame(VGame d) {
        // Stores the game; no other method shown reads it.
        game = d;
    }

    @Override
    public void showScreen(BaseScreen screen) {

    }

    @Override
    public void setFontSize(String name, int size) {

    }

    @Override
    public void log(String... strings) {

    }

    @Override
    public Pixmap loadPixmap(String url) {
        return null;
    }

    @Override
    public void showInterstitialAd() {

    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void pushScreen(BaseScreen screen) {

    }

    @Override
    public void trackEvent(String... string) {

    }

    /**
     * Asks libGDX to exit, finishes the activity, then ends the process with status 0.
     */
    @Override
    public void quit() {
        Gdx.app.exit();
        finish();
        System.exit(0);
    }

    @Override
    public void showAd() {

    }

    @Override
    public void rate() {

    }

    /**
     * Builds a plain-text send intent on the UI thread. Its text and the chooser title come from
     * the string resources "mylink" and "share" through translate, which throws if either is
     * missing.
     */
    @Override
    public void share() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, translate("mylink"));
                startActivity(Intent.createChooser(intent, translate("share")));
            }
        });
    }

    @Override
    public void exit() {

    }

    /**
     * libGDX input coordinates have y growing downwards from the top of the screen.
     */
    @Override
    public Vector2 getTouchPosition() {
        // The last touch, in screen pixels.
        return new Vector2(Gdx.input.getX(), Gdx.input.getY());
    }

    /**
     * A single-line EditText bound to one NativeTextField at a time. It reads the launcher's
     * layout, corner shape, border shape and display size, so it only works inside this launcher.
     * Its methods assume the target is set.
     */
    public class NativeTextEditor extends EditText implements Pool.Poolable {
        /**
         * Set by setLibgdxTextField before the editor is added to the layout; it is not cleared on
         * reset, so a pooled editor keeps its last field until rebound.
         */
        private NativeTextField target;
        /**
         * Focus as the launcher tracks it, kept apart from the view's own focus. It gates editor
         * actions, the keyboard-shown handling and the Back key.
         */
        private boolean focusFlag = false;
        /**
         * Pixels hidden by the keyboard, less the status bar, computed each time the keyboard
         * appears while this editor is marked focused.
         */
        public int keyboardOffset = 0;
        private View decorView;
        /**
         * The last keyboard state seen, so that the layout listener reacts only when the state
         * changes.
         */
        boolean keyboardVisible = false;
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
        /**
         * Keeps one global layout listener per binding; reset clears it so a reused editor
         * attaches a new one.
         */
        private boolean listenerAttached = false;
        /**
         * The current text watcher, replaced by setTextFieldListener and removed by reset.
         */
        private TextWatcher watcher;
        /**
         * Starts wrap-content at 0,0. updateSize later overwrites its width and height; the
         * position is set with setX and setY, not through these x and y values.
         */
        private AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        /**
         * Each editor owns its rounded drawable over the shared corner shape, so recolouring it
         * does not affect other editors.
         */
        private ShapeDrawable roundedBackground;
        private ShapeDrawable lineBackground;

        /**
         * Zero minimum sizes and zero vertical padding let the editor shrink to the field's scaled
         * height. It starts with a white rounded background.
         */
        public NativeTextEditor(Context context) {
            super(context);
            this.setLayoutParams(layoutParams);
            this.setSingleLine(true);
            this.setMaxLines(1);
            this.setMinHeight(0);
            this.setMinWidth(0);
            this.setMinimumHeight(0);
            this.setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            this.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            roundedBackground = new ShapeDrawable(cornerShape);
            roundedBackground.getPaint().setColor(0xFFFFFFFF);
            this.setBackground(roundedBackground);

        }

        /**
         * Converts the field's font size from stage units to pixels: size times the backbuffer
         * width, divided by the stage width. For example, a full width of 720, a backbuffer 1080
         * wide and a size of 20 give 1/720 * 1080 * 20 = 30 pixels.
         */
        public void applyFontSize() {
            if (target.getFontSize() == 0) {
                return;
            }
            if (target.getStage() == null) {
                return;
            }

            Stage stage = target.getStage();

            // A BaseScreen is scaled by its full width rather than the stage width.
            float stageWidth = ((stage instanceof BaseScreen) ? ((BaseScreen) stage)
                    .getFullWidth() : stage.getWidth());

            float virtualScale = 1 / stageWidth;

            float c = virtualScale * Gdx.graphics
                    .getWidth() * target.getFontSize();

            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, c);

            // The hint is rebuilt as a span of the same pixel size; AbsoluteSizeSpan with false
            // takes pixels, not density-independent units.
            SpannableString s = new SpannableString(target.getMessageText());
            AbsoluteSizeSpan b = new AbsoluteSizeSpan((int) c, false);
            s.setSpan(b, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setHint(new SpannedString(s));
        }

        /**
         * Places the editor in screen pixels from the field's position in the stage. It hides the
         * editor when the field has no stage, or when its parent chain ends before reaching the
         * root.
         */
        public void updatePosition() {
            if (target.getStage() != null) {
                Stage stage = target.getStage();

                float stageWidth = 0;
                float stageHeight = 0;
                float cutWidth = 0;
                float cutHeight = 0;
                if (stage instanceof BaseScreen) {
                    BaseScreen baseStage = (BaseScreen) stage;
                    stageWidth = baseStage.getFullWidth();
                    stageHeight = baseStage.getFullHeight();
                    cutWidth = baseStage.getCutWidth();
                    cutHeight = baseStage.getCutHeight();
                } else {
                    stageWidth = stage.getWidth();
                    stageHeight = stage.getHeight();
                }

                // Pixels per stage unit on each axis. For example, a 1080-pixel display over a
                // 720-unit stage gives sx = 1.5.
                float sx = 1 / stageWidth * screenWidth;
                float sy = 1 / stageHeight * screenHeight;

                float w = getWidth();
                float h = getHeight();

                float x = target.getX();
                float y = target.getY();
                Group prt = target.getParent();
                Group root = stage.getRoot();

                // The root's offset is divided by its scale. The cut subtracted here is added back
                // before scaling on both axes, so it cancels out of the result.
                x += root.getX() / root.getScaleX() - cutWidth;
                y += root.getY() / root.getScaleY() - cutHeight;

                // Adds each ancestor's offset until the root is reached. A null parent before the
                // root means the field is not under this stage's root.
                while (true) {
                    if (prt == root) {
                        break;
                    }

                    Group temp = prt.getParent();
                    if (temp == null) {
                        this.setVisibility(View.INVISIBLE);
                        return;
                    }
                    x += prt.getX();
                    y += prt.getY();

                    prt = temp;
                }

                // Flips from libGDX's bottom-up y to Android's top-down y. For example, a
                // 1920-pixel display over a 1280-unit stage gives sy = 1.5. A field at y 100 with
                // a view 90 pixels high then lands at 1920 - 90 - 150 = 1680.
                y = screenHeight - h - (y + cutHeight) * sy;
                x += cutWidth;

                // x is scaled here, but y is already in pixels from the line above.
                this.setX(x * sx);
                this.setY(y);

                this.invalidate();
                layout.requestLayout();
            } else {
                this.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Scales the field's stage size to pixels and truncates it. For example, 200 by 60 units
         * at sx = sy = 1.5 gives 300 by 90 pixels.
         */
        public void updateSize() {
            if (target.getStage() != null) {
                Stage stage = target.getStage();

                float stageWidth = 0;
                float stageHeight = 0;

                if (stage instanceof BaseScreen) {
                    BaseScreen baseStage = (BaseScreen) stage;
                    stageWidth = baseStage.getFullWidth();
                    stageHeight = baseStage.getFullHeight();
                } else {
                    stageWidth = stage.getWidth();
                    stageHeight = stage.getHeight();
                }

                float sx = 1 / stageWidth * screenWidth;
                float sy = 1 / stageHeight * screenHeight;

                float w = target.getWidth();
                float h = target.getHeight();

                h = h * sy;
                w = w * sx;

                // The params are the editor's own; they are changed in place and set again so the
                // layout picks up the new size.
                AbsoluteLayout.LayoutParams prms = (AbsoluteLayout.LayoutParams) this
                        .getLayoutParams();
                prms.height = (int) h;
                prms.width = (int) w;
                this.setLayoutParams(prms);

                this.invalidate();
                layout.requestLayout();
            } else {
                this.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Adds one global layout listener to the window's decor view. On every layout pass it
         * compares the visible frame with the decor height to detect the keyboard.
         */
        public void attachKeyboardListener() {
            if (!listenerAttached) {
                decorView = VAndroidLauncher.this.getWindow().getDecorView();
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();

                        // The visible display frame excludes what the keyboard covers. Within this
                        // listener, screenHeight is this local frame height, not the launcher's
                        // display height.
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = r.bottom - r.top;

                        // the keyboard counts as shown once the visible frame is below 80% of the window
                        boolean isVisible = (double) screenHeight
                                / decorView.getHeight() < 0.8;
                        int statusBarHeight = 0;
                        // Reads the status bar height through reflection on the platform's
                        // internal dimension resources. On any exception the stack trace is
                        // printed and the height stays 0.
                        try {
                            Class<?> c = Class
                                    .forName("com.android.internal.R$dimen");
                            Object obj = c.newInstance();
                            Field field = c.getField("status_bar_height");
                            int x = Integer.parseInt(field.get(obj).toString());
                            statusBarHeight = getContext().getResources()
                                    .getDimensionPixelSize(x);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // The handling below runs only when the keyboard state changes. The state
                        // is then recorded whatever happened.
                        if (isVisible != keyboardVisible) {
                            if (isVisible) {
                                // keyboard appeared
                                if (hasFocusFlag()) {
                                    // For example, a decor height of 1920, a visible frame of 1100
                                    // and a 60-pixel status bar give an offset of 760.
                                    keyboardOffset = decorView.getHeight()
                                            - screenHeight - statusBarHeight;

                                    NativeTextField.TextFieldListener l = target
                                            .getTextFieldListener();

                                    if (l != null) {
                                        Stage stage = target.getStage();
                                        if (stage != null) {
                                            float stageHeight = stage instanceof BaseScreen ? ((BaseScreen) stage)
                                                    .getFullHeight()
                                                    : stage.getHeight();
                                            // Here sy is stage units per pixel, the inverse of the
                                            // factor in updatePosition. With a 1280-unit stage on
                                            // a 1920-pixel display, 60 + 760 pixels become about
                                            // 546.7 stage units for the listener.
                                            float sy = 1 / VAndroidLauncher.this.screenHeight * stageHeight;

                                            float offset = sy
                                                    * (statusBarHeight + keyboardOffset);

                                            l.onKeyboardShown(target, offset);
                                        }
                                    }

                                    // In Self mode the editor moves itself to the bottom of the
                                    // visible frame, just above the keyboard, using the local
                                    // frame height.
                                    if (target
                                            .getAdaptKeyboardType() == NativeTextField.AdaptKeyboardType.Self) {
                                        setY(screenHeight - getHeight());
                                        layout.requestLayout();
                                    }
                                }
                            } else {
                                // Once the keyboard is gone the editor returns to its field's
                                // position, and the listener hears that editing ended whether or
                                // not this editor was marked focused.
                                updatePosition();
                                NativeTextField.TextFieldListener l = target
                                        .getTextFieldListener();

                                if (l != null) {
                                    l.onEditingEnded(target);
                                }
                            }
                        }

                        keyboardVisible = isVisible;

                    }

                };

                decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                        layoutListener);
                listenerAttached = true;
            }
        }

        public boolean hasFocusFlag() {
            return focusFlag;
        }

        /** Back in the pool: the watchers of the field it served go. */
        @Override
        public void reset() {
            removeTextChangedListener(watcher);
            if (listenerAttached) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                listenerAttached = false;
            }
        }

        /**
         * A released Back key while the editor is marked focused reports the end of editing.
         * Returning false lets the key carry on to its normal handling.
         */
        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    NativeTextField.TextFieldListener l = target
                            .getTextFieldListener();
                    if (l != null && hasFocusFlag()) {
                        l.onEditingEnded(target);
                    }
                }

            }

            return false;
        }

        /**
         * Maps the integer codes to a view alignment: 1, 2 and 4 centre; 8, 10 and 12 go to the
         * text start; 16, 18 and 20 go to the text end. Any other code leaves the alignment as it
         * was.
         */
        public void setAlignment(int a) {
            switch (a) {
                case 1:
                    this.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                    break;
                case 2:

                    this.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                    break;
                case 4:

                    this.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                    break;
                case 10:
                    this.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
                    break;
                case 12:

                    this.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
                    break;
                case 18:

                    this.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
                    break;
                case 20:
                    this.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
                    break;
                case 16:
                    this.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
                    break;
                case 8:
                    this.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
                    break;
            }

            // Relayout so the new alignment shows at once.
            this.invalidate();
            layout.requestLayout();
        }

        /**
         * Bezel sets a plain colour background from the field's colour. Line uses the shared
         * border shape. None removes the background. RoundedRect recolours this editor's rounded
         * drawable.
         */
        public void setBorderStyle(
                NativeTextField.BorderStyle borderStyle_) {
            switch (borderStyle_) {
                case Bezel:
                    this.setBackgroundColor(toArgb(target
                            .getColor()));
                    break;
                case Line:
                    // The shape is held by the launcher and built once, so every editor using Line
                    // shares the fill colour of the field that first created it; each editor
                    // draws it through a drawable of its own.
                    if (borderShape == null) {
                        borderShape = new BorderRectShape();
                        borderShape.setStrokeWidth(8);
                        borderShape.setStrokeColor(toArgb(Color.BLACK));
                        borderShape.setFillColor(toArgb(target
                                .getColor()));
                    }
                    if (lineBackground == null) lineBackground = new ShapeDrawable(borderShape);
                    this.setBackground(lineBackground);
                    break;
                case None:
                    this.setBackground(null);
                    break;
                case RoundedRect:

                    roundedBackground.getPaint().setColor(toArgb(target
                            .getColor()));
                    this.setBackground(roundedBackground);
                    break;
            }

            // The background drawable is invalidated as well as the view, so a recoloured drawable
            // is redrawn.
            if (this.getBackground() != null) this.invalidateDrawable(this.getBackground());
            this.invalidate();
        }

        public void setHasFocus(boolean focus) {

            focusFlag = focus;
        }

        public void setLibgdxTextField(NativeTextField textField) {
            target = textField;

        }

        public void setTintColor(Color color) {

        }

    }

    /**
     * Draws a filled rectangle, then a stroked border over it, with colours it holds itself rather
     * than the drawable's paint colour.
     */
    public class BorderRectShape extends RectShape {
        private int fillColor;
        private int strokeColor;
        private float strokeWidth;

        public BorderRectShape() {
            super();

        }

        public int getFillColor() {
            return fillColor;
        }

        public void setStrokeWidth(float width) {
            strokeWidth = width;
        }

        public void setStrokeColor(int color) {
            strokeColor = color;
        }

        public void setFillColor(int color) {
            fillColor = color;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {

            // The paint belongs to the drawable; its style, colour and width are overwritten on
            // every draw. The stroke is centred on the rectangle's edge, so half its width, 4
            // pixels for the width of 8 the editor sets, lies outside the rectangle.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getFillColor());
            canvas.drawRect(rect(), paint);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect(), paint);
        }
    }

    /**
     * From API 19 on, the navigation bar is hidden. The immersive flag lets the user swipe it back
     * in without the flags being dropped on the first touch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    protected void onResume() {
        // Focus is given back to libGDX's view so that key input goes to the game rather than to
        // an editor. The cast assumes the graphics are the Android backend's.
        super.onResume();
        ((AndroidGraphics) getGraphics()).getView().requestFocus();
    }

    /**
     * Returns the shared rectangle itself, not a copy.
     */
    @Override
    public Rectangle getViewport() {
        return this.visibleArea;
    }
}
