package com.zentabex.snake.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * A scroll pane whose overscroll, wheel speed, fling damping and bounce can be tuned.
 */
public class ScrollPanel extends ScrollPane {
    /**
     * These are kept so that setBounce can apply them again. Bounce scales only the distance,
     * never the two speeds.
     */
    private float overscrollDistance = 50, overscrollSpeedMin = 30, overscrollSpeedMax = 200;
    private float scrollSpeed = 1, damping, bounce = 1;

    public ScrollPanel(Actor widget) {
        super(widget);
    }

    /** How far the content may be pulled past its end, and how fast it springs back. */
    public void setOverscroll(float distance, float speedMin, float speedMax) {
        overscrollDistance = distance;
        overscrollSpeedMin = speedMin;
        overscrollSpeedMax = speedMax;
        // The distance passed on is scaled by bounce: 50 with bounce 0.5 gives 25.
        setupOverscroll(overscrollDistance * bounce, overscrollSpeedMin, overscrollSpeedMax);
    }

    /** Multiplies the distance of each mouse-wheel step. */
    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /** The part of a fling's speed lost each frame. */
    public void setDamping(float damping) {
        this.damping = damping;
    }

    /** The part of the overscroll distance that is used. */
    public void setBounce(float bounce) {
        this.bounce = bounce;
        setOverscroll(overscrollDistance, overscrollSpeedMin, overscrollSpeedMax);
    }

    @Override
    protected float getMouseWheelY() {
        // A wheel step is multiplied by scrollSpeed: 2 doubles it, 0 stops wheel scrolling.
        return super.getMouseWheelY() * scrollSpeed;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Damping is taken off each frame, not each second, so the slowdown depends on frame rate.
        // Damping 0.1 keeps 90% of the speed each frame. At 0 the pane's own fling is left alone.
        if (isFlinging() && damping > 0) {
            setVelocityX(getVelocityX() * (1 - damping));
            setVelocityY(getVelocityY() * (1 - damping));
        }
    }
}
