/*
 * Static helper that returns the bounds rectangle of a given WindowMetrics.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.graphics.Rect;
import android.view.WindowMetrics;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowBoundsHelper {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * WindowMetrics exists only from Android API 30.
     */
    public static Rect getWindowBounds(WindowMetrics windowMetrics) {
        return windowMetrics.getBounds();
    }
}
