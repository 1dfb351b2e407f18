// Stand-in for libGDX's Android backend graphics: headless MockGraphics sized from the game's
// view, with the drawing-free GL20 of NullGL20. Nothing is drawn on screen.
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

public class AndroidGraphics extends MockGraphics {
    private final View view;
    /**
     * Unlike the real backend, GL calls draw nothing and return fixed values.
     */
    private final GL20 gl = NullGL20.create();
    private long lastFrame = -1;
    private float deltaTime;

    public AndroidGraphics(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    @Override
    public GL20 getGL20() {
        return gl;
    }

    /** The time since the last frame, on the Android clock. */
    @Override
    public void updateTime() {
        long now = SystemClock.uptimeMillis();
        deltaTime = lastFrame < 0 ? 0 : (now - lastFrame) / 1000f;
        lastFrame = now;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getBackBufferWidth() {
        return getWidth();
    }

    @Override
    public int getBackBufferHeight() {
        return getHeight();
    }
}
