package com.alipay.mobile.beehive.lottie;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alipay.mobile.beehive.lottie.player.IRenderFailedListener;

/**
 * A lottie animation view (or its placeholder image when the animation could not be loaded),
 * made by {@link BeeLottiePlayerBuilder}.
 */
public class BeeLottiePlayer extends FrameLayout {
    private final LottieAnimationView mLottie;
    private ImageView mPlaceholder;
    private IRenderFailedListener mRenderFailedListener;

    public BeeLottiePlayer(Context context) {
        super(context);
        mLottie = new LottieAnimationView(context);
        addView(mLottie, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setComposition(LottieComposition composition) {
        try {
            mLottie.setComposition(composition);
        } catch (RuntimeException e) {
            if (mRenderFailedListener != null) {
                mRenderFailedListener.onRenderFailed(e.getMessage());
            }
            return;
        }
        mLottie.setVisibility(VISIBLE);
        if (mPlaceholder != null) {
            mPlaceholder.setVisibility(GONE);
        }
    }

    /** Shows the placeholder image instead of the animation. */
    void showPlaceholder(Drawable drawable) {
        if (mPlaceholder == null) {
            mPlaceholder = new ImageView(getContext());
            addView(mPlaceholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mPlaceholder.setImageDrawable(drawable);
        mPlaceholder.setVisibility(VISIBLE);
        mLottie.setVisibility(GONE);
    }

    public LottieAnimationView getLottie() {
        return mLottie;
    }

    public void setRenderFailedListener(IRenderFailedListener listener) {
        mRenderFailedListener = listener;
    }

    public void play() {
        mLottie.playAnimation();
    }

    public void playAnimation() {
        play();
    }

    public void stop() {
        mLottie.cancelAnimation();
    }

    public void pause() {
        mLottie.pauseAnimation();
    }

    public void resume() {
        mLottie.resumeAnimation();
    }

    public boolean isPlaying() {
        return mLottie.isAnimating();
    }

    public void goToAndPlay(float frame) {
        mLottie.setFrame((int) frame);
        mLottie.playAnimation();
    }

    public void goToAndStop(float frame) {
        mLottie.cancelAnimation();
        mLottie.setFrame((int) frame);
    }

    public void playFrameToFrame(int startFrame, int endFrame) {
        mLottie.setMinAndMaxFrame(startFrame, endFrame);
        mLottie.setFrame(startFrame);
        mLottie.playAnimation();
    }

    public void setProgress(float progress) {
        mLottie.setProgress(progress);
    }

    public float getProgress() {
        return mLottie.getProgress();
    }

    public long getDuration() {
        return mLottie.getDuration();
    }

    public void setRepeatCount(int count) {
        mLottie.setRepeatCount(count);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        mLottie.addAnimatorListener(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        mLottie.removeAnimatorListener(listener);
    }

    public void destroy() {
        mLottie.cancelAnimation();
        mLottie.removeAllAnimatorListeners();
    }
}
