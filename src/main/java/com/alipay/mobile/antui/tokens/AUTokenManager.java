/*
 * Answers which colour, size and gradient tokens apply, mainly by deciding whether the UI is dark.
 * The chosen mode is cached in a static field after its first load from private preferences.
 * setAppUIMode updates both the field and the preferences, then notifies the callbacks registered
 * here. isDarkMode, and getToken and getColor through it, combine that mode with the
 * configuration's night bits. The map and drawable helpers read the token enums directly and take
 * the light or dark choice from their caller.
 */
package com.alipay.mobile.antui.tokens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.alipay.mobile.antui.tokens.gradient.drawable.GradientTokenDrawable;
import com.alipay.mobile.antui.tokens.gradient.model.LinearGradientModel;
import com.alipay.mobile.antui.tokens.utils.AUTokenUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Resolves design tokens for the app's UI mode. The mode the user chose (night yes / no / follow
 * the system) is kept in preferences; in follow-system mode the context's configuration decides.
 */
public class AUTokenManager {
    private static final String PREFS = "antui_token";
    private static final String KEY_UI_MODE = "app_ui_mode";
    private static final List<UiModeChangeCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Null until first read or set; volatile, so a mode set on one thread is seen by others.
     */
    private static volatile UiMode appUiMode;

    /**
     * Stored in preferences by name(), so renaming a constant makes saved values fall back to
     * MODE_NIGHT_FOLLOW_SYSTEM.
     */
    public enum UiMode {
        MODE_NIGHT_FOLLOW_SYSTEM,
        MODE_NIGHT_NO,
        MODE_NIGHT_YES
    }

    public interface UiModeChangeCallback {
        void uiModeChanged(UiMode uiMode);
    }

    /** Size tokens in px: the normal values and the large ones. */
    public static class SizeTokenManager {
        public Map<String, Float> getDefaultSizeTokenMap(Context context) {
            return sizeMap(context, false);
        }

        public Map<String, Float> getMaxSizeTokenMap(Context context) {
            return sizeMap(context, true);
        }

        /**
         * Builds a new map on each call. For example, SIZE_SPACE8 at density 2 maps to 32px, or to
         * 48px in the max map.
         */
        private static Map<String, Float> sizeMap(Context context, boolean max) {
            float density = context.getResources().getDisplayMetrics().density;
            Map<String, Float> map = new HashMap<>();
            for (SizeToken token : SizeToken.values()) {
                map.put(token.name(), (max ? token.maxDp : token.normalDp) * density);
            }
            return map;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UiMode getCurrentAppUiMode(Context context) {
        // Loads only once. A null context before the first load returns follow-system without
        // caching it.
        if (appUiMode == null && context != null) {
            String saved = prefs(context).getString(KEY_UI_MODE, UiMode.MODE_NIGHT_FOLLOW_SYSTEM.name());
            try {
                appUiMode = UiMode.valueOf(saved);
            } catch (IllegalArgumentException e) {
                // An unknown saved name also falls back to follow-system.
                appUiMode = UiMode.MODE_NIGHT_FOLLOW_SYSTEM;
            }
        }
        return appUiMode == null ? UiMode.MODE_NIGHT_FOLLOW_SYSTEM : appUiMode;
    }

    /** Saves the chosen mode and tells the registered callbacks when it changed. */
    public static void setAppUIMode(UiMode uiMode) {
        if (uiMode == null) {
            return;
        }
        Context context = LoggerFactory.getLogContext().getApplicationContext();
        // Read before the overwrite, which also triggers the first load, so the comparison sees
        // the saved mode.
        UiMode old = getCurrentAppUiMode(context);
        appUiMode = uiMode;
        if (context != null) {
            // apply() writes in the background, but the static field already holds the new mode
            // for callers.
            prefs(context).edit().putString(KEY_UI_MODE, uiMode.name()).apply();
        }
        // Callbacks run on the caller's thread, and only when the mode really changed.
        if (old != uiMode) {
            for (UiModeChangeCallback callback : callbacks) {
                callback.uiModeChanged(uiMode);
            }
        }
    }

    public static void registerUiModeChange(UiModeChangeCallback callback) {
        // Null and already registered callbacks are skipped, so each one is notified once per
        // change.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void unregisterUiModeChange(UiModeChangeCallback callback) {
        callbacks.remove(callback);
    }

    public static boolean isDarkMode(Context context) {
        if (context == null || !AUTokenUtils.enableDarkMode(context)) {
            return false;
        }
        switch (getCurrentAppUiMode(context)) {
            case MODE_NIGHT_YES:
                return true;
            case MODE_NIGHT_NO:
                return false;
            default:
                // In follow-system mode, the result is dark when the configuration's night bits
                // say night.
                return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /** Dark mode as seen by the named activity; every activity of the app follows the app mode. */
    public static boolean isDarkMode(Context context, String activityName) {
        // The activity name is not used, so the answer is the app-wide one.
        return isDarkMode(context);
    }

    public static int getColor(Context context, int normalColor, int darkColor) {
        return isDarkMode(context) ? darkColor : normalColor;
    }

    public static int getToken(Context context, ColorToken token) {
        return isDarkMode(context) ? token.dark : token.normal;
    }

    public static int getTokenForDark(Context context, ColorToken token) {
        // The context is not used here or in getTokenForNormal, and the current mode is ignored.
        return token.dark;
    }

    public static int getTokenForNormal(Context context, ColorToken token) {
        return token.normal;
    }

    /** The size in px. */
    public static float getToken(Context context, SizeToken token) {
        // Always the normal dp value times density; SIZE_FONT6 at density 3 gives 48px.
        return token.normalDp * context.getResources().getDisplayMetrics().density;
    }

    /** The size in px, or the given default when there is no token. */
    public static float getSizeTokenWithCubeState(Context context, SizeToken token, int defaultValue) {
        // The default is returned as it is, not scaled by density.
        return token == null ? defaultValue : getToken(context, token);
    }

    public static SizeTokenManager getSizeTokenManager(Context context) {
        // The context is unused, and each call returns a new stateless manager.
        return new SizeTokenManager();
    }

    /** Every colour token by name, its dark or its normal value. */
    public static Map<String, Integer> getColorIntTokens(Context context, boolean dark) {
        Map<String, Integer> map = new HashMap<>();
        for (ColorToken token : ColorToken.values()) {
            // Keys are the enum constant names, for example COLOR_BRAND1.
            map.put(token.name(), dark ? token.dark : token.normal);
        }
        return map;
    }

    /** Opacity tokens (fractions 0..1) by name. */
    public static Map<String, Float> getColorAlphaTokens(Context context) {
        Map<String, Float> map = new HashMap<>();
        map.put("OPACITY_PRESS", 0.08f);
        map.put("OPACITY_DISABLE", 0.4f);
        map.put("OPACITY_MASK", 0.55f);
        map.put("OPACITY_MODULE", 0.9f);
        return map;
    }

    public static GradientTokenDrawable gradientTokenDrawable(Context context, GradientToken token, boolean dark) {
        // Builder defaults give a top-to-bottom gradient with evenly spaced colours, and no radii
        // with radius 0 give square corners.
        LinearGradientModel model = new LinearGradientModel.Builder()
                .setColors(dark ? token.darkColors : token.normalColors)
                .build();
        return new GradientTokenDrawable(model, null, 0f);
    }
}
