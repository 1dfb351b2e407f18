/*
 * Robolectric tests that play the main menu on a fixed landscape screen. Each test starts a fresh
 * game through GameDriver and waits for the menu. It taps buttons by their place in the
 * depth-first button list, waits out dialog and panel animations, and then checks the saved
 * preferences in game.save and the static fields of GameMenu.
 */
package com.zentabex.snake.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.google.android.gms.ads.reward.RewardItem;
import com.zentabex.snake.core.LocalizedTextButton;
import com.zentabex.snake.core.TextInputField;
import com.zentabex.snake.core.VDialog;
import com.zentabex.snake.core.VLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1334dp-h750dp-land-mdpi")
public class MenuTest {
    /**
     * Indexes into the depth-first list of the menu's buttons. INFINITY matches the mode index
     * that GameDriver.play takes.
     */
    private static final int INFINITY = 0, SKIN = 3, SHARE = 4, SETTINGS = 5, NICKNAME = 6;

    private static Button menuButton(GameDriver driver, int index) {
        return GameDriver.findAll(driver.game.getStage().getRoot(), Button.class).get(index);
    }

    /**
     * A dialog counts as shown only when it is registered under its class name and is still
     * attached to a stage. A closed dialog keeps its entry but has no stage.
     */
    private static boolean shown(GameDriver driver, Class<? extends VDialog> type) {
        VDialog dialog = driver.game.getDialogs().get(type.getName());
        return dialog != null && dialog.getStage() != null;
    }

    /**
     * Calls the launcher's rewarded-video callback directly with a coin reward of the given
     * amount, as if an ad had been watched.
     */
    private static void reward(GameDriver driver, final int amount) {
        driver.activity.onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return "coin";
            }

            @Override
            public int getAmount() {
                return amount;
            }
        });
    }

    /** The panel a DialogHelper dialog added last to the menu, once its opening animation ran. */
    private static Group openedPanel(GameDriver driver) {
        // Thirty frames of 16 ms let the opening animation finish. The dialog's content is the
        // root's last child, and the panel is that content's second child.
        driver.frames(30);
        Group content = (Group) driver.game.getStage().getRoot().getChildren().peek();
        return (Group) content.getChildren().get(1);
    }

    @Test
    public void backKeyOpensQuitDialogAndNoClosesIt() {
        GameDriver driver = GameDriver.toMenu();
        driver.press(KeyEvent.KEYCODE_BACK);
        assertTrue(shown(driver, Dlg_Quit.class));
        VDialog quit = driver.game.getDialogs().get(Dlg_Quit.class.getName());
        List<Image> images = GameDriver.findAll(quit, Image.class);
        // The quit dialog's last image is the button that answers no.
        driver.tap(images.get(images.size() - 1));
        assertFalse(shown(driver, Dlg_Quit.class));
        assertTrue(driver.game.getStage() instanceof GameMenu);
    }

    @Test
    public void shareSendsTheGameLink() {
        GameDriver driver = GameDriver.toMenu();
        driver.tap(menuButton(driver, SHARE));
        // Share starts a chooser that wraps an ACTION_SEND intent whose text is the translated
        // "mylink".
        Intent chooser = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(driver.activity.translate("mylink"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void freeCoinsWithoutVideoShowToastAndRewardAddsCoins() {
        GameDriver driver = GameDriver.toMenu();
        // The free-coin actor is the menu root's last child. No rewarded video is loaded under
        // Robolectric, so tapping it only shows the toast.
        Actor freeCoin = driver.game.getStage().getRoot().getChildren().peek();
        driver.tap(freeCoin);
        assertEquals("Sorry , Rewarded VideoAd not load now..", ShadowToast.getTextOfLatestToast());
        int before = driver.game.save.getInteger("coin", 0);
        reward(driver, 25);
        assertEquals(before + 25, driver.game.save.getInteger("coin"));
        assertEquals(before + 25, GameMenu.coin_num);
    }

    @Test
    public void skinShopBuysWithEnoughCoinsSelectsOwnedSkinsAndCloses() {
        GameDriver driver = GameDriver.toMenu();
        driver.tap(menuButton(driver, SKIN));
        Group shop = openedPanel(driver);
        assertTrue(shop instanceof SkinShopPanel);
        ScrollPanel scroll = GameDriver.find(shop, ScrollPanel.class);
        Group lime = (Group) ((Group) scroll.getActor()).getChildren().get(4); // "Lime,100,5"
        // The starting coins must be below the skin's price of 100, so the first tap fails.
        assertTrue(driver.game.save.getInteger("coin", 0) < 100);
        driver.tap(lime);
        assertTrue(shown(driver, Dlg_CoinNotEnough.class));
        // The dialog's button can take a tap only once the dialog's opening animation has run.
        driver.frames(30);
        driver.tap(GameDriver.find(driver.game.getDialogs().get(Dlg_CoinNotEnough.class.getName()), Button.class));
        assertFalse(shown(driver, Dlg_CoinNotEnough.class));

        // Tops the coins up to exactly 150, so buying the 100-coin skin leaves 50.
        reward(driver, 150 - driver.game.save.getInteger("coin", 0));
        driver.tap(lime);
        assertTrue(driver.game.save.getBoolean("isHave4"));
        assertEquals(50, driver.game.save.getInteger("coin"));
        assertEquals(50, GameMenu.coin_num);
        // Tapping a skin that is already owned selects it instead of buying it again.
        driver.tap(lime);
        assertEquals(5, driver.game.save.getInteger("selectSnake"));

        List<Image> images = GameDriver.findAll(shop, Image.class);
        // The shop's first TappableImage is its close control, and its closing animation needs the
        // 60 frames that follow.
        driver.tap(images.stream().filter(image -> image instanceof TappableImage).findFirst().get());
        driver.frames(60);
        assertNull(shop.getStage());

        driver.play(INFINITY);
        // The player is the one snake in the round with isEnemy false, and it wears the selected
        // skin.
        EnemySnake player = GameDriver.findAll(driver.game.getStage().getRoot(), EnemySnake.class).stream()
                .filter(snake -> !snake.isEnemy).findFirst().get();
        assertEquals(5, player.skinId);
    }

    @Test
    public void settingsAreSavedAndTheNextRoundUsesThem() {
        GameDriver driver = GameDriver.toMenu();
        driver.tap(menuButton(driver, SETTINGS));
        Group panel = openedPanel(driver);
        List<CheckBox> boxes = GameDriver.findAll(panel, CheckBox.class);
        // In depth-first order the check boxes are music, sound, left-hand controls and right-hand
        // controls.
        CheckBox music = boxes.get(0), sound = boxes.get(1), left = boxes.get(2), right = boxes.get(3);
        assertTrue(music.isChecked() && sound.isChecked() && left.isChecked() && !right.isChecked());
        driver.tap(music);
        driver.tap(sound);
        // Left and right act as a pair: checking right unchecks left and saves isLeftTool as
        // false, and false is not the default.
        driver.tap(right);
        assertFalse(driver.game.isMusic());
        assertFalse(driver.game.isSound());
        assertFalse(driver.game.save.getBoolean("isLeftTool", true));
        assertTrue(right.isChecked() && !left.isChecked());
        // Left is checked again to show the pair works both ways, then right is picked again so
        // the saved setting ends on right.
        driver.tap(left);
        assertTrue(left.isChecked() && !right.isChecked());
        driver.tap(right);
        driver.tap(GameDriver.find(panel, LocalizedTextButton.class));
        driver.frames(60);
        assertNull(panel.getStage());

        driver.play(INFINITY);
        Touchpad touchpad = GameDriver.find(driver.game.getStage().getRoot(), Touchpad.class);
        // With right-hand controls the round's touchpad lies right of the screen centre.
        assertTrue(touchpad.getX() > driver.game.getCenterX());
    }

    private static void type(GameDriver driver, int... keyCodes) {
        for (int keyCode : keyCodes) driver.press(keyCode);
    }

    @Test
    public void nicknameOfTwoToNineteenCharactersIsSavedAndShown() {
        GameDriver driver = GameDriver.toMenu();
        String first = driver.game.save.getString("nicName");
        driver.tap(menuButton(driver, NICKNAME));
        Group panel = openedPanel(driver);
        TextInputField field = GameDriver.find(panel, TextInputField.class);
        assertEquals(first, field.getText());
        driver.tap(field);
        // Moves the cursor to the end and deletes every character, so only "a" remains, and one
        // character is rejected.
        type(driver, KeyEvent.KEYCODE_MOVE_END);
        for (int i = 0; i < first.length(); i++) type(driver, KeyEvent.KEYCODE_DEL);
        type(driver, KeyEvent.KEYCODE_A);
        driver.tap(GameDriver.find(panel, LocalizedTextButton.class));
        assertTrue(shown(driver, Dlg_Msg.class));
        VDialog message = driver.game.getDialogs().get(Dlg_Msg.class.getName());
        assertEquals("Too many or too few characters", GameDriver.find(message, VLabel.class).getText().toString());
        // A rejected name leaves the saved nickname untouched.
        assertEquals(first, driver.game.save.getString("nicName"));
        driver.frames(30);
        driver.tap(GameDriver.find(message, LocalizedTextButton.class));
        assertFalse(shown(driver, Dlg_Msg.class));

        // Typing continues in the same field, so "a" becomes "ace". Three characters are accepted,
        // saved and shown on the menu label.
        type(driver, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_E);
        driver.tap(GameDriver.find(panel, LocalizedTextButton.class));
        assertEquals("ace", driver.game.save.getString("nicName"));
        assertEquals("ace", GameMenu.lab_nicName.getText().toString());
    }
}
