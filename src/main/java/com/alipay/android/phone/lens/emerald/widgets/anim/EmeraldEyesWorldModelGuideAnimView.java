/*
 * Plays a guide animation in two segments and then asks the world-model fragment to hide the
 * guide. A caller sets phase to 1 before playback; this class never does. When a run ends without
 * being cancelled in phase 1, playback jumps to a second frame range. When that run ends in phase
 * 2, the guide stops and the listener is notified. A player event skips straight to the finished
 * state. The cancelled flag is set on cancel and cleared on start, because Animator still calls
 * onAnimationEnd after a cancel, and that end must not advance the phase.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelFragment;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesWorldModelGuideAnimView extends BaseLottieView {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean looping;
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnAnimationEndListener {
    }

    /**
     * notifyAnimationEnd casts this to TypewriterCallbackAdapter and its target to
     * WorldModelFragment, so any other implementation throws ClassCastException.
     */
    public OnAnimationEndListener animationEndListener;
    public boolean cancelled;

    /**
     * 0 before playback, 1 first segment, 2 second segment, 3 finished; phase 3 matches neither
     * end branch, so later end callbacks do nothing.
     */
    public int phase = 0;

    public EmeraldEyesWorldModelGuideAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both Animator callback overloads are overridden with the same logic, so whichever form the
     * animator calls moves the phase forward.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.cancelled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!cancelled) {
            if (phase == 1) {
                advanceToPhase2();
                // Without this return, phase would already be 2 and the check below would call
                // finishGuide at once, ending the guide before the second segment plays.
                return;
            }
            if (phase == 2) {
                finishGuide();
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.cancelled = true;
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        super.onAnimationStart(animation, isReverse);
        this.cancelled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        if (!cancelled) {
            if (phase == 1) {
                advanceToPhase2();
                return;
            }
            if (phase == 2) {
                finishGuide();
            }
        }
    }

    /**
     * Every player event is treated as a failure: the guide is marked finished and hidden, so it
     * does not stay on screen frozen.
     */
    @Override
    public final void onPlayerEvent(int eventType, String msg) {
        LogCatLog.e(getLogTag(), "onAnimationInitFailure, errorCode=" + eventType + ", errorMsg=" + msg);
        phase = 3;
        notifyAnimationEnd();
    }

    @Override
    public final String getLottieId2() {
        return "file:///[asset]/lottie/emerald_eyes_world_model_guide.json";
    }

    @Override
    public final String getLogTag() {
        return "EmeraldEyesWorldModelGuideAnimView";
    }

    @Override
    public final long getDefaultDuration() {
        return 4640;
    }

    @Override
    public final int getRepeatCount() {
        // A repeat count of 0 plays each segment once, which is what lets each end callback
        // advance the phase.
        return 0;
    }

    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams params, boolean isNotch) {
        // Only the gravity is set, and isNotch is ignored, so the animation is centred the same
        // way on every screen.
        params.gravity = Gravity.CENTER;
    }

    public final void advanceToPhase2() {
        // The guard makes repeated or late calls do nothing once phase 2 has begun.
        if (phase != 1) {
            return;
        }

        LogCatLog.i(getLogTag(), "advanceToPhase2");
        phase = 2;

        int startFrame = 80;
        int endFrame = 141;
        LogCatLog.i(getLogTag(), "jumpToFrameRange, fromFrame=" + startFrame + ", toFrame=" + endFrame);
        // With a player present, looping is cleared and the player is paused and moved to
        // startFrame before the range plays, so the second segment starts from its first frame;
        // without one, the base class's range playback is used.
        if (player != null) {
            looping = false;
            player.pause();
            player.goToAndStop(startFrame);
            player.playFrameToFrame(startFrame, endFrame);
        } else {
            LogCatLog.w(getLogTag(), "jumpToFrameRange, player not ready, fallback to playFrameRange");
            playFrameRange(startFrame, endFrame);
        }
    }

    private void finishGuide() {
        LogCatLog.i(getLogTag(), "finishGuide");
        // Phase is set to 3 before stopping, so any end callback raised during stopAnimation
        // matches neither phase branch.
        phase = 3;
        stopAnimation(true);
        notifyAnimationEnd();
    }

    public final void notifyAnimationEnd() {
        LogCatLog.i(getLogTag(), "notifyAnimationEnd, listener != null ? " + (animationEndListener != null));
        OnAnimationEndListener listener = animationEndListener;
        if (listener != null) {
            TypewriterCallbackAdapter adapter = (TypewriterCallbackAdapter) listener;
            WorldModelFragment fragment = (WorldModelFragment) adapter.target;
            LogCatLog.d("WorldModelFragment", "guide onAnimationEnd, auto hide");
            fragment.hideGuide(false);
        }
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.animationEndListener = listener;
    }
}
