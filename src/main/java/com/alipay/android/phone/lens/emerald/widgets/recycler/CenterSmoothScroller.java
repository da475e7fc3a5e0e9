package com.alipay.android.phone.lens.emerald.widgets.recycler;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/** Smooth scroller that stops with the target item centred in the list (the preset switcher's scroll). */
public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
