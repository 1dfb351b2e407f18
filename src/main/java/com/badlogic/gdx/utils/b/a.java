package com.badlogic.gdx.utils.b;

import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

public class a extends b{
    private Scaling a;

    public a(Scaling scaling, float worldWidth, float worldHeight) {
        this(scaling, worldWidth, worldHeight, new i());
    }

    public a (Scaling scaling, float worldWidth, float worldHeight, com.badlogic.gdx.graphics.a camera) {
        this.a = scaling;
        a(worldWidth,worldHeight);
        a(camera);
    }

    @Override
    public void a (int screenWidth, int screenHeight, boolean centerCamera)
    {
        Vector2 scaled = a.a(b(), c(), screenWidth, screenHeight);
        // Rounding keeps the viewport on whole pixels.
        int viewportWidth = Math.round(scaled.x);
        int viewportHeight = Math.round(scaled.y);
        // Integer division centres the viewport, and an odd leftover pixel goes to the far side.
        // For example, screen 801 and viewport 800 give offset 0.
        a((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
        a(centerCamera);
    }
}
