/*
 * A ScrollView that limits its measured height to maxHeight by rewriting the height spec in
 * onMeasure; setMaxHeight logs the new limit and requests a layout. The default maxHeight of 0,
 * like any negative value, leaves measuring unchanged.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
/**
 * 可限制最大高度的ScrollView
 */
public final class MaxHeightScrollView extends ScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec, int.class, int.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        int maxHeight = this.maxHeight;
        if (maxHeight > 0) {
            // The parent's spec is kept when its size is within maxHeight; otherwise it becomes
            // AT_MOST maxHeight. With maxHeight 800, EXACTLY 500 stays, AT_MOST 1200 becomes AT_MOST 800.
            // Integer.MIN_VALUE is AT_MOST.
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // UNSPECIFIED is replaced even when its size is small, so a parent offering unlimited
            // height still yields at most maxHeight; UNSPECIFIED 0 becomes AT_MOST 800.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(maxHeight), this, redirect, "2", int.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("MaxHeightScrollView", "setMaxHeight, maxHeight=" + maxHeight);
        this.maxHeight = maxHeight;
        // requestLayout re-runs onMeasure so the new limit applies.
        requestLayout();
    }
}
