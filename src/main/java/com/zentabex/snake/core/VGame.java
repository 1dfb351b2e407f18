/*
 * Runs the game loop and owns the shared services. Screens are built by reflection on first use,
 * and the images they need are queued in an AssetManager. render shows the loading screen until
 * that queue finishes, stores the images (packed into one atlas or kept as separate textures),
 * then starts the screen with init. Dialogs are cached by class name and stacked so the newest can
 * be removed first. Builders wrap new actors in ActorBuilder, taking textures from
 * getTextureRegion and fonts from getFont.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.zentabex.snake.core.font.FontStyle;
import com.zentabex.snake.core.text.LocalizedStyle;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The game's ApplicationListener: screens and their loading, dialogs, images, fonts, sounds,
 * saved settings and the builders of actors.
 */
public abstract class VGame implements ApplicationListener {
    /**
     * The design size, set by setSize. BaseScreen.resize divides by these values, so they need to
     * be set before any screen is built.
     */
    public int WIDTH, HEIGHT;
    public Preferences save;
    public Translator bundle;
    public GamePlatform varGameListener;

    private int defaultFontSize;
    private Enum<?> language;
    private final Map<String, BitmapFont> fonts = new HashMap<>();
    private BitmapFont defaultFont;
    private final Map<String, Object> userData = new HashMap<>();

    private AssetManager assets;
    private final Set<String> toPack = new LinkedHashSet<>();
    private final Set<String> toLoad = new LinkedHashSet<>();
    /**
     * Images kept as separate textures, by path, from loadAll and from getTextureRegion's
     * on-demand loads. Packed images live in atlas instead.
     */
    private final Map<String, TextureRegion> regions = new HashMap<>();
    private PixmapPacker packer;
    private TextureAtlas atlas;
    private Texture whitePixel;

    private final Map<Class<?>, BaseScreen> screens = new HashMap<>();
    private Class<? extends BaseScreen> loadScreenClass;
    /**
     * stage is the screen on show, loadScreen the cached loading screen, and pending a newly built
     * screen still waiting for its assets.
     */
    private BaseScreen stage, loadScreen, pending;
    private final Map<String, VDialog> dialogs = new HashMap<>();
    /**
     * Dialogs in the order they were shown, newest last; removeTopDialog takes from the end.
     */
    private final Array<VDialog> openDialogs = new Array<>();

    private final Map<String, Sound> sounds = new HashMap<>();
    private Music music;

    /**
     * save and assets are only created in create, so anything that uses them must wait until then.
     */
    public VGame(GamePlatform platform) {
        varGameListener = platform;
        bundle = new Translator(platform);
        platform.setGame(this);
    }

    public abstract void init();

    @Override
    public void create() {
        save = Gdx.app.getPreferences(getClass().getSimpleName());
        assets = new AssetManager();
        // Images load as PixmapTexture, so both a pixmap (for packing) and a texture can be taken
        // from each one.
        assets.setLoader(PixmapTexture.class, new PixmapTextureLoader());
        // Catches the back key, so BaseScreen.keyDown receives BACK and calls back().
        Gdx.input.setCatchBackKey(true);
        init();
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // While a new screen waits, each frame advances the AssetManager once. Until loading
        // finishes, only the loading screen is acted and drawn, with the progress (0 to 1) passed
        // as its delta, and the frame returns early.
        if (pending != null) {
            if (!assets.update()) {
                BaseScreen load = getLoadScreen();
                load.act(assets.getProgress());
                load.draw();
                return;
            }
            // Order matters: images are stored before init, because init builds actors that look
            // them up. Input is only handed over once the screen is ready.
            storeLoaded();
            stage = pending;
            pending = null;
            stage.init();
            Gdx.input.setInputProcessor(stage);
        }
        if (stage != null) {
            stage.act(Gdx.graphics.getDeltaTime());
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Every cached screen recomputes its cuts, including hidden ones, so a screen switched
        // back to is already sized. Only the shown screen also gets changing.
        for (BaseScreen screen : screens.values()) screen.resize(width, height);
        if (loadScreen != null) loadScreen.resize(width, height);
        if (stage != null) stage.changing(width, height);
    }

    @Override
    public void pause() {
        if (stage != null) stage.pause();
    }

    @Override
    public void resume() {
        if (stage != null) stage.resume();
    }

    @Override
    public void dispose() {
        stopMusic();
    }

    // ---- sizes, fonts, language ----

    public void setSize(int width, int height) {
        WIDTH = width;
        HEIGHT = height;
    }

    public float getCenterX() {
        return WIDTH / 2f;
    }

    public float getCenterY() {
        return HEIGHT / 2f;
    }

    public void setDefaultFontSize(int size) {
        defaultFontSize = size;
    }

    public int getDefaultFontSize() {
        return defaultFontSize;
    }

    public void setLanguage(Enum<?> language) {
        this.language = language;
    }

    public void setFont(String name, BitmapFont font) {
        fonts.put(name, font);
    }

    private BitmapFont getFont(String name) {
        // A null or unknown name falls back to the default font.
        if (name != null && fonts.containsKey(name)) return fonts.get(name);
        // Made once, lazily, at whatever defaultFontSize is at that moment; a later
        // setDefaultFontSize does not change it.
        if (defaultFont == null) defaultFont = new LocalizedStyle(this, new FontStyle(defaultFontSize));
        return defaultFont;
    }

    // ---- screens and dialogs ----

    public void setStageLoad(Class<? extends BaseScreen> cls) {
        loadScreenClass = cls;
        // Dropping the cached loading screen makes the next load build the new class.
        loadScreen = null;
    }

    private BaseScreen getLoadScreen() {
        if (loadScreen == null) {
            Class<? extends BaseScreen> cls = loadScreenClass != null ? loadScreenClass : ProgressScreen.class;
            loadScreen = build(cls);
            // Sized when it is created, because resize only reaches the loading screen once it
            // exists.
            loadScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            loadScreen.init();
        }
        return loadScreen;
    }

    /**
     * Builds the screen the first time (it queues its images), shows the loading screen until they
     * are loaded and then runs init(); a screen built before runs reStart().
     */
    public void setStage(Class<? extends BaseScreen> cls) {
        BaseScreen screen = screens.get(cls);
        // First visit: input is turned off while the screen loads. render then swaps it in, calls
        // init and restores input.
        if (screen == null) {
            screen = build(cls);
            screens.put(cls, screen);
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            pending = screen;
            Gdx.input.setInputProcessor(null);
        } else {
            // A screen built before is switched to at once, with no loading, and reStart runs
            // instead of init.
            stage = screen;
            Gdx.input.setInputProcessor(screen);
            screen.reStart();
        }
    }

    public BaseScreen getStage() {
        return stage;
    }

    public void showDialog(Class<? extends VDialog> cls) {
        // Keyed by class name. The first show builds the dialog and calls init; later shows reuse
        // it.
        VDialog dialog = dialogs.get(cls.getName());
        boolean first = dialog == null;
        if (first) {
            dialog = build(cls);
            dialogs.put(cls.getName(), dialog);
            dialog.init();
        }
        // A new backdrop is made on every show and added first, so it lies under the dialog; both
        // sit above the screen's actors.
        stage.addActor(dialog.createBackdrop());
        dialog.setPosition(getCenterX(), getCenterY(), Align.center);
        stage.addActor(dialog);
        // Removing first means a dialog shown again moves to the top instead of being listed
        // twice.
        openDialogs.removeValue(dialog, true);
        openDialogs.add(dialog);
        // start runs only on the first show and reStart on later ones. show runs every time, after
        // the dialog and backdrop are in place.
        if (first) dialog.start();
        else dialog.reStart();
        dialog.show();
    }

    public void removeDialog(VDialog dialog) {
        dialog.remove();
        // The backdrop is a sibling on the stage, not a child of the dialog, so it must be removed
        // separately.
        if (dialog.backdrop != null) dialog.backdrop.remove();
        openDialogs.removeValue(dialog, true);
    }

    public void removeTopDialog() {
        // Does nothing when no dialog is open.
        if (openDialogs.size > 0) removeDialog(openDialogs.peek());
    }

    public Map<String, VDialog> getDialogs() {
        return dialogs;
    }

    /** Builds with a VGame constructor, or with the no-argument one and this game handed on. */
    private <T> T build(Class<T> cls) {
        // A (VGame) constructor is used when one is declared, even if a no-argument constructor
        // also exists. Otherwise the no-argument constructor is used and setGame fills in the
        // game. setAccessible allows private constructors. Any reflection failure, including a
        // missing constructor, becomes an IllegalStateException naming the class.
        try {
            for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0] == VGame.class) {
                    constructor.setAccessible(true);
                    return cls.cast(constructor.newInstance(this));
                }
            }
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T built = constructor.newInstance();
            if (built instanceof BaseScreen) ((BaseScreen) built).setGame(this);
            if (built instanceof VDialog) ((VDialog) built).setGame(this);
            return built;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't build " + cls.getName(), e);
        }
    }

    // ---- user data ----

    @SuppressWarnings("unchecked")
    public <T> T getUserData(String key) {
        // The cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // uses the value. A missing key gives null.
        return (T) userData.get(key);
    }

    public void setUserData(String key, Object value) {
        userData.put(key, value);
    }

    // ---- sound ----

    public void playSound(String path) {
        // The switch is checked on each play, so turning sound off takes effect at once. Each file
        // is loaded on its first play and reused after that.
        if (!isSound()) return;
        Sound sound = sounds.get(path);
        if (sound == null) {
            sound = Gdx.audio.newSound(Gdx.files.internal(path));
            sounds.put(path, sound);
        }
        sound.play();
    }

    public void playMusic(String path) {
        // Any track already playing is stopped and disposed first, even when music is off. Only
        // one looping Music exists at a time.
        stopMusic();
        if (!isMusic()) return;
        music = Gdx.audio.newMusic(Gdx.files.internal(path));
        music.setLooping(true);
        music.play();
    }

    public void stopMusic() {
        if (music != null) {
            music.stop();
            music.dispose();
            music = null;
        }
    }

    public void setIsMusic(boolean isMusic) {
        // flush writes the setting to storage at once.
        save.putBoolean("isMusic", isMusic);
        save.flush();
    }

    public boolean isMusic() {
        // Both switches default to on when nothing has been saved.
        return save.getBoolean("isMusic", true);
    }

    public void setIsSound(boolean isSound) {
        save.putBoolean("isSound", isSound);
        save.flush();
    }

    public boolean isSound() {
        return save.getBoolean("isSound", true);
    }

    // ---- images ----

    /** Queues an image that is packed into the atlas once loaded. */
    public void loadToPack(String path) {
        // Queued in toPack as well as in the AssetManager. Packing happens in storeLoaded, which
        // render calls only when a new screen finishes loading.
        toPack.add(path);
        assets.load(path, PixmapTexture.class);
    }

    public void loadToPackAll(String... paths) {
        for (String path : paths) loadToPack(path);
    }

    /** Queues images that are kept as textures of their own. */
    public void loadAll(Class<?> type, String... paths) {
        for (String path : paths) {
            toLoad.add(path);
            assets.load(path, PixmapTexture.class);
        }
    }

    private void storeLoaded() {
        for (String path : toLoad) {
            // Each path gets its own texture unless it is already stored. Clearing afterwards
            // means the next load handles only new paths.
            if (!regions.containsKey(path)) regions.put(path, new TextureRegion(assets.get(path, PixmapTexture.class).toTexture()));
        }
        toLoad.clear();
        if (toPack.isEmpty()) return;
        // One packer, made on the first pack: 2048x2048 pages, RGBA8888, 2 pixels of padding, no
        // duplicated border.
        if (packer == null) packer = new PixmapPacker(2048, 2048, Pixmap.Format.RGBA8888, 2, false);
        for (String path : toPack) {
            // getRect skips paths already packed, so a path queued twice is packed once.
            if (packer.getRect(path) == null) packer.pack(path, assets.get(path, PixmapTexture.class).getPixmap());
        }
        toPack.clear();
        // The first pack creates the atlas. Later packs add their regions to that same atlas with
        // linear filtering and no mipmaps, rather than making a new one.
        if (atlas == null) atlas = packer.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
        else packer.updateTextureAtlas(atlas, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
    }

    /** A packed, plain-loaded or (loaded now) not yet loaded image. */
    public TextureRegion getTextureRegion(String path) {
        // Looks in the separate textures first, then in the atlas. A path in neither is loaded at
        // once on the calling thread and stored in regions, so an image that was never queued
        // still works but costs a synchronous load on first use.
        TextureRegion region = regions.get(path);
        if (region == null && atlas != null) region = atlas.findRegion(path);
        if (region == null) {
            PixmapTextureLoader loader = new PixmapTextureLoader();
            FileHandle file = loader.resolve(path);
            loader.loadAsync(assets, path, file, null);
            region = new TextureRegion(loader.loadSync(assets, path, file, null).toTexture());
            regions.put(path, region);
        }
        return region;
    }

    public NinePatch getNinePatch(String path, int split) {
        // The same split, in pixels, is used for all four edges.
        return new NinePatch(getTextureRegion(path), split, split, split, split);
    }

    public Texture getCircleColorTexture(int radius, Color color) {
        // The pixmap is 2r on each side so the circle fits. It is disposed once the texture has
        // its pixels, and the returned texture belongs to the caller.
        Pixmap pixmap = new Pixmap(radius * 2, radius * 2, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fillCircle(radius, radius, radius);
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    // ---- helpers ----

    public boolean isContains(Actor actor, float x, float y) {
        // Inclusive bounds in the actor's parent coordinates; rotation and scale are not taken
        // into account.
        return x >= actor.getX() && x <= actor.getRight() && y >= actor.getY() && y <= actor.getTop();
    }

    public float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    public boolean randomBoolean() {
        return MathUtils.randomBoolean();
    }

    // ---- builders ----

    public <T extends Actor> ActorBuilder<T> getUI(T actor) {
        return new ActorBuilder<T>(this).setActor(actor);
    }

    private Drawable drawable(String path) {
        return new TextureRegionDrawable(getTextureRegion(path));
    }

    public ActorBuilder<Image> getImage(String path) {
        return getUI(new Image(getTextureRegion(path)));
    }

    public ActorBuilder<Image> getImage(float width, float height) {
        // A shared white texture is made on first use and reused by every call. The colour comes
        // from tinting the actor, as the overload with a Color does.
        if (whitePixel == null) whitePixel = getCircleColorTexture(1, Color.WHITE);
        Image image = new Image(new TextureRegion(whitePixel, 1, 1, 0, 0));
        image.setSize(width, height);
        return getUI(image);
    }

    public ActorBuilder<Image> getImage(float width, float height, Color color) {
        return getImage(width, height).color(color);
    }

    public ActorBuilder<VLabel> getLabel(String text) {
        return getLabel(text, null);
    }

    public ActorBuilder<VLabel> getLabel(String text, String fontName) {
        // The style colour is white, so the actor's own colour decides the text colour.
        return getUI(new VLabel(text, new Label.LabelStyle(getFont(fontName), Color.WHITE)));
    }

    public ActorBuilder<Button> getButton(String path) {
        return getUI(new Button(drawable(path)));
    }

    public ActorBuilder<TextButton> getTextButton(String text, Color color, String path) {
        // Only the up image is given; down and checked are null, so the button looks the same when
        // pressed.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(drawable(path), null, null, getFont(null));
        style.fontColor = color;
        return getUI(new LocalizedTextButton(text, style));
    }

    public ActorBuilder<CheckBox> getCheckBox(String offPath, String onPath) {
        // The box has no text; offPath and onPath are the images for its two states.
        return getUI(new CheckBox("", new CheckBox.CheckBoxStyle(drawable(offPath), drawable(onPath), getFont(null), Color.WHITE)));
    }

    public ActorBuilder<TextField> getTextField(String text) {
        return getUI(new TextInputField(text, new TextField.TextFieldStyle(getFont(null), Color.WHITE, null, null, null)));
    }

    public ActorBuilder<Touchpad> getTouchpad(float deadzone, String backgroundPath, String knobPath) {
        return getUI(new Touchpad(deadzone, new Touchpad.TouchpadStyle(drawable(backgroundPath), drawable(knobPath))));
    }

    public ActorBuilder<Group> getGroup() {
        return getUI(new Group());
    }

    public ActorBuilder<Group> getGroup(float width, float height) {
        return getGroup().size(width, height);
    }
}
