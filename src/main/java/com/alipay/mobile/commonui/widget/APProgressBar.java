/*
 * A ProgressBar subclass that adds nothing; its three constructors forward to ProgressBar's, so it
 * works both in code and in XML layouts.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** ProgressBar of the common UI widgets. */
public class APProgressBar extends ProgressBar {
    public APProgressBar(Context context) {
        super(context);
    }

    public APProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
