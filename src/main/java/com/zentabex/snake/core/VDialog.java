/*
 * A dialog group that VGame builds once per class and then, on each showDialog, centres over the
 * current screen above a backdrop image of its own. The backdrop is made by createBackdrop just
 * before the dialog is added, so setStartActions works only after that point. The background set
 * first gives the dialog its size, which both the centring and the MOVEUP slide use.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * A modal dialog: shown by VGame.showDialog over the current screen, centred, above a backdrop
 * that takes the touches meant for the screen below.
 */
public abstract class VDialog extends Group {
    public enum ActionType {POPUP, MOVEUP}

    protected VGame game;
    /**
     * Backdrop opacity. It is the colour alpha when the backdrop is created and the fade target in
     * setStartActions, so set it before showDialog for both uses to see it.
     */
    private float endAlpha = 0.5f;
    Image backdrop;

    public VDialog(VGame game) {
        this.game = game;
    }

    void setGame(VGame game) {
        this.game = game;
    }

    public abstract void init();

    public abstract void start();

    public abstract void show();

    public abstract void pause();

    public abstract void resume();

    public abstract void reStart();

    public void setBackground(String path) {
        setBackground(game.getImage(path).getActor());
    }

    public void setBackground(String path, float width, float height, int split) {
        setBackground(game.getUI(new Image(game.getNinePatch(path, split))).size(width, height).getActor());
    }

    public void setBackground(Actor background) {
        // Inserted at index 0 so it draws beneath every other child. The dialog then takes the
        // background's size.
        addActorAt(0, background);
        setSize(background.getWidth(), background.getHeight());
    }

    public void setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
    }

    public float getFullWidth() {
        return game.getStage().getFullWidth();
    }

    public float getFullHeight() {
        return game.getStage().getFullHeight();
    }

    /** The opening animation, and the backdrop fading in to its end alpha. */
    public void setStartActions(ActionType type) {
        // Starts the backdrop fully transparent so it fades in over 0.2 s. It needs the backdrop
        // from createBackdrop, which showDialog makes before calling start, reStart and show.
        backdrop.getColor().a = 0;
        backdrop.addAction(Actions.alpha(endAlpha, 0.2f));
        if (type == ActionType.POPUP) {
            setOrigin(Align.center);
            // From scale 0 about the centre, the dialog grows to full size in 0.3 s; swingOut
            // overshoots slightly before settling.
            setScale(0);
            addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        } else {
            // MOVEUP drops the dialog by half its height and slides it back to where it was
            // placed. For example, a 400-high dialog placed at y 200 starts at y 0.
            float y = getY();
            setY(y - getHeight() / 2);
            addAction(Actions.moveTo(getX(), y, 0.3f, Interpolation.pow2Out));
        }
    }

    Image createBackdrop() {
        backdrop = (Image) game.getImage(1, 1, new Color(0, 0, 0, endAlpha)).getActor();
        BaseScreen screen = game.getStage();
        // Offset by the cuts and sized to the full stage, so the backdrop covers the whole window,
        // including the extra room on each side of the design area.
        backdrop.setBounds(-screen.getCutWidth(), -screen.getCutHeight(), screen.getFullWidth(), screen.getFullHeight());
        return backdrop;
    }
}
