/*
 * Forwards text lookups to the platform's translate method through get. It also builds a Formatter
 * for the default locale, which holds a libGDX StringBuilder and a MessageFormat with an empty
 * pattern.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.utils.StringBuilder;

import java.text.MessageFormat;
import java.util.Locale;

public class Translator {

    private GamePlatform textProvider;

    public final String get(String texts) {
        return textProvider.translate(texts);
    }

    class Formatter {
        private StringBuilder buffer = new StringBuilder();
        private MessageFormat messageFormat;

        public Formatter(Locale locale, boolean enabledMessageFormat) {
            // When the flag is false, messageFormat stays null.
            if (enabledMessageFormat) {
                messageFormat = new MessageFormat("", locale);
            }
        }
    }

    private Formatter formatter = new Formatter(Locale.getDefault(), true);

    public Translator(GamePlatform textProvider) {
        this.textProvider = textProvider;
    }

}
