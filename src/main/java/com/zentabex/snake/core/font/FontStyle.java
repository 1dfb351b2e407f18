/*
 * Holds the look of a font. Only the size is set, through the constructor. With no setters, every
 * other field keeps its default: the default typeface, white, no stroke, and no underline,
 * strike-through or bold.
 */
package com.zentabex.snake.core.font;

import com.badlogic.gdx.graphics.Color;

/**
 * How the platform draws a font's glyphs: built from a size, in the default typeface, white and
 * without stroke.
 */
public class FontStyle {
    private final int fontSize;
    private String fontName = "";
    private Color color = Color.WHITE;
    /**
     * Null stroke colour and zero stroke width together mean no outline.
     */
    private Color strokeColor;
    private float strokeWidth;
    private boolean underline, strikeThrough, bold;

    public FontStyle(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontName() {
        return fontName;
    }

    public Color getColor() {
        return color;
    }

    public Color getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    public boolean isBold() {
        return bold;
    }
}
