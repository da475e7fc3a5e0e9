/*
 * Builds state-list drawables and ColorStateLists from per-state values. The catch-all default
 * always goes last, because the first state that matches wins.
 */
package com.alipay.mobile.antui.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** State-list drawables and colours from per-state values. */
public class StateListUtils {
    public static StateListDrawable getStateListDrawable(Drawable normal, Drawable pressed, Drawable disabled) {
        StateListDrawable drawable = new StateListDrawable();
        // A null pressed or disabled drawable leaves that state out, so that state falls through
        // to the normal drawable.
        if (disabled != null) {
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        }
        if (pressed != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /** The normal colour, and the pressed colour while pressed. */
    /** The token color, at half alpha while pressed. */
    public static ColorStateList getAUTokenStyleColorStateList(android.content.Context context, com.alipay.mobile.antui.tokens.ColorToken token) {
        int color = token.getColor(context);
        // The pressed colour keeps the token's RGB and forces alpha to 0x80, whatever the token's
        // own alpha is.
        return getColorStateList(color, (color & 0x00FFFFFF) | 0x80000000);
    }

    public static ColorStateList getColorStateList(int normal, int pressed) {
        // Pressed comes before the empty default set, which would otherwise match every state.
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, normal});
    }
}
