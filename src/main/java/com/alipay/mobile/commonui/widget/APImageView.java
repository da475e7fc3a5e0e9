/*
 * An ImageView with nothing added: the three constructors forward to ImageView's, which covers
 * creation in code and inflation from XML.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView of the common UI widgets. */
public class APImageView extends ImageView {
    public APImageView(Context context) {
        super(context);
    }

    public APImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
