/*
 * Robolectric tests of the core library's widgets and loading. They cover the message dialog, the
 * default progress screen, the native text field overlay, colour passing in LabelGroup, the batch
 * handling of GradientRectActor, StyledSelectBox, and JPEG loading. Most tests run on the snake
 * game's menu through GameDriver. One test uses its own launcher with a game that sets no loading
 * screen.
 */
package com.zentabex.snake.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zentabex.snake.battle.GameDriver;
import com.zentabex.snake.battle.ImagePaths;
import com.zentabex.snake.core.android.VAndroidLauncher;
import com.zentabex.snake.core.font.FontStyle;
import com.zentabex.snake.core.text.LocalizedStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1334dp-h750dp-land-mdpi")
public class CoreTest {

    /**
     * Shown means the dialog is registered and still attached to a stage.
     */
    private static boolean shown(VGame game) {
        VDialog dialog = game.getDialogs().get(MessageDialog.class.getName());
        return dialog != null && dialog.getStage() != null;
    }

    @Test
    public void messageDialogShowsItsConfigAndClosesByTimeOrTap() {
        GameDriver driver = GameDriver.toMenu();
        VGame game = driver.game;
        MessageDialog.MessageConfig config = new MessageDialog.MessageConfig("Saved", 1f);
        config.textColor = Color.YELLOW;
        config.iconColor = Color.BLUE;
        game.setUserData(MessageDialog.MESSAGE_KEY, config);
        game.showDialog(MessageDialog.class);
        MessageDialog dialog = (MessageDialog) game.getDialogs().get(MessageDialog.class.getName());
        assertTrue(shown(game));
        assertEquals("Saved", dialog.messageLabel.getText().toString());
        assertEquals(Color.YELLOW, dialog.messageLabel.getColor());
        assertEquals(Color.BLUE, dialog.iconImage.getColor());
        // Seventy frames of 16 ms, about 1.1 s, run past the one-second duration, so the dialog
        // closes.
        driver.frames(70);
        assertFalse(shown(game));

        // A duration of -1 keeps the dialog open, even after 400 frames (about 6.4 s), until it is
        // tapped.
        config.duration = -1;
        game.showDialog(MessageDialog.class);
        driver.frames(400);
        assertTrue(shown(game));
        driver.tap(dialog.messageLabel);
        assertFalse(shown(game));

        // With no config the dialog still opens, and it closes between 150 frames (2.4 s) and 200
        // frames (3.2 s).
        game.setUserData(MessageDialog.MESSAGE_KEY, null);
        game.showDialog(MessageDialog.class);
        driver.frames(150);
        assertTrue(shown(game));
        driver.frames(50);
        assertFalse(shown(game));
    }

    /** A screen that queues an image, as the game's screens do. */
    public static class QueuingScreen extends GameScreen {
        public QueuingScreen(VGame game) {
            super(game);
            // Queues two images in its constructor, as the game's screens do.
            game.loadToPackAll(ImagePaths.bgImage, ImagePaths.skinBgImage);
        }
    }

    /** A game that sets no loading screen. */
    public static class PlainGame extends VGame {
        public PlainGame(GamePlatform platform) {
            super(platform);
            // The size matches the test screen of 1334 by 750.
            setSize(1334, 750);
            setDefaultFontSize(30);
        }

        @Override
        public void init() {
            setStage(QueuingScreen.class);
        }
    }

    public static class PlainLauncher extends VAndroidLauncher {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(initializeForView(new PlainGame(this), new AndroidApplicationConfiguration()));
        }
    }

    @Test
    public void progressScreenIsTheLoadingScreenOfAGameThatSetsNone() {
        PlainLauncher launcher = Robolectric.buildActivity(PlainLauncher.class).setup().get();
        VGame game = (VGame) launcher.getApplicationListener();
        // After 32 ms the queued images are still loading, so the progress screen is showing and
        // no stage is set.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(32));
        assertNull(game.getStage());
        // Waits up to 60 seconds of real time, because images load on another thread.
        for (long end = System.currentTimeMillis() + 60000; game.getStage() == null && System.currentTimeMillis() < end; ) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertTrue(game.getStage() instanceof QueuingScreen);
        // The stage switches only once the queue has loaded, so the queued image is ready.
        assertNotNull(game.getTextureRegion(ImagePaths.skinBgImage));
    }

    @Test
    public void nativeTextFieldLiesOverTheGameAndTalksBothWays() {
        GameDriver driver = GameDriver.toMenu();
        final java.util.List<String> calls = new ArrayList<>();
        NativeTextField field = new NativeTextField(driver.game);
        driver.game.getStage().addActor(field);
        field.setBounds(100, 100, 400, 60);
        field.setText("hello");
        // The text overlay is the content view's second child, and each field's EditText is a
        // child of it.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) driver.activity.findViewById(android.R.id.content)).getChildAt(1);
        EditText editor = (EditText) overlay.getChildAt(0);
        assertEquals("hello", editor.getText().toString());
        // The editor takes the field's text and its width of 400.
        assertEquals(400, editor.getLayoutParams().width);
        NativeTextField.TextFieldListener listener = new NativeTextField.TextFieldListener() {
            @Override
            public void onEditingStarted(NativeTextField f) {
                calls.add("started");
            }

            @Override
            public void onEditingEnded(NativeTextField f) {
                calls.add("ended");
            }

            @Override
            public boolean onReturnPressed(NativeTextField f) {
                calls.add("return");
                return true;
            }

            @Override
            public String filterText(NativeTextField f) {
                // Returns the upper-case text, or null when the text is already upper case and
                // nothing changes.
                return f.getText().equals(f.getText().toUpperCase()) ? null : f.getText().toUpperCase();
            }

            @Override
            public void onKeyboardShown(NativeTextField f, float offset) {
            }
        };
        field.setTextFieldListener(listener);
        // Setting the listener starts editing, so "started" is recorded at once.
        assertTrue(calls.contains("started"));
        editor.setText("abc");
        driver.frames(2);
        // Text typed into the editor reaches the field after a frame or two. The filter's
        // upper-case result is written back to both.
        assertEquals("ABC", field.getText());
        assertEquals("ABC", editor.getText().toString());
        // The plain return key calls onReturnPressed and ends editing.
        editor.onEditorAction(EditorInfo.IME_NULL); // the return key
        driver.frames(2);
        assertTrue(calls.contains("return"));
        assertTrue(calls.contains("ended"));
        field.focus();
        field.setReturnKeyType(NativeTextField.ReturnKeyType.Done);
        // After the field is focused again, the keyboard's Done key also counts as return.
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done key
        driver.frames(2);
        assertEquals(2, java.util.Collections.frequency(calls, "return"));
        field.remove();
        // Removing the field takes its editor out of the overlay.
        assertEquals(0, overlay.getChildCount());

        // the next field takes the same editor from the pool; typing reaches it alone
        NativeTextField next = new NativeTextField(driver.game);
        driver.game.getStage().addActor(next);
        next.setTextFieldListener(listener);
        // The removed field's editor is taken again from the pool.
        assertSame(editor, overlay.getChildAt(0));
        editor.setText("xyz");
        driver.frames(2);
        assertEquals("XYZ", next.getText());
        // Typing reaches only the field that now holds the editor. The removed field keeps "ABC".
        assertEquals("ABC", field.getText());
    }

    @Test
    public void nativeTextFieldBordersAndKeyboards() {
        GameDriver driver = GameDriver.toMenu();
        NativeTextField field = new NativeTextField(driver.game);
        NativeTextField other = new NativeTextField(driver.game);
        ViewGroup overlay = (ViewGroup) ((ViewGroup) driver.activity.findViewById(android.R.id.content)).getChildAt(1);
        EditText editor = (EditText) overlay.getChildAt(0);
        // A border of None removes the editor's background, and Line gives it one. The second
        // field gets its own editor at overlay child 1.
        field.setBorderStyle(NativeTextField.BorderStyle.None);
        assertNull(editor.getBackground());
        field.setBorderStyle(NativeTextField.BorderStyle.Line);
        other.setBorderStyle(NativeTextField.BorderStyle.Line);
        assertNotNull(editor.getBackground());
        assertNotNull(((EditText) overlay.getChildAt(1)).getBackground());

        for (NativeTextField.KeyboardType type : new NativeTextField.KeyboardType[]{NativeTextField.KeyboardType.Default,
                NativeTextField.KeyboardType.EmailAddress, NativeTextField.KeyboardType.URL,
                NativeTextField.KeyboardType.WebSearch, NativeTextField.KeyboardType.ASCIICapable}) {
            field.setKeyboardType(type);
            // Every keyboard type listed keeps the editor in the text input class.
            assertEquals(type.name(), InputType.TYPE_CLASS_TEXT, editor.getInputType() & InputType.TYPE_MASK_CLASS);
        }
        // Turning password mode on and off leaves the editor in the text class.
        field.setPasswordMode(true);
        field.setPasswordMode(false);
        assertEquals(InputType.TYPE_CLASS_TEXT, editor.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void labelGroupColourReachesItsLabel() {
        GameDriver driver = GameDriver.toMenu();
        LabelGroup group = new LabelGroup("Score", new Label.LabelStyle(new LocalizedStyle(driver.game, new FontStyle(20)), Color.WHITE));
        // The group's colour is passed to its label at once.
        group.setColor(Color.RED);
        assertEquals(Color.RED, group.label.getColor());
        driver.game.getStage().addActor(group);
        group.addAction(Actions.color(Color.GREEN, 0.1f));
        // Twenty frames (320 ms) outlast the 0.1 s colour action, so the label ends green.
        driver.frames(20);
        assertEquals(Color.GREEN, group.label.getColor());
    }

    @Test
    public void gradientRectDrawsBetweenTheBatchsEndAndBegin() {
        GameDriver driver = GameDriver.toMenu();
        GradientRectActor rect = new GradientRectActor(200, 100, Color.RED, Color.BLUE);
        driver.game.getStage().addActor(rect);
        // Stage.draw ends the batch itself. This draw can finish only if the actor begins the
        // batch again after drawing its gradient.
        driver.game.getStage().draw();
        assertFalse(driver.game.getStage().getBatch().isDrawing());
    }

    @Test
    public void styledSelectBoxShowsItsItems() {
        GameDriver driver = GameDriver.toMenu();
        LocalizedStyle font = new LocalizedStyle(driver.game, new FontStyle(20));
        TextureRegionDrawable drawable = new TextureRegionDrawable(driver.game.getTextureRegion(ImagePaths.settingBtnBgImage));
        StyledSelectBox<String> box = new StyledSelectBox<>(new SelectBox.SelectBoxStyle(font, Color.WHITE, drawable,
                new ScrollPane.ScrollPaneStyle(), new List.ListStyle(font, Color.YELLOW, Color.WHITE, drawable)));
        box.setItems("Left", "Right");
        driver.game.getStage().addActor(box);
        driver.frames(2);
        // With no choice made, the first item is selected.
        assertEquals("Left", box.getSelected());
        assertTrue(box.getPrefWidth() > 0);
    }

    @Test
    public void jpegImagesLoadLikePngs() throws IOException {
        GameDriver driver = GameDriver.toMenu();
        // Writes a 30 by 20 JPEG to a temporary file. Loading it by absolute path must give a
        // region of the same size.
        File jpeg = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TextureRegion region = driver.game.getTextureRegion(jpeg.getAbsolutePath());
        assertEquals(30, region.getRegionWidth());
        assertEquals(20, region.getRegionHeight());
    }
}
