package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** antui title bar: a centred title, and a back button at the left once a page asks for it. */
public class AUTitleBar extends RelativeLayout {
    private final TextView titleView;
    private FrameLayout backButton;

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

    /** The back button (made on first use); the page sets what a click does. */
    public FrameLayout getBackButton() {
        if (backButton == null) {
            backButton = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(android.R.drawable.ic_media_previous);
            backButton.addView(icon);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.addRule(CENTER_VERTICAL);
            addView(backButton, lp);
        }
        return backButton;
    }
}
