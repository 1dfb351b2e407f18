/*
 * Provides an image button. A tap plays the click sound through the GameApp singleton and runs a
 * 0.2 s pulse; only after the pulse ends does it run the stored Task, and only if one is set and
 * callbacks are enabled.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Image that plays a click sound and a short pulse when tapped, then runs its callback.
 */
public class TappableImage extends Image {
    
    /**
     * Stays null until setCallback is called; while it is null, taps still sound and animate but
     * do nothing else.
     */
    Task callback = null;

    /**
     * Package-visible switch that suppresses the callback while leaving the sound and pulse in
     * place.
     */
    boolean callbackEnabled = true;

    public TappableImage(TextureRegion texture) {
        this(new TextureRegionDrawable(texture));
    }

    public TappableImage(Drawable drawable) {
        super(drawable);
        ActorEffects.applyPopEffect(this);
        addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                 GameApp.getInstance().playSound(ImagePaths.btnDownMusic);
                // Each tap queues its own sequence, so quick repeated taps stack pulses and run
                // the callback once per tap. The final action returns true so it ends after its
                // single call.
                addAction(Actions.sequence(
                    Actions.scaleBy(0.1f, 0.1f, 0.1f, Interpolation.pow5In),
                    Actions.scaleBy(-0.1f, -0.1f, 0.1f, Interpolation.pow5In),
                    new Action() {
                        @Override public boolean act(float delta) {
                            if (callbackEnabled && callback != null) {
                                callback.execute();
                            }
                            return true;
                        }
                    }
                ));
            }
        });
    }

    public void setCallback(Task callback) {
        this.callback = callback;
    }
}
