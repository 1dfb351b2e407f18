/*
 * A TextField whose starting text, appended text and placeholder go through the style font's
 * LocalizedStyle.prepareText, while empty strings pass straight through. A key listener re-sets
 * the text through refreshText when the field has focus and returns true for the keys it handles.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zentabex.snake.core.text.LocalizedStyle;

public class TextInputField extends TextField {

    /**
     * Lets the listener compare the stage's keyboard focus with this field.
     */
    TextInputField self;

    public TextInputField(String text, TextFieldStyle style) {
        super(translateText(text, style), style);

        // Allows the text to include characters missing from the font.
        setOnlyFontChars(false);

        self = this;

        addListener(new ClickListener() {
            @Override
            public boolean keyTyped (InputEvent event, char character) {
                Stage stage = getStage();
                // A disabled field leaves every key unhandled.
                if (TextInputField.this.isDisabled()) {
                    return false;
                }
                switch (character) {
                    case '\r' :
                    case '\n' :
                    case '\t' :
                    case '\b' : {
                        if (stage != null && stage.getKeyboardFocus() == self) {
                            // Tab and newline are consumed without a refresh.
                            if (character != '\t' && character != '\n') {
                                boolean value = character == '\r' || character == '\n';

                                // Carriage return refreshes only when writeEnters is set; backspace
                                // always refreshes.
                                if (!value || TextInputField.this.writeEnters) {
                                    translateText(TextInputField.this.getText(), TextInputField.this.getStyle());
                                    refreshText();
                                }
                            }

                            return true;
                        }
                        // Without focus, these keys fall through to return false.
                        break;
                    }
                    default: {
                        // Control codes below 32 are never handled here.
                        if (character >= 32) {
                            Stage stage2 = getStage();
                            if (stage2 != null && stage2.getKeyboardFocus() == self) {
                                translateText(TextInputField.this.getText(), TextInputField.this.getStyle());
                                refreshText();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    private static String translateText(String text, TextFieldStyle style) {
        // Empty text is returned as is, which skips prepareText and the font cast.
        return text.equals("") ? "" : ((LocalizedStyle) style.font).prepareText(text);
    }

    @Override
    public void appendText(String newText) {
        super.appendText(translateText(newText, getStyle()));
    }

    @Override
    public void setMessageText(String text) {
        super.setMessageText(translateText(text, getStyle()));
    }

    public void refreshText() {
        // Re-sets the current text through setText so the field rebuilds its display.
        setText(self.getText());
    }
}
