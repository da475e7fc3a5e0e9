/*
 * Stacks an indeterminate ProgressBar above a centred tip TextView in a vertical, centred
 * LinearLayout. The start methods show the bar and keep it spinning, some of them tinting it
 * first, and stopLoading removes the bar from the layout.
 */
package com.alipay.mobile.antui.v2.load;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading indicator (spinner) with a tip text below it. */
public class AUV2LoadingView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView tipView;

    public AUV2LoadingView(Context context) {
        this(context, null);
    }

    public AUV2LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        addView(progress);
        addView(tipView);
    }

    public TextView getTipView() {
        return tipView;
    }

    public void startLoading() {
        startLoading(true, false);
    }

    public void startLoading(boolean immediately, boolean pendingTransition) {
        // Shows the bar in indeterminate mode, so it spins without a progress value.
        progress.setIndeterminate(true);
        progress.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        // GONE rather than INVISIBLE, so the bar stops taking space and the tip text re-centres.
        progress.setVisibility(GONE);
    }

    /** The spinner in the given colors (-1 keeps the default). */
    public void loadingAnimation(int color, int secondColor) {
        // As an ARGB int, -1 is also opaque white (0xFFFFFFFF), so this method cannot tint the
        // spinner white; loadingWhiteAnimation does that. When -1 is passed, the existing tint is
        // left unchanged.
        if (color != -1) progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        startLoading();
    }

    public void loaddingAnimation() {
        loadingAnimation(-1, -1);
    }

    public void loadingWhiteAnimation() {
        progress.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        startLoading();
    }
}
