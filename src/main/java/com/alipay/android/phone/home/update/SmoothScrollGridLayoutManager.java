/*
 * A ScrollGridLayoutManager whose smooth scrolls use the SmoothScroller class from this package,
 * so the public speedFactor field sets the scroll speed. Each smoothScrollToPosition call builds a
 * new scroller aimed at the given adapter position and starts it. While it runs, the scroller
 * reads speedFactor and the scroll direction back from this manager.
 */
package com.alipay.android.phone.home.update;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.homegrid.scrollgrid.ScrollGridLayoutManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 平滑滚动 {@link GridLayoutManager}
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SmoothScrollGridLayoutManager extends ScrollGridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Milliseconds per density-independent pixel, divided by density in SmoothScroller. On a
     * screen with density 3.0 this gives 1.2 / 3.0 = 0.4 ms per physical pixel. Larger values
     * scroll more slowly.
     */
    public float speedFactor = 1.2f;

    public SmoothScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[7];
            args[0] = recyclerView;
            args[1] = state;
            args[2] = position;
            args[3] = RecyclerView.class;
            args[4] = RecyclerView.State.class;
            args[5] = int.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // A new scroller is created for each call. startSmoothScroll stops any smooth scroll
        // already in progress before starting this one.
        SmoothScroller smoothScroller = new SmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
