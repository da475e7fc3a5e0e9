/*
 * Finishes setting up a BaseLottieView once the player builder reports how animation
 * initialisation ended. On failure it logs the code and message under the view's log tag and
 * forwards both to the view's onPlayerEvent. On success it logs whether a downgraded player was
 * produced and how long setup took since startTime. It then installs the builder's player into the
 * view, sizes it to fill the parent, and either runs the view's queued pendingAction or leaves the
 * player invisible.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.anim.BaseLottieView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesLoadingAnimView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.common.logging.LogCatLog;

public final class LottieInitCallback extends AnimationInitCallback {
    public static ChangeQuickRedirect quickRedirect;
    public final BaseLottieView lottieView;
    public final BeeLottiePlayerBuilder playerBuilder;
    public final long startTime;

    public LottieInitCallback(BaseLottieView baseLottieView, long startTime, BeeLottiePlayerBuilder beeLottiePlayerBuilder) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{baseLottieView, Long.valueOf(startTime), beeLottiePlayerBuilder});
            if (code != null) {
                // On the redirect path the stored field order differs from the parameter order:
                // index 0 is startTime, 1 the builder, 2 the view.
                this.startTime = (Long) code.getFieldValue(0);
                this.playerBuilder = (BeeLottiePlayerBuilder) code.getFieldValue(1);
                this.lottieView = (BaseLottieView) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.lottieView = baseLottieView;
        this.startTime = startTime;
        this.playerBuilder = beeLottiePlayerBuilder;
    }

    @Override // com.alipay.mobile.beehive.lottie.AnimationInitCallback
    public final void onFail(int errorCode, String str) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            Object[] args = new Object[5];
            args[0] = errorCode;
            args[2] = int.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        BaseLottieView baseLottieView = this.lottieView;
        StringBuilder sb = new StringBuilder();
        sb.append("AnimationInitCallback, onFail, errorCode=");
        sb.append(errorCode);
        sb.append(", errorMsg");
        sb.append(str);
        LogCatLog.e(baseLottieView.getLogTag(), sb.toString());
        // The view gets the same error code and message that were just logged.
        baseLottieView.onPlayerEvent(errorCode, str);
    }

    @Override // com.alipay.mobile.beehive.lottie.AnimationInitCallback
    public final void onSuccess(boolean isDowngrade, Rect rect) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            Object[] args = new Object[5];
            args[0] = isDowngrade;
            args[2] = boolean.class;
            args[1] = rect;
            args[3] = Rect.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "2").isSupported) {
                return;
            }
        }
        BaseLottieView baseLottieView = this.lottieView;
        StringBuilder sb = new StringBuilder();
        sb.append("AnimationInitCallback, onSuccess, isDowngrade=");
        sb.append(isDowngrade);
        sb.append(", initDuration=");
        // Elapsed milliseconds since startTime; for example startTime 1000 and a current time of
        // 1350 log initDuration=350.
        sb.append(System.currentTimeMillis() - this.startTime);
        LogCatLog.i(baseLottieView.getLogTag(), sb.toString());
        BaseLottieView baseLottieView2 = this.lottieView;
        // The player must be stored on the view first, because the listener, repeat count, layout
        // and pendingAction steps below all read baseLottieView2.player.
        baseLottieView2.player = this.playerBuilder.getLottiePlayer();
        baseLottieView2.player.addAnimatorListener(baseLottieView2);
        if (baseLottieView2 instanceof EmeraldEyesLoadingAnimView) {
            // Only an EmeraldEyesLoadingAnimView has its repeat count copied onto the player;
            // other views keep the player's own setting.
            baseLottieView2.player.setRepeatCount(baseLottieView2.getRepeatCount());
        }
        // -1 for both sizes is MATCH_PARENT, so the player fills the view unless applyLayoutParams
        // changes these params for the downgrade case before addView uses them.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        baseLottieView2.applyLayoutParams(layoutParams, isDowngrade);
        baseLottieView2.addView(baseLottieView2.player, layoutParams);
        // Run a play request queued before the player was ready, otherwise keep the player hidden
        Runnable runnable = baseLottieView2.pendingAction;
        if (runnable != null) {
            runnable.run();
            // Cleared after running so the queued action runs only once.
            baseLottieView2.pendingAction = null;
            return;
        }
        // The player keeps its layout space but is not drawn.
        baseLottieView2.player.setVisibility(View.INVISIBLE);
    }
}
