/*
 * Configures one scene2d actor through chained calls, then attaches it. Setters change the actor
 * and return the builder; register, addTo and show end the chain by returning the actor, and they
 * differ in whether it goes to game.varGameListener, to a parent, or to both.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Align;

public class ActorBuilder<T extends Actor> {

    /**
     * Null until setActor runs, so setActor must come before every other call.
     */
    private T actor;
    private VGame game;

    public ActorBuilder(VGame game) {
        this.game = game;
    }

    public T register() {
        // Only hands the actor to varGameListener; no parent is set here.
        game.varGameListener.addActor(actor);
        return actor;
    }

    public T addTo(Group target) {
        target.addActor(actor);
        return actor;
    }

    public T addTo(Stage stage) {
        game.varGameListener.addActor(actor);
        stage.addActor(actor);
        return actor;
    }

    public ActorBuilder<T> height(float h) {
        actor.setHeight(h);
        return this;
    }

    public ActorBuilder<T> position(float x, float y) {
        actor.setPosition(x, y);
        return this;
    }

    public ActorBuilder<T> at(float x, float y) {
        return position(x, y);
    }

    public ActorBuilder<T> setPosition(float x, float y) {
        return position(x, y);
    }

    public ActorBuilder<T> position(float x, float y, int align) {
        return positionWithZ(x, y, align);
    }

    public ActorBuilder<T> setPosition(float x, float y, int align) {
        return positionWithZ(x, y, align);
    }

    public ActorBuilder<T> positionWithZ(float x, float y, int align) {
        // The align value picks which point of the actor lands on (x, y): Align.center on a 100x40
        // actor at (200, 300) puts its bottom-left corner at (150, 280).
        actor.setPosition(x, y, align);
        return this;
    }

    public ActorBuilder<T> origin(int align) {
        actor.setOrigin(align);
        return this;
    }

    public ActorBuilder<T> center() {
        // Moves the pivot for scale and rotation to the middle; the position stays where it was.
        return origin(Align.center);
    }

    public ActorBuilder<T> setScale(float scale) {
        actor.setScale(scale);
        return this;
    }

    public ActorBuilder<T> pack() {
        // Actors that don't implement Layout are left unchanged.
        if (actor instanceof Layout) ((Layout) actor).pack();
        return this;
    }

    public T getActor() {
        return actor;
    }

    public ActorBuilder<T> hoverColor(final Color hoverColor) {
        // Copied now, so touchUp restores the color from the time of this call, not any color set
        // later.
        final Color originalColor = actor.getColor().cpy();

        actor.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Reads the builder's actor field when the event fires, so a later setActor
                // retargets this tint.
                actor.setColor(hoverColor);

                // Returning true claims the touch, so touchUp reaches this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                actor.setColor(originalColor);
            }
        });

        return this;
    }

    public ActorBuilder<T> setActor(T actor) {
        this.actor = actor;
        return this;
    }

    public ActorBuilder<T> addListener(EventListener listener) {
        actor.addListener(listener);
        return this;
    }

    public ActorBuilder<T> setName(String name) {
        actor.setName(name);
        return this;
    }

    // Adds the actor to the stage when called from a screen, otherwise to the caller's dialog.
    public T show() {
        game.varGameListener.addActor(actor);
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Index 1 of a fresh stack trace is the method that called show; its class is loaded so it
        // can be tested against BaseScreen.
        String className = new Exception().getStackTrace()[1].getClassName();

        try {
            Class<?> baseScreen = BaseScreen.class;
            Class<?> current = classLoader.loadClass(className);
            if (baseScreen.isAssignableFrom(current)) {
                addTo(game.getStage());
            } else {
                // Dialogs are keyed by the caller's fully qualified class name; the entry must
                // exist and be a VDialog.
                VDialog vDialog = (VDialog) game.getDialogs().get(current.getName());
                addTo(vDialog);
            }
        } catch (ClassNotFoundException e) {
            // In this case the actor is registered but has no parent, and it is still returned.
            e.printStackTrace();
        }
        return actor;
    }

    public ActorBuilder<T> alpha(float a) {
        Color color = actor.getColor();
        // Keeps red, green and blue: alpha(0.5f) on white gives (1, 1, 1, 0.5).
        actor.setColor(color.r, color.g, color.b, a);
        return this;
    }

    public ActorBuilder<T> size(float w, float h) {
        actor.setSize(w, h);
        return this;
    }

    public ActorBuilder<T> color(Color color) {
        actor.setColor(color);
        return this;
    }

    public ActorBuilder<T> setColor(Color color) {
        return color(color);
    }

    public ActorBuilder<T> bounds(Actor rect) {
        // Copies only position and size; scale, rotation and origin stay as they were.
        actor.setBounds(rect.getX(),
                        rect.getY(),
                        rect.getWidth(),
                        rect.getHeight());
        return this;
    }

    public ActorBuilder<T> transparent() {
        // Installs only a dark gray press tint; alpha is untouched.
        hoverColor(Color.DARK_GRAY);
        return this;
    }

    public ActorBuilder<T> disableTouch() {
        actor.setTouchable(Touchable.disabled);
        return this;
    }

    public ActorBuilder<T> touchOff() {
        return disableTouch();
    }

    public ActorBuilder<T> touchOn() {
        actor.setTouchable(Touchable.enabled);
        return this;
    }
}
