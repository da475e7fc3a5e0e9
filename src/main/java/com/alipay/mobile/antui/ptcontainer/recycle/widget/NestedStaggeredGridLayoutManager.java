package com.alipay.mobile.antui.ptcontainer.recycle.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/** Staggered grid layout manager of an inner list of a nested-scroll page. */
public class NestedStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public NestedStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
