/*
 * Sets up the game at 1334×750 with a default font size and English, exposes the instance
 * statically, and in init registers two font sizes before choosing the loading and menu stages.
 */
package com.zentabex.snake.battle;

import com.zentabex.snake.core.GamePlatform;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.font.FontStyle;
import com.zentabex.snake.core.text.LocalizedStyle;

public class GameApp extends VGame {

	public static GameApp instance;

	public GameApp(GamePlatform platform) {
		super(platform);
		setSize(1334, 750);
		setDefaultFontSize(30);
		// getInstance returns null until this constructor has run.
		instance = this;
		setLanguage(Languages.en);
	}

	public static GameApp getInstance() {
		return instance;
	}

	@Override
	public void init() {
		setFont("font1", new LocalizedStyle(GameApp.this, new FontStyle(40)));
		setFont("font2", new LocalizedStyle(GameApp.this, new FontStyle(20)));
		setStageLoad(GameLoad.class);
		setStage(GameMenu.class);
	}
}
