package com.alipay.mobile.antui.ptcontainer.recycle.widget;

/** A list inside a nested-scroll page that its outer list can scroll by a delta; returns the part it used. */
public interface Scrollable {
    int scrollVerticallyBy(int dy, int[] consumed);

    int scrollHorizontallyBy(int dx, int[] consumed);
}
