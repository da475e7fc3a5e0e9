/*
 * A RelativeLayout that adds nothing; its two constructors forward to RelativeLayout's, for use
 * from code or for inflation from XML.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The common UI library's RelativeLayout.
 */
public class APRelativeLayout extends RelativeLayout {

    public APRelativeLayout(Context context) {
        super(context);
    }

    public APRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
