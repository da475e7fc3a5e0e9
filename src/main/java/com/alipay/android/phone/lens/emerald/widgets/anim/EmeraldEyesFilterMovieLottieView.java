/*
 * A FrameLayout that hosts one looping Lottie player, built asynchronously from the id passed to
 * the constructor, and relays its state. The player's animator callbacks fan out to every entry in
 * listeners. While attached to a window, the view listens for app foreground/background changes
 * and posts a BackgroundPlaybackTask for each change. Duration, progress and visibility calls go
 * to player when it is non-null and otherwise fall back or do nothing. Every method first offers
 * the call to PatchProxy; when the proxy reports it as supported, the proxy's result replaces the
 * body.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.obfuscated.BackgroundPlaybackTask;
import com.alipay.android.phone.lens.obfuscated.LottieInitCallback2;
import com.alipay.android.phone.lens.obfuscated.NotificationHelper;
import com.alipay.android.phone.lens.obfuscated.PlayingToggleRunnable;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.ui.ScanBizType;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesFilterMovieLottieView extends FrameLayout implements Animator.AnimatorListener,
        ViewGroup_onAttachedToWindow__stub, ViewGroup_onDetachedFromWindow__stub, View_onAttachedToWindow__stub,
        View_onDetachedFromWindow__stub, FgBgMonitor.FgBgListener {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean pausedInBackground;
    public Runnable startRunnable, stopRunnable;
    public static final int DEFAULT_MODE = 0;
    private static final String TAG = "EmeraldEyesFilterMovieLottieView";
    /**
     * Hook checked at the top of every method: when non-null, the method passes its key ("1" to
     * "19") to PatchProxy, and a supported result returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so a listener that adds or removes
     * listeners during a callback causes no ConcurrentModificationException. Elements are cast to
     * Animator.AnimatorListener at dispatch, so any other type throws there.
     */
    public CopyOnWriteArrayList listeners;
    /**
     * Stays null until assigned from outside the constructor; every accessor below checks for null
     * first.
     */
    public BeeLottiePlayer player;
    public boolean pausing;
    public Runnable pendingRunnable;
    public PlayingToggleRunnable firstToggleRunnable;
    public PlayingToggleRunnable secondToggleRunnable;

    /**
     * str is the Lottie id given to the builder; a null or empty value becomes "".
     */
    public EmeraldEyesFilterMovieLottieView(Context context, String str) {
        super(context, null, 0);
        this.pausing = false;
        // The two toggles differ only in the int passed (0 and 1); both keep a reference to this
        // view.
        PlayingToggleRunnable firstToggle = new PlayingToggleRunnable(this, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(firstToggle);
        this.firstToggleRunnable = firstToggle;
        PlayingToggleRunnable secondToggle = new PlayingToggleRunnable(this, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(secondToggle);
        this.secondToggleRunnable = secondToggle;
        this.listeners = new CopyOnWriteArrayList();
        LogCatLog.d(TAG, "init, hash=" + hashCode() + ", djangoId=" + str);
        // Disabling clipping lets the animation draw past this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        // A ViewGroup skips onDraw by default, and this call turns drawing back on.
        setWillNotDraw(false);
        // A repeat count of -1 is the value Android animators use for infinite repetition. Both
        // the biz id and the source come from SCAN_EMERALD_EYES, and the scene is the log tag.
        BeeLottiePlayerBuilder builder = new BeeLottiePlayerBuilder().setContext(getContext()).setLottieDjangoId(TextUtils.isEmpty(str) ? "" : str).setPlaceHolderDjangoId(null).setRepeatCount(-1).setBizId(ScanBizType.SCAN_EMERALD_EYES.toBizType()).setSource(ScanBizType.SCAN_EMERALD_EYES.toBizType()).setScene(TAG);
        if (!TextUtils.isEmpty(null)) {
            builder.setPlaceHolder(null);
        }
        // The init callback is attached before the async load starts, so it is in place when
        // loading finishes. The constructor returns before the animation is ready.
        builder.setAnimationInitCallback(new LottieInitCallback2(this, builder, 1));
        builder.initLottieAnimationAsync();
    }

    public final long getDuration() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // While there is no player, callers get a fixed 4000 in place of a real duration.
        return this.player != null ? this.player.getDuration() : 4000L;
    }

    public int getPlayerProgress() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Converts the player's 0-1 fraction to a whole percentage by truncation: 0.456 becomes
        // 45.6, then 45. With no player the result is 0.
        return (int) ((this.player != null ? this.player.getProgress() : 0.0f) * 100.0f);
    }

    public final void setPlayerProgress(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(i), this, redirect, "18", int.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, new StringBuilder("setPlayerProgress, progress=").append(i).append(", player != null ? ").append(this.player != null).toString());
        if (this.player != null) {
            // Inverse of getPlayerProgress: 45 becomes 0.45. The truncation there means a
            // read-then-write round trip can step back by less than 1%. No clamping happens here.
            this.player.setProgress(i / 100.0f);
        }
    }

    public final void setPlayerVisibility(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(i), this, redirect, "19", int.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, new StringBuilder("setPlayerVisibility, visibility=").append(i).append(", player != null ? ").append(this.player != null).toString());
        if (this.player != null) {
            // The call is logged even when player is null, but in that case the visibility is
            // silently dropped.
            this.player.setVisibility(i);
        }
    }

    @Override
    public final void __onAttachedToWindow_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Stub entry point; the public override below routes here through DexAOPEntry.
        __onAttachedToWindow_stub_private();
    }

    @Override
    public final void __onDetachedFromWindow_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        __onDetachedFromWindow_stub_private();
    }

    /**
     * Each of these four callbacks logs and then forwards the same animator, unchanged, to every
     * listener in list order.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animator, this, redirect, "7", Animator.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "onAnimationCancel");
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Animator.AnimatorListener) it.next()).onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animator, this, redirect, "8", Animator.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "onAnimationEnd");
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Animator.AnimatorListener) it.next()).onAnimationEnd(animator);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animator, this, redirect, "10", Animator.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "onAnimationRepeat");
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Animator.AnimatorListener) it.next()).onAnimationRepeat(animator);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animator, this, redirect, "11", Animator.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "onAnimationStart");
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Animator.AnimatorListener) it.next()).onAnimationStart(animator);
        }
    }

    private final void __onAttachedToWindow_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // super runs first so the normal attach work is done before registering. When AlipayUtils
        // reports the monitor disabled, no foreground/background events arrive.
        super.onAttachedToWindow();
        LogCatLog.d(TAG, "onAttachedToWindow");
        if (AlipayUtils.isFgBgMonitorDisabled()) {
            return;
        }
        FgBgMonitor.getInstance(getContext()).registerFgBgListener(this);
    }

    private final void __onDetachedFromWindow_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        LogCatLog.d(TAG, "onDetachedFromWindow");
        // Unregisters even when attach skipped registration because the monitor was disabled.
        FgBgMonitor.getInstance(getContext()).unregisterFgBgListener(this);
    }

    // Subclasses run the body directly; this class is dispatched through the DexAOP proxy.
    @Override
    public final void onAttachedToWindow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            return;
        }
        // getClass() compares the runtime class, so an instance of any subclass takes the direct
        // branch.
        if (getClass() != EmeraldEyesFilterMovieLottieView.class) {
            __onAttachedToWindow_stub_private();
            return;
        }
        DexAOPEntry.android_view_ViewGroup_onAttachedToWindow_proxy(EmeraldEyesFilterMovieLottieView.class, this);
    }

    @Override
    public final void onDetachedFromWindow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }
        if (getClass() != EmeraldEyesFilterMovieLottieView.class) {
            __onDetachedFromWindow_stub_private();
            return;
        }
        DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(EmeraldEyesFilterMovieLottieView.class, this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "15", Canvas.class, void.class).isSupported) {
            return;
        }
        // Reached only because setWillNotDraw(false) was set in the constructor; it adds nothing
        // beyond super.
        super.onDraw(canvas);
    }

    @Override
    public final void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(processInfo, this, redirect, "16", FgBgMonitor.ProcessInfo.class,
                void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onMoveToBackground, processInfo=" + processInfo + ", isMainThread=" + Looper.getMainLooper().isCurrentThread());
        // Mode 0 marks the background transition. post() queues the task on the view's UI-thread
        // queue, so it runs later on the main thread even when this callback arrives elsewhere;
        // the log records which thread delivered it.
        BackgroundPlaybackTask task = new BackgroundPlaybackTask(this, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        post(task);
    }

    @Override
    public final void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(processInfo, this, redirect, "17", FgBgMonitor.ProcessInfo.class,
                void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onMoveToForeground, processInfo=" + processInfo + ", isMainThread=" + Looper.getMainLooper().isCurrentThread() + ", mPausing=" + this.pausing);
        // Mode 1 marks the foreground transition and is posted the same way; the current pausing
        // flag is logged first.
        BackgroundPlaybackTask task = new BackgroundPlaybackTask(this, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        post(task);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy argument layout: slots 0–1 hold the arguments, 2–3 their parameter types, and
            // 4 the return type.
            Object[] os = new Object[5];
            os[0] = animator;
            os[2] = Animator.class;
            os[1] = z;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "9").isSupported) {
                return;
            }
        }
        LogCatLog.i(TAG, "onAnimationEnd, isReverse=" + z);
        // The listener overloads with an isReverse flag exist only from API 26, so older devices
        // forward nothing from this overload.
        if (Build.VERSION.SDK_INT >= 26) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                NotificationHelper.notifyAnimationEnd((Animator.AnimatorListener) it.next(), animator, z);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = animator;
            os[2] = Animator.class;
            os[1] = z;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "12").isSupported) {
                return;
            }
        }
        LogCatLog.i(TAG, "onAnimationStart, isReverse=" + z);
        if (Build.VERSION.SDK_INT >= 26) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                NotificationHelper.notifyAnimationStart((Animator.AnimatorListener) it.next(), animator, z);
            }
        }
    }
}
