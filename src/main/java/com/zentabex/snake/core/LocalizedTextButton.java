/*
 * A TextButton whose label goes through the style font's prepareText before the superclass sees
 * it; the font must be a LocalizedStyle, or the cast throws ClassCastException.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zentabex.snake.core.text.LocalizedStyle;

public class LocalizedTextButton extends TextButton {

    public LocalizedTextButton(String text, TextButtonStyle style) {
        super(translate(text, style), style);
    }

    private static String translate(String text, TextButtonStyle style) {
        return ((LocalizedStyle)style.font).prepareText(text);
    }

}
