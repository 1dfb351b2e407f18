/*
 * Game-over dialog that shows the final length and kill count over a translucent full-screen
 * layer, with buttons to go back to GameMenu or replay the current stage. start and reStart run
 * the same steps: they count showings to pace interstitial ads, stop the music, fill in the labels
 * from the game's user data, update the saved best scores, and flush preferences. On iOS, bests
 * are stored and reported separately for each game mode. On other platforms a single "best" length
 * is kept.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zentabex.snake.core.VDialog;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.VLabel;

public class Dlg_Fail extends VDialog {
  public Dlg_Fail(VGame game) {
    super(game);
  }

  @Override
  public void init() {
    this.setEndAlpha(0.5f);
    // A clear image the size of the whole game becomes the background, covering the screen behind
    // the panel.
    this.setBackground(game.getImage(game.WIDTH,game.HEIGHT,Color.CLEAR).register());

    // The panel image is placed first because both buttons below take their positions from its
    // edges.
    Image bg=(Image)game.getImage(ImagePaths.gameEndBgImage).positionWithZ(getWidth()/2,getHeight()/2+100,Align.center).disableTouch().addTo(this);

    game.getLabel(game.bundle.get("gameover"),"font1").disableTouch()
      .positionWithZ(getWidth()/2,590,Align.bottom).addTo(this);
    game.getLabel(game.bundle.get("length")).color(Color.RED).positionWithZ(getWidth()/2,520,Align.bottom)
      .disableTouch().addTo(this);
    // "33" is only a placeholder that start or reStart replaces. The actor name "lenth" is what
    // findActor looks up, so the name and that lookup must match.
    VLabel lenth=(VLabel)game.getLabel("33","font1").color(Color.BLACK)
      .positionWithZ(getWidth()/2,480,Align.center).disableTouch().setName("lenth").addTo(this);
    lenth.setAlignment(Align.center);
    lenth.setFontScale(0.5f);
    game.getLabel(game.bundle.get("kill")).color(Color.RED).positionWithZ(getWidth()/2,400,Align.bottom)
      .disableTouch().addTo(this);
    // The name "kill" is the findActor key used in start and reStart.
    VLabel kill=(VLabel)game.getLabel("0","font1").color(Color.BLACK).positionWithZ(getWidth()/2,360,Align.center)
      .disableTouch().setName("kill").addTo(this);
    kill.setAlignment(Align.center);
    kill.setFontScale(0.5f);

    // The back button's top-left corner sits at the panel's left edge, 60 pixels below the panel's
    // bottom.
    Button back=(Button)game.getButton(ImagePaths.gameEndBackImage).positionWithZ(bg.getX(),bg.getY()-60,Align.topLeft).transparent().addTo(this);
    game.getLabel(game.bundle.get("back")).positionWithZ(back.getWidth()/2,0,Align.bottom).disableTouch()
      .color(Color.valueOf("73bf50")).addTo(back);
    back.addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent event, float x, float y) {
        game.removeDialog(Dlg_Fail.this);
        // The dialog is removed before the stage switches to the menu.
        game.setStage(GameMenu.class);
      }
    });

    // Alignment 20 is Align.right | Align.bottom, so the replay button's bottom-right corner lines
    // up with the panel's right edge at the back button's height.
    Button again=(Button)game.getButton(ImagePaths.gameEndAgainImage).positionWithZ(bg.getRight(), back.getY(), 20).transparent().addTo(this);
    game.getLabel(game.bundle.get("replay")).positionWithZ(back.getWidth()/2,0,Align.bottom).disableTouch()
      .color(Color.valueOf("f3d14b")).addTo(again);
    again.addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent event, float x, float y) {
        game.removeDialog(Dlg_Fail.this);
        // The current stage's reStart is called rather than a new stage being created.
        game.getStage().reStart();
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
    // The count is read before it is incremented, so an ad shows when the old value is a multiple
    // of 4. With a missing key this is 0, so ads come on showings 1, 5, 9 and so on.
    int cnt=game.save.getInteger("adtime");
    game.save.putInteger("adtime",cnt+1);
    if(cnt%4==0){
      game.varGameListener.showInterstitialAd();
    }
    game.stopMusic();
    setStartActions(ActionType.POPUP);
    // score and kill must already be stored as Integer user data by the game before this dialog
    // opens.
    int score=(int)game.getUserData("score");
    int kill=(int)game.getUserData("kill");
    ((VLabel)findActor("lenth")).setText(""+score);
    ((VLabel)findActor("kill")).setText(""+kill);

    if(Gdx.app.getType()!= Application.ApplicationType.iOS){
      if(game.save.getInteger("best")<score){
        game.save.putInteger("best",score);
      }
    }
    else{
      // The boolean turns into "true" or "false" in the key, for example "bestScoretrue", so each
      // mode keeps its own records.
      boolean isTimeStyle=(boolean)game.getUserData("isTimeStyle");
      int bestScore=game.save.getInteger("bestScore"+isTimeStyle,0);
      if(bestScore<score){
        bestScore=score;
        game.save.putInteger("bestScore"+isTimeStyle,score);
      }
      int bestKill=game.save.getInteger("bestKills"+isTimeStyle,0);
      if(bestKill<kill){
        bestKill=kill;
        game.save.putInteger("bestKills"+isTimeStyle,kill);
      }
      // The stored best values are reported, not this round's score.
      if(isTimeStyle){
        game.varGameListener.reportEvent("snake_score",bestScore);
        game.varGameListener.reportEvent("snake_kill",bestKill);
      }
      else{
        game.varGameListener.reportEvent("snake_score_unlimit",bestScore);
        game.varGameListener.reportEvent("snake_kill_unlimit",bestKill);
      }
    }

    // One flush saves every put above, including the ad counter.
    game.save.flush();
  }

  @Override
  public void show() {

  }

  @Override
  public void reStart() {
    // These are the same steps as start, so any change must be made in both methods.
    int cnt=game.save.getInteger("adtime");
    game.save.putInteger("adtime",cnt+1);
    if(cnt%4==0){
      game.varGameListener.showInterstitialAd();
    }
    game.stopMusic();
    setStartActions(ActionType.POPUP);
    int score=(int)game.getUserData("score");
    int kill=(int)game.getUserData("kill");
    ((VLabel)findActor("lenth")).setText(""+score);
    ((VLabel)findActor("kill")).setText(""+kill);
    if(Gdx.app.getType()!= Application.ApplicationType.iOS){
      if(game.save.getInteger("best")<score){
        game.save.putInteger("best",score);
      }
    }
    else{
      boolean isTimeStyle=(boolean)game.getUserData("isTimeStyle");
      int bestScore=game.save.getInteger("bestScore"+isTimeStyle,0);
      if(bestScore<score){
        bestScore=score;
        game.save.putInteger("bestScore"+isTimeStyle,score);
      }
      int bestKill=game.save.getInteger("bestKills"+isTimeStyle,0);
      if(bestKill<kill){
        bestKill=kill;
        game.save.putInteger("bestKills"+isTimeStyle,kill);
      }
      if(isTimeStyle) {
        game.varGameListener.reportEvent("snake_score", bestScore);
        game.varGameListener.reportEvent("snake_kill", bestKill);
      }
      else{
        game.varGameListener.reportEvent("snake_score_unlimit", bestScore);
        game.varGameListener.reportEvent("snake_kill_unlimit", bestKill);
      }
    }
    game.save.flush();
  }
}
