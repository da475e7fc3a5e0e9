package com.alipay.mobile.skincenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container behind a tab's title area that holds the skin background views. */
public class AUSkinTabBgView extends FrameLayout {
    public AUSkinTabBgView(Context context) {
        super(context);
    }

    public AUSkinTabBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
