/*
 * The base for snapping behaviour: a fling listener bound to a RecyclerViewV2711 that relies on
 * the abstract findSnapView and calculateDistanceToFinalSnap. snapToTargetView smooth-scrolls the
 * RecyclerView by the computed distance so the chosen view lands on its snap spot. It does nothing
 * when there is no RecyclerView, no LayoutManager or no snap view, and it skips scrolling when
 * both distances are zero. flingHelper is a SnapScrollListener created with this helper when the
 * helper is constructed.
 */
package com.alipay.android.phone.lens.emerald.widgets.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Scroller;

import com.alipay.android.phone.lens.obfuscated.SnapScrollListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class SnapHelper extends RecyclerViewV2711.OnFlingListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before snapToTargetView or the fling path in RecyclerViewV2711 can use this
     * helper.
     */
    public RecyclerViewV2711 recyclerView;
    public Scroller          scroller;
    public SnapScrollListener flingHelper = new SnapScrollListener(this);

    public final void snapToTargetView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if (this.recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View findSnapView = findSnapView(layoutManager);
                if (findSnapView != null) {
                    // Index 0 is the horizontal distance and index 1 the vertical distance in
                    // pixels, as passed to smoothScrollBy.
                    int[] calculateDistanceToFinalSnap = calculateDistanceToFinalSnap(layoutManager, findSnapView);
                    // A view already in place yields 0 and 0, so no scroll is started.
                    if (calculateDistanceToFinalSnap[0] != 0 || calculateDistanceToFinalSnap[1] != 0) {
                        this.recyclerView.smoothScrollBy(calculateDistanceToFinalSnap[0], calculateDistanceToFinalSnap[1]);
                    }
                }
            }
        }
    }

    public SnapHelper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Implementations must return at least two entries: x at 0 and y at 1.
     */
    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);
}
