/*
 * Draws a string as a row of equal-width frames cut from one horizontal strip image, one frame per
 * character. setText stores the string and widens the group to fit it, and draw maps each
 * character to a frame through charIndex and lays the frames out left to right from the group's x.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class DigitLabel extends Group {

	private TextureRegion[] frames;
	private float frameWidth;
	private float frameHeight;

	private String text = "";

	float scale;

	public DigitLabel(TextureRegion region, float scale) {
		this(region, 10, scale);
	}

	/**
	 * Splits the strip into counts equal columns and keeps the single row. The width starts at one
	 * scaled frame until setText runs.
	 */
	public DigitLabel(TextureRegion region, int counts, float scale) {
		this.frames = region.split(region.getRegionWidth() / counts,
				region.getRegionHeight())[0];
		frameWidth = frames[0].getRegionWidth();
		frameHeight = frames[0].getRegionHeight();
		this.scale = scale;
		this.setSize(frameWidth * this.scale, frameHeight);
	}

	public static int firstByte(String str) {
		return str.getBytes()[0];
	}

	/**
	 * Looks only at the first byte. Bytes 48 to 57 give frames 0 to 9 ("7" is 55, giving frame 7),
	 * five other byte values give frames 10 to 14, and any other byte falls back to frame 0.
	 */
	public int charIndex(String str) {
		int index = 0;
		int valueAsInt = firstByte(str); // get first byte

		if (valueAsInt >= 48 && valueAsInt <= 57) { // digit?
			index = valueAsInt - 48;
		} else if (valueAsInt == 58) {
			index = 10;
		} else if (valueAsInt == 120) {
			index = 11;
		} else if (valueAsInt == 47) {
			index = 12;
		} else if (valueAsInt == 45) {
			index = 13;
		} else if (valueAsInt == 115) {
			index = 14;
		}

		return index;
	}

	public void setText(String str) {
		this.text = str;
		// Example: "123" with 20-pixel frames at scale 0.8 gives a width of 48.
		this.setSize(frameWidth * text.length() * scale, frameHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		float startX = this.getX();

		for (int i = 0; i < text.length(); i++) {
			String character = text.substring(i, i + 1);

			TextureRegion frame = frames[this.charIndex(character)];
			// Each character advances by the scaled frame width, but the frame itself is drawn at
			// its unscaled size.
			batch.draw(frame, startX + i * frameWidth * scale, this.getY(),
					frameWidth, frameHeight);
		}
	}

}
