package com.alipay.mobile.antui.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** State-list drawables from per-state drawables. */
public class StateListUtils {
    public static StateListDrawable getStateListDrawable(Drawable normal, Drawable pressed, Drawable disabled) {
        StateListDrawable drawable = new StateListDrawable();
        if (disabled != null) {
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        }
        if (pressed != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
