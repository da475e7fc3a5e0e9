/*
 * Static helper that returns the Display of the given Context by calling Context.getDisplay.
 */
package com.pelrilia.leopard.sampling;

import android.content.Context;
import android.view.Display;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class DisplayHelper {
    public static ChangeQuickRedirect $sinstantRedirect;

    /**
     * 获取Display
     */
    public static Display displayOf(Context context) {
        // A null context fails here with NullPointerException.
        return context.getDisplay();
    }
}
