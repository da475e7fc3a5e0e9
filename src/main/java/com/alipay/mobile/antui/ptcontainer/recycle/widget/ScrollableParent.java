package com.alipay.mobile.antui.ptcontainer.recycle.widget;

/** The outer list of a nested-scroll page: inner lists register while they are attached. */
public interface ScrollableParent {
    void addScrollableChild(Scrollable child);

    void removeScrollableChild(Scrollable child);
}
