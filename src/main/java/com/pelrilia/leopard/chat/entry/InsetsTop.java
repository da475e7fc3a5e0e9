package com.pelrilia.leopard.chat.entry;

import android.graphics.Insets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class InsetsTop {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Returns the top inset in pixels. A null argument throws NullPointerException.
     */
    public static int invoke(Insets insets) {
        return insets.top;
    }
}
