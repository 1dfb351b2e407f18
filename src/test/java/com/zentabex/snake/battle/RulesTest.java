/*
 * Robolectric tests of the rules rounds rest on, each run inside a live infinity round. They use
 * bare snakes built by the test and placed at (100, 100), with nothing steering them. The tests
 * check segment count against score, shedding by fire, head-on hits against score, bean points by
 * type, turning across the pi seam, and the speed key's step and shedding. They also check how the
 * digit strip maps characters to frames and widths.
 */
package com.zentabex.snake.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The rules the rounds rest on, on snakes built in a running round.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1334dp-h750dp-land-mdpi")
public class RulesTest {

    private static GameDriver round() {
        GameDriver driver = GameDriver.toMenu();
        // snakes placed where none comes near the player
        com.badlogic.gdx.math.MathUtils.random.setSeed(6);
        driver.play(0);
        return driver;
    }

    private static Group world(GameDriver driver) {
        return driver.game.getUserData("world");
    }

    /**
     * Counts the world's NodeActors of one type, searched depth first.
     */
    private static int count(Group world, int type) {
        int n = 0;
        for (NodeActor node : GameDriver.findAll(world, NodeActor.class)) if (node.type == type) n++;
        return n;
    }

    /** A snake that nothing steers, away from the round's snakes. */
    private static EnemySnake snake(GameDriver driver, int score) {
        EnemySnake snake = new EnemySnake(driver.game, 1);
        snake.isEnemy = false;
        snake.score = score;
        // Segments are rebuilt after the score is set, so their count follows the new score.
        snake.resizeSegments();
        snake.setPosition(100, 100);
        return snake;
    }

    @Test
    public void segmentsFollowScoreAndFireShedsBeans() {
        GameDriver driver = round();
        Group world = world(driver);
        EnemySnake snake = snake(driver, 60);
        // one segment each 6 points, the head among them: a death drops the other 9
        int before = count(world, 2);
        snake.dropAllBeans();
        assertEquals(before + 9, count(world, 2));

        int shed = count(world, 1);
        // The first eleven fires leave the score at 60. The twelfth takes one point and sheds
        // exactly one type-1 bean.
        for (int i = 0; i < 11; i++) snake.fire();
        assertEquals(60, snake.score);
        snake.fire();
        assertEquals(59, snake.score);
        assertEquals(shed + 1, count(world, 1));
    }

    @Test
    public void headToHeadGoesToTheBiggerSnake() {
        GameDriver driver = round();
        EnemySnake snake = snake(driver, 60);
        Vector2 far = new Vector2(2000, 2000);
        assertFalse(snake.hitsPoint(far, 10, 10));
        // the head is the first segment; its centre is where the snake was placed
        Vector2 head = new Vector2(100, 100);
        // At the head's centre the hit counts only when the last argument is below the snake's
        // score of 60. An equal or larger value does not count.
        assertTrue(snake.hitsPoint(head, 10, 59));
        assertFalse(snake.hitsPoint(head, 10, 60));
        assertFalse(snake.hitsPoint(head, 10, 61));
    }

    @Test
    public void beansScoreByType() {
        GameDriver driver = round();
        HashMap<String, Array<NodeActor>> grid = driver.game.getUserData("beans");
        // Empties the four cells around the origin so the test bean is the only one in reach.
        for (String cell : new String[]{"0x0", "0x1", "1x0", "1x1"}) grid.get(cell).clear();
        // Points by bean type: type 0 and type 1 each give one point, and type 2 gives two.
        int[] expected = {1, 1, 2};
        for (int type = 0; type < 3; type++) {
            EnemySnake snake = snake(driver, 30);
            NodeActor bean = new NodeActor(driver.game, type);
            bean.setPosition(130, 130, 1);
            world(driver).addActor(bean);
            grid.get("0x0").add(bean);
            snake.eatBeans(grid);
            // Forty frames give the eating enough time to run.
            driver.frames(40);
            assertEquals("type " + type, 30 + expected[type], snake.score);
            assertFalse(grid.get("0x0").contains(bean, true));
            // Every eaten bean leaves the grid, but only a type-0 bean stays on the stage.
            assertEquals(type == 0, bean.getStage() != null);
        }
    }

    @Test
    public void turnsTakeTheShortWayAcrossThePiSeam() {
        GameDriver driver = round();
        Touchpad touchpad = GameDriver.find(driver.game.getStage().getRoot(), Touchpad.class);
        Group world = world(driver);
        // down and to the left (heading near +pi), then down and to the right (near -pi)
        driver.drag(touchpad, -20, -60);
        driver.frames(30);
        driver.moveTo(touchpad, 20, -60);
        float y = world.getY();
        for (int i = 0; i < 20; i++) {
            driver.frames(1);
            // The world scrolling up means the player keeps heading down. Going from near +pi to
            // near -pi takes the short turn, not a turn back through zero.
            assertTrue("the player keeps going down", world.getY() > y);
            y = world.getY();
        }
    }

    /**
     * Distance the world moves in one frame, which is the player's step.
     */
    private static float step(GameDriver driver, Group world) {
        Vector2 before = new Vector2(world.getX(), world.getY());
        driver.frames(1);
        return before.dst(world.getX(), world.getY());
    }

    @Test
    public void speedUpKeyDoublesTheStepAndShedsOnlyWhileLongerThanThirty() {
        GameDriver driver = round();
        Group world = world(driver);
        driver.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_K);
        // A new player's speed key leaves the step at 5.
        assertEquals(5, step(driver, world), 0.01f);
        driver.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_K);

        // feed the player a big bean where its head is, at the screen centre
        HashMap<String, Array<NodeActor>> grid = driver.game.getUserData("beans");
        NodeActor bean = new NodeActor(driver.game, 2);
        // The screen centre minus the world's offset gives the head's position in world
        // coordinates.
        bean.setPosition(driver.game.getCenterX() - world.getX(), driver.game.getCenterY() - world.getY(), 1);
        world.addActor(bean);
        // The bean is filed under the same column "x" row key the round uses, with each coordinate
        // divided by 300.
        grid.get((int) (bean.getX(1) / 300) + "x" + (int) (bean.getY(1) / 300)).add(bean);
        driver.frames(40);

        int shed = count(world, 1);
        driver.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_K);
        // After eating the bean, the speed key doubles the step to 10, and within 12 more frames
        // the player sheds type-1 beans.
        assertEquals(10, step(driver, world), 0.01f);
        driver.frames(12);
        assertTrue(count(world, 1) > shed);
        driver.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_K);
        assertEquals(5, step(driver, world), 0.01f);
    }

    @Test
    public void digitStripMapsCharactersToFrames() {
        GameDriver driver = round();
        DigitLabel label = new DigitLabel(driver.game.getTextureRegion(ImagePaths.numCoinImage), 1f);
        String chars = "0123456789:x/-s";
        // Each character maps to its place in the strip "0123456789:x/-s". An unknown character
        // maps to 0.
        for (int i = 0; i < chars.length(); i++) assertEquals(i, label.charIndex(chars.substring(i, i + 1)));
        assertEquals(0, label.charIndex("?"));
        label.setText("120");
        // At scale 1 each character is 20 wide, so "120" is 3 × 20 = 60 wide.
        assertEquals(3 * 20, label.getWidth(), 0.01f);
    }
}
