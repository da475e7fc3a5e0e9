/*
 * Hosts a Lottie player that is built asynchronously and relays its animation callbacks to
 * registered listeners. The constructor fills a BeeLottiePlayerBuilder from subclass hooks and
 * starts async init. Until player is set, playFrameRange and startAnimation park their request in
 * pendingAction, the progress and visibility setters do nothing, and getDuration falls back to
 * getDefaultDuration. playFrameRange, startAnimation and stopAnimation each begin by clearing
 * pendingAction and stopOnRepeat, so the latest request wins. A non-immediate stop only sets
 * stopOnRepeat, and onAnimationRepeat carries it out at the next loop.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.obfuscated.LottieInitCallback;
import com.alipay.android.phone.lens.obfuscated.LottieShowRunnable;
import com.alipay.android.phone.lens.obfuscated.NotificationHelper;
import com.alipay.android.phone.lens.obfuscated.PlayToggleRunnable;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.ui.ScanBizType;

import java.util.concurrent.CopyOnWriteArrayList;

/** 基于Lottie渲染器抽象的自定义View */
@MpaasClassInfo(
        BundleName = "multiplatform-phone-product_lens",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":multiplatform-phone-product_lens")
public abstract class BaseLottieView extends FrameLayout implements Animator.AnimatorListener {

    public BeeLottiePlayer player;

    /**
     * Deferred-stop flag: set by stopAnimation, consumed by onAnimationRepeat, and cleared by
     * every play or stop request so that a newer call cancels it.
     */
    public boolean stopOnRepeat;
    /**
     * Holds at most one queued request, and a later call overwrites it. Nothing in this class runs
     * it.
     */
    public Runnable pendingAction;
    public PlayToggleRunnable startAction = new PlayToggleRunnable(this, 0);
    public PlayToggleRunnable stopAction = new PlayToggleRunnable(this, 1);

    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot and a listener may add or remove
     * listeners from inside a callback.
     */
    public CopyOnWriteArrayList<Animator.AnimatorListener> listeners;

    /**
     * Clearing stopOnRepeat keeps an earlier deferred stop from cutting this range at its next
     * repeat. The new action runs now or becomes the only pending one.
     */
    public final void playFrameRange(int fromFrame, int toFrame) {
        LogCatLog.i(getLogTag(), "playFrameRange, fromFrame=" + fromFrame + ", toFrame=" + toFrame);
        pendingAction = null;
        stopOnRepeat = false;
        Runnable action = new LottieShowRunnable(this, fromFrame, toFrame);
        if (player != null) {
            action.run();
        } else {
            pendingAction = action;
        }
    }

    public abstract void onPlayerEvent(int event, String msg);

    public abstract void applyLayoutParams(FrameLayout.LayoutParams params, boolean isTablet);

    public abstract String getLottieId2();

    public abstract long getDefaultDuration();

    public abstract String getLogTag();

    /**
     * getLottieId2, getRepeatCount, getLogTag and getPlaceHolder run here, before any subclass
     * field initializers, so overrides must not read subclass instance fields.
     */
    public BaseLottieView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        listeners = new CopyOnWriteArrayList<>();

        setClipChildren(false);
        setClipToPadding(false);

        BeeLottiePlayerBuilder playerBuilder = new BeeLottiePlayerBuilder()
                .setContext(getContext())
                .setLottieDjangoId(getLottieId2())
                .setPlaceHolderDjangoId(null)
                .setRepeatCount(getRepeatCount())
                .setBizId(ScanBizType.SCAN_EMERALD_EYES.toBizType())
                .setSource(ScanBizType.SCAN_EMERALD_EYES.toBizType())
                .setScene(getLogTag());
        String placeHolder = getPlaceHolder();
        // The default getPlaceHolder returns null, so a placeholder is only set when a subclass
        // supplies a non-empty one.
        if (!TextUtils.isEmpty(placeHolder)) {
            playerBuilder.setPlaceHolder(placeHolder);
        }

        long createTime = System.currentTimeMillis();
        // Initialize the player asynchronously; the callback receives it once ready.
        playerBuilder.setAnimationInitCallback(
                new LottieInitCallback(this, createTime, playerBuilder));
        playerBuilder.initLottieAnimationAsync();
    }

    public String getPlaceHolder() {
        return null; // Default is none.
    }

    /**
     * -1 repeats forever. stopAnimation treats any count of 1 or less, -1 included, as a stop-now
     * case.
     */
    public int getRepeatCount() {
        return -1; // Default is infinitely.
    }

    public final long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return getDefaultDuration();
    }

    /**
     * Turns the 0..1 fraction into a truncated percent: 0.456 gives 45, and no player gives 0.
     */
    public int getPlayerProgress() {
        float progress = player != null ? player.getProgress() : 0.0f;
        return (int) (progress * 100f);
    }

    public final void startAnimation() {
        LogCatLog.i(getLogTag(), "startAnimation");
        pendingAction = null;
        stopOnRepeat = false;
        if (player != null) {
            startAction.run();
        } else {
            pendingAction = startAction;
        }
    }

    /**
     * Stops now if immediately is true or the repeat count is at most 1; otherwise it only flags
     * stopOnRepeat. The default -1 satisfies -1 <= 1, so it stops now, while a count of 3 with
     * immediately false plays on until the next repeat. With no player nothing stops, but any
     * queued start has already been dropped.
     */
    public final void stopAnimation(boolean immediately) {
        LogCatLog.i(getLogTag(), "stopAnimation, immediately=" + immediately);
        pendingAction = null;
        stopOnRepeat = false;

        if (immediately || getRepeatCount() <= 1) {
            if (player != null) {
                stopAction.run();
            }
        } else {
            stopOnRepeat = true;
        }
    }

    /**
     * 45 becomes 0.45. With no player the value is dropped, not queued.
     */
    public final void setPlayerProgress(int progress) {
        LogCatLog.i(getLogTag(),
                "setPlayerProgress, progress=" + progress + ", player != null ? " + (player != null));
        if (player != null) {
            float floatProgress = progress / 100f;
            player.setProgress(floatProgress);
        }
    }

    public final void setPlayerVisibility(int visibility) {
        LogCatLog.i(getLogTag(),
                "setPlayerVisibility, visibility=" + visibility + ", player != null ? " + (player != null));
        if (player != null) {
            player.setVisibility(visibility);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        LogCatLog.i(getLogTag(), "onAnimationCancel");
        for (Animator.AnimatorListener listener : listeners) {
            listener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LogCatLog.i(getLogTag(), "onAnimationEnd");
        for (Animator.AnimatorListener listener : listeners) {
            listener.onAnimationEnd(animation);
        }
    }

    /**
     * When stopOnRepeat is set, the flag is cleared, stopAction runs and listeners do not see this
     * repeat.
     */
    @Override
    public final void onAnimationRepeat(Animator animation) {
        LogCatLog.i(getLogTag(), "onAnimationRepeat");
        if (stopOnRepeat) {
            stopOnRepeat = false;
            stopAction.run();
        } else {
            for (Animator.AnimatorListener listener : listeners) {
                listener.onAnimationRepeat(animation);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        LogCatLog.i(getLogTag(), "onAnimationStart");
        for (Animator.AnimatorListener listener : listeners) {
            listener.onAnimationStart(animation);
        }
    }

    /**
     * AnimatorListener has these isReverse overloads only from API 26 (O), so nothing is forwarded
     * on older releases.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        LogCatLog.i(getLogTag(), "onAnimationEnd, isReverse=" + isReverse);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (Animator.AnimatorListener listener : listeners) {
                NotificationHelper.notifyAnimationEnd(listener, animation, isReverse);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        LogCatLog.i(getLogTag(), "onAnimationStart, isReverse=" + isReverse);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (Animator.AnimatorListener listener : listeners) {
                NotificationHelper.notifyAnimationStart(listener, animation, isReverse);
            }
        }
    }
}
