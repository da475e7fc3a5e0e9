/*
 * Static helper that returns a WindowManager's current window metrics.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.WindowManager;
import android.view.WindowMetrics;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowMetricsHelper {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * getCurrentWindowMetrics exists only from Android API 30.
     */
    public static WindowMetrics getWindowMetrics(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics();
    }
}
