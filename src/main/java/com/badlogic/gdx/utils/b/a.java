package com.badlogic.gdx.utils.b;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

public class a extends Viewport{
    private Scaling a;

    public a(Scaling scaling, float worldWidth, float worldHeight) {
        this(scaling, worldWidth, worldHeight, new OrthographicCamera());
    }

    public a (Scaling scaling, float worldWidth, float worldHeight, Camera camera) {
        this.a = scaling;
        setWorldSize(worldWidth,worldHeight);
        setCamera(camera);
    }

    @Override
    public void update (int screenWidth, int screenHeight, boolean centerCamera)
    {
        Vector2 scaled = a.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
        // Rounding keeps the viewport on whole pixels.
        int viewportWidth = Math.round(scaled.x);
        int viewportHeight = Math.round(scaled.y);
        // Integer division centres the viewport, and an odd leftover pixel goes to the far side.
        // For example, screen 801 and viewport 800 give offset 0.
        setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
        apply(centerCamera);
    }
}
