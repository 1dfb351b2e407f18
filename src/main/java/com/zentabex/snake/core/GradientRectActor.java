/*
 * Draws a scene2d actor as a filled rectangle with its own color at each corner, blended across
 * the area. It pauses the stage's sprite batch and draws through its own shape renderer in the
 * batch's coordinate space.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

//渐变矩形
public class GradientRectActor extends Actor {
    private ShapeRenderer shapeRenderer;
    /**
     * Corner colors stay null until setCornerColors or setColor is called.
     */
    private Color colorBottomLeft;
    private Color colorBottomRight;
    private Color colorTopRight;
    private Color colorTopLeft;

    public GradientRectActor() {
        shapeRenderer = new ShapeRenderer();
    }

    public GradientRectActor(float width, float height) {
        this();
        this.setSize(width, height);
    }

    public GradientRectActor(float width, float height, Color colorStart, Color colorEnd) {
        this(width, height);
        this.setCornerColors(colorStart, colorEnd);
    }


    /**
     * The start color goes to both bottom corners and the end color to both top corners, which
     * gives a vertical gradient.
     */
    public void setCornerColors(Color colorStart, Color colorEnd) {
        colorBottomRight = colorStart;
        colorBottomLeft = colorStart;
        colorTopLeft = colorEnd;
        colorTopRight = colorEnd;

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch and the shape renderer cannot draw at once, so the batch is ended here and
        // begun again before returning, letting later actors keep drawing.
        batch.end();
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.rect(this.getX(), this.getY(), this.getWidth(), this.getHeight(), colorBottomLeft, colorBottomRight, colorTopRight, colorTopLeft);
        shapeRenderer.end();
        batch.begin();
    }

    @Override
    public void setColor(Color color) {
        colorTopLeft = color;
        colorTopRight = color;
        colorBottomRight = color;
        colorBottomLeft = color;

    }

}
