/*
 * Builds the main menu screen. The constructor queues textures for snake nodes, skins, ranking,
 * the skin shop and settings. init lays out the background, two mode buttons, the coin counter,
 * the nickname header and a bottom row of rank, skin, share and settings buttons. Each mode button
 * stores the isTimeStyle flag in game user data before switching to GamePlay, which reads that
 * flag. The nickname is kept in game.save under nicName and shown through the static lab_nicName,
 * which reStart refreshes when the menu is shown again.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zentabex.snake.core.BaseScreen;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.VLabel;

public class GameMenu extends BaseScreen {
	/**
	 * Static so the queryArray callback and reStart can reach the label; it is assigned in init.
	 */
	public static VLabel lab_nicName;
	/**
	 * Read once when the class loads; the per-frame action in init redraws the counter from it, so
	 * a new value shows on the next frame.
	 */
	public static int coin_num = ActorEffects.getCoinCount();
	/**
	 * Root group captured at construction; the skin, settings and nickname dialogs are attached to
	 * it.
	 */
	Group parent = getRoot();

	public GameMenu(final VGame game) {
		super(game);
		game.loadToPackAll(ImagePaths.directionInImage, ImagePaths.directionOutImage, ImagePaths.rankItemBgImage, ImagePaths.speedUpImage);

		// Bound 23 queues node1.png through node22.png.
		for (int i = 1; i < 23; i++)
			game.loadToPack("image/node" + i + ".png"); // node1.png

		// Bound 18 queues the head and first body image for skins 1 through 17.
		for (int i = 1; i < 18; i++) {
			game.loadToPack("image/skin" + i + "_head.png"); // skin1_head.png
			game.loadToPack("image/skin" + i + "_body1.png"); // skin1_body1.png
		}

		game.loadToPackAll( ImagePaths.bgImage, ImagePaths.skin10TailImage, ImagePaths.skin13Body2Image, ImagePaths.skin14Body2Image,
							ImagePaths.skin15Body2Image, ImagePaths.skin18Body2Image, ImagePaths.skin6TailImage, ImagePaths.skin7Body2Image,
							ImagePaths.skin8TailImage, ImagePaths.skin9Body2Image, ImagePaths.rankOneBgImage,ImagePaths.rankTwoBgImage,
							ImagePaths.rankThreeBgImage,ImagePaths.skin6Wreck1Image,ImagePaths.skin6Wreck2Image,ImagePaths.skin8Wreck1Image,
							ImagePaths.skin10Wreck1Image);

		game.loadAll(Texture.class, ImagePaths.skinCoinBgImage, ImagePaths.skinShareImage, ImagePaths.skinItemBarBgImage, ImagePaths.skinItemCoinImage,
				ImagePaths.skinItemFlagImage, ImagePaths.skinItemFrameImage, ImagePaths.rankBackImage, ImagePaths.settingTitleBgImage, ImagePaths.settingContentBgImage,
				ImagePaths.settingCloseImage, ImagePaths.settingBtnBgImage, ImagePaths.settingBtnNormalImage, ImagePaths.settingBtnSelectImage,ImagePaths.settingShowLeftImage,
				ImagePaths.settingShowRightImage);
	}

	@Override
	public void init() {
		// Full-screen background, set non-touchable so clicks reach the buttons above it.
		setBackground(game.getImage(ImagePaths.startBgImage).size(game.WIDTH, game.HEIGHT).touchOff().getActor());

		// The third position argument is a libGDX Align mask: 20 is bottom plus right, so this
		// button's bottom-right corner sits 30 left of centre at y 230, while the limit button is
		// placed 30 right of centre at the same y.
		Button infinity = (Button) game.getButton(ImagePaths.startInfinityImage).position(game.getCenterX() - 30, 230.0F, 20).touchOn().show();
		VLabel labInfinity = (VLabel) game.getLabel(game.bundle.get("infinity"), "font1").position(infinity.getWidth() / 2.0F, 280.0F, 4).touchOff().addTo(infinity);
		labInfinity.setFontScale(0.4f);
		infinity.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// GamePlay unboxes this user-data entry in init and reStart, so it must be set
				// before switching screens; false means endless play with no countdown.
				game.setUserData("isTimeStyle", Boolean.valueOf(false));
				game.setStage(GamePlay.class);
			}
		});

		Button timeLimit = (Button) game.getButton(ImagePaths.startLimitImage).at(game.getCenterX() + 30, infinity.getY()).touchOn().show();
		VLabel labLimit = (VLabel) game.getLabel(game.bundle.get("limit"), "font1").position(timeLimit.getWidth() / 2.0F, 280.0F, 4).touchOff().addTo(timeLimit);
		labLimit.setFontScale(0.4f);
		timeLimit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// True makes GamePlay show and run the five-minute countdown.
				game.setUserData("isTimeStyle", Boolean.valueOf(true));
				game.setStage(GamePlay.class);
			}
		});

		Button rank = (Button) game.getButton(ImagePaths.startRankImage).position(game.getCenterX() + 130.0F, 30.0F, 4).touchOn().show();
		game.getLabel(game.bundle.get("rank")).color(Color.WHITE).position(rank.getWidth() / 2.0F, 0.0F, 4).touchOff().addTo(rank);
		rank.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});

		TappableImage coin = new TappableImage(game.getTextureRegion(ImagePaths.coinBarImage));
		coin.setPosition(545.0F, 646.0F);
		coin.setTouchable(Touchable.disabled);
		this.addActor(coin);
		// Digit sprite label drawn at scale 0.7, showing the coin count as text.
		final DigitLabel coinNum = new DigitLabel(game.getTextureRegion(ImagePaths.numCoinImage), 0.7F);
		coinNum.setText(coin_num + "");
		// Centred on x 646 by subtracting half of its current width.
		coinNum.setPosition(646.0F - coinNum.getWidth() / 2.0F, 656.0F);
		this.addActor(coinNum);
		// keeps the coin counter in sync with coin_num every frame
		coinNum.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				coinNum.setText(coin_num + "");
				coinNum.setPosition(646.0F - coinNum.getWidth() / 2.0F, 656.0F);
				// Returning false keeps the action attached forever; re-centring every frame
				// matters because the width changes with the digit count, for example going from
				// 99 to 100 coins.
				return false;
			}
		});

		// Align 20 puts this button's bottom-right corner 180 from the right edge, level with the
		// rank button.
		Button skin = (Button) game.getButton(ImagePaths.startSkinImage).position(game.WIDTH - 180, rank.getY(), 20).touchOn().show();
		game.getLabel(game.bundle.get("skin")).color(Color.WHITE).position(skin.getWidth() / 2.0F, 0.0F, 4).touchOff().addTo(skin);
		skin.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Opens the skin shop on the root group held in parent.
				DialogHelper.showSkinShop(game, parent);
			}
		});

		Button share = (Button) game.getButton(ImagePaths.startShareImage).at(180.0F, rank.getY()).touchOn().show();
		game.getLabel(game.bundle.get("share")).color(Color.WHITE).position(share.getWidth() / 2.0F, 0.0F, 4).touchOff().addTo(share);
		share.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.varGameListener.share();
			}
		});

		Button set = (Button) game.getButton(ImagePaths.startSettingImage).position(share.getX() + 370.0F, rank.getY(), 20).touchOn().show();
		game.getLabel(game.bundle.get("set")).color(Color.WHITE).position(set.getWidth() / 2.0F, 0.0F, 4).touchOff().addTo(set);
		set.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DialogHelper.showSettingsDialog(game, parent);
			}
		});

		// Head button whose bottom-right corner sits 180 from the left, at the top edge of the
		// mode buttons.
		Button nicName = (Button) game.getButton(ImagePaths.startHeadImage).position(180.0F, infinity.getTop(), 20).touchOn().show();
		nicName.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The nickname dialog is not offered on iOS; reStart skips refreshing the label
				// there as well.
				if (Gdx.app.getType() != Application.ApplicationType.iOS)
					DialogHelper.showNicknameDialog(game, parent);
			}
		});

		// An empty saved name is treated as missing.
		String nicNameStr = game.save.getString("nicName", "");
		if (nicNameStr.equals("")) {
			// Builds a name from the localized player word plus a number from 1000000 to 9999999,
			// then saves and flushes it so that GamePlay and later launches use the same name.
			nicNameStr = game.bundle.get("player") + MathUtils.random(1000000, 9999999);
			game.save.putString("nicName", nicNameStr);
			game.save.flush();
		}

		// Align 8 is left: the label's left edge sits 20 right of the head button and is
		// vertically centred on it, since getY(1) returns the button's centre.
		lab_nicName = (VLabel) game.getLabel(nicNameStr).position(20.0F + nicName.getRight(), nicName.getY(1), 8).touchOff().color(Color.YELLOW).show();
		// The runnable rereads nicName from save into the label; when it runs is decided by
		// varGameListener.
		game.varGameListener.queryArray(new Object[]{new Runnable() {
			@Override
			public void run() {
				String nickName = game.save.getString("nicName");
				lab_nicName.setText(nickName);
			}
		}});

		// Free-coin button on the root, with its bottom-right corner 80 in from the right edge and
		// level with the top of the mode buttons.
		DialogHelper.addFreeCoinButton(game, getRoot()).setPosition(game.WIDTH - 80, infinity.getTop(), 20);
	}

	@Override
	public void back() {
		// The back key shows the quit dialog instead of leaving directly.
		game.showDialog(Dlg_Quit.class);
		game.playSound(ImagePaths.btnDownMusic);
	}

	@Override
	public void changing(float width, float height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void reStart() {
		// Refreshes the header from save when the menu returns, picking up a name changed in the
		// nickname dialog.
		if (Gdx.app.getType() != Application.ApplicationType.iOS) {
			String nickName = game.save.getString("nicName");
			lab_nicName.setText(nickName);
		}
	}
}
