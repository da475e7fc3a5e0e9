package com.pelrilia.leopard.chat.entry;

import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class StatusBarsTypes {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * WindowInsets.Type exists only from API level 30, so callers must check the SDK level first.
     */
    public static int getStatusBarsType() {
        return WindowInsets.Type.statusBars();
    }
}
