/*
 * Robolectric tests of the ad-consent prompt at launch, chosen by device locale. Players in the
 * EEA, including the UK, are asked once and their answer is saved. A declined answer adds npa "1"
 * to the ad request extras, and players outside the EEA get no prompt and no npa extra.
 */
package com.zentabex.snake.battle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zentabex.snake.core.android.ConsentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private static AlertDialog launch() {
        // The shadow is reset so the latest dialog is null unless this launch shows one.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void eeaPlayerIsAskedOnceAndTheAnswerKept() {
        AlertDialog dialog = launch();
        assertTrue(dialog.isShowing());
        // Declining stores false under KEY_PERSONALIZED, so the next launch asks nothing and
        // requests non-personalised ads.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(ConsentHelper.PREFS, 0)
                .getBoolean(ConsentHelper.KEY_PERSONALIZED, true));
        assertNull(launch());
        assertEquals("1", AndroidLauncher.adRequestExtras.getString("npa"));
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void ukCountsAsEea() {
        assertTrue(launch().isShowing());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void playerOutsideEeaIsNotAsked() {
        assertNull(launch());
        assertNull(AndroidLauncher.adRequestExtras.getString("npa"));
    }
}
