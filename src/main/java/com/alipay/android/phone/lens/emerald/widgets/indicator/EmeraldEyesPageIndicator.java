package com.alipay.android.phone.lens.emerald.widgets.indicator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.PageScrollListener;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Horizontal row of page dots. Only the dot at targetPosition is shown selected, after a sync
 * (CardPostRunnable 14) and on every scroll of the row (PageScrollListener mode 0).
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesPageIndicator extends RecyclerView {
    public final LinearLayoutManager layoutManager;
    public int targetPosition;

    public EmeraldEyesPageIndicator(Context context) {
        this(context, null);
    }

    public EmeraldEyesPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addOnScrollListener(new PageScrollListener(this, 0));
    }

    /** Moves the selection to position, scrolls it into view and marks the laid-out dots after the next layout. */
    public final void syncTargetPosition(int position) {
        LogCatLog.d("EmeraldEyesPageIndicator", "syncTargetPosition, position=" + position);
        targetPosition = position;
        smoothScrollToPosition(position);
        post(new CardPostRunnable(14, this));
    }
}
