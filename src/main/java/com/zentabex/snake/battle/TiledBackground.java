/*
 * Draws the play-field background as a fixed 4×4 grid of one texture shown at twice its size, and
 * skips tiles outside the visible screen. Tiles are drawn at positions local to the parent. For
 * culling, the offset of the world group (read from user data under "world") is added to get
 * screen positions.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zentabex.snake.core.VGame;

public class TiledBackground extends Actor {

	private VGame game;
	private Group world;

	private TextureRegion tileRegion;

	private float tileWidth;
	private float tileHeight;

	public TiledBackground(VGame game) {
		this.game = game;
		world = (Group) game.getUserData("world");
		tileRegion = game.getTextureRegion(ImagePaths.bgImage);

		tileWidth = tileRegion.getRegionWidth() * 2;
		tileHeight = tileRegion.getRegionHeight() * 2;

		game.setUserData("world", world);

		this.setTouchable(Touchable.disabled);

		// The actor's size is the grid's size. It does not depend on getWorldWidth and
		// getWorldHeight, which return fixed numbers.
		setSize(tileWidth * 4, tileHeight * 4);
	}

	public static float getWorldWidth() {
		return 3040;
	}

	public static float getWorldHeight() {
		return 5272;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, parentAlpha);

		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {

				float fx = x * tileWidth;
				float realX = world.getX() + fx;
				// A tile spans from its origin to origin plus tileWidth, so the left bound
				// subtracts one tile width. A tile starting at −tileWidth still reaches x 0 and is
				// kept.
				if (realX < -tileWidth - game.getStage().getCutWidth()
						|| realX > game.WIDTH + game.getStage().getCutWidth()) {
					continue;
				}

				float fy = y * tileHeight;

				float realY = world.getY() + fy;

				if (realY < -tileHeight - game.getStage().getCutHeight()
						|| realY > game.HEIGHT + game.getStage().getCutHeight()) {
					continue;
				}

				batch.draw(tileRegion, fx, fy, tileWidth, tileHeight);
			}
		}
	}
}
