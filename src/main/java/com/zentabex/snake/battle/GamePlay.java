/*
 * Runs one round of the snake game. init builds a world group holding a tiled background, 300
 * beans filed into 300-unit zones, the player's snake and nine enemies, then adds a touchpad, a
 * boost button and HUD labels. On each frame, act turns the player's heading toward the touchpad
 * angle and scrolls the world the other way, so the player stays at screen centre. It also lets
 * the player eat from the zone map and periodically re-sorts the ranking. In timed mode a
 * repeating one-second action counts down from 300 and shows Dlg_Fail at zero, and reStart resets
 * snakes, beans, counters and the timer without rebuilding the screen.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.zentabex.snake.core.BaseScreen;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.VLabel;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class GamePlay extends BaseScreen {
	/**
	 * Sized to the world; its width and height bound the zone grid and the bean and snake
	 * placement.
	 */
	private TiledBackground bg;
	private Touchpad touchpad;
	private Image speedUp;

	public GamePlay(VGame game) {
		super(game);
	}

	@Override
	public void init() {
		game.playMusic(ImagePaths.bgMusic);
		setBackground(Color.BLACK);
		// 从文件中读取玩家昵称列表
		String[] nicNames = Gdx.files.internal("user").readString().split("\n");
		// The name list is stored in user data under names; it also supplies the best-player row
		// below.
		game.setUserData("names", nicNames);
		world = (Group) game.getGroup().show();
		// Shifting the world by minus half its size means the player, kept at screen centre by
		// update, starts near the middle of the map.
		world.setPosition(-TiledBackground.getWorldWidth() / 2.0F, -TiledBackground.getWorldHeight() / 2.0F);
		game.setUserData("world", world);

		// The background is the world's first child, so beans inserted at index 1 are drawn above
		// it and below the snakes added later.
		bg = (TiledBackground) game.getUI(new TiledBackground(game)).addTo(world);
		world.setSize(bg.getWidth(), bg.getHeight());
		// The zone map, the snake list and this screen are stored in game user data under these
		// keys.
		game.setUserData("beans", beans);
		game.setUserData("snakes", snakes);
		game.setUserData("stageGame", this);

		boolean isLeftTool = game.save.getBoolean("isLeftTool", true);
		// With isLeftTool (default true) the touchpad goes bottom-left and the boost button
		// bottom-right; false swaps the sides, and both are offset by getCutWidth and
		// getCutHeight.
		touchpad = (Touchpad) game.getTouchpad(30.0F, ImagePaths.directionOutImage,
				ImagePaths.directionInImage).position(isLeftTool ? 100.0F - this.getCutWidth() : game.WIDTH + this.getCutWidth() - 100.0F, 100.0F - this.getCutHeight(), isLeftTool ? Align.bottomLeft : Align.bottomRight).show();
		this.touchpad.addListener(new InputListener() {
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// Dragging only updates the target heading; update turns the snake toward it
				// gradually.
				angle = getAngle(0.0F, 0.0F, touchpad.getKnobPercentX(), touchpad.getKnobPercentY());
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Stops the touch from bubbling to ancestor listeners, and returning true makes
				// this listener receive the drag and release that follow.
				event.setBubbles(false);
				angle = getAngle(0.0F, 0.0F, touchpad.getKnobPercentX(), touchpad.getKnobPercentY());
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			}
		});

		speedUp = game.getImage(ImagePaths.speedUpImage).position(isLeftTool ? game.WIDTH + this.getCutWidth() - 100.0F : 100.0F - this.getCutWidth(), 100.0F - this.getCutHeight(), isLeftTool ? Align.bottomRight : Align.bottomLeft).touchOn().show();
		this.speedUp.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true is what gets touchUp delivered, and touchUp is what clears
				// isSpeedUp.
				event.setBubbles(false);
				isSpeedUp = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isSpeedUp = false;
			}
		});

		// Uses the saved skin choice, or a random skin from 1 to 5 inclusive if none was saved.
		int selectSkin = game.save.getInteger("selectSnake", MathUtils.random(1, 5));
		man = new EnemySnake(game, selectSkin);
		man.maybeGrow(true);
		// The player's snake is the one that is no enemy, so refreshRank shows its row in red.
		man.isEnemy = false;
		man.setLabelText(game.save.getString("nicName"));
		man.setPosition(this.game.getCenterX(), this.game.getCenterY());
		world.addActor(man);
		snakes.add(man);

		//初始化分区
		for (int x = 0; x < bg.getWidth(); x = x + 300) {
			for (int y = 0; y < bg.getHeight(); y = y + 300) {
				// The key is column x row, for example x 600, y 300 gives 2x1; every 300-unit cell
				// of the background gets an empty list, so lookups for bean centres inside the
				// background find one.
				String zoneKey = (x / 300) + "x" + (y / 300);
				beans.put(zoneKey, new Array<>());
			}
		}

		// Scatters the 300 starting beans.
		for (int i = 0; i < 300; ++i) {
			createBean();
		}

		// Nine enemies plus the player make ten snakes, one for each ranking row built below.
		for (int i = 0; i < 9; ++i) {
			createSnake(false);
		}
		//显示长度
		lab_length = (VLabel) game.getLabel(game.bundle.get("length") + ":30", "font1").color(Color.WHITE).at(30.0F - this.getCutWidth(), 680.0F + this.getCutHeight()).touchOff().show();

		//显示杀敌数
		lab_kill = (VLabel) game.getLabel(game.bundle.get("kill") + ":0", "font1").color(Color.WHITE).at(30.0F - this.getCutWidth(), 630.0F + this.getCutHeight()).touchOff().show();

		//显示排名
		Image imgRank = game.getImage(ImagePaths.rankItemBgImage).position(game.WIDTH + this.getCutWidth() - 30.0F, 680.0F + this.getCutHeight(), Align.bottomRight).touchOff().show();
		game.getLabel(game.bundle.get("rank")).color(Color.WHITE).position(imgRank.getX(1), imgRank.getY(1), 1).touchOff().show();
		Image imgBest = (Image) game.getUI(new Image(game.getNinePatch(ImagePaths.rankItemBgImage, 10))).height(80.0F)
				.position(imgRank.getX(), imgRank.getY() - 5.0F, 10).touchOff().show();
		game.getLabel(game.bundle.get("best"), "font2").color(Color.WHITE).at(20.0F + imgRank.getX(), 40.0F + imgBest.getY()).touchOff().show();
		// The best row shows a random name from the list and, beside it, a random score from 10000
		// to 1000000.
		VLabel lab_BestNickName = game.getLabel(nicNames[MathUtils.random(nicNames.length - 1)], "font2").touchOff().color(Color.YELLOW).at(20.0F + imgRank.getX(), 12.0F + imgBest.getY()).show();
		lab_BestNickName.setWidth(150.0F);
		lab_BestNickName.setEllipsis(true);
		game.getLabel("" + MathUtils.random(10000, 1000000), "font2").color(Color.YELLOW).touchOff().setName("bestscore").position(imgBest.getRight() - 10.0F, lab_BestNickName.getY(), Align.bottomRight).show().setAlignment(Align.bottomRight);
		Image imgRankBg = (Image) game.getUI(new Image(game.getNinePatch(ImagePaths.rankItemBgImage, 10))).height(300.0F)
				.position(imgRank.getX(), imgBest.getY() - 5.0F, 10).touchOff().show();

		// Ten rows, 28 units apart, with a medal background behind the top three;
		// rank_name/rank_score names are how refreshRank finds them.
		for (int i = 0; i < 10; ++i) {
			// Only ranks 1 to 3 get a gameui_rank_N_bg image; the first sits 20 below the panel
			// top, the others 23 below plus 28 per row.
			if (i < 3) {
				game.getImage("image/gameui_rank_" + (i + 1) + "_bg.png").position(30.0F + imgRank.getX(), imgRankBg.getTop() - (i == 0 ? 20 : 23) - i * 28, 1).touchOff().show();
			}

			VLabel lab = game.getLabel("" + (i + 1), "font2").touchOff().color(Color.WHITE).position(imgRank.getX() + 30.0F, imgRankBg.getTop() - 25.0F - i * 28, Align.center).show();
			// The names rank_name0..9 and rank_score0..9 are what refreshRank looks up with
			// findActor.
			VLabel lab_NickName = game.getLabel(".", "font2").color(Color.WHITE).touchOff().at(25.0F + lab.getX(Align.center), lab.getY()).setName("rank_name" + i).show();
			lab_NickName.setWidth(120.0F);
			lab_NickName.setEllipsis(true);
			game.getLabel("", "font2").color(Color.WHITE).touchOff().setName("rank_score" + i).position(imgRankBg.getRight() - 10.0F, lab.getY(), Align.bottomRight).show().setAlignment(Align.bottomRight);
		}

		// Set by the menu's mode buttons; unboxing requires the entry to be present.
		boolean isTimerMode = (Boolean) game.getUserData("isTimeStyle");
		if (isTimerMode) {
			this.lab_time = game.getLabel("05:00", "font1").position(game.getCenterX(), 680 + this.getCutHeight(), Align.bottom).touchOff().color(Color.WHITE).show();
			lab_time.setAlignment(1);
			lab_time.setFontScale(0.6F);
			// Each second int_time drops by one and is reformatted, for example 299 gives 4
			// minutes 59 seconds, shown as 04:59; the fixed leading zero fits because the count
			// starts at 300.
			lab_time.addAction(Actions.forever(Actions.delay(1.0F, Actions.run(new Runnable() {
				@Override
				public void run() {
					--int_time;
					int minutes = int_time / 60;
					int secs = int_time % 60;
					lab_time.setText("0" + minutes + ":" + (secs < 10 ? "0" : "") + secs);
					// At zero the action clears itself so it stops firing, and isGameOver keeps
					// the dialog from opening twice; score and kill reach Dlg_Fail through user
					// data.
					if (int_time < 1) {
						lab_time.clearActions();
						if (!isGameOver) {
							game.playSound(ImagePaths.endMusic);
							isGameOver = true;
							game.setUserData("score", man.score);
							game.setUserData("kill", num_kill);
							game.showDialog(Dlg_Fail.class);
						}
					}

				}
			}))));
		}

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Once isGameOver is set, movement, ranking and bounds checks stop, while super.act still
		// advances the actors.
		if (!this.isGameOver) {
			this.update();
			// Boost runs update a second time this frame, doubling the distance moved, but only
			// while the score exceeds 30, so a snake reset to 30 by reStart must grow first.
			if (this.isSpeedUp) {
				if (man.score > 30) {
					this.update();
					man.fire();
				}
			}
			// The ranking is sorted only about every 42 frames, not every frame; see refreshRank.
			refreshRank();
			man.checkOutOfBounds();
		}
	}

	@Override
	public void draw() {
		super.draw();
	}

	@Override
	public void changing(float width, float height) {

	}

	@Override
	public void back() {
	}

	/**
	 * The K key is held to boost and released to stop, matching the on-screen boost button.
	 */
	@Override
	public boolean keyDown(int keyCode) {
		super.keyDown(keyCode);
		switch (keyCode) {
			case Input.Keys.K:
				isSpeedUp = true;
				break;
		}
		// Returning false reports the key as not consumed.
		return false;
	}

	@Override
	public boolean keyUp(int keyCode) {
		super.keyDown(keyCode);
		switch (keyCode) {
			case Input.Keys.K:
				isSpeedUp = false;
				break;
		}
		return false;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void reStart() {
		// Restarts the round on the same screen and world; the controls are re-placed so a changed
		// isLeftTool setting takes effect.
		game.playMusic(ImagePaths.bgMusic);
		boolean isLeftTool = game.save.getBoolean("isLeftTool", true);
		touchpad.setPosition(isLeftTool ? 100.0F - this.getCutWidth() : game.WIDTH + this.getCutWidth() - 100.0F, 100.0F - this.getCutHeight(), isLeftTool ? Align.bottomLeft : Align.bottomRight);
		speedUp.setPosition(isLeftTool ? game.WIDTH + this.getCutWidth() - 100.0F : 100.0F - this.getCutWidth(), 100.0F - this.getCutHeight(), isLeftTool ? Align.bottomRight : Align.bottomLeft);
		// Every snake, the player included, leaves the stage and the list; the player is added
		// back below.
		Iterator iterator = snakes.iterator();
		while (iterator.hasNext()) {
			EnemySnake snake = (EnemySnake) iterator.next();
			snake.remove();
		}
		snakes.clear();

		// Nine fresh enemies, as in init.
		for (int i = 0; i < 9; i++)	{
			this.createSnake(false);
		}

		for (int x = 0; x < bg.getWidth(); x = x + 300) {
			for (int y = 0; y < bg.getHeight(); y = y + 300) {
				String zoneKey = (x / 300) + "x" + (y / 300);
				Array bnodes = (Array) beans.get(zoneKey);
				iterator = bnodes.iterator();
				while (iterator.hasNext()) {
					NodeActor body = (NodeActor) iterator.next();
					body.clearActions();
					// Removed through the iterator, so the next bean is not skipped; beans are
					// re-filed under the zone of their new centre.
					iterator.remove();
					// Type 0 beans are moved to a random spot 50 units inside the world edges and
					// re-filed; types 1 and 2 are taken off the stage and, already dropped from
					// the list, are gone.
					switch (body.type) {
						case 0:
							body.setPosition(MathUtils.random(50.0F, TiledBackground.getWorldWidth() - 50.0F), MathUtils.random(50.0F, TiledBackground.getWorldHeight() - 50.0F), 1);
							// For example, a centre at (650, 320) is filed under 2x1.
							String zoneKey1 = (int) (body.getX(1) / 300.0F) + "x" + (int) (body.getY(1) / 300.0F);
							((Array) beans.get(zoneKey1)).add(body);
							break;
						case 1:
							body.remove();
							break;
						case 2:
							body.remove();
							break;
					}
				}
			}
		}

		num_kill = 0;
		lab_kill.setText(game.bundle.get("kill") + ":" + num_kill);
		// Recentres the world as in init.
		this.world.setPosition(-TiledBackground.getWorldWidth() / 2.0F, -TiledBackground.getWorldHeight() / 2.0F);

		int skinId = game.save.getInteger("selectSnake", MathUtils.random(1, 5));
		// A changed skin choice needs a new snake; otherwise the old one is reused with a fresh
		// heading, score 30 and resized segments.
		if (skinId != man.skinId) {
			man = new EnemySnake(game, skinId);
			man.maybeGrow(true);
			man.isEnemy = false;
			man.setLabelText(game.save.getString("nicName"));
			man.setPosition(this.game.getCenterX(), this.game.getCenterY());
			this.world.addActor(man);
			this.snakes.add(man);
		} else {
			// Random heading from 0 to PI radians.
			man.setHeading(MathUtils.random(3.1415927F));
			man.score = 30;
			man.resizeSegments();
			this.world.addActor(man);
			this.snakes.add(man);
		}

		this.lab_length.setText("长度:" + man.score);
		boolean isTimerMode = (Boolean) game.getUserData("isTimeStyle");
		if (isTimerMode) {	//显示游戏时间
			// The countdown restarts at 300 seconds; the label is built on the first switch to
			// timed mode, otherwise only its text is reset.
			this.int_time = 300;
			if (this.lab_time == null)	{
				this.lab_time = game.getLabel("05:00", "font1").position(game.getCenterX(), 680 + this.getCutHeight(), Align.bottom).touchOff().color(Color.WHITE).getActor();
				this.addActor(lab_time);
				this.lab_time.setAlignment(1);
				this.lab_time.setFontScale(0.6F);
			}	else
			{
				this.lab_time.setText("05:00");
			}

			// Clearing first keeps a countdown from the previous round from running alongside the
			// new one.
			lab_time.clearActions();
			lab_time.addAction(Actions.forever(Actions.delay(1.0F, Actions.run(new Runnable() {
				@Override
				public void run() {
					--int_time;
					int minutes = int_time / 60;
					int secs = int_time % 60;
					lab_time.setText("0" + minutes + ":" + (secs < 10 ? "0" : "") + secs);
					if (int_time < 1) {
						lab_time.clearActions();
						if (!isGameOver) {
							game.playSound(ImagePaths.endMusic);
							isGameOver = true;
							game.setUserData("score", man.score);
							game.setUserData("kill", num_kill);
							game.showDialog(Dlg_Fail.class);
						}
					}
				}
			}))));
		} else if (this.lab_time != null) {
			this.lab_time.remove();
			this.lab_time.clearActions();
			this.lab_time = null;
		}
		// Boost and game-over flags are cleared last, so act resumes the round only after
		// everything above has been reset.
		isSpeedUp = false;
		this.isGameOver = false;
	}

	/**
	 * Target heading in radians taken from the touchpad; toAngle is the heading actually used,
	 * moved toward it on each update.
	 */
	private double angle;
	private double toAngle = 0.0D;
	private float vx;
	private float vy;
	/**
	 * Distance moved per update; with boost, update runs twice per frame.
	 */
	private float speed = 5.0F;
	private Group world;
	private EnemySnake man;
	private VLabel lab_kill;
	private VLabel lab_length;
	private VLabel lab_time;
	/**
	 * Kills this round, raised by refreshKill and passed to Dlg_Fail.
	 */
	public int num_kill;
	/**
	 * Maps a zone key to the beans whose centres lie in that 300-unit cell.
	 */
	private HashMap<String, Array<NodeActor>> beans = new HashMap<>();
	private Array<EnemySnake> snakes = new Array<>();

	/**
	 * Orders snakes by score, highest first, so index 0 after sorting is rank 1.
	 */
	Comparator<EnemySnake> comp = new Comparator<EnemySnake>() {
		public int compareByScore(EnemySnake node1, EnemySnake node2) {
			if(node1.score>node2.score)
				return -1;
			else if(node1.score<node2.score)
				return 1;
			else
				return 0;
		}

		@Override
		public int compare(EnemySnake node1, EnemySnake node2) {
			return this.compareByScore(node1, node2);
		}
	};

	/**
	 * Calls left before the next ranking refresh.
	 */
	private int def_rank = 40;
	/**
	 * Seconds left in timed mode; 300 is five minutes.
	 */
	private int int_time = 300;

	public boolean isGameOver = false;
	private boolean isSpeedUp = false;

	/**
	 * With x and y at 0 this is atan2(-dx, dy): knob up gives 0, right gives -PI/2, left PI/2 and
	 * down PI, so angles grow anticlockwise from up.
	 */
	public double getAngle(float x, float y, float dx, float dy) {
		return (float) Math.atan2(x - dx, dy - y);
	}

	public void createSnake(boolean isFat) {
		// Skin from 1 to 18 inclusive, placed anywhere on the background.
		EnemySnake snake = new EnemySnake(this.game, MathUtils.random(1, 18));
		snake.maybeGrow(isFat);
		snake.setPosition(MathUtils.random(this.bg.getWidth()), MathUtils.random(this.bg.getHeight()));
		this.world.addActor(snake);
		this.snakes.add(snake);
	}

	private void createBean() {
		NodeActor bean = new NodeActor(this.game, 0);
		bean.setPosition(MathUtils.random(50.0F, this.bg.getWidth() - 50.0F), MathUtils.random(50.0F, this.bg.getHeight() - 50.0F), 1);
		// Index 1 keeps beans above the background and beneath the snakes.
		this.world.addActorAt(1, bean);
		// Filed under the zone of its centre; the 50-unit margin keeps that centre inside the
		// grid.
		String zoneKey = (int) (bean.getX(1) / 300.0F) + "x" + (int) (bean.getY(1) / 300.0F);
		((Array) this.beans.get(zoneKey)).add(bean);
	}

	private void update() {
		// Within 0.1 radians the heading snaps to the target; otherwise it turns 0.14 radians per
		// update.
		if (Math.abs(this.angle - this.toAngle) < 0.1F) {
			this.toAngle = this.angle;
		} else {
			// turn the short way round when the two angles lie on opposite sides of the +/-PI seam
			int symbol = this.toAngle * this.angle < turnLimit ? -1 : 1;
			if (this.toAngle < this.angle) {
				this.toAngle = symbol * 0.14F + this.toAngle;
			} else {
				this.toAngle -= symbol * 0.14F;
			}

			// Keeps toAngle within -PI to PI, the same range that atan2 gives angle.
			if (this.toAngle > Math.PI) {
				this.toAngle -= Math.PI * 2.0D;
			} else if (this.toAngle < -Math.PI) {
				this.toAngle += Math.PI * 2.0D;
			}
		}

		// Velocity from the heading: toAngle -PI/2 (knob right) gives vx 5, vy 0, and moving the
		// world by the negative advances the player +5 in x relative to the world.
		this.vx = -((float) (Math.sin(this.toAngle) * this.speed));
		this.vy = (float) (Math.cos(this.toAngle) * this.speed);
		this.world.moveBy(-this.vx, -this.vy);
		// Holds the player at screen centre, expressed in world coordinates.
		this.man.setPosition(this.game.getCenterX() - this.world.getX(), this.game.getCenterY() - this.world.getY());
		// Radians to degrees, for example -PI/2 becomes -90.
		this.man.setRotation((float) (180.0D * (this.toAngle / Math.PI)));
		// The zone map is passed so that eating can find beans by cell.
		this.man.eatBeans(this.beans);
		this.lab_length.setText(game.bundle.get("length") + ":" + this.man.score);
	}

	/**
	 * Adds one kill and updates the HUD label.
	 */
	public void refreshKill() {
		++this.num_kill;
		this.lab_kill.setText(game.bundle.get("kill") + ":" + this.num_kill);
	}

	public void refreshRank()	{
		// Post-decrement: the test fails for values 40 down to 0 and passes at -1, so the sort
		// runs on every 42nd call and the counter is reset to 40.
		if (this.def_rank-- < 0) {
			this.def_rank = 40;
			this.snakes.sort(this.comp);

			// Writes one row per snake index into rank_name and rank_score; init built ten rows,
			// for the player plus nine enemies.
			for (int i = 0; i < this.snakes.size; ++i) {
				EnemySnake snake = (EnemySnake) this.snakes.get(i);
				VLabel lab_name = (VLabel) this.getRoot().findActor("rank_name" + i);
				lab_name.setText(snake.nameLabel.getText());
				VLabel lab_score = (VLabel) this.getRoot().findActor("rank_score" + i);
				lab_score.setText("" + snake.score);
				if (snake.isEnemy)
				{
					lab_name.setColor(Color.WHITE);
					lab_score.setColor(Color.WHITE);
				}
				else
				{
					// The player's row, the only snake with isEnemy false, is shown in red.
					lab_name.setColor(Color.RED);
					lab_score.setColor(Color.RED);
				}
			}
		}
	}

	/**
	 * Threshold for the product of the two headings in update.
	 */
	private final double turnLimit = -Math.pow(1.5707963267948966D, 2.0D);
}
