package com.pelrilia.leopard.chat.entry;

import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class DisplayCutoutTypes {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Like every WindowInsets.Type mask, this needs API level 30 or higher.
     */
    public static int getDisplayCutoutType() {
        return WindowInsets.Type.displayCutout();
    }
}
