package com.zentabex.snake.battle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zentabex.snake.battle.GameApp;
import com.zentabex.snake.battle.GameLoad;
import com.zentabex.snake.battle.GameMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1334dp-h750dp-land-mdpi")
public class LaunchTest {

    @Test
    public void startShowsLoadingThenMenu() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        GameApp game = GameApp.getInstance();
        assertTrue(game.getStage() == null);
        for (int i = 0; i < 2000 && !(game.getStage() instanceof GameMenu); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(game.getStage() instanceof GameMenu);
        String name = game.save.getString("nicName");
        assertTrue(name, name.matches("Player\\d{7}"));
        assertEquals(name, GameMenu.lab_nicName.getText().toString());
        assertNotNull(game.getStage().getRoot().findActor("rank_name0") == null ? "" : null);
    }
}
