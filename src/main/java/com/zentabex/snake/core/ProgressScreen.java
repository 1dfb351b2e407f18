/*
 * Draws a loading bar with a ShapeRenderer in three layers: border, inner track and fill. Each
 * layer is a horizontal gradient rectangle capped by half circles. init must run first because it
 * creates the renderer and the colors. act stores the frame delta in progress, and draw paints the
 * layers before the stage's own drawing.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class ProgressScreen extends BaseScreen {

    private ShapeRenderer renderer;
    private Color innerColorA, innerColorB;
    private Color borderColorA, borderColorB;
    private Color fillColorA, fillColorB;
    private float progress;

    private float height;

    private void drawBorder() {
        renderer.setColor(Color.BLACK);
        // Paints the whole screen area black as the background.
        renderer.rect(0, 0, getWidth(), getHeight());
        renderer.setColor(Color.WHITE);

        // The bar spans 10% to 90% of the width at 30% of the height and is 2.5% of the height
        // thick; at 480x800 that is x 48, y 240, 384 by 20, with radius-10 caps centered at y 250.
        renderer.rect(game.WIDTH * 0.1f, height * 0.3f, game.WIDTH * 0.8f, height * 0.025f, borderColorA, borderColorB, borderColorB, borderColorA);
        // Right rounded end.
        renderer.setColor(borderColorB);
        renderer.arc(game.WIDTH * 0.9f, height * (0.3f + 0.025f * 0.5f),  height * 0.025f * 0.5f, 270, 180);
        // Left rounded end.
        renderer.setColor(borderColorA);
        renderer.arc(game.WIDTH * 0.1f, height * (0.3f + 0.025f * 0.5f), height * 0.025f * 0.5f, 90, 180);
    }

    private void drawInner() {
        // Insets the inner track on every side: at height 800 the inset is 800 * 0.004 = 3.2, so
        // its caps have radius 10 - 3.2 = 6.8.
        float offset = height * 0.004f;

        renderer.rect(game.WIDTH * 0.1f + offset, height * 0.3f + offset, game.WIDTH * 0.8f - offset * 2, height * 0.025f - offset * 2, innerColorA, innerColorB, innerColorB, innerColorA);
        // Right rounded end.
        renderer.setColor(innerColorB);
        renderer.arc(game.WIDTH * 0.9f - offset, height * (0.3f + 0.025f * 0.5f), height * 0.025f * 0.5f - offset, 270, 180);
        // Left rounded end.
        renderer.setColor(innerColorA);
        renderer.arc(game.WIDTH * 0.1f + offset, height * (0.3f + 0.025f * 0.5f), height * 0.025f * 0.5f - offset, 90, 180);
    }

    private void drawFill() {
        float offset = height * 0.004f;

        // The fill width is the inner width times progress, so progress should lie between 0 and
        // 1: at 0.5 with 480x800 it is (384 - 6.4) * 0.5 = 188.8.
        renderer.rect(game.WIDTH * 0.1f + offset, height * 0.3f + offset, (game.WIDTH * 0.8f - offset * 2) * progress, height * 0.025f - offset * 2, fillColorA, fillColorB, fillColorB, fillColorA);
        // Rounded end at the current progress.
        renderer.setColor(fillColorB);
        // The right cap moves with the end of the fill.
        renderer.arc(game.WIDTH * 0.1f + offset + (game.WIDTH * 0.8f - offset * 2) * progress, height * (0.3f + 0.025f * 0.5f), height * 0.025f * 0.5f - offset, 270, 180);
        // Left rounded end.
        renderer.setColor(fillColorA);
        renderer.arc(game.WIDTH * 0.1f + offset, height * (0.3f + 0.025f * 0.5f), height * 0.025f * 0.5f - offset, 90, 180);
    }

    @Override
    public void init() {
        renderer = new ShapeRenderer();
        height = game.HEIGHT;
        borderColorA = borderColorB = Color.LIGHT_GRAY;
        innerColorA = innerColorB = Color.DARK_GRAY;
        fillColorA = Color.FOREST;
        fillColorB = Color.LIME;
    }

    @Override
    public void changing(float width, float height) {

    }

    @Override
    public void act(float delta) {
        progress = delta;
    }

    @Override
    public void draw() {
        // Takes the stage batch's matrices so the shapes share the stage camera.
        renderer.setProjectionMatrix(getBatch().getProjectionMatrix());
        renderer.setTransformMatrix(getBatch().getTransformMatrix());
        // Layer order matters, because each later layer paints over the earlier one.
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        // Draw border.
        drawBorder();

        // Draw inner part.
        drawInner();

        // Draw fill part.
        drawFill();

        renderer.end();

        // The renderer is ended before this call, so it is not open while the stage batch draws
        // actors over the bar.
        super.draw();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void back() {

    }

    @Override
    public void reStart() {

    }

    protected ProgressScreen() {
        // Passes no game: VGame hands itself on before init().
        super(null);
    }
}
