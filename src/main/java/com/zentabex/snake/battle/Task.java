/*
 * Declares a unit of work that subclasses perform in execute.
 */
package com.zentabex.snake.battle;

public abstract class Task {
	/**
	 * 任务体，做自己的任务.
	 */
	public abstract void execute();
}
