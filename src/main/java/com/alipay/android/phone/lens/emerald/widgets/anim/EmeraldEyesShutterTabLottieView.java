/*
 * Hosts a BeeLottiePlayer for one shutter tab and relays its animator callbacks to registered
 * listeners. The constructor builds two ShutterTabPlayRunnable actions, mode 0 and mode 1. It then
 * configures the player with repeat count 0 and the emerald-eyes business type, and starts
 * asynchronous Lottie initialization whose outcome goes to a ShutterTabInitCallback. Each
 * AnimatorListener method logs and forwards to every entry in listeners, except that a repeat with
 * resetOnRepeat set runs the stop action instead. Progress is exchanged as an integer percent, and
 * stopAnimation drops pending work and runs the stop action at once.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.obfuscated.NotificationHelper;
import com.alipay.android.phone.lens.obfuscated.ShutterTabInitCallback;
import com.alipay.android.phone.lens.obfuscated.ShutterTabPlayRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.scan.ui.ScanBizType;

import java.util.Iterator;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesShutterTabLottieView extends FrameLayout implements Animator.AnimatorListener {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean initSuccess, stopped;
    public Runnable pendingStartRunnable;
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean animating = false;
    /**
     * Returned by getDuration only while no player exists.
     */
    public long defaultDuration;
    public String lottieId;
    /**
     * Copy-on-write, so the forwarding loops below iterate a snapshot, and a listener may add or
     * remove listeners during a callback without a ConcurrentModificationException; entries are
     * cast to Animator.AnimatorListener.
     */
    public CopyOnWriteArrayList listeners;
    public BeeLottiePlayer player;
    /**
     * stopAnimation nulls this, so a deferred action is dropped once a stop happens.
     */
    public Runnable pendingAction;
    /**
     * One-shot flag: the next onAnimationRepeat consumes it, clears it and stops instead of
     * notifying listeners.
     */
    public boolean resetOnRepeat;
    /**
     * Both actions are created once in the constructor and hold this view; mode 0 is stored as the
     * start action and mode 1 as the stop action.
     */
    public ShutterTabPlayRunnable startAction;
    public ShutterTabPlayRunnable stopAction;
    public String tabType;
    /** The lottie resource as the player builder is given it (read by the guide container's ready check). */
    public HashMap<String, String> lottieParams = new HashMap<>();

    public EmeraldEyesShutterTabLottieView(Context context, String tabType, String lottieId) {
        super(context, null, 0);
        // A proxy-supplied constructor body replaces everything below, so in that case no actions,
        // no listener list and no player are created here.
        if (changeQuickRedirect != null) {
            Object[] objArr = {context, tabType, lottieId};
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", objArr);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        ShutterTabPlayRunnable startAction = new ShutterTabPlayRunnable(this, 0);
        // Each new runnable is reported to DexAOPEntry before it is stored.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(startAction);
        this.startAction = startAction;
        ShutterTabPlayRunnable stopAction = new ShutterTabPlayRunnable(this, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(stopAction);
        this.stopAction = stopAction;
        this.listeners = new CopyOnWriteArrayList();
        this.tabType = tabType;
        this.lottieId = lottieId;
        // The lottie id is kept under djangoId in lottieParams as well as in the lottieId field.
        this.lottieParams.put("djangoId", lottieId);
        this.defaultDuration = 4720;
        // TaskControlManager start and end bracket the player build and the start of async
        // initialization.
        TaskControlManager.getInstance().start();
        // Child drawing is not clipped to this view's bounds or padding, so the animation may
        // extend past the frame.
        setClipChildren(false);
        setClipToPadding(false);
        // Repeat count is 0, the biz id and source both come from SCAN_EMERALD_EYES, and no
        // placeholder id is given.
        BeeLottiePlayerBuilder playerBuilder = new BeeLottiePlayerBuilder().setContext(getContext()).setLottieDjangoId(lottieId).setPlaceHolderDjangoId(null).setRepeatCount(0).setBizId(ScanBizType.SCAN_EMERALD_EYES.toBizType()).setSource(ScanBizType.SCAN_EMERALD_EYES.toBizType()).setScene("EmeraldEyesShutterTabLottieView");
        // The init callback receives this view and the wall-clock time taken before the player is
        // built.
        long start = System.currentTimeMillis();
        playerBuilder.setAnimationInitCallback(new ShutterTabInitCallback(this, start));
        this.player = playerBuilder.build();
        // player is assigned before async initialization is started, so the field is already set
        // when initLottieAnimationAsync runs.
        playerBuilder.initLottieAnimationAsync();
        TaskControlManager.getInstance().end();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(animator, this, changeQuickRedirect, "5", Animator.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "onAnimationCancel");
            // Forwards the cancel to every listener in registration order.
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((Animator.AnimatorListener) iterator.next()).onAnimationCancel(animator);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(animator, this, changeQuickRedirect, "6", Animator.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "onAnimationEnd");
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((Animator.AnimatorListener) iterator.next()).onAnimationEnd(animator);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(animator, this, changeQuickRedirect, "9", Animator.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "onAnimationStart");
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((Animator.AnimatorListener) iterator.next()).onAnimationStart(animator);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{animator, Boolean.valueOf(isReverse), Animator.class, boolean.class, void.class}, this, changeQuickRedirect, "7").isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "onAnimationEnd, isReverse=" + isReverse);
            // The two-argument start and end callbacks exist only from API 26, so on older
            // versions these events reach no listener; on 26 and later each listener gets them
            // through NotificationHelper.
            if (Build.VERSION.SDK_INT >= 26) {
                Iterator iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    NotificationHelper.notifyAnimationEnd((Animator.AnimatorListener) iterator.next(), animator, isReverse);
                }
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{animator, Boolean.valueOf(isReverse), Animator.class, boolean.class, void.class}, this, changeQuickRedirect, "10").isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "onAnimationStart, isReverse=" + isReverse);
            // Same API 26 gate as the reverse-aware end callback.
            if (Build.VERSION.SDK_INT >= 26) {
                Iterator iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    NotificationHelper.notifyAnimationStart((Animator.AnimatorListener) iterator.next(), animator, isReverse);
                }
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(animator, this, changeQuickRedirect, "8", Animator.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "onAnimationRepeat");
            // A set resetOnRepeat turns this repeat into a stop: the flag is cleared first so that
            // only one repeat is affected, and listeners are not told about this repeat.
            if (this.resetOnRepeat) {
                this.resetOnRepeat = false;
                this.stopAction.run();
                return;
            }
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((Animator.AnimatorListener) iterator.next()).onAnimationRepeat(animator);
            }
        }
    }

    public final long getDuration() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        // Prefers the player's own duration; the 4720 default applies only when no player exists.
        return this.player != null ? this.player.getDuration() : this.defaultDuration;
    }

    public String getTabType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.tabType;
    }

    public int getPlayerProgress() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        float f = 0.0f;
        LottiePlayer player = this.player;
        if (player != null) {
            f = player.getProgress();
        }
        // Converts the player's fraction to a truncated percent, so 0.257 gives 25; with no player
        // the result is 0.
        return (int) (f * 100.0f);
    }

    public final void setPlayerVisibility(int visibility) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(visibility), this, changeQuickRedirect, "12", int.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "setPlayerVisibility, visibility=" + visibility + ", player != null ? " + (this.player != null));
            BeeLottiePlayer player = this.player;
            // Visibility is applied to the player, not to this view; without a player the call
            // only logs.
            if (player != null) {
                player.setVisibility(visibility);
            }
        }
    }

    public final void setPlayerProgress(int progress) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(progress), this, changeQuickRedirect, "11", int.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "setPlayerProgress, progress=" + progress + ", player != null ? " + (this.player != null));
            LottiePlayer player = this.player;
            if (player != null) {
                // Inverse of getPlayerProgress: a percent of 25 becomes the fraction 0.25.
                player.setProgress(((float) progress) / 100.0f);
            }
        }
    }

    public final void stopAnimation() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "stopAnimation, immediately=true");
            // Clearing pendingAction and resetOnRepeat first keeps a queued action or a pending
            // repeat-stop from firing after this stop.
            this.pendingAction = null;
            this.resetOnRepeat = false;
            // The stop action runs synchronously here, and only when a player was built.
            if (this.player != null) {
                this.stopAction.run();
            }
        }
    }
}
