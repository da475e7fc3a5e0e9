/*
 * Finishes setting up a shutter-tab Lottie view once its player reports that initialization
 * succeeded: it logs how long init took, attaches the player to the view as a full-size centered
 * child, and then either runs an action that was waiting for init or hides the player. If the
 * view's player field is null by then, setup is skipped with a warning. The callback reads and
 * writes the view's player, initSuccess and pendingAction fields, and a failure is only logged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesShutterTabLottieView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * callback of bee-lottie-view initialization
 */
public final class ShutterTabInitCallback extends AnimationInitCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Millisecond timestamp given by the creator; onSuccess subtracts it from the current time, so
     * a start of 1000 and a success at 1350 logs initDuration=350.
     */
    public final long startTime;
    public final EmeraldEyesShutterTabLottieView view;

    public ShutterTabInitCallback(EmeraldEyesShutterTabLottieView emeraldEyesShutterTabLottieView, long j) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // hot-patch hook: a patched constructor takes over when present
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesShutterTabLottieView, Long.valueOf(j)});
            if (code != null) {
                this.startTime = (Long) code.getFieldValue(0);
                this.view = (EmeraldEyesShutterTabLottieView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.view = emeraldEyesShutterTabLottieView;
        this.startTime = j;
    }

    @Override // com.alipay.mobile.beehive.lottie.AnimationInitCallback
    public final void onSuccess(boolean z, Rect rect) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = new Object[]{z, rect, boolean.class, Rect.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesShutterTabLottieView", "AnimationInitCallback, onSuccess, isDowngrade=" + z + ", " + "initDuration=" + (System.currentTimeMillis() - this.startTime));
        EmeraldEyesShutterTabLottieView emeraldEyesShutterTabLottieView = this.view;
        LottiePlayer lottiePlayer = emeraldEyesShutterTabLottieView.player;
        // A null player means there is nothing to attach, so initSuccess stays unset and any
        // pending action is left waiting.
        if (lottiePlayer == null) {
            LogCatLog.w("EmeraldEyesShutterTabLottieView", "AnimationInitCallback, onSuccess, mBeeLottiePlayer is null");
            return;
        }
        // Set before the player is attached and before the pending action runs, so that action
        // already sees init as done.
        emeraldEyesShutterTabLottieView.initSuccess = true;
        lottiePlayer.addAnimatorListener(emeraldEyesShutterTabLottieView);
        // -1 by -1 is MATCH_PARENT for both sizes and gravity 17 is Gravity.CENTER, so the player
        // fills the view and is centered in it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        emeraldEyesShutterTabLottieView.addView(emeraldEyesShutterTabLottieView.player, layoutParams);
        Runnable pendingAction = emeraldEyesShutterTabLottieView.pendingAction;
        if (pendingAction != null) {
            // The action runs before the field is cleared, so a completed action does not run a
            // second time.
            pendingAction.run();
            emeraldEyesShutterTabLottieView.pendingAction = null;
            return;
        }
        // With nothing pending, the player stays attached but INVISIBLE until something shows
        // it.
        emeraldEyesShutterTabLottieView.player.setVisibility(View.INVISIBLE);
    }

    @Override // com.alipay.mobile.beehive.lottie.AnimationInitCallback
    public final void onFail(int i, String str) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = new Object[]{i, str, int.class, String.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Nothing is retried or reset on failure: initSuccess is left as it was and pendingAction
        // is not run.
        LogCatLog.e("EmeraldEyesShutterTabLottieView", "AnimationInitCallback, onFail, errorCode=" + i + ", errorMsg" + str);
    }
}
