/*
 * Quit-confirmation dialog. A screen-sized transparent group covers the screen, with a centered
 * panel holding yes and no images. Yes closes the top dialog and calls the game listener's quit;
 * no only closes the top dialog. Each one plays the button sound. reStart plays a scale-up
 * entrance, and start does nothing.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zentabex.snake.core.VDialog;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.VLabel;

public class Dlg_Quit extends VDialog {
  public Dlg_Quit(VGame game) {
    super(game);
  }

  private VLabel msg;
  public Button ok,close;
  @Override
  public void init() {

    // The screen-sized group serves as both background and child, and the dialog takes its size.
    Group setting = (Group)game.getGroup(game.WIDTH,game.HEIGHT).register();
    setBackground(setting);
    addActor(setting);
    setSize(setting.getWidth(),setting.getHeight());
    // The origin is set at the center so the scale animation in reStart grows from the middle
    // rather than from a corner.
    setOrigin(getWidth()/2,getHeight()/2);
    setPosition(game.getCenterX(),game.getCenterY(),Align.center);

    Group set= (Group)game.getGroup().origin(Align.center).addTo(this);
    // childrenOnly lets the yes and no images get clicks while the panel group itself does not
    // take touches.
    set.setTouchable(Touchable.childrenOnly);
    Image bg=(Image)game.getImage(ImagePaths.bgQuitImage).addTo(set);
    // The panel takes the background image's preferred size so that the button offsets below are
    // relative to that image.
    set.setSize(bg.getPrefWidth(), bg.getPrefHeight());
    set.setPosition(getWidth()/2,getHeight()/2,Align.center);


    // Yes is placed 65 pixels left of the panel's center and no 65 pixels right, both at 32% of
    // the panel's height.
    game.getImage(ImagePaths.quitYesImage).positionWithZ(set.getWidth()/2-65, set.getHeight() * 0.32f, Align.center)
      .addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The dialog is removed before quit is called. The sound is played last.
        game.removeTopDialog();
        game.varGameListener.quit();
        game.playSound(ImagePaths.btnDownMusic);
      }
    }).transparent().addTo(set);

    game.getImage(ImagePaths.quitNoImage).positionWithZ(set.getWidth()/2+65, set.getHeight() * 0.32f, Align.center).addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        game.playSound(ImagePaths.btnDownMusic);
        game.removeTopDialog();
      }
    }).transparent().addTo(set);
  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void start() {

  }

  @Override
  public void show() {

  }

  @Override
  public void reStart() {
    // The dialog jumps to scale 0, then grows to full size over 0.2 seconds using swingIn.
    addAction(Actions.sequence(Actions.scaleTo(0,0), Actions.scaleTo(1, 1,0.2f, Interpolation.swingIn)));
  }
}
