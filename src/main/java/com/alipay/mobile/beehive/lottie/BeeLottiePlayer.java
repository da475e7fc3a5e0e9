/*
 * Extends the base lottie player with a lazily added placeholder image and switches visibility
 * between it and the animation view, which the builder drives on the main thread.
 */
package com.alipay.mobile.beehive.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;

/**
 * A lottie animation view (or its placeholder image when the animation could not be loaded),
 * made by {@link BeeLottiePlayerBuilder}.
 */
public class BeeLottiePlayer extends LottiePlayer {
    private ImageView mPlaceholder;

    public BeeLottiePlayer(Context context) {
        super(context);
    }

    void setComposition(LottieComposition composition) {
        try {
            // A composition the view rejects is reported to the render-failed listener and leaves
            // both views as they were.
            mLottie.setComposition(composition);
        } catch (RuntimeException e) {
            if (mRenderFailedListener != null) {
                mRenderFailedListener.onRenderFailed(e.getMessage());
            }
            return;
        }
        // Only a successful set shows the animation and hides any placeholder.
        mLottie.setVisibility(VISIBLE);
        if (mPlaceholder != null) {
            mPlaceholder.setVisibility(GONE);
        }
    }

    /** Shows the placeholder image instead of the animation. */
    void showPlaceholder(Drawable drawable) {
        // The ImageView is made and added, filling the player, on first use only; later calls
        // reuse it.
        if (mPlaceholder == null) {
            mPlaceholder = new ImageView(getContext());
            addView(mPlaceholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mPlaceholder.setImageDrawable(drawable);
        mPlaceholder.setVisibility(VISIBLE);
        mLottie.setVisibility(GONE);
    }
}
