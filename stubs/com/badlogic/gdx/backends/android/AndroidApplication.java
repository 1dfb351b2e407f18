// Stand-in for libGDX's Android backend (the real one needs a GPU, EGL and Android natives): an
// Activity that is libGDX's Application. It hands on to gdx-backend-headless for graphics
// (sized from the view), files (assets on the classpath), audio (plays nothing) and preferences
// (in the app's files dir), runs the listener on the main looper one render() a frame, and passes
// the view's touches and keys to the input processor.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AndroidApplication extends Activity implements Application {
    /** Milliseconds between two frames. */
    public static final long FRAME_MILLIS = 16;

    protected AndroidGraphics graphics;
    protected ApplicationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Array<Runnable> runnables = new Array<>();
    private final Array<LifecycleListener> lifecycleListeners = new Array<>();
    private final Map<String, Preferences> preferences = new HashMap<>();
    private final Files files = new HeadlessFiles();
    private final Audio audio = new MockAudio();
    private final Net net = new HeadlessNet(new HeadlessApplicationConfiguration());
    private final AndroidInput input = new AndroidInput();
    private ApplicationLogger logger = new HeadlessApplicationLogger();
    private int logLevel = LOG_INFO;
    private boolean created, running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            Gdx.app = AndroidApplication.this;
            graphics.updateTime();
            Array<Runnable> due = new Array<>(runnables);
            runnables.clear();
            for (Runnable runnable : due) runnable.run();
            listener.render();
            graphics.incrementFrameId();
            // Frames run on the main looper, each one FRAME_MILLIS after the last one ends, not on
            // a GL render thread paced by the surface as in libGDX.
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        GdxNativesLoader.load();
        this.listener = listener;
        View view = new View(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener((v, event) -> onTouch(event));
        graphics = new AndroidGraphics(view);
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.gl = Gdx.gl20 = graphics.getGL20();
        Gdx.files = files;
        Gdx.audio = audio;
        Gdx.input = input;
        Gdx.net = net;
        return view;
    }

    /**
     * Touch and key events reach the input processor at once on the UI thread, unlike libGDX on
     * Android, which queues them and hands them over at the start of the next frame.
     */
    private boolean onTouch(MotionEvent event) {
        InputProcessor processor = input.getInputProcessor();
        int index = event.getActionIndex();
        int pointer = event.getPointerId(index);
        int x = (int) event.getX(index), y = (int) event.getY(index);
        input.x = x;
        input.y = y;
        if (processor == null) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                input.touched = true;
                processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
                break;
            case MotionEvent.ACTION_MOVE:
                processor.touchDragged(x, y, pointer);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // One flag stands for all pointers, so lifting any finger makes isTouched() false
                // while others stay down; libGDX tracks each pointer on its own.
                input.touched = false;
                processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        InputProcessor processor = input.getInputProcessor();
        int code = event.getKeyCode();
        if (processor == null || (code == KeyEvent.KEYCODE_BACK && !input.isCatchBackKey())) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            processor.keyDown(code);
            char character = code == KeyEvent.KEYCODE_DEL ? '\b' : (char) event.getUnicodeChar();
            if (character != 0) processor.keyTyped(character);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            processor.keyUp(code);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        Gdx.app = this;
        if (!created) {
            created = true;
            listener.create();
            listener.resize(graphics.getWidth(), graphics.getHeight());
        } else {
            for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.resume();
            listener.resume();
        }
        running = true;
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        if (running) {
            running = false;
            handler.removeCallbacks(frame);
            for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.pause();
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) {
            created = false;
            for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.dispose();
            listener.dispose();
        }
        super.onDestroy();
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        return net;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) logger.log(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) logger.log(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) logger.error(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) logger.error(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) logger.debug(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        logger = applicationLogger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return logger;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        // Reports the Java heap again, where libGDX on Android reports the native heap in use.
        return getJavaHeap();
    }

    @Override
    public Preferences getPreferences(String name) {
        Preferences prefs = preferences.get(name);
        if (prefs == null) {
            // Preferences are a file in the app's files dir read through the headless backend, not
            // Android SharedPreferences as in libGDX.
            prefs = new HeadlessPreferences(files.absolute(new File(getFilesDir(), name).getPath()));
            preferences.put(name, prefs);
        }
        return prefs;
    }

    @Override
    public Clipboard getClipboard() {
        // Gives null, where libGDX on Android returns a clipboard backed by the system one.
        return null;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        runnables.add(runnable);
    }

    @Override
    public void exit() {
        handler.post(this::finish);
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.removeValue(listener, true);
    }

    /** Input that keeps the processor, the back-key choice and the last touch. */
    private static class AndroidInput extends MockInput {
        private InputProcessor processor;
        private boolean catchBack;
        int x, y;
        boolean touched;

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        @Override
        public void setCatchBackKey(boolean catchBack) {
            this.catchBack = catchBack;
        }

        @Override
        public boolean isCatchBackKey() {
            return catchBack;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public boolean isTouched() {
            return touched;
        }
    }
}
