/*
 * Holds the pull-refresh header content in a FrameLayout. The AntLoadingView spinner sits at the
 * bottom centre. An optional ImageView replaces the spinner when a loading drawable is set, and an
 * optional label view sits at the top centre. AUV2PullRefreshView runs its offset animations on
 * this view, and the listener it passes in receives this view's animation start and end callbacks.
 */
package com.alipay.mobile.antui.v2.basic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.mobile.antui.load.AntLoadingView;

/** Header of AUV2PullRefreshView: the loading spinner, or a custom loading drawable, centred at the bottom. */
public class AURefreshLoadingWrapContainer extends FrameLayout {
    public AntLoadingView antLoadingView;
    public View loadingDrawableView;
    public View customerLabelView;
    private Animation.AnimationListener animationListener;

    public AURefreshLoadingWrapContainer(Context context, AntLoadingView antLoadingView) {
        super(context);
        this.antLoadingView = antLoadingView;
        // The spinner is a 32dp square with a bottom margin of a quarter of that; at density 3 it
        // is 96px with 24px below it.
        int size = (int) (context.getResources().getDisplayMetrics().density * 32.0f);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = size / 4;
        addView(antLoadingView, lp);
    }

    public void setLoadingDrawable(Drawable drawable) {
        // Null removes the custom image and shows the spinner again. A drawable reuses one
        // ImageView, created on first use, and hides the spinner.
        if (drawable == null) {
            if (loadingDrawableView != null) {
                removeView(loadingDrawableView);
                loadingDrawableView = null;
            }
            antLoadingView.setVisibility(VISIBLE);
            return;
        }
        if (loadingDrawableView == null) {
            loadingDrawableView = new ImageView(getContext());
            addView(loadingDrawableView, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        ((ImageView) loadingDrawableView).setImageDrawable(drawable);
        antLoadingView.setVisibility(GONE);
    }

    public void setCustomerLabelView(View view) {
        // Replaces any earlier label; passing null only removes it.
        if (customerLabelView != null) {
            removeView(customerLabelView);
        }
        customerLabelView = view;
        if (view != null) {
            addView(view, new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }
}
