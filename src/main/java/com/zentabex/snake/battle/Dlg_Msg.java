/*
 * Simple message dialog that shows the text stored under the "messege" user-data key, with an OK
 * button that closes it. The text is read only in start, so reStart replays the popup animation
 * with whatever text was last set.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zentabex.snake.core.VDialog;
import com.zentabex.snake.core.VGame;

public class Dlg_Msg extends VDialog {
  private Label msg;
  private TextButton ok;

  public Dlg_Msg(VGame game) {
    super(game);
  }

  @Override
  public void init() {
    setBackground("image/setting_content_bg.png",600,400,50);

    // "消息" is placeholder text that start replaces.
    msg= (Label)game.getLabel("消息").positionWithZ(getWidth()/2,getHeight()/2-15, Align.bottom).addTo(this);
    msg.setWrap(true);
    msg.setAlignment(Align.center);
    msg.setColor(Color.RED);

    ok=(TextButton)game.getTextButton("OK",Color.RED,"image/btn_ok.png")
      .size(161,60).positionWithZ(getWidth()/2,70,Align.bottom).transparent().addTo(this);
    ok.addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent event, float x, float y) {
        game.removeDialog(Dlg_Msg.this);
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
    setStartActions(ActionType.POPUP);
    // The key is spelled "messege", and whoever opens the dialog must store a String under that
    // same key.
    String messege= (String)game.getUserData("messege");
    msg.setText(messege);
    // Width is fixed at 300 before positioning so the wrapped text gets a known width and center
    // alignment uses it.
    msg.setWidth(300);
    msg.setPosition(getWidth()/2,getHeight()/2+60,Align.center);

  }

  @Override
  public void show() {

  }

  @Override
  public void reStart() {
    // The message is not read again here.
    setStartActions(ActionType.POPUP);
  }
}
