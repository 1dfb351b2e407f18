package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

// Wraps a VLabel in a group and keeps the label's color in sync with the group's.
public class LabelGroup extends Group {

    /**
     * Public so callers can reach the wrapped label directly; the group mirrors its color onto it.
     */
    public VLabel label;

    public LabelGroup (CharSequence text, Label.LabelStyle style) {
        label = new VLabel(text, style);
        this.addActor(label);
        setSize(label.getPrefWidth(), label.getPrefHeight());
        setColor(label.getColor());
    }

    @Override
    public void act(float delta) {
        boolean acting = this.getActions().size > 0;
        super.act(delta);

        // Copies the color only while actions are queued (the frame an action ends included), so
        // a color action on the group also fades the label.
        if (acting) {
            label.setColor(getColor());
        }
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);

        // Both setColor overrides forward to the label so a direct color change reaches it without
        // waiting for act.
        label.setColor(r, g, b, a);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);

        label.setColor(color);
    }
}
