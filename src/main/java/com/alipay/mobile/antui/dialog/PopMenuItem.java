package com.alipay.mobile.antui.dialog;

import android.graphics.drawable.Drawable;

/** One entry of a menu: its text and an optional icon. */
public class PopMenuItem {
    private final CharSequence mName;
    private final Drawable mIcon;

    public PopMenuItem(CharSequence name, Drawable icon) {
        mName = name;
        mIcon = icon;
    }

    public CharSequence getName() {
        return mName;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}
