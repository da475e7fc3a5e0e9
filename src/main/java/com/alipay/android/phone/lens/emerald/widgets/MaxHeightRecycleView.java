/*
 * A RecyclerView that caps its measured height at mMaxHeight and turns off the bottom fading edge
 * while keeping the default top one. onMeasure rewrites the height spec before RecyclerView
 * measures, and setMaxHeight changes the cap and requests a new layout.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
/**
 * 可限制最大高度的RecyclerView
 */
public class MaxHeightRecycleView extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Integer.MAX_VALUE means no cap in practice, since no spec size can exceed it; zero or below
     * turns the cap off entirely.
     */
    public int mMaxHeight = Integer.MAX_VALUE;

    public MaxHeightRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // Always 0, so no fading edge is drawn at the bottom.
        return 0.0f;
    }

    @Override
    public float getTopFadingEdgeStrength() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return super.getTopFadingEdgeStrength();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec, int.class, int.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        if (this.mMaxHeight > 0) {
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            // Integer.MIN_VALUE is AT_MOST, 0 is UNSPECIFIED and 1073741824 is EXACTLY, so every
            // mode qualifies and only the size decides. With mMaxHeight 600, EXACTLY 900 becomes
            // AT_MOST 600 and the list can wrap shorter content, while EXACTLY 400 or UNSPECIFIED
            // 0 pass through unchanged.
            if (hSize > this.mMaxHeight && (hMode == Integer.MIN_VALUE || hMode == 0 || hMode == 1073741824)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.mMaxHeight, Integer.MIN_VALUE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(maxHeight), this, redirect, "4", int.class, void.class).isSupported) {
            return;
        }
        this.mMaxHeight = maxHeight;
        // requestLayout makes the new cap take effect on the next measure pass.
        requestLayout();
    }
}
