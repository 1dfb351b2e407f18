package com.zentabex.snake.core;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * A screen: a stage over the game's WIDTH x HEIGHT that is shown whole on any screen shape; the
 * extra room on each side is the cut.
 */
public abstract class BaseScreen extends Stage {
    protected VGame game;
    private float cutWidth, cutHeight;

    public BaseScreen(VGame game) {
        // The 1x1 world size only lasts until resize sets the real size. The world then has the
        // screen's own shape, so stretching never distorts.
        super(new ScalingViewport(Scaling.stretch, 1, 1));
        this.game = game;
    }

    void setGame(VGame game) {
        this.game = game;
    }

    public abstract void init();

    public abstract void changing(float width, float height);

    public abstract void back();

    public abstract void pause();

    public abstract void resume();

    public abstract void reStart();

    /**
     * Fits the design size into the screen and widens the stage over the leftover room.
     */
    void resize(int width, int height) {
        // For a 480x800 design on a 1080x1920 screen: scale = min(2.25, 2.4) = 2.25, cutWidth = 0,
        // cutHeight = (853.3 - 800) / 2 = 26.7.
        float scale = Math.min(width / (float) game.WIDTH, height / (float) game.HEIGHT);
        cutWidth = (width / scale - game.WIDTH) / 2;
        cutHeight = (height / scale - game.HEIGHT) / 2;
        getViewport().setWorldSize(getFullWidth(), getFullHeight());
        getViewport().update(width, height, false);
        // The camera is centred on the design area, so (0,0) stays at the design's corner and the
        // cut lies at negative coordinates.
        getCamera().position.set(game.WIDTH / 2f, game.HEIGHT / 2f, 0);
        getCamera().update();
    }

    /** The back key goes to back(). */
    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Input.Keys.BACK) back();
        // Actors still receive the back key after back() has run.
        return super.keyDown(keyCode);
    }

    public float getCutWidth() {
        return cutWidth;
    }

    public float getCutHeight() {
        return cutHeight;
    }

    public float getFullWidth() {
        return game.WIDTH + cutWidth * 2;
    }

    public float getFullHeight() {
        return game.HEIGHT + cutHeight * 2;
    }

    public void setBackground(Color color) {
        setBackground(game.getImage(game.WIDTH, game.HEIGHT, color).getActor());
    }

    public void setBackground(String path) {
        setBackground(game.getImage(path).size(game.WIDTH, game.HEIGHT).getActor());
    }

    public void setBackground(Actor background) {
        background.setTouchable(Touchable.disabled);
        // At index 0 the background draws under every other actor. It is sized to the design area
        // only, so the cut is not covered.
        getRoot().addActorAt(0, background);
    }
}
