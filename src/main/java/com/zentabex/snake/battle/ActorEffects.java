package com.zentabex.snake.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * The pop effect of panels and buttons, and the player's coins, kept in the save and in
 * GameMenu.coin_num.
 */
public class ActorEffects {

    /** Makes the actor scale about its centre. */
    public static void applyPopEffect(Actor actor) {
        actor.setOrigin(Align.center);
    }

    /**
     * A save with no coin entry counts as 0 coins.
     */
    public static int getCoinCount() {
        return GameApp.getInstance().save.getInteger("coin", 0);
    }

    /** Adds (or, when negative, takes) coins. */
    public static void addCoin(int amount) {
        // The new total is built from the saved count, not from coin_num, so the saved value wins.
        // Nothing stops the total going below zero.
        GameMenu.coin_num = getCoinCount() + amount;
        GameApp.getInstance().save.putInteger("coin", GameMenu.coin_num);
        GameApp.getInstance().save.flush();
    }
}
