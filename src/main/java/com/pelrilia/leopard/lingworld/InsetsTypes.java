package com.pelrilia.leopard.lingworld;

import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class InsetsTypes {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * WindowInsets.Type exists only from API level 30, so callers must check the SDK version
     * before calling this.
     */
    public static int getTappableElementType() {
        return WindowInsets.Type.tappableElement();
    }
}
