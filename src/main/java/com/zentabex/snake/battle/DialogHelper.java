/*
 * Builds the game's modal popups on a scene2d Group. Each dialog puts a dim overlay and a panel
 * into a content group, fills the panel from the game's label, button and checkbox factories,
 * queues show() on the panel, then attaches the content to the caller's root. Nickname and
 * tool-side choices are written to game.save and flushed at once, while music and sound go through
 * the game's setters. dismiss() pairs with show(): it shrinks the panel and then removes its
 * parent, so it expects the panel to sit directly inside a content group like the ones built here.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zentabex.snake.core.TextInputField;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.VLabel;

public class DialogHelper {
    /**
     * Returns a half-transparent black image, 2560 by 1440, placed at (-640, -360). It spans x
     * from -640 to 1920 and y from -360 to 1080, so it reaches 640 and 360 units past the edges of
     * a 1280 by 720 area at the origin. The dialogs place it behind their panel.
     */
    public static Image createDimOverlay(final VGame game) {
        Image img = new Image(game.getTextureRegion(ImagePaths.zhezhaoImage));
        img.setSize(2560, 1440);
        img.setColor(new Color(0, 0, 0, 0.5f));
        img.setPosition(-640, -360);
        return img;
    }
    public static Image addFreeCoinButton(final VGame game,Group root) {
        Image btn = new Image(game.getTextureRegion(ImagePaths.freeCoinImage));
        ActorEffects.applyPopEffect(btn);
        // Loops forever: a 1 second pause, then three pulses that each grow the scale by 0.2 over
        // 0.2 s and shrink it back. Each cycle lasts 1 + 3 × 0.4 = 2.2 s and ends at the starting
        // scale.
        btn.addAction(Actions.forever(
            Actions.sequence(
                Actions.delay(1f),
                Actions.repeat(3, Actions.sequence(Actions.sequence(
                    Actions.scaleBy(0.2f, 0.2f, 0.2f),
                    Actions.scaleBy(-0.2f, -0.2f, 0.2f)
                )))
            )
        ));
        btn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(ImagePaths.btnDownMusic);

                // The click only plays a sound and hands off to the listener's rewarded video; no
                // coins are granted in this method.
                game.varGameListener.showRewardedVideo();
            }
        });
         
        root.addActor(btn);
        return btn; 
    }

    /**
     * Blocks further taps, pops the panel to 1.2, then scales it down by 1.2 to 0. Last, it
     * removes the panel's parent rather than the panel, which for the dialogs here is the content
     * group, so the dim overlay goes too. The panel must still have a parent when the last action
     * runs.
     */
    public static void dismiss(final Actor panel) {
        panel.setTouchable(Touchable.disabled);
        panel.addAction(Actions.sequence(
            Actions.scaleTo(1.2f, 1.2f, 0.1f, Interpolation.sine),
            Actions.scaleBy(-1.2f, -1.2f, 0.25f, Interpolation.pow5Out),
            new Action() {
                // Returning true finishes this action after one call, so the removal happens once.
                @Override public boolean act(float delta) {
                    panel.getParent().remove();
                    return true;
                }
            }
        ));
    }

    /**
     * Starts hidden at scale 0.1 so nothing flashes at full size. It then becomes visible, grows
     * to 1.2 over 0.2 s, and drops by 0.2 to settle at 1.0 over 0.1 s.
     */
    public static void show(Actor panel) {
        panel.setVisible(false);
        panel.addAction(Actions.sequence(
            Actions.scaleTo(0.1f, 0.1f),
            Actions.visible(true),
            Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow5In),
            Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.pow5In)
        ));
    }

    /**
     * Builds the nickname popup, prefilled with the saved "nicName" (empty if none saved), and
     * attaches it to root only after the panel's entry animation is queued.
     */
    public static void showNicknameDialog(final VGame game,Group root){
        Group content = new Group();
        content.addActor(createDimOverlay(game));
        final Group panel = new Group();
        content.addActor(panel);
        Image bg = new Image(game.getTextureRegion(ImagePaths.setBgImage));
        panel.setSize(bg.getWidth(), bg.getHeight());
        panel.setPosition(640 - panel.getWidth() / 2, 125);
        ActorEffects.applyPopEffect(panel);
        panel.addActor(bg);
        final VLabel lab_title = (VLabel) game.getLabel(game.bundle.get("nickname")).setColor(Color.WHITE).center().addTo(panel);
        lab_title.setPosition(panel.getWidth()/2.0f-lab_title.getWidth()/2,428);
        panel.addActor(lab_title);

        final TextInputField input = (TextInputField) game.getTextField(game.save.getString("nicName","")).addTo(panel);
        input.setWidth(300);
        input.setPosition(panel.getWidth()/2.0f-input.getWidth()/2,300);
        input.setMessageText("Please enter a nickname");

        TextButton button=((TextButton)game
        .getTextButton("OK", Color.WHITE,"image/btn_ok.png")
        .size(161,60).pack().addTo(panel));
        button.setPosition(panel.getWidth()/2.0f-button.getWidth()/2,30);

        ClickListener okListener=new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                String name = input.getText().toString();
                // Accepts 2 to 19 characters: "ab" is saved, while a 20-character name goes to the
                // error branch. On rejection the dialog stays open so the name can be edited.
                if(name.length()>=2&&name.length()<20){
                    game.save.putString("nicName", name);
                    game.save.flush();
                    // Also refreshes the static nickname label on the menu, which must already
                    // exist when OK is tapped.
                    GameMenu.lab_nicName.setText(name);
                    dismiss(panel);
                }
                else{
                    // The error text goes into the game's user data under "messege" before Dlg_Msg
                    // is opened; the key is used exactly as spelled.
                    game.setUserData("messege", "Too many or too few characters");
                    game.showDialog(Dlg_Msg.class);
                }
            }
        };

        panel.addActor(input);
        panel.addActor(button);
        button.addListener(okListener);
        show(panel);
        root.addActor(content);
    }

    /**
     * Builds the settings popup. Each toggle takes effect as soon as it is tapped, so the OK
     * button only closes the panel.
     */
    public static void showSettingsDialog(final VGame game,final Group root) {
        Group content = new Group();
        content.addActor(createDimOverlay(game));
        final Group panel = new Group();
        content.addActor(panel);
        Image bg = new Image(game.getTextureRegion(ImagePaths.setBgImage));
        panel.setSize(bg.getWidth(), bg.getHeight());
        panel.setPosition(640 - panel.getWidth() / 2, 125);
        ActorEffects.applyPopEffect(panel);
        panel.addActor(bg);
        final VLabel lab_title = (VLabel) game.getLabel(game.bundle.get("setting")).setColor(Color.WHITE).center().addTo(panel);
        lab_title.setPosition(panel.getWidth()/2.0f-lab_title.getWidth()/2,428);
        panel.addActor(lab_title);

        /**
         * @Music And Sound
         */
        VLabel lab_musicandSound = (VLabel) game.getLabel(game.bundle.get("musicandsound")).setColor(Color.BLACK).center().addTo(panel);
        lab_musicandSound.setPosition(235.0f-lab_musicandSound.getWidth()/2,350,Align.left);
        panel.addActor(lab_musicandSound);
        /**
         * @Operating
         */
        VLabel lab_operating = (VLabel) game.getLabel(game.bundle.get("operating")).setColor(Color.BLACK).center().addTo(panel);
        lab_operating.setPosition(635.0f-lab_operating.getWidth()/2,350,Align.left);
        panel.addActor(lab_operating);
        /**
         * @Music
         */
        final CheckBox box_music = (CheckBox) game.getCheckBox(ImagePaths.settingBtnNormalImage,ImagePaths.settingBtnSelectImage)
        .setPosition(180, 280).addTo(panel);
        box_music.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(ImagePaths.killMusic);
                // By the time this listener runs, the checkbox's own click handling has already
                // toggled it, so isChecked() gives the new state. Turning music off also stops
                // what is playing now.
                game.setIsMusic(box_music.isChecked());
                if(!box_music.isChecked()){
                    game.stopMusic();
                }
            }
        });

        VLabel lab_music=(VLabel) game.getLabel(game.bundle.get("music")).setPosition(20+box_music.getWidth(), box_music.getHeight()/2, Align.left).setColor(Color.BLACK).addTo(box_music);
        /**
         * @Sound
         */
        final CheckBox box_sound = (CheckBox) game.getCheckBox(ImagePaths.settingBtnNormalImage,ImagePaths.settingBtnSelectImage)
        .setPosition(180, 220).addTo(panel);
        box_sound.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(ImagePaths.killMusic);
                game.setIsSound(box_sound.isChecked());
            }
        });
        VLabel lab_sound=(VLabel) game.getLabel(game.bundle.get("sound")).setPosition(20+box_sound.getWidth(), box_sound.getHeight()/2, Align.left).setColor(Color.BLACK).addTo(box_sound);
       
        game.getImage(1, 308).center().setColor(Color.GRAY).setPosition(panel.getWidth()/2,100).setScale(0.3f).addTo(panel);
        final CheckBox box_left=(CheckBox) game.getCheckBox(ImagePaths.settingBtnNormalImage,ImagePaths.settingBtnSelectImage)
        .setPosition(480, 284).addTo(panel);

        final CheckBox box_right=(CheckBox) game.getCheckBox(ImagePaths.settingBtnNormalImage,ImagePaths.settingBtnSelectImage)
        .setPosition(660, 284).addTo(panel);
          final CheckBox box_tool_img=(CheckBox) game.getCheckBox(ImagePaths.settingShowRightImage,ImagePaths.settingShowLeftImage)
          .setPosition(450, 80).addTo(panel);

        final VLabel lab_left=(VLabel) game.getLabel(game.bundle.get("left")).setPosition(20+box_sound.getWidth(), box_sound.getHeight()/2, Align.left).setColor(Color.BLACK).addTo(box_left);
         final VLabel lab_right=(VLabel) game.getLabel(game.bundle.get("right")).setPosition(20+box_sound.getWidth(), box_sound.getHeight()/2, Align.left).setColor(Color.BLACK).addTo(box_right);
         // This checkbox only mirrors the left/right choice. Taps on it are disabled, and its
         // state is set only by the two listeners below and the initial load.
         box_tool_img.setTouchable(Touchable.disabled);
        
        box_left.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(ImagePaths.btnDownMusic);
                // Forcing true, rather than relying on the checkbox's own toggle, stops a second
                // tap on the already selected box from unchecking it. This keeps left and right
                // working as a pair where exactly one is checked.
                box_left.setChecked(true);
                box_tool_img.setChecked(true);
                box_right.setChecked(false);
                game.save.putBoolean("isLeftTool", true);
                game.save.flush();
             
            }
        });
        box_right.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(ImagePaths.btnDownMusic);
                // Mirrors the left handler: right is checked, left is cleared, the indicator is
                // switched, and false is persisted.
                box_right.setChecked(true);
                box_tool_img.setChecked(false);
                box_left.setChecked(false);
                game.save.putBoolean("isLeftTool", false);
                game.save.flush();
            }
        });

        // A missing key defaults to left. These setChecked calls come after the listeners are
        // attached, but ClickListener reacts only to taps, so loading the state plays no sound and
        // writes nothing.
        boolean isLeftTool=game.save.getBoolean("isLeftTool", true);
        if(isLeftTool){
            box_left.setChecked(true);
            box_right.setChecked(false);
            box_tool_img.setChecked(true);
        }
        else
        {
            box_left.setChecked(false);
            box_right.setChecked(true);
            box_tool_img.setChecked(false);
        }
        

        // Syncs the checkboxes from the game's current flags so they match what is already in
        // effect; this again triggers no click listener.
        box_sound.setChecked(game.isSound());
        box_music.setChecked(game.isMusic());
        TextButton button=((TextButton)game
        .getTextButton("OK", Color.WHITE,"image/btn_ok.png")
        .size(161,60).pack().addTo(panel));
        button.setPosition(panel.getWidth()/2-button.getWidth()/2,14);
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dismiss(panel);
            }
        });
        panel.addActor(button);
        show(panel);
        root.addActor(content);
    }

    /**
     * @SkinShop
     */
    public static void showSkinShop(final VGame game,Group stage) {
        // The constructed panel is not kept by this method.
        new SkinShopPanel(game, stage);
    }

}
