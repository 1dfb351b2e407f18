/*
 * A BaseScreen with all six lifecycle hooks left empty; it only hands the game to BaseScreen's
 * constructor.
 */
package com.zentabex.snake.core;

public class GameScreen extends BaseScreen {
    public GameScreen(VGame game) {
        super(game);
    }

    @Override
    public void init() {

    }

    @Override
    public void changing(float width, float height) {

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
}
