/*
 * Lets a label have a plain background colour. A white one-pixel texture is tinted to that colour
 * and placed in a copy of the style, so other labels sharing the original style are unchanged.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A label that can have a plain background colour.
 */
public class VLabel extends Label {

    public VLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public void setBackgroundColor(Color color) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        LabelStyle style = new LabelStyle(getStyle());
        // tint returns a new drawable in the given colour over the white pixel. The pixmap can be
        // disposed once the Texture holds its pixels.
        style.background = new TextureRegionDrawable(new Texture(pixmap)).tint(color);
        pixmap.dispose();
        setStyle(style);
    }
}
