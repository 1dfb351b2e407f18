/*
 * Lists the services the core game asks of the host platform: ads, sharing, rating, volume, screen
 * changes, native text input, event tracking, translation, pixmap loading, the viewport and the
 * touch position. It also inherits the members of TextProvider.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.zentabex.snake.core.text.TextProvider;

public interface GamePlatform extends TextProvider {

    void setFontSize(String s, int type);

    void log(String ...msg);

    void showAd();

    void showInterstitialAd();

    void exit();

    void share();

    void rate();

    void setVolume(int volume);

    /**
     * pushScreen and showScreen are separate entry points for changing the shown screen.
     */
    void pushScreen(BaseScreen screen);

    void showRewardedVideo();

    void setMode(int mode);

    void addActor(Actor actor);

    Pixmap loadPixmap(String path);

    void openNativeInput(NativeTextField nativeTextField, NativeTextField.Method method);

    void setGame(VGame game);

    void showScreen(BaseScreen screen);

    void trackEvent(String... s);

    /**
     * Reports a named value as an event.
     */
    default void reportEvent(String name, int value) {
        // Turns the value into text for the two-argument trackEvent: reportEvent("score", 42)
        // calls trackEvent("score", "42").
        trackEvent(name, String.valueOf(value));
    }

    Array<Object> queryArray(Object... args);

    void quit();

    String translate(String s);

    Rectangle getViewport();

    Vector2 getTouchPosition();
}
