/*
 * A RelativeLayout subclass with no added behaviour; its three constructors pass their arguments
 * straight to RelativeLayout.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The app's RelativeLayout.
 */
public class AURelativeLayout extends RelativeLayout {

    public AURelativeLayout(Context context) {
        super(context);
    }

    public AURelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AURelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
