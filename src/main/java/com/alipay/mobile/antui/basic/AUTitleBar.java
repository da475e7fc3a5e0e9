package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** antui title bar: a centred title. */
public class AUTitleBar extends RelativeLayout {
    private final TextView titleView;

    public AUTitleBar(Context context) {
        this(context, null);
    }

    public AUTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    /** Colour of the title and items in the elder (large text) mode. */
    public void setElderItemColor(int color) {
        titleView.setTextColor(color);
    }
}
