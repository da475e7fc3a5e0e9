/*
 * Builds rounded GradientDrawable backgrounds and state lists in AntUI token colours. Every
 * state-list builder calls getRadiusDrawable to make each state's shape. The pressed shade blends
 * an overlay of alpha 0x1A into the base colour: black in light mode, white in dark mode. The
 * disabled shade keeps the colour and cuts its alpha to 40%. Overloads that take a ColorToken
 * resolve it through AUTokenManager with the given context, and they read dark mode from that same
 * context.
 */
package com.alipay.mobile.antui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;

/**
 * Rounded backgrounds in the token colours: a plain rounded shape, and a state list (normal,
 * pressed = darker (lighter in dark mode), disabled = faded).
 */
public class DrawableUtils {

    public static GradientDrawable getRadiusDrawable(Context context, int color, float radius) {
        // All four corners get the same radius.
        return getRadiusDrawable(context, color, radius, radius, radius, radius);
    }

    public static GradientDrawable getRadiusDrawable(Context context, int color, float topLeft, float topRight,
                                                     float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // setCornerRadii takes x and y radius pairs going clockwise from top-left, so each
        // corner's value is repeated to give circular corners.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight,
                bottomLeft, bottomLeft});
        return drawable;
    }

    public static int getAUTokenStylePressedColor(int color, boolean darkMode) {
        // The overlay alpha is 0x1A, so the blend weight a is 26/255, about 0.102, for each colour
        // channel. For example, white 0xFFFFFFFF in light mode gives red 255 + (0 − 255) × 0.102,
        // about 229, so roughly 0xFFE5E5E5.
        int overlay = darkMode ? 0x1AFFFFFF : 0x1A000000;
        float a = Color.alpha(overlay) / 255f;
        // Taking the larger alpha keeps the pressed shade at least as opaque as the overlay. A
        // fully transparent base therefore still shows a faint tint: 0x00000000 becomes 0x1A000000
        // in light mode.
        int alpha = Math.max(Color.alpha(color), Color.alpha(overlay));
        return Color.argb(alpha, mix(Color.red(color), Color.red(overlay), a),
                mix(Color.green(color), Color.green(overlay), a), mix(Color.blue(color), Color.blue(overlay), a));
    }

    public static int getAUTokenStyleDisableColor(int color, boolean darkMode) {
        // RGB is kept and alpha is scaled by 0.4, then truncated. An alpha of 255 becomes 102
        // (0x66), so 0xFF336699 turns into 0x66336699.
        return (color & 0x00FFFFFF) | ((int) (Color.alpha(color) * 0.4f) << 24);
    }

    private static int mix(int from, int to, float amount) {
        // Linear blend, truncated toward zero: amount 0 returns from, and amount 1 returns to.
        return (int) (from + (to - from) * amount);
    }

    public static StateListDrawable getAUTokenStyleStateListDrawable(Context context, int color, float radius) {
        boolean dark = AUTokenManager.isDarkMode(context);
        StateListDrawable list = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. Pressed is therefore checked
        // before disabled, and the empty set, which matches every state, has to come last.
        list.addState(new int[]{android.R.attr.state_pressed},
                getRadiusDrawable(context, getAUTokenStylePressedColor(color, dark), radius));
        list.addState(new int[]{-android.R.attr.state_enabled},
                getRadiusDrawable(context, getAUTokenStyleDisableColor(color, dark), radius));
        list.addState(new int[]{}, getRadiusDrawable(context, color, radius));
        return list;
    }

    public static StateListDrawable getAUTokenStyleStateListDrawable(Context context, ColorToken token, float radius) {
        return getAUTokenStyleStateListDrawable(context, AUTokenManager.getToken(context, token), radius);
    }

    /** anim: the pressed state fades in and out. */
    public static StateListDrawable getAUTokenStyleStateListDrawable(Context context, ColorToken token, float radius,
                                                                     boolean anim) {
        StateListDrawable list = getAUTokenStyleStateListDrawable(context, token, radius);
        if (anim) {
            // Adds a 100 ms cross-fade whenever the drawable switches between states.
            list.setEnterFadeDuration(100);
            list.setExitFadeDuration(100);
        }
        return list;
    }

    /** A stroke in the token colour of strokeWidth px around a transparent inside. */
    public static StateListDrawable getAUTokenStyleStateListDrawable(Context context, ColorToken token, float radius,
                                                                     boolean stroke, float strokeWidth) {
        // Without a stroke this falls back to the filled state list. With a stroke there are only
        // pressed and normal states. Both are transparent inside with the same stroke, and the
        // pressed one is tinted by the overlay laid over transparent.
        if (!stroke) {
            return getAUTokenStyleStateListDrawable(context, token, radius);
        }
        int color = AUTokenManager.getToken(context, token);
        StateListDrawable list = new StateListDrawable();
        GradientDrawable pressed = getRadiusDrawable(context, getAUTokenStylePressedColor(Color.TRANSPARENT,
                AUTokenManager.isDarkMode(context)), radius);
        // The stroke width is truncated to whole pixels.
        pressed.setStroke((int) strokeWidth, color);
        GradientDrawable normal = getRadiusDrawable(context, Color.TRANSPARENT, radius);
        normal.setStroke((int) strokeWidth, color);
        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        list.addState(new int[]{}, normal);
        return list;
    }

    /** The token's state list with square corners. */
    public static StateListDrawable getAUTokenStyleStateListDrawableWithRadius(Context context, ColorToken token) {
        return getAUTokenStyleStateListDrawable(context, token, 0f);
    }
}
