/*
 * A HorizontalScrollView with no behavior of its own; each constructor hands its arguments to the
 * matching super constructor, for use from code or from XML layouts.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The common UI library's HorizontalScrollView.
 */
public class APHorizontalScrollView extends HorizontalScrollView {

    public APHorizontalScrollView(Context context) {
        super(context);
    }

    public APHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
