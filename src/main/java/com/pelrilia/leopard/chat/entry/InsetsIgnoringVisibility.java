package com.pelrilia.leopard.chat.entry;

import android.graphics.Insets;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class InsetsIgnoringVisibility {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Needs API level 30 or higher. Bars count even while hidden, and the mask must not include
     * the IME type.
     */
    public static Insets insetsIgnoringVisibility(WindowInsets insets, int typeMask) {
        return insets.getInsetsIgnoringVisibility(typeMask);
    }
}
