package com.alipay.mobile.antui.ptcontainer.recycle.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** Linear layout manager of the outer list of a nested-scroll page. */
public class NestedLinearLayoutManager extends LinearLayoutManager {
    public NestedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
