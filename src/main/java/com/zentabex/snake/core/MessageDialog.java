/*
 * Shows centered text over an icon image and closes on a click or after a timed delay. init builds
 * the background, icon and wrapping label once. Each show reads a MessageConfig stored in the
 * game's user data under MESSAGE_KEY, applies its colors and text, sizes the icon to the text and
 * schedules removal.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

//提示信息
public class MessageDialog extends VDialog {

	public static class MessageConfig {
		public String text = "";
		//节后时间 -1表示不自动退出
		public float duration = 3f;
		//icon颜色
		public Color iconColor = Color.WHITE;
		//text颜色
		public Color textColor = Color.DARK_GRAY;
		//背景颜色
		public Color backgroundColor = null;

		public MessageConfig() {

		}

		/**
		 * 显示信息最易用的构造
		 *
		 * @param text     显示文字
		 * @param duration 显示时长
		 */
		public MessageConfig(String text, float duration) {
			this.text = text;
			this.duration = duration;
		}

	}

	public static String MESSAGE_KEY = "_!5#0";
	public VLabel messageLabel;
	public Image iconImage;

	@Override
	public void init() {
		setBackground(game.getUI(new Actor()).size(getFullWidth(), getFullHeight()).getActor());
		iconImage = (Image) game.getImage(getWidth() / 2, 1).center().addTo(this);
		messageLabel = (VLabel) game.getLabel("messge").color(Color.DARK_GRAY).center().addTo(this);
		messageLabel.setWrap(true);
		messageLabel.setAlignment(1);
		// The label wraps within half the dialog width less one font size, so a width of 800 with
		// font size 20 gives 380.
		messageLabel.setWidth(getWidth() / 2 - game.getDefaultFontSize());
		messageLabel.setPosition(getWidth() / 2, getHeight() / 2, 1);
		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.removeDialog(MessageDialog.this);
			}
		});
	}

	@Override
	public void pause() {

	}

	@Override
	public void reStart() {


	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

		// Clears actions from an earlier show so an old removal timer cannot close this showing
		// early.
		clearActions();
		setStartActions(ActionType.MOVEUP);
		Object userData = game.getUserData(MESSAGE_KEY);
		if (userData != null) {
			MessageConfig config = (MessageConfig) userData;
			messageLabel.setColor(config.textColor);
			if (config.backgroundColor != null) {
				messageLabel.setBackgroundColor(config.backgroundColor);
			}
			messageLabel.setText(config.text);
			// The icon is one font size taller than the text block, and is then re-centered
			// because its height changed.
			float height = messageLabel.getPrefHeight()+game.getDefaultFontSize();
			iconImage.setHeight(height);
			iconImage.setPosition(getWidth() / 2, getHeight() / 2, 1);
			iconImage.setColor(config.iconColor);
			final float duration = config.duration;
			// The float is truncated before the comparison, so any duration above -2 and up to -1,
			// such as -1.5, keeps the dialog open until clicked.
			if ((int) duration != -1)
				addAction(Actions.delay(duration, Actions.run(new Runnable() {
					public void run() {
						game.removeDialog(MessageDialog.this);
					}
				})));

		} else {
			//默认配置
			addAction(Actions.delay(3f, Actions.run(new Runnable() {
				public void run() {
					game.removeDialog(MessageDialog.this);
				}
			})));
		}


	}

	@Override
	public void start() {

	}

	protected MessageDialog() {
		super(null);
	}
}
