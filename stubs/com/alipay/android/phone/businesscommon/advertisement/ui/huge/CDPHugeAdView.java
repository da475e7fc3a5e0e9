package com.alipay.android.phone.businesscommon.advertisement.ui.huge;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's full-screen ("huge") ad view, which shrinks into a place on the home
 * page when it ends. No ad server here: the view only keeps the rect it is told to shrink into.
 */
public class CDPHugeAdView extends FrameLayout {
    public final Rect shrinkRect = new Rect();

    public CDPHugeAdView(Context context) {
        super(context);
    }

    /** The screen rect the ad shrinks into at its end (an empty rect when null). */
    public void updateShrinkRect(Rect rect) {
        if (rect == null) {
            shrinkRect.setEmpty();
        } else {
            shrinkRect.set(rect);
        }
    }
}
