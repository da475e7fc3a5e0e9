package com.alipay.android.phone.lens.emerald.widgets.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * A GridLayoutManager for grids whose data changes while a layout pass runs: an inconsistency
 * found during layout is logged and the pass dropped instead of crashing the page.
 */
public class FixGridLayoutManager extends GridLayoutManager {
    public FixGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FixGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogCatLog.e("FixGridLayoutManager", "onLayoutChildren", e);
        }
    }
}
