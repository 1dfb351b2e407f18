/*
 * Builds a modal skin shop: a dimmed dialog holds this panel, and a scrollable 6-column grid is
 * filled from a localized skin list file. Ownership lives in game.save under "isHave" plus the
 * line index, and the chosen skin lives under "selectSnake" as the skin id. The coin total comes
 * from ActorEffects and GameMenu.coin_num. A click buys an item or selects it, and selecting
 * rebuilds the preview snake through refreshSnake.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zentabex.snake.core.ActorBuilder;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.VLabel;

public class SkinShopPanel extends Group {

	Image currentSkinImage;
	SnakeView currentSnake;

	final int columnCount = 10;
	final int rowCount = 10;
	float itemWidth;
	float itemHeight;

	/**
	 * The constructor also attaches the dialog to parent, so constructing the panel is what shows
	 * it.
	 */
	public SkinShopPanel(final VGame game, Group parent) {
		Group dialog = new Group();

		dialog.addActor(DialogHelper.createDimOverlay(game));

		final Image bgImage = new Image(game.getTextureRegion(ImagePaths.skinBgImage));
		this.addActor(bgImage);
		setSize(bgImage.getWidth(), bgImage.getHeight());

		ActorEffects.applyPopEffect(this);

		// Centres the panel horizontally on x 640 using the size set from the backdrop just above,
		// so that size must already be set.
		this.setPosition(640 - getWidth() / 2, 120);
		dialog.addActor(this);

		DialogHelper.show(this);

		parent.addActor(dialog);

		Group scrollGroup = new Group();

		// The bundle entry holds a file path, not the text. Each line of that file is read as
		// name,price,skinId.
		String text = Gdx.files.internal(game.bundle.get("skinname")).readString();

		String[] lines = text.split("\n");

		// At most 42 lines are shown (7 rows of 6). Extra lines are ignored, and missing lines
		// leave empty slots.
		for (int row = 0; row < 7; row++) {
			for (int col = 0; col < 6; col++) {

				int skinIndex = col + (row) * 6;

				if (skinIndex < lines.length) {

					final String[] rw = lines[skinIndex].split(",");

					Group group = new Group();

					final int index = skinIndex;

					Image bgImage2 = (Image) game.getImage(ImagePaths.buyItemBgImage).register();
					group.addActor(bgImage2);
					// itemWidth and itemHeight end up holding the last cell's size, and the scroll
					// content size below assumes that size for every cell.
					itemWidth = bgImage2.getWidth();
					itemHeight = bgImage2.getHeight();
					group.setSize(bgImage2.getWidth(), bgImage2.getHeight());

					ActorBuilder<VLabel> label1 = game.getLabel(rw[0], "font2");
					label1.positionWithZ(group.getWidth() / 2, 200, 4).disableTouch().color(Color.RED).addTo(group);

					// The third field is the skin id, which is shown here and stored on selection.
					// Ownership instead keys on the line index.
					SnakeView snakeView = new SnakeView(game, Integer.parseInt(rw[2]));
					snakeView.setScale(0.8f);
					snakeView.setPosition(group.getWidth() / 2 + 6, 45, 4);
					group.addActor(snakeView);

					final int price = Integer.parseInt(rw[1]);

					final Image priceIcon = new Image(game.getTextureRegion(ImagePaths.buyCoinImage));
					priceIcon.setPosition(15, 7);
					group.addActor(priceIcon);

					final DigitLabel priceLabel = new DigitLabel(game.getTextureRegion(ImagePaths.numPriceImage), 0.8f);
					// The offset uses the width set by the DigitLabel constructor (one frame at
					// scale 0.8), because setText runs afterwards.
					priceLabel.setPosition(65 - priceLabel.getWidth() / 2, 10);

					priceLabel.setText(price + "");

					group.addActor(priceLabel);

					// A price of 0 counts as owned even without a save flag, so free skins show
					// the owned label from the start.
					if (price != 0 && !game.save.getBoolean("isHave" + index)) {
						priceIcon.setVisible(true);
						priceLabel.setVisible(true);
					} else {
						priceIcon.setVisible(false);
						priceLabel.setVisible(false);
						ActorBuilder<VLabel> ownedLabel = game.getLabel(game.bundle.get("owned"));
						group.addActor(ownedLabel.position(group.getWidth() / 2 - ownedLabel.register().getWidth() / 2, 5).disableTouch().register());
					}

					group.addListener(new ClickListener() {
						@Override
						public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent eve, float x, float y) {

							game.playSound(ImagePaths.btnDownMusic);

							// A purchase only marks ownership, takes the coins and swaps the price
							// for the owned label. A second click is needed to select the skin;
							// that branch stores the skin id, flushes the save and refreshes the
							// preview.
							if (!game.save.getBoolean("isHave" + index) && price != 0) {
								// 解锁皮肤

								if (ActorEffects.getCoinCount() < price) {
									// coin_not_enough
									game.showDialog(Dlg_CoinNotEnough.class);
								} else {

									game.playSound(ImagePaths.getDiamondMusic);

									game.save.putBoolean("isHave" + index, true);
									ActorEffects.addCoin(-price);
									priceIcon.setVisible(false);
									priceLabel.setVisible(false);
									ActorBuilder<VLabel> ownedLabel = game.getLabel(game.bundle.get("owned"));
									group.addActor(ownedLabel.position(group.getWidth() / 2 - ownedLabel.register().getWidth() / 2, 5).disableTouch().register());
								}

							} else {
								// 更换皮肤
								game.save.putInteger("selectSnake", Integer.parseInt(rw[2]));
								game.save.flush();
								refreshSnake(game);
							}
						};
					});
					group.setPosition((group.getWidth() + 10) * col, (group.getHeight() + 10) * (6 - row));
					scrollGroup.addActor(group);
				}
			}
		}

		// The content size assumes a full 6×7 grid. With no lines, the item size stays 0 and the
		// content is 60 by 70.
		float ww = (10 + itemWidth) * 6;
		float hh = (10 + itemHeight) * 7;

		scrollGroup.setSize(ww, hh);

		ScrollPanel scrollPane = new ScrollPanel(scrollGroup);

		scrollPane.setOverscroll(200, 2000, 2000);

		// The viewport is 530 high and as wide as the content, so scrolling can only move
		// vertically.
		scrollPane.setSize(scrollGroup.getWidth(), 530);
		scrollPane.setScrollSpeed(2f);
		scrollPane.setDamping(0.2f);
		scrollPane.setBounce(0.1f);
		scrollPane.setFlingTime(1f);

		this.addActor(scrollPane);
		scrollPane.setPosition(315, 21);

		Image coinBg = new Image(game.getTextureRegion(ImagePaths.coinBarImage));
		coinBg.setPosition(54, 476);
		this.addActor(coinBg);

		currentSkinImage = new Image(game.getTextureRegion(ImagePaths.currentSkinImage));
		currentSkinImage.setPosition(63, 134);
		this.addActor(currentSkinImage);

		// Skin id 1 is the default when nothing has been selected yet.
		currentSnake = new SnakeView(game, game.save.getInteger("selectSnake", 1));
		currentSnake.setPosition(50 + currentSkinImage.getX(), 25 + currentSkinImage.getY());
		this.addActor(currentSnake);

		// close button
		TappableImage closeBtn = new TappableImage(game.getTextureRegion(ImagePaths.settingCloseImage));
		closeBtn.setCallback(new Task() {
			@Override
			public void execute() {
				DialogHelper.dismiss(SkinShopPanel.this);
			}
		});
		closeBtn.setPosition(1171, 534);
		this.addActor(closeBtn);

		final DigitLabel numLabel = new DigitLabel(game.getTextureRegion(ImagePaths.numCoinImage), 0.7f);
		numLabel.setTouchable(Touchable.disabled);
		numLabel.setText(GameMenu.coin_num + "");
		numLabel.setPosition(152 - numLabel.getWidth() / 2, 486);

		this.addActor(numLabel);

		// Returning false keeps the action attached. Every frame it re-reads GameMenu.coin_num and
		// re-centres the label, because the label's width grows with the number of digits.
		numLabel.addAction(new Action() {

			@Override
			public boolean act(float delta) {
				numLabel.setText(GameMenu.coin_num + "");
				numLabel.setPosition(152 - numLabel.getWidth() / 2, 486);

				return false;
			}
		});

	}

	/**
	 * Replaces the preview instead of updating it: a new view for the saved id goes at the same
	 * offset from currentSkinImage.
	 */
	public void refreshSnake(VGame game) {
		int selectSnakeNum = game.save.getInteger("selectSnake", 1);

		currentSnake.remove();

		currentSnake = new SnakeView(game, selectSnakeNum);
		currentSnake.setPosition(50 + currentSkinImage.getX(), 25 + currentSkinImage.getY());
		this.addActor(currentSnake);

	}

}
