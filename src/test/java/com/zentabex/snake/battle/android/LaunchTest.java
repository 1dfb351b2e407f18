/*
 * Robolectric test of start-up. The game shows no stage until loading finishes. It then shows the
 * menu with a generated "Player" plus seven-digit nickname, which is saved and shown, and with
 * seven buttons.
 */
package com.zentabex.snake.battle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentabex.snake.battle.GameDriver;
import com.zentabex.snake.battle.GameMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1334dp-h750dp-land-mdpi")
public class LaunchTest {

    @Test
    public void startShowsLoadingThenMenu() {
        GameDriver driver = new GameDriver();
        // Right after launch the loading has not finished, so no stage is set yet.
        assertNull(driver.game.getStage());
        driver.until(() -> driver.game.getStage() instanceof GameMenu);
        String name = driver.game.save.getString("nicName");
        assertTrue(name, name.matches("Player\\d{7}"));
        assertEquals(name, GameMenu.lab_nicName.getText().toString());
        assertEquals(7, GameDriver.findAll(driver.game.getStage().getRoot(), com.badlogic.gdx.scenes.scene2d.ui.Button.class).size());
    }
}
