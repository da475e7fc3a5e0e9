/*
 * A plain View subclass with the two standard constructors, both passing straight through to View.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** antui View. */
public class AUView extends View {
    public AUView(Context context) {
        super(context);
    }

    public AUView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
