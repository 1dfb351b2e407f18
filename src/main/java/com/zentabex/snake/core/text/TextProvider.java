package com.zentabex.snake.core.text;

import com.badlogic.gdx.graphics.Pixmap;
import com.zentabex.snake.core.font.FontStyle;

/**
 * What a platform provides for texts: translations by key, and text drawn into a pixmap.
 */
public interface TextProvider {

    String translate(String key);

    /**
     * The pixmap goes to the caller, which disposes it once it has become a texture.
     */
    Pixmap renderText(String text, FontStyle style);
}
