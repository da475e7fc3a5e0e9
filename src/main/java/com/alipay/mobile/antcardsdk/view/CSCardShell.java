package com.alipay.mobile.antcardsdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The frame a card is drawn in; a mask view can be laid over the whole card and taken off again. */
public class CSCardShell extends FrameLayout {
    public CSCardShell(Context context) {
        super(context);
    }

    public void addMaskView(View maskView) {
        if (maskView.getParent() == this) return;
        if (maskView.getParent() instanceof ViewGroup) ((ViewGroup) maskView.getParent()).removeView(maskView);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeMaskView(View maskView) {
        removeView(maskView);
    }
}
