/*
 * Base for Lottie views whose player is not built here: the constructor only creates the listener
 * list, and player and duration are public fields for other code to fill in. Reads fall back to
 * duration or 0 while player is null, and the setters then do nothing. Every AnimatorListener
 * callback is final and forwards to each listener, logging under one fixed tag whatever the
 * subclass.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.obfuscated.NotificationHelper;
import com.alipay.android.phone.lens.obfuscated.PlayingRunnable;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/** 基于Lottie渲染器抽象的自定义View */
@MpaasClassInfo(
        BundleName = "multiplatform-phone-product_lens",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":multiplatform-phone-product_lens")
public abstract class BaseMutableLottieView extends FrameLayout implements Animator.AnimatorListener {

    /**
     * Fallback reported by getDuration until player is set; it is 0 unless assigned.
     */
    public long duration;
    public BeeLottiePlayer player;

    public Runnable pendingAction;
    public PlayingRunnable startAction = new PlayingRunnable(this, 0);
    public PlayingRunnable stopAction = new PlayingRunnable(this, 1);

    /**
     * Copy-on-write, so a listener may change the list during dispatch while the running loop
     * keeps its snapshot.
     */
    public CopyOnWriteArrayList<Animator.AnimatorListener> listeners;

    public abstract void applyLayoutParams(FrameLayout.LayoutParams params);

    /**
     * Declares throws Throwable, so every subclass constructor must declare it too and callers
     * must handle it.
     */
    public BaseMutableLottieView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs, 0);
        listeners = new CopyOnWriteArrayList<>();
    }

    public final long getDuration() {
        return player != null ? player.getDuration() : duration;
    }

    /**
     * Same percentage conversion as BaseLottieView: 0.456 becomes 45, and no player gives 0.
     */
    public int getPlayerProgress() {
        float progress = player != null ? player.getProgress() : 0.0f;
        return (int) (progress * 100f);
    }

    /**
     * 45 becomes 0.45. The value is ignored while player is null.
     */
    public final void setPlayerProgress(int progress) {
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView",
                "setPlayerProgress, progress=" + progress + ", player != null ? " + (player != null));
        if (player != null) {
            float floatProgress = progress / 100f;
            player.setProgress(floatProgress);
        }
    }

    public final void setPlayerVisibility(int visibility) {
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView",
                "setPlayerVisibility, visibility=" + visibility + ", player != null ? " + (player != null));
        if (player != null) {
            player.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "onAnimationCancel");
        for (Animator.AnimatorListener listener : listeners) {
            listener.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "onAnimationEnd");
        for (Animator.AnimatorListener listener : listeners) {
            listener.onAnimationEnd(animation);
        }
    }

    /**
     * There is no deferred stop here, unlike BaseLottieView: every repeat reaches all listeners.
     */
    @Override
    public final void onAnimationRepeat(Animator animation) {
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "onAnimationRepeat");
        for (Animator.AnimatorListener listener : listeners) {
            listener.onAnimationRepeat(animation);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "onAnimationStart");
        for (Animator.AnimatorListener listener : listeners) {
            listener.onAnimationStart(animation);
        }
    }

    /**
     * The two-argument callbacks exist from API 26 (O), so earlier releases skip forwarding.
     */
    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "onAnimationEnd, isReverse=" + isReverse);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (Animator.AnimatorListener listener : listeners) {
                NotificationHelper.notifyAnimationEnd(listener, animation, isReverse);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "onAnimationStart, isReverse=" + isReverse);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (Animator.AnimatorListener listener : listeners) {
                NotificationHelper.notifyAnimationStart(listener, animation, isReverse);
            }
        }
    }
}
