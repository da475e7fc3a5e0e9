package com.alipay.mobile.antui.iconfont.model;

import android.graphics.drawable.Drawable;

/** The icon of a menu entry; type tells how it is given (3 = a drawable). */
public class IconInfo {
    public int type;
    public Drawable drawable;

    public IconInfo() {
    }

    public IconInfo(Drawable drawable) {
        this.drawable = drawable;
        this.type = 3;
    }
}
