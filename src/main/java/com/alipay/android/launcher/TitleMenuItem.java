package com.alipay.android.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** An entry of the launcher title bar's menu: its icon, its title and what a tap does. */
public abstract class TitleMenuItem {
    /** Subclasses keep the context they need. */
    public TitleMenuItem(Context context) {
    }

    public abstract Drawable getIcon();

    public abstract String getTitle();

    public abstract void onClick();
}
