/*
 * Draws one snake segment as a sprite that culls itself against the screen and records its recent
 * positions and rotations. addTrailPoint moves the centre and pushes the position into a 7-entry
 * queue, recycling Vector2s through a pool, and setRotation keeps angles the same way. applyLength
 * scales the sprite and updates the culling radius. NodeActor can copy the sprite's look from a
 * separate custom region.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zentabex.snake.core.VGame;

/**
 * Snake segment sprite that keeps the last 7 positions and rotations in fixed-length rolling
 * queues.
 */
public class TrailSprite extends Sprite {

	private TextureRegion region;

	public Array<Float> rotations = new Array<Float>();

	boolean fixed = false;

	public Array<Vector2> trail = new Array<Vector2>();

	private VGame game;
	private Group world;

	private Vector2 center;
	private float radius;

	/**
	 * New vectors start at (−1024, −1024), so the first trail entries lie far off screen, like the
	 * sprite's starting position.
	 */
	private Pool<Vector2> vectorPool;

	public TrailSprite(final VGame game, TextureRegion region, boolean fixed) {
		super(region);

		this.game = game;
		this.world = (Group) game.getUserData("world");
		this.fixed = fixed;

		center = new Vector2();

		radius = getWidth() / 2;

		vectorPool = new Pool<Vector2>() {

			protected Vector2 newVector2() {
				return new Vector2(-1024f, -1024f);
			}

			@Override
			protected Vector2 newObject() {
				return newVector2();
			}
		};

		for (int i = 0; i < 7; i++) {
			rotations.add(getRotation());
			trail.add(vectorPool.obtain());
		}

		setOrigin(getWidth() / 2, getHeight() / 2);

		setPosition(-1024, -1024);

		applyLength(30);
	}

	public void applyLength(int l) {
		// Example: l = 30 gives scale 0.906, and l = 500 gives 1.0.
		setScale(0.9f + l / 5000f);

		setOrigin(getWidth() / 2, getHeight() / 2);

		radius = getWidth() / 2 * getScaleX();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// A segment is drawn while its centre, in screen coordinates, is within radius of the
		// stage plus its cut margins.
		float x = getCenter().x + world.getX();

		if (x < -radius - game.getStage().getCutWidth()
				|| x > game.WIDTH + radius + game.getStage().getCutWidth()) {
			return;
		}

		float y = getCenter().y + world.getY();

		if (y < -radius - game.getStage().getCutHeight()
				|| y > game.HEIGHT + radius + game.getStage().getCutHeight()) {
			return;
		}

		super.draw(batch, parentAlpha);
	}

	public void addTrailPoint(Vector2 pos) {
		setCenter(pos.x, pos.y);

		// The newest point is appended and the oldest removed, so the trail stays 7 long. The
		// removed vector goes back to the pool and must not be held by callers.
		trail.add(vectorPool.obtain().set(pos.x, pos.y));
		Vector2 prevPos = trail.removeIndex(0);
		vectorPool.free(prevPos);
	}

	public void setCustomRegion(TextureRegion reg) {
		this.region = reg;
	}

	@Override
	public void setRotation(float value) {
		super.setRotation(value);

		rotations.add(value);
		rotations.removeIndex(0);
	}

	public Vector2 getCenter() {
		// Returns the same Vector2 every time and overwrites it, so callers that keep the value
		// must copy it. With the origin at the middle, scaling leaves this centre unchanged.
		center.set(getX() + getRegionWidth() / 2, getY() + getRegionHeight() / 2);
		return center;
	}

	public float getRadius() {
		return radius;
	}

	/**
	 * Null unless setCustomRegion was called, in which case NodeActor falls back to the sprite's
	 * own rectangle.
	 */
	public TextureRegion getCustomRegion() {
		return region;
	}
}
