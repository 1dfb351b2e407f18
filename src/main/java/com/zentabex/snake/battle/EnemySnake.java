/*
 * Runs one snake in the battle: its chain of sprites, the wander and avoidance steering of
 * computer-controlled snakes, eating and dropping beans, boosting, and death on collision. Shared
 * state comes from the game's user data: the world group, the GamePlay stage, the bean grid of
 * 300-unit cells, and the list of all snakes, which every snake scans for collisions. Each act
 * call checks collisions first. For enemies it then moves the head, twice while boosting toward
 * food, and steers; steering only sets the target and heading that the next move uses. Length
 * follows score: each score change goes through resizeSegments, which keeps one segment per six
 * points.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.zentabex.snake.core.VGame;
import com.zentabex.snake.core.VLabel;

import java.util.HashMap;

/**
 * Drawn and placed through its head sprite rather than the Actor's own coordinates; setPosition
 * and setRotation are overridden to move the head and its followers.
 */
public class EnemySnake extends Actor {
    /**
     * Index 0 is the head and the last entry is the tail, which stays last for skins 6 and 10.
     */
    private Array<TrailSprite> segments;
    private TrailSprite head;
    private TextureRegion bodyRegion;
    private TextureRegion bodyAltRegion;
    private TextureRegion tailRegion;
    private TextureRegion oddRegion;
    private TextureRegion evenRegion;
    /**
     * Calls left until the next avoidance scan in steer.
     */
    private int scanCooldown = 10;
    /**
     * Calls left until the next search for nearby type 2 beans.
     */
    private int retargetCooldown = 30;
    private Vector2 target = new Vector2();
    public int skinId = 0;
    private String[] names;
    private VGame game;
    public VLabel nameLabel;
    /**
     * Calls left before the current target is dropped and a new wander target is picked.
     */
    private int wanderTimer = 3;
    /**
     * False marks the player's snake: act skips AI movement for it, and its death ends the game.
     */
    public boolean isEnemy = true;
    /**
     * Set when a type 2 bean became the target; act boosts while it holds and the score is above
     * 30.
     */
    private boolean hasFoodTarget = false;
    private boolean hasTarget = false;
    /**
     * Sets the length through resizeSegments, and decides head-to-head contact in hitsPoint.
     */
    public int score = 30;
    /**
     * Distance the head moves per moveHead call.
     */
    private float speed = 5;
    private float dx;
    private float dy;
    /**
     * About -2.467; used in moveHead to pick the turn direction when the headings lie on opposite
     * sides of zero.
     */
    private final double turnLimit = -Math.pow(Math.PI / 2, 2);
    private int fireCooldown = 10;
    private Group world;
    private GamePlay gamePlay;
    /**
     * Bean lists keyed by "column x row" of 300-unit cells; a key with no list is simply skipped.
     */
    private HashMap<String, Array<NodeActor>> beanGrid;
    private Array<EnemySnake> snakes;
    private double targetHeading;
    /**
     * Look-ahead distance of the steering probe, from 60 up to 200, set by resizeSegments.
     */
    private int bodyGap = 100;
    /**
     * Scratch vectors reused each call so that steering allocates nothing.
     */
    private Vector2 probePos = new Vector2();
    private Vector2 probeOffset = new Vector2();
    private Vector2 leftProbe = new Vector2();
    private Vector2 rightProbe = new Vector2();
    /**
     * Radians in [-π, π]; 0 moves along +y.
     */
    private double currentHeading = 0;
    /**
     * Five red dots, positioned at the probe points each time steer computes them.
     */
    private Array<Image> markers;

    /**
     * Needs names, world, stageGame, beans and snakes already stored in the game's user data.
     * Starts with five segments, the head plus four, which equals resizeSegments' count at the
     * starting score of 30 (30 / 6 = 5).
     */
    public EnemySnake(final VGame game, int id) {
        this.segments = new Array<TrailSprite>();
        this.game = game;
        this.names = game.getUserData("names");
        this.markers = new Array<Image>();
        for (int i = 0; i < 5; i++) {
            this.markers.add(new Image(this.game.getCircleColorTexture(5, Color.RED)));
        }
        world = game.getUserData("world");
        gamePlay = game.getUserData("stageGame");
        beanGrid = game.getUserData("beans");
        snakes = game.getUserData("snakes");
        skinId = id;
        head = new TrailSprite(game, game.getTextureRegion("image/skin" + id + "_head.png"), true);
        head.setCenter(game.getCenterX(), game.getCenterY());
        this.segments.add(head);
        this.bodyRegion = game.getTextureRegion("image/skin" + id + "_body1.png");
        // Only these skins have a second body texture; for all others, alternating segments reuse
        // the first.
        switch (id) {
            case 7:
                this.bodyAltRegion = game.getTextureRegion("image/skin" + id + "_body2.png");
                break;
            case 13:
                this.bodyAltRegion = game.getTextureRegion("image/skin" + id + "_body2.png");
                break;
            case 14:
                this.bodyAltRegion = game.getTextureRegion("image/skin" + id + "_body2.png");
                break;
            case 9:
                this.bodyAltRegion = game.getTextureRegion("image/skin" + id + "_body2.png");
                break;
            case 15:
                this.bodyAltRegion = game.getTextureRegion("image/skin" + id + "_body2.png");
                break;
            case 18:
                this.bodyAltRegion = game.getTextureRegion("image/skin" + id + "_body2.png");
                break;
            default:
                this.bodyAltRegion = this.bodyRegion;
        }
        // Skins 6 and 10 get a separate tail and extra per-segment regions. All other skins use
        // the body texture for all three, so their tail looks like the body.
        switch (id) {
            case 6:
                this.tailRegion = game.getTextureRegion(ImagePaths.skin6TailImage);
                this.evenRegion = game.getTextureRegion(ImagePaths.skin6Wreck1Image);
                this.oddRegion = game.getTextureRegion(ImagePaths.skin6Wreck2Image);
                break;
            case 10:
                this.tailRegion = game.getTextureRegion(ImagePaths.skin10TailImage);
                this.evenRegion = game.getTextureRegion(ImagePaths.skin10Wreck1Image);
                this.oddRegion = this.evenRegion;
                break;
            default:
                this.tailRegion = this.bodyRegion;
                this.evenRegion = this.bodyRegion;
                this.oddRegion = this.bodyRegion;
        }

        // i = 1 and 3 get the alternate body with the odd region, i = 2 the main body with the
        // even region, and i = 4 becomes the tail.
        for (int i = 1; i < 5; i++) {
            if (i != 4) {
                TextureRegion texture = (i % 2 == 0) ? this.bodyRegion : this.bodyAltRegion;
                TrailSprite segment = new TrailSprite(game, texture, false);
                segment.setCustomRegion((i % 2 == 0) ? this.evenRegion : this.oddRegion);
                this.segments.add(segment);
            } else {
                TrailSprite segment = new TrailSprite(game, this.tailRegion, false);
                segment.setCustomRegion((i % 2 == 0) ? this.evenRegion : this.oddRegion);
                this.segments.add(segment);
            }
        }
        // MathUtils.random(int) is inclusive, so any index from 0 to names.length - 1 can be
        // picked.
        this.nameLabel = (VLabel) game.getLabel(names[MathUtils.random(names.length - 1)]).color(Color.valueOf("a058d7")).getActor();
    }

    /**
     * Leaves a bean within 5 units of a segment's center on each axis, inserted at index 1 so it
     * draws just above the world's first child.
     */
    private void dropBean(TrailSprite segment) {
        NodeActor bean = new NodeActor(game, segment);
        bean.setPosition(segment.getCenter().x + MathUtils.random(-5, 5), segment.getCenter().y + MathUtils.random(-5, 5), 1);
        world.addActorAt(1, bean);
        // beans are bucketed in 300x300 cells keyed "column x row"
        String key = (int) (bean.getX(1) / 300) + "x" + (int) (bean.getY(1) / 300);
        Array<NodeActor> cell = beanGrid.get(key);
        // A bean whose key has no list still shows, but the grid searches never find it.
        if (cell != null) {
            cell.add(bean);
        }
    }

    private void steer() {
        if (!hasTarget) {
            hasTarget = true;
            hasFoodTarget = false;
            // New wander target: a random direction, 100 to 400 units from the head, chased for
            // 120 to 240 calls at most.
            double angle = MathUtils.random(6.2831855F);
            int distance = MathUtils.random(100, 400);
            target.x = (float) (head.getCenter().x - Math.cos(angle) * distance);
            target.y = (float) (head.getCenter().y - Math.sin(angle) * distance);
            wanderTimer = MathUtils.random(120, 240);
        } else {
            // Heading toward the target in the convention of angleBetween.
            this.targetHeading = angleBetween(head.getCenter().x, head.getCenter().y, target.x, target.y);
            // Subtracting π/2 turns the (cos, sin) pair into (sin h, -cos h). That gives probe =
            // head + (-sin h, cos h) * bodyGap, the direction moveHead travels; with h = 0 and
            // bodyGap 70 the probe lies 70 units straight along +y.
            double adjHeading = this.targetHeading - Math.PI / 2;
            // probe point ahead of the head, used to avoid the world border and other snakes
            probePos.x = (float) (head.getCenter().x - Math.cos(adjHeading) * this.bodyGap);
            probePos.y = (float) (head.getCenter().y - Math.sin(adjHeading) * this.bodyGap);
            markers.get(0).setPosition(this.probePos.x, this.probePos.y, 1);
            // The world group's position is added to test the probe against the group. hasTarget
            // stays true; only the target moves, to a random point anywhere in the world.
            if (!game.isContains(world, probePos.x + world.getX(), probePos.y + world.getY())) {
                target.set(MathUtils.random(TiledBackground.getWorldWidth()), MathUtils.random(TiledBackground.getWorldHeight()));
                wanderTimer = MathUtils.random(100, 120);
            } else {
                boolean hadTarget = false;
                // Post-decrement with a test for below zero fires on every 12th call: the checked
                // value runs 10, 9, ..., 0, -1 and is then reset.
                if (scanCooldown-- < 0) {
                    scanCooldown = 10;
                    // The first hit on any of the three lines sets a new target and ends the scan,
                    // so snakes later in the list go unchecked that time.
                    for (EnemySnake actor : snakes) {
                        if (actor != this) {
                            if (actor.hitsSegment(this.head.getCenter(), this.probePos)) {
                                // Since cos(-a) = sin h and sin(-a) = cos h for a = h - π/2, this
                                // target lies one unit from the head, at (head.x - sin h, head.y -
                                // cos h).
                                float x = this.head.getCenter().x - (float) Math.cos(-adjHeading);
                                float y = this.head.getCenter().y - (float) Math.sin(-adjHeading);
                                target.set(x, y);
                                wanderTimer = MathUtils.random(100, 120);
                                hadTarget = true;
                                break;
                            }
                            final float probeLength = 100;
                            // (cos h, sin h) is the travel direction turned 90° clockwise, so this
                            // offset points 100 units to the snake's right; with h = 0 it is (100,
                            // 0) while travel is along +y.
                            this.probeOffset.set(probeLength * (float) (Math.cos(this.targetHeading)), probeLength * (float) (Math.sin(this.targetHeading)));
                            // This line runs parallel to the head-to-probe line, 100 units to the
                            // right, from the probe end (leftProbe) to the head end (rightProbe).
                            this.leftProbe.set(this.probePos.x + this.probeOffset.x, this.probePos.y + this.probeOffset.y);
                            this.rightProbe.set(this.head.getCenter().x + this.probeOffset.x, this.head.getCenter().y + this.probeOffset.y);
                            markers.get(1).setPosition(this.leftProbe.x, this.leftProbe.y, 1);
                            markers.get(2).setPosition(this.rightProbe.x, this.rightProbe.y, 1);
                            if (actor.hitsSegment(this.rightProbe, this.leftProbe)) {
                                // Something on the right sends the target ten offsets, 1000 units,
                                // to the left of the head.
                                target.set(this.head.getCenter().x - this.probeOffset.x * 10, this.head.getCenter().y - this.probeOffset.y * 10);
                                wanderTimer = MathUtils.random(100, 120);
                                hadTarget = true;
                                break;
                            }
                            // The same test mirrored to the left side; a hit there aims 1000 units
                            // to the right.
                            this.leftProbe.set(this.probePos.x - this.probeOffset.x, this.probePos.y - this.probeOffset.y);
                            this.rightProbe.set(this.head.getCenter().x - this.probeOffset.x, this.head.getCenter().y - this.probeOffset.y);
                            markers.get(3).setPosition(this.leftProbe.x, this.leftProbe.y, 1);
                            markers.get(4).setPosition(this.rightProbe.x, this.rightProbe.y, 1);
                            if (actor.hitsSegment(this.rightProbe, this.leftProbe)) {
                                target.set(this.head.getCenter().x + this.probeOffset.x * 10, this.head.getCenter().y + this.probeOffset.y * 10);
                                wanderTimer = MathUtils.random(100, 120);
                                hadTarget = true;
                                break;
                            }
                        }
                    }
                }
                // Runs on every 32nd call, by the same counting as scanCooldown, and is skipped
                // when this call's scan already chose an avoidance target.
                if (retargetCooldown-- < 0) {
                    retargetCooldown = 30;
                    if (!hadTarget) {
                        // look for a nearby big bean in the surrounding cells
                        Vector2 headPos = head.getCenter();
                        for (int dx = -1; dx < 2; dx++) {
                            for (int dy = -1; dy < 2; dy++) {
                                // 0x12c is 300, the grid cell size, so dx and dy walk the 3x3
                                // block of cells around the head.
                                String key = (int) ((headPos.x / 0x12c) + dx) + "x" + (int) ((headPos.y / 0x12c) + dy);
                                Array<NodeActor> cell = beanGrid.get(key);
                                if (cell != null) {
                                    for (NodeActor food : cell) {
                                        // Only type 2 beans count, within a squared distance of
                                        // 60000 (about 245 units). break leaves only this cell's
                                        // loop, so a match in a later cell of the 3x3 walk
                                        // replaces an earlier one.
                                        if (food.type == 2 && Vector2.dst2(head.getCenter().x, head.getCenter().y, food.getX(1), food.getY(1)) < 60000) {
                                            hasFoodTarget = true;
                                            target.set(food.getX(1), food.getY(1));
                                            wanderTimer = 100;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // When the timer runs out, or the head's rectangle covers the target, hasTarget is
                // cleared and the next call picks a fresh wander target.
                if (wanderTimer-- < 0) {
                    wanderTimer = MathUtils.random(120, 240);
                    hasTarget = false;
                } else {
                    if (head.getBoundingRectangle().contains(target.x, target.y)) {
                        wanderTimer = MathUtils.random(120, 240);
                        hasTarget = false;
                    }
                }
            }
        }
    }

    /**
     * This snake dies when its head circle touches another snake, as judged by that snake's
     * hitsPoint, with this snake's score passed in for head-to-head contact. The removal from
     * snakes happens inside the loop over snakes, and break follows at once.
     */
    private void checkCollisions() {
        for (EnemySnake actor : snakes) {
            if (actor != this) {
                if (actor.hitsPoint(this.head.getCenter(), this.head.getRadius(), this.score)) {
                    dropAllBeans();
                    remove();
                    snakes.removeValue(this, true);
                    // The player's snake (no enemy) dying ends the game and records score and
                    // kills. Otherwise a replacement snake is spawned.
                    if (!isEnemy) {
                        // The sound plays only for the death that first sets isGameOver.
                        if (!gamePlay.isGameOver) {
                            game.playSound(ImagePaths.killedMusic);
                        }
                        gamePlay.isGameOver = true;
                        game.setUserData("score", this.score);
                        game.setUserData("kill", gamePlay.num_kill);
                        game.showDialog(Dlg_Fail.class);
                    } else {
                        if (!gamePlay.isGameOver) {
                            game.playSound(ImagePaths.killMusic);
                        }
                        // A dead enemy is replaced at once. A kill is credited only when the snake
                        // it hit is the player's (isEnemy false).
                        gamePlay.createSnake(true);
                        if (!actor.isEnemy) {
                            gamePlay.refreshKill();
                        }
                    }
                    break;
                }
            }
        }
    }

    private void moveHead() {
        // turn towards the target heading by at most 0.1 rad per step
        if (Math.abs(this.targetHeading - this.currentHeading) < 0.1F) {
            this.currentHeading = this.targetHeading;
        } else {
            int sign;
            // A product below turnLimit means both headings are far from zero, so the sign flips
            // and the turn goes across ±π. For example, current 2.0 and target -2.0 give -4, so
            // current rises 2.0, 2.1, ..., and 3.1 → 3.2 wraps to about -3.08, which then closes
            // on -2.0 from below.
            if (this.currentHeading * this.targetHeading < this.turnLimit) {
                sign = -1;
            } else {
                sign = 1;
            }
            if (this.currentHeading < this.targetHeading) {
                this.currentHeading += (sign * 0.1F);
            } else {
                this.currentHeading -= (sign * 0.1F);
            }
            // Wrapping keeps the heading in [-π, π] so that it stays comparable with
            // angleBetween's atan2 results.
            if (this.currentHeading > Math.PI) {
                this.currentHeading -= 2 * Math.PI;
            } else if (this.currentHeading < -Math.PI) {
                this.currentHeading += 2 * Math.PI;
            }
        }
        // Heading 0 moves along +y, and positive headings turn toward -x, by speed units per call.
        this.dx = -(float) (Math.sin(this.currentHeading) * this.speed);
        this.dy = (float) (Math.cos(this.currentHeading) * this.speed);
        head.setCenter(this.head.getCenter().x + this.dx, this.head.getCenter().y + this.dy);
        nameLabel.setPosition(this.head.getCenter().x, 40 + this.head.getCenter().y, 1);
        // Adding the new center and dropping the oldest point keeps the head's trail at a fixed
        // length.
        head.trail.add(this.head.getCenter().cpy());
        head.trail.removeIndex(0);
        TrailSprite preceding = head;
        // Each follower takes its predecessor's oldest trail point and first stored rotation. The
        // head-to-tail order matters, because each segment reads the one before it.
        for (int i = 1; i < this.segments.size; i++) {
            TrailSprite segment = this.segments.get(i);
            segment.setRotation(preceding.rotations.first());
            segment.addTrailPoint(preceding.trail.first());
            preceding = segment;
        }
        // Converts radians to degrees for the overridden setRotation, which turns only the head
        // sprite.
        setRotation((float) (180 * (this.currentHeading / Math.PI)));
        // Eating is checked every step, so twice per act while boosting.
        eatBeans(beanGrid);
    }

    /**
     * Matches moveHead's convention. For example, head (0,0) and target (-10,0) give atan2(10, 0)
     * = π/2, and moveHead then steps dx = -5, dy = 0, toward the target.
     */
    public double angleBetween(float x1, float y1, float x2, float y2) {
        return (float) Math.atan2(x1 - x2, y2 - y1);
    }

    /**
     * One bean per segment whose fixed flag is clear, so N such segments leave N beans.
     */
    public void dropAllBeans() {
        for (TrailSprite segment : segments) {
            if (!segment.fixed) {
                dropBean(segment);
            }
        }
    }

    /**
     * Setting both headings makes the next moveHead go straight, with no turning.
     */
    public void setHeading(float angle) {
        this.currentHeading = this.targetHeading = angle;
    }

    /**
     * Resetting the width to the preferred width keeps the centered placement (alignment 1) right
     * for the new text.
     */
    public void setLabelText(String text) {
        this.nameLabel.setText(text);
        this.nameLabel.setWidth(this.nameLabel.getPrefWidth());
    }

    /**
     * Beans within 70 units in the 3x3 block of 300-unit cells around the head are pulled over 0.5
     * s to where the head is now. The score changes only when that move finishes.
     */
    public void eatBeans(HashMap<String, Array<NodeActor>> beanGrid) {
        Vector2 headCenter = this.head.getCenter();
        for (int dx = -1; dx < 2; dx++) {
            for (int dy = -1; dy < 2; dy++) {
                String key = (int) ((headCenter.x / 0x12c) + dx) + "x" + (int) ((headCenter.y / 0x12c) + dy);
                final Array<NodeActor> cell = beanGrid.get(key);
                if (cell != null) {
                    for (final NodeActor node : cell) {
                        if (game.getDistance(headCenter.x, headCenter.y, node.getX(1), node.getY(1)) < 70) {
                            // The head's coordinates are read at this moment, so the bean flies to
                            // this step's head position, not to where the head is later.
                            node.addAction(
                                    Actions.sequence(
                                            Actions.moveTo(headCenter.x, headCenter.y, 0.5F),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The bean leaves its cell only here, so grid
                                                    // searches can still find it during its flight.
                                                    node.clearActions();
                                                    cell.removeValue(node, true);
                                                    switch (node.type) {
                                                        // Type 0 is recycled: it is worth 1, then moved to a
                                                        // random point at least 50 units inside the world
                                                        // and filed under its new cell. The lookup's result
                                                        // is used without a null check.
                                                        case 0:
                                                            score++;
                                                            float newX = MathUtils.random(50.0F, TiledBackground.getWorldWidth() - 50.0F);
                                                            float newY = MathUtils.random(50.0F, TiledBackground.getWorldHeight() - 50.0F);
                                                            node.setPosition(newX, newY, 1);
                                                            String newKey = (int) (node.getX(1) / 300) + "x" + (int) (node.getY(1) / 300);
                                                            beanGrid.get(newKey).add(node);
                                                            break;
                                                        // Type 1 is worth 1 and type 2 is worth 2; both
                                                        // leave the stage.
                                                        case 1:
                                                            score++;
                                                            node.remove();
                                                            break;
                                                        case 2:
                                                            score = score + 2;
                                                            node.remove();
                                                            break;
                                                    }
                                                    // Length and probe distance follow the new score.
                                                    resizeSegments();
                                                }
                                            })
                                    )
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * With isForce false, a coin flip may reset the score to a random value from 30 to 130 and
     * resize; with isForce true nothing changes.
     */
    public void maybeGrow(boolean isForce) {
        if (!isForce && game.randomBoolean()) {
            score = MathUtils.random(100) + 30;
            resizeSegments();
        }
    }

    public boolean hitsPoint(Vector2 point, float radius, int score) {
        for (TrailSprite segment : this.segments) {
            // Circles overlap when the distance between centers is below the sum of the radii;
            // radii 20 and 15 touch below 35 units.
            if (Vector2.dst(point.x, point.y, segment.getCenter().x, segment.getCenter().y) >= segment.getRadius() + radius) {
                continue;
            }
            // Body contact always counts, but touching the head counts only when this snake's
            // score is larger than the given one; a head that doesn't count leaves the body to check.
            if (!segment.fixed || this.score > score) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by steer's probes: returns true as soon as the line from p1 to p2 meets the circle
     * around any segment center, head included, with the segment's height as the method's last
     * argument.
     */
    public boolean hitsSegment(Vector2 p1, Vector2 p2) {
        for (TrailSprite segment : this.segments) {
            if (Intersector.intersectSegmentCircle(p1, p2, segment.getCenter(), segment.getHeight())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs for every snake, the player's included; movement and steering run only for enemies.
        checkCollisions();
        if (isEnemy) {
            moveHead();
            // Chasing food above 30 points doubles the step and spends score through fire, which
            // takes the score no lower than 30 this way.
            if (hasFoodTarget && score > 30) {
                moveHead();
                fire();
            }
            // Steering comes after the move, so its new heading applies on the next act.
            steer();
        }
    }

    /**
     * Fires on every 12th call, by the same countdown as scanCooldown. It drops a bean at the last
     * segment and costs one point. The bean is filed in the grid only if its cell exists.
     */
    public void fire() {
        if (fireCooldown-- < 0) {
            fireCooldown = 10;
            NodeActor bean = new NodeActor(game, 1);
            bean.setPosition(segments.peek().getCenter().x, segments.peek().getCenter().y, 1);
            this.world.addActorAt(1, bean);
            String key = (int) (bean.getX(1) / 300) + "x" + (int) (bean.getY(1) / 300);
            Array<NodeActor> cell = this.beanGrid.get(key);
            if (cell != null) {
                cell.add(bean);
            }
            this.score--;
            resizeSegments();
        }
    }

    public void resizeSegments() {
        // One segment per six points, by integer division: a score of 30 gives 5, 35 still gives
        // 5, and 36 gives 6. bodyGap grows by 2 per segment from 60 and stays at 200 from 70
        // segments (score 420) up.
        int segmentCount = this.score / 6;
        bodyGap = segmentCount * 2 + 60;
        if (bodyGap > 200) {
            bodyGap = 200;
        }
        // When the count already matches, no segment changes and applyLength is not called.
        int growth = segmentCount - this.segments.size;
        if (growth > 0) {
            for (int i = 0; i < growth; i++) {
                // Textures alternate by the list size before each add.
                TextureRegion bodyTexture = (this.segments.size % 2 == 0) ? this.bodyRegion : this.bodyAltRegion;
                TrailSprite newSegment = new TrailSprite(game, bodyTexture, false);
                // Skins 6 and 10 have their own tail, so new segments go in just before it. Other
                // skins use the body texture as tail, so appending works.
                switch (skinId) {
                    case 6:
                        newSegment.setCustomRegion((i % 2 == 0) ? this.evenRegion : this.oddRegion);
                        this.segments.insert(this.segments.size - 1, newSegment);
                        break;
                    case 10:
                        newSegment.setCustomRegion((i % 2 == 0) ? this.evenRegion : this.oddRegion);
                        this.segments.insert(this.segments.size - 1, newSegment);
                        break;
                    default:
                        this.segments.add(newSegment);
                        break;
                }
            }
            // Every segment, old and new, gets the new count.
            for (TrailSprite segment : this.segments) {
                segment.applyLength(segmentCount);
            }
        } else if (growth < 0) {
            // Skins 6 and 10 lose the segment before the tail; other skins lose the last segment.
            for (int i = 0; i < -growth; i++) {
                switch (skinId) {
                    case 6:
                        // The segment before the tail goes, so the tail stays last.
                        this.segments.removeIndex(this.segments.size - 2);
                        break;
                    case 10:
                        this.segments.removeIndex(this.segments.size - 2);
                        break;
                    default:
                        this.segments.pop();
                        break;
                }
            }
            for (TrailSprite segment : this.segments) {
                segment.applyLength(segmentCount);
            }
        }
    }

    public void checkOutOfBounds() {
        // Ends the game when probePos, offset by the game's center, falls outside the world group:
        // the death sound plays, beans drop, the snake leaves the stage, and the fail dialog gets
        // the score and kill count.
        if (!game.isContains(world, probePos.x + game.getCenterX(), probePos.y + game.getCenterY())) {
            game.playSound(ImagePaths.killedMusic);
            dropAllBeans();
            remove();
            gamePlay.isGameOver = true;
            game.setUserData("score", this.score);
            game.setUserData("kill", gamePlay.num_kill);
            game.showDialog(Dlg_Fail.class);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawing from the tail back to the head puts the head on top.
        for (int i = this.segments.size - 1; i > -1; i--) {
            this.segments.get(i).draw(batch, parentAlpha);
        }
        // For snakes with isEnemy true, moveHead already places the label each step.
        if (!isEnemy) this.nameLabel.setPosition(head.getCenter().x, 40 + head.getCenter().y, 1);
        this.nameLabel.draw(batch, parentAlpha);
    }

    /**
     * Moves the head to (x, y) and pushes one step through the trails as moveHead does, without
     * eating, moving the label or changing the heading.
     */
    @Override
    public void setPosition(float x, float y) {
        head.setCenter(x, y);
        head.trail.add(new Vector2(x, y));
        head.trail.removeIndex(0);
        TrailSprite preceding = head;
        for (int i = 1; i < this.segments.size; i++) {
            TrailSprite segment = this.segments.get(i);
            segment.setRotation(preceding.rotations.first());
            segment.addTrailPoint(preceding.trail.first());
            preceding = segment;
        }
    }

    /**
     * Only the head sprite turns; super isn't called, so the Actor's own rotation stays unchanged.
     */
    @Override
    public void setRotation(float degrees) {
        head.setRotation(degrees);
    }
}
