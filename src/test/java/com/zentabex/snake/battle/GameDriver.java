package com.zentabex.snake.battle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zentabex.snake.battle.android.AndroidLauncher;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Plays the game as a player does: starts the launcher, runs frames on the main looper, touches
 * the game's view and presses keys.
 */
public class GameDriver {
    public final AndroidLauncher activity;
    public final GameApp game;
    private final View view;

    public GameDriver() {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        view = ((AndroidGraphics) activity.getGraphics()).getView();
        game = GameApp.getInstance();
        // One frame lets the app start. The stage can still be null while loading runs.
        frames(1);
    }

    /** Starts the game and waits for the main menu. */
    public static GameDriver toMenu() {
        GameDriver driver = new GameDriver();
        driver.until(() -> driver.game.getStage() instanceof GameMenu);
        return driver;
    }

    /** Taps a menu button (0 infinity, 1 time limit) and waits for the round. */
    public GamePlay play(int modeButton) {
        // Button indices follow findAll's depth-first order over the menu root.
        tap(findAll(game.getStage().getRoot(), com.badlogic.gdx.scenes.scene2d.ui.Button.class).get(modeButton));
        until(() -> game.getStage() instanceof GamePlay);
        return (GamePlay) game.getStage();
    }

    public void frames(int count) {
        // Each frame is 16 ms of looper time. The looper runs whatever falls due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
    }

    /** Runs frames that come a second apart, as on a very slow device. */
    public void slowFrames(int count) {
        for (int i = 0; i < count; i++) {
            // The clock moves a whole second before a single idle, so the game sees a one-second
            // frame.
            SystemClock.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs frames until done; images load on another thread, so this waits in real time too. */
    public void until(java.util.function.BooleanSupplier done) {
        // Polls for up to 60 seconds of real time, then fails with an AssertionError.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) frames(1);
        if (!done.getAsBoolean()) throw new AssertionError("never happened");
    }

    private Vector2 toScreen(Actor actor, float x, float y) {
        Stage stage = actor.getStage();
        Vector2 point = actor.localToStageCoordinates(new Vector2(x, y));
        return stage.stageToScreenCoordinates(point);
    }

    private void touch(int action, Vector2 point) {
        long now = SystemClock.uptimeMillis();
        // A single pointer in screen coordinates, with no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, point.x, point.y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to Android's pool once the view has handled it.
        event.recycle();
    }

    /** Touches the actor's centre and lets go, a frame apart. */
    public void tap(Actor actor) {
        Vector2 point = toScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        touch(MotionEvent.ACTION_DOWN, point);
        // A frame between down and up, so the game sees them as two inputs.
        frames(1);
        touch(MotionEvent.ACTION_UP, point);
        frames(1);
    }

    /** Touches the actor's centre, drags by (dx, dy) in its units, and keeps holding. */
    public void drag(Actor actor, float dx, float dy) {
        // No up event follows, so moveTo can go on steering the held touch.
        touch(MotionEvent.ACTION_DOWN, toScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2));
        frames(1);
        moveTo(actor, dx, dy);
        frames(1);
    }

    /** Moves the held touch to (dx, dy) from the actor's centre. */
    public void moveTo(Actor actor, float dx, float dy) {
        touch(MotionEvent.ACTION_MOVE, toScreen(actor, actor.getWidth() / 2 + dx, actor.getHeight() / 2 + dy));
    }

    public void press(int keyCode) {
        key(KeyEvent.ACTION_DOWN, keyCode);
        key(KeyEvent.ACTION_UP, keyCode);
    }

    /** Presses or lets go of a key. */
    public void key(int action, int keyCode) {
        // One frame per key event, so down and up are handled in separate frames.
        activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
        frames(1);
    }

    /** The first actor of the type found under the group, depth first. */
    public static <T extends Actor> T find(Group group, Class<T> type) {
        java.util.List<T> all = findAll(group, type);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The actors of the type under the group, depth first. */
    public static <T extends Actor> java.util.List<T> findAll(Group group, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            // A matching group is listed before its children, and its children are searched as
            // well.
            if (child instanceof Group) found.addAll(findAll((Group) child, type));
        }
        return found;
    }
}
