/*
 * A FrameLayout that adds nothing: its three constructors forward to the matching FrameLayout
 * ones, so it can be built in code or inflated from XML.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The common UI library's FrameLayout.
 */
public class APFrameLayout extends FrameLayout {

    public APFrameLayout(Context context) {
        super(context);
    }

    public APFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
