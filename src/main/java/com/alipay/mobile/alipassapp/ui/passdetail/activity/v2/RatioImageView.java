package com.alipay.mobile.alipassapp.ui.passdetail.activity.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The pass detail's image view, base of the bar code view. The ratio it is named for is set by
 * nothing in this bundle, so it measures as a plain ImageView.
 */
public class RatioImageView extends ImageView {
    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
