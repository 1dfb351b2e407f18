/*
 * Builds a bitmap font that starts with no glyphs. The first time a character is asked for, the
 * game's listener draws that character into a pixmap with the style, and the result is added to
 * the font as a new texture page. The font and its data refer to each other, so the constructor
 * sets the data's back-reference right after the super call, before any glyph can be drawn.
 */
package com.zentabex.snake.core.text;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.font.FontStyle;

/**
 * A bitmap font whose glyphs the platform draws the first time a character is asked for.
 */
public class LocalizedStyle extends BitmapFont {

    public LocalizedStyle(VGame game, FontStyle style) {
        // The blank 1x1 page gives the font a region list that drawn glyphs are appended to, so
        // the first drawn glyph gets page 1.
        super(new GlyphData(game, style), Array.with(new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888)))), false);
        ((GlyphData) getData()).font = this;
    }

    /**
     * Makes sure every character of the text has a glyph and returns the text to show.
     */
    public String prepareText(String text) {
        for (int i = 0; i < text.length(); i++) {
            getData().getGlyph(text.charAt(i));
        }
        return text;
    }

    private static class GlyphData extends BitmapFontData {
        private final VGame game;
        private final FontStyle style;
        private LocalizedStyle font;

        GlyphData(VGame game, FontStyle style) {
            this.game = game;
            this.style = style;
            lineHeight = capHeight = style.getFontSize();
            down = -lineHeight;
        }

        @Override
        public Glyph getGlyph(char ch) {
            Glyph glyph = super.getGlyph(ch);
            // A glyph that is already set is reused. With no game, or for a line break, nothing is
            // drawn and the result may be null.
            if (glyph != null || game == null || ch == '\n' || ch == '\r') return glyph;
            Pixmap pixmap = game.varGameListener.renderText(String.valueOf(ch), style);
            TextureRegion region = new TextureRegion(new Texture(pixmap));
            glyph = new Glyph();
            glyph.id = ch;
            glyph.width = pixmap.getWidth();
            glyph.height = pixmap.getHeight();
            glyph.xadvance = pixmap.getWidth();
            glyph.yoffset = -pixmap.getHeight();
            // The page index is the region count taken before the add below, so it points at the
            // region added for this glyph.
            glyph.page = font.getRegions().size;
            pixmap.dispose();
            font.getRegions().add(region);
            setGlyphRegion(glyph, region);
            setGlyph(ch, glyph);
            // Line height grows to the tallest glyph so far, and down stays its negative.
            lineHeight = Math.max(lineHeight, glyph.height);
            down = -lineHeight;
            return glyph;
        }
    }
}
