/*
 * Animator update listener that forwards each frame of a ValueAnimator to
 * SearchHistoryComponent.onExpandAnimationUpdate, together with the SearchFlowLayout given at
 * construction. How the layout changes from frame to frame is decided in that method, not here.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;
import com.pelrilia.leopard.flashApp.search.widget.SearchFlowLayout;

public final class FlowLayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchFlowLayout flowLayout;

    public FlowLayoutAnimationListener(SearchFlowLayout searchFlowLayout) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode from PatchProxy runs afterSuper and returns early, so
            // flowLayout is not assigned below.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchFlowLayout});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.flowLayout = searchFlowLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs once per animation frame. When PatchProxy marks the call as supported, that frame
        // is not forwarded, and the layout gets no update from this listener for it.
        if (changeQuickRedirect == null || !PatchProxy.proxy(valueAnimator, this, changeQuickRedirect, "1", ValueAnimator.class, Void.TYPE).isSupported) {
            SearchHistoryComponent.onExpandAnimationUpdate(this.flowLayout, valueAnimator);
        }
    }
}
