/*
 * A LinearSmoothScroller tied to a SmoothScrollGridLayoutManager. Its speed comes from the
 * manager's speedFactor, and its direction from the manager's computeScrollVectorForPosition. Both
 * overrides first let PatchProxy supply the result. When PatchProxy reports isSupported, its boxed
 * result is returned in place of the computed one.
 */
package com.alipay.android.phone.home.update;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import android.support.v7.widget.LinearSmoothScroller;

/**
 * 滚动定位 recyclerview
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SmoothScroller extends LinearSmoothScroller {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The manager that supplies the speed factor and the scroll vector; fixed at construction.
     */
    public final SmoothScrollGridLayoutManager layoutManager;

    public SmoothScroller(SmoothScrollGridLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(displayMetrics, this, redirect, "1", DisplayMetrics.class, float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // Returns milliseconds per pixel. On a density 2.0 screen, speedFactor 1.2 gives 1.2 / 2.0
        // = 0.6 ms per pixel, so the speed measured in dp stays the same across densities.
        return layoutManager.speedFactor / displayMetrics.density;
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(targetPosition), this, redirect, "2", int.class, PointF.class);
            if (result.isSupported) {
                return (PointF) result.result;
            }
        }
        // The direction comes from the layout manager. As the annotation allows, the result may be
        // null.
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
