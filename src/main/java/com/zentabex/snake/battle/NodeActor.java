/*
 * Draws one texture region inside the shared world group and skips the draw when its centre lies
 * outside the visible area. The first constructor picks one of 23 numbered node textures at
 * random. The second copies the look of a TrailSprite at half size and sets type to 2. Both read
 * the world group from the game's user data, so it must be stored under "world" before either one
 * runs.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zentabex.snake.core.VGame;

public class NodeActor extends Actor {

	private TextureRegion region;
	public int type = 0;

	private Group world;
	private VGame game;

	public NodeActor(VGame g, int ty) {
		this.game = g;
		this.world = (Group) game.getUserData("world");
		setTouchable(Touchable.disabled);
		// MathUtils.random(1, 23) includes both ends, so the picked names run from node1 to
		// node23.
		region = game.getTextureRegion("image/node" + MathUtils.random(1, 23) + ".png");
		setSize(region.getRegionWidth(), region.getRegionHeight());
		type = ty;
	}

	public NodeActor(VGame g, TrailSprite sprite) {
		this.game = g;
		this.world = (Group) game.getUserData("world");
		type = 2;
		setTouchable(Touchable.disabled);
		this.region = sprite.getCustomRegion();

		// Without a custom region, a new region covers the same texture rectangle as the sprite.
		if (region == null) {
			region = new TextureRegion(sprite.getTexture());
			region.setRegion(sprite.getRegionX(), sprite.getRegionY(), sprite.getRegionWidth(),
					sprite.getRegionHeight());
		}

		setSize(region.getRegionWidth() / 2, region.getRegionHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// getX(1) is the centre. Adding the world's offset turns it into a screen position, which
		// is tested against the stage widened by its cut margins.
		float x = getX(1) + world.getX();

		if (x < -game.getStage().getCutWidth()
				|| x > game.WIDTH + game.getStage().getCutWidth()) {
			return;
		}

		float y = getY(1) + world.getY();

		if (y < -game.getStage().getCutHeight()
				|| y > game.HEIGHT + game.getStage().getCutHeight()) {
			return;
		}

		batch.setColor(1, 1, 1, parentAlpha);
		batch.draw(region, getX(), getY(), this.getWidth(),
				this.getHeight());

	}
}
