/*
 * A SelectBox that casts the style's font to LocalizedStyle before the superclass constructor runs
 * and keeps it in a static field, so each new instance replaces the font stored by earlier ones.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.zentabex.snake.core.text.LocalizedStyle;

public class StyledSelectBox<T> extends SelectBox<T> {

    private static LocalizedStyle textProvider;

    public StyledSelectBox (SelectBoxStyle style) {
        super(captureProvider(style));
    }

    private static SelectBoxStyle captureProvider(SelectBoxStyle style) {
        textProvider = (LocalizedStyle)style.font;
        return style;
    }

}
