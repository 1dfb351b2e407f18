/*
 * Robolectric tests of whole rounds. They cover the infinity round ending in game over, the
 * time-limit clock running down to its end, and the fail dialog's buttons. The again button
 * restarts the same stage with fresh snakes and beans, and the back button returns to the menu.
 * Each test reads the round's results from the fail dialog, from game user data and from saved
 * preferences.
 */
package com.zentabex.snake.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.zentabex.snake.core.VDialog;
import com.zentabex.snake.core.VLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1334dp-h750dp-land-mdpi")
public class RoundTest {

    private static VDialog failDialog(GameDriver driver) {
        return driver.game.getDialogs().get(Dlg_Fail.class.getName());
    }

    private static boolean failShown(GameDriver driver) {
        VDialog dialog = failDialog(driver);
        return dialog != null && dialog.getStage() != null;
    }

    @Test
    public void infinityRoundEndsInGameOverWithScoreSaved() {
        GameDriver driver = GameDriver.toMenu();
        GamePlay play = driver.play(0);
        // steer right, out of the world (or into another snake)
        driver.drag(GameDriver.find(play.getRoot(), Touchpad.class), 60, 0);
        // Waits up to 60 seconds of real time for the fail dialog.
        driver.until(() -> failShown(driver));
        assertTrue(play.isGameOver);
        int score = driver.game.getUserData("score");
        int kill = driver.game.getUserData("kill");
        // The fail dialog's labels named "lenth" and "kill" show the round's score and kill count
        // as text.
        assertEquals("" + score, ((VLabel) failDialog(driver).findActor("lenth")).getText().toString());
        assertEquals("" + kill, ((VLabel) failDialog(driver).findActor("kill")).getText().toString());
        // On a fresh save the first score is the best score, and adtime counts finished rounds.
        assertEquals(score, driver.game.save.getInteger("best"));
        assertEquals(1, driver.game.save.getInteger("adtime"));
    }

    @Test
    public void timeLimitCountdownEndsRound() {
        GameDriver driver = GameDriver.toMenu();
        // snakes placed where none comes near the player's circle
        MathUtils.random.setSeed(6);
        GamePlay play = driver.play(1);
        VLabel clock = GameDriver.findAll(play.getRoot(), VLabel.class).stream()
                .filter(label -> label.getText().toString().equals("05:00")).findFirst().get();
        Touchpad touchpad = GameDriver.find(play.getRoot(), Touchpad.class);
        driver.drag(touchpad, 0, 60);
        // one frame a second, circling in place: the clock runs down a second a frame
        for (int step = 0; step < 299; step++) {
            driver.moveTo(touchpad, (float) (60 * Math.sin(step * 0.5)), (float) (60 * Math.cos(step * 0.5)));
            driver.slowFrames(1);
        }
        assertEquals("00:01", clock.getText().toString());
        assertFalse(failShown(driver));
        driver.slowFrames(1);
        assertEquals("00:00", clock.getText().toString());
        assertTrue(failShown(driver));
    }

    @Test
    public void againRestartsRoundAndBackReturnsToMenu() {
        GameDriver driver = GameDriver.toMenu();
        GamePlay play = driver.play(0);
        // With nobody steering, the round still ends on its own.
        driver.until(() -> failShown(driver));
        driver.frames(30);
        // In the fail dialog's buttons, index 1 is again and index 0 is back to the menu. The list
        // is kept and reused after the restart.
        java.util.List<Button> buttons = GameDriver.findAll(failDialog(driver), Button.class);
        driver.tap(buttons.get(1));
        assertFalse(failShown(driver));
        assertFalse(play.isGameOver);
        // Again reuses the same GamePlay stage and refills it with ten snakes.
        assertTrue(driver.game.getStage() == play);
        assertEquals(10, GameDriver.findAll(play.getRoot(), EnemySnake.class).size());
        // the beans the round dropped are gone, the 300 placed ones filed under their new cells
        java.util.HashMap<String, com.badlogic.gdx.utils.Array<NodeActor>> grid = driver.game.getUserData("beans");
        int placed = 0;
        for (java.util.Map.Entry<String, com.badlogic.gdx.utils.Array<NodeActor>> cell : grid.entrySet()) {
            for (NodeActor bean : cell.getValue()) {
                assertEquals(0, bean.type);
                // A cell key is column "x" row, with each taken as the bean's centre coordinate
                // divided by 300 and truncated. For example, a bean centred at (650, 120) is filed
                // under "2x0".
                assertEquals(cell.getKey(), (int) (bean.getX(1) / 300) + "x" + (int) (bean.getY(1) / 300));
                placed++;
            }
        }
        assertEquals(300, placed);
        // The restarted round ends too, and the count of finished rounds rises to 2.
        driver.until(() -> failShown(driver));
        assertEquals(2, driver.game.save.getInteger("adtime"));
        driver.frames(30);
        driver.tap(buttons.get(0));
        assertTrue(driver.game.getStage() instanceof GameMenu);
        assertFalse(failShown(driver));
    }
}
