/*
 * A ListView subclass of the AntUI kit that adds nothing; its two constructors pass through to
 * ListView.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** antui ListView. */
public class AUListView extends ListView {
    public AUListView(Context context) {
        super(context);
    }

    public AUListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
