/*
 * Unless an answer is already stored, shows a dialog asking whether ads may be personalised. Yes
 * or No is saved as a boolean in private SharedPreferences.
 */
package com.zentabex.snake.core.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

/**
 * Asks a player in the EEA, once, whether ads may be personalised, and keeps the answer.
 */
public class ConsentHelper {
    public static final String PREFS = "consent";
    public static final String KEY_PERSONALIZED = "personalized";

    public static void requestConsent(Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        // The key's presence, not its value, means the question was already asked. The dialog
        // cannot be cancelled, so it stays until a button stores an answer, and apply writes that
        // answer in the background.
        if (prefs.contains(KEY_PERSONALIZED)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("May ads be chosen by your interests?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> prefs.edit().putBoolean(KEY_PERSONALIZED, true).apply())
                .setNegativeButton("No", (dialog, which) -> prefs.edit().putBoolean(KEY_PERSONALIZED, false).apply())
                .show();
    }
}
