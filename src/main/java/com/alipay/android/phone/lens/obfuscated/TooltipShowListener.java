/*
 * Shows a sidebar tooltip after the anchor view's next global layout, then removes itself so the
 * show step runs at most once per registration. The callback runs only while the tooltip is not
 * dismissed. Any Throwable it raises is logged rather than passed into the layout pass.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.mobile.common.logging.LogCatLog;

public final class TooltipShowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public Runnable callback;
    public int resId;
    public EmeraldEyesLiveSidebarTooltip tooltip;
    public View anchorView;

    public TooltipShowListener(EmeraldEyesLiveSidebarTooltip tooltip, View anchorView, int resId, LiveSidebarTooltipShowTask callback) {
        this.tooltip = tooltip;
        this.anchorView = anchorView;
        this.resId = resId;
        this.callback = callback;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ViewTreeObserver observer = this.anchorView.getViewTreeObserver();
        // Calls on an observer that is no longer alive throw IllegalStateException, so in that
        // case nothing is done.
        if (observer.isAlive()) {
            int resId = this.resId;
            LogCatLog.d("EmeraldEyesLiveSidebarTooltip", "show, onGlobalLayout, resId=" + resId + ", mIsDismissed=" + this.tooltip.isDismissed);
            // The listener is removed before the callback, so a layout caused by showing the
            // tooltip does not call it again.
            observer.removeOnGlobalLayoutListener(this);
            if (!this.tooltip.isDismissed) {
                try {
                    this.callback.run();
                } catch (Throwable t) {
                    LogCatLog.e("EmeraldEyesLiveSidebarTooltip", "show, onGlobalLayout, resId=" + resId, t);
                }
            }
        }
    }
}
