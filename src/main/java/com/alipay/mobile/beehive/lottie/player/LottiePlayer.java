/*
 * Wraps a LottieAnimationView that fills this frame layout and forwards playback calls to it, so
 * callers drive one animation through play, pause, resume, stop and seek methods. The ranged plays
 * first narrow the playable window, then move the position to its start, then play. goToAndStop
 * cancels before seeking so the frame stays where it was put. destroy cancels and drops the
 * animator listeners, while the render-failed listener is only stored here.
 */
package com.alipay.mobile.beehive.lottie.player;

import android.animation.Animator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/** A view that plays one lottie animation: the controls every player of the beehive lottie bundle has. */
public class LottiePlayer extends FrameLayout {
    protected final LottieAnimationView mLottie;
    protected IRenderFailedListener mRenderFailedListener;

    public LottiePlayer(Context context) {
        super(context);
        mLottie = new LottieAnimationView(context);
        // MATCH_PARENT in both directions makes the animation take this player's whole size.
        addView(mLottie, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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

    /** Plays from progress {@code min} to {@code max} (0..1). */
    public void play(float min, float max) {
        // Setting the range alone does not move the current position, so setProgress(min) makes
        // playback start at min; for example play(0.25f, 0.75f) runs the middle half.
        mLottie.setMinAndMaxProgress(min, max);
        mLottie.setProgress(min);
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
        // The cast truncates toward zero, so 12.9 seeks to frame 12.
        mLottie.setFrame((int) frame);
        mLottie.playAnimation();
    }

    public void goToAndStop(float frame) {
        // Cancelling first keeps a running animation from moving off the frame that is set next.
        mLottie.cancelAnimation();
        mLottie.setFrame((int) frame);
    }

    public void playFrameToFrame(int startFrame, int endFrame) {
        // The frame range stays set on the view after this call, so a later play() keeps within it
        // until the range is changed.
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

    /**
     * removeAllAnimatorListeners also drops the listeners added through addAnimatorListener;
     * mRenderFailedListener is kept.
     */
    public void destroy() {
        mLottie.cancelAnimation();
        mLottie.removeAllAnimatorListeners();
    }
}
