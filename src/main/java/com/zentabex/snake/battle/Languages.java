package com.zentabex.snake.battle;

/**
 * The languages the game can be set to.
 */
public enum Languages {
    /**
     * This is the only language. The constant's name is lower case, as it stands.
     */
    en
}
