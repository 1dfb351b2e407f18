/*
 * Loading screen with a title image, a progress bar and a "logingame" label. The bar is two
 * stacked images with the same bounds, and act sets the top image's horizontal scale. The
 * remaining lifecycle methods are empty.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.zentabex.snake.core.BaseScreen;
import com.zentabex.snake.core.VGame;

public class GameLoad extends BaseScreen {
  private Image img_bg,img_top;
  public GameLoad(VGame game) {
    super(game);
    setBackground(ImagePaths.startBgImage);
    game.getImage(game.bundle.get("loadimg")).disableTouch().positionWithZ(game.getCenterX(),game.getCenterY()+150,Align.center).addTo(this);

    img_bg=(Image)game.getImage(ImagePaths.loadBgImage).positionWithZ(game.getCenterX(),250,Align.center)
      .disableTouch().addTo(this);
    // Copying img_bg's bounds places the top image exactly over the bar background, so scaling it
    // shows it as a partial fill.
    img_top=(Image)game.getImage(ImagePaths.loadTopImage).bounds(img_bg).disableTouch().addTo(this);
    game.getLabel(game.bundle.get("logingame")).color(Color.WHITE).disableTouch().positionWithZ(game.getCenterX(),300,Align.bottom).addTo(this);
  }

  @Override
  public void act(float delta) {
    // The delta argument is used directly as the horizontal scale while height stays at 1. For
    // example, 0.5 covers half of the bar's width.
    img_top.setScale(delta,1f);
  }

  @Override
  public void back() {

  }

  @Override
  public void changing(float width, float height) {}

  @Override
  public void init() {

  }

  @Override
  public void pause() {

  }

  @Override
  public void reStart() {

  }

  @Override
  public void resume() {

  }
}
