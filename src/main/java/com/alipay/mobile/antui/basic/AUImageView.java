/*
 * An ImageView subclass with no added behaviour and the base of AUCircleImageView and
 * AURoundImageView; its constructors only pass through to ImageView.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's ImageView.
 */
public class AUImageView extends ImageView {

    public AUImageView(Context context) {
        super(context);
    }

    public AUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
