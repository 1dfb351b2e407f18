/*
 * Popup dialog that tells the player they do not have enough coins. It offers a free-coin button
 * built by DialogHelper and a NO button that only closes the dialog. init lays out the widgets
 * once, while start and reStart both replay the POPUP entrance animation.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zentabex.snake.core.VDialog;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.VLabel;

public class Dlg_CoinNotEnough extends VDialog {
  public Dlg_CoinNotEnough(VGame game) {
    super(game);
  }

  @Override
  public void init() {
    setBackground(ImagePaths.settingContentBgImage);
    VLabel message=(VLabel)game.getLabel("Coin not enough,get free?","font1").color(Color.DARK_GRAY).addTo(this);
    message.setAlignment(Align.top);
    // Width is set before wrapping and positioning so the text wraps inside a 60-pixel narrower
    // area, which is centered by the next call.
    message.setWidth(this.getWidth()-60);
    message.setWrap(true);
    message.setPosition(getWidth()/2,getHeight()*3/4,Align.center);

    // The free coin button sits at the left quarter and NO at the right quarter, both 50 above the
    // bottom edge.
    DialogHelper.addFreeCoinButton(game,this)
      .setPosition(getWidth()/4,50,Align.bottom);

    Button no=(Button)game.getButton(ImagePaths.settingBtnBgImage)
      .positionWithZ(getWidth()*3/4,50,Align.bottom).transparent().addTo(this);
    no.add(game.getLabel("NO").register());
    no.addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // Dlg_CoinNotEnough.this is needed because plain this inside the listener would be the
        // ClickListener, not the dialog.
        game.removeDialog(Dlg_CoinNotEnough.this);
      }
    });

  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void start() {
    // init builds the content, so showing the dialog again needs only the animation.
    setStartActions(ActionType.POPUP);
  }

  @Override
  public void show() {

  }

  @Override
  public void reStart() {
    setStartActions(ActionType.POPUP);
  }
}
