/*
 * Forwards each frame of a ValueAnimator to the static
 * SearchHistoryComponent.onCollapseAnimationUpdate, along with the SearchFlowLayout captured at
 * construction, so that static update code can reach the layout being animated. The constructor
 * and onAnimationUpdate both offer the call to the patch hook first and run their own body only
 * when no patch handles it.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;
import com.pelrilia.leopard.flashApp.search.widget.SearchFlowLayout;

public final class FlowLayoutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // Hot-patch hook: when set, a loaded patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Layout passed along on every frame; it stays null when a patch takes over the constructor,
     * because the assignment is then skipped.
     */
    public SearchFlowLayout flowLayout;

    public FlowLayoutAnimatorListener(SearchFlowLayout searchFlowLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{searchFlowLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flowLayout = searchFlowLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch reports the call as supported, the frame is not forwarded at all.
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        SearchHistoryComponent.onCollapseAnimationUpdate(this.flowLayout, valueAnimator);
    }
}
