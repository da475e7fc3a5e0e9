/*
 * Finishes setting up a Lottie animation view once its BeeLottiePlayer has been initialized,
 * serving two container types chosen by mode: 0 means a BaseMutableLottieView and any other value
 * means an EmeraldEyesFilterMovieLottieView. On success it takes the player from the builder,
 * registers the container as the animator listener and adds the player as a full-size child. It
 * then either runs the container's pending action once or hides the player. On failure it only
 * logs, under a tag that again depends on mode, and each entry point first lets PatchProxy take
 * the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.anim.BaseMutableLottieView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterMovieLottieView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.common.logging.LogCatLog;

public final class LottieInitCallback2 extends AnimationInitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final BeeLottiePlayerBuilder playerBuilder;
    public final FrameLayout container;
    public final int mode;

    /**
     * The container must be of the type that matches mode, because both callbacks cast it without
     * checking and a mismatch throws ClassCastException.
     */
    public LottieInitCallback2(FrameLayout container, BeeLottiePlayerBuilder playerBuilder, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, playerBuilder, Integer.valueOf(mode)});
            if (code != null) {
                // Final fields still need values on the patched path, so they are read from the
                // ConstructorCode in the order mode, playerBuilder, container.
                this.mode = (Integer) code.getFieldValue(0);
                this.playerBuilder = (BeeLottiePlayerBuilder) code.getFieldValue(1);
                this.container = (FrameLayout) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.container = container;
        this.playerBuilder = playerBuilder;
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Argument layout for PatchProxy puts the two values first, then their two types, then
            // the void return type.
            Object[] args = new Object[5];
            args[0] = errorCode;
            args[2] = int.class;
            args[1] = errorMsg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        
        if (this.mode != 0) {
            LogCatLog.e("EmeraldEyesFilterMovieLottieView", "AnimationInitCallback, onFail, errorCode=" + errorCode + ", errorMsg" + errorMsg);
            return;
        }
        
        LogCatLog.e("EmeraldEyesAigcEditorProgressAnimView", "AnimationInitCallback, onFail, errorCode=" + errorCode + ", errorMsg" + errorMsg);
    }

    @Override
    public final void onSuccess(boolean isDowngrade, Rect layoutParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = isDowngrade;
            args[2] = boolean.class;
            args[1] = layoutParams;
            args[3] = Rect.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        
        if (this.mode != 0) {
            LogCatLog.i("EmeraldEyesFilterMovieLottieView", "AnimationInitCallback, onSuccess, isDowngrade=" + isDowngrade);
            // The player is dereferenced right away, so the builder must already hold it by the
            // time onSuccess fires.
            BeeLottiePlayer player = this.playerBuilder.getLottiePlayer();

            EmeraldEyesFilterMovieLottieView view = (EmeraldEyesFilterMovieLottieView) this.container;
            view.player = player;
            player.addAnimatorListener(view);
            // A value of -1 for width and height is MATCH_PARENT, so the player fills the
            // container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            view.addView(view.player, params);
            if (view.player != null) {
                // Only the filter-movie mode registers a LayoutGlobalListener on the player's view
                // tree, with the view as its target.
                view.player.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutGlobalListener(1, view));
            }
            // Run the pending task once the player exists, otherwise keep it hidden
            if (view.pendingRunnable != null) {
                view.pendingRunnable.run();
                // Clearing the reference means the pending task runs at most once.
                view.pendingRunnable = null;
            } else {
                view.player.setVisibility(View.INVISIBLE);
            }
            return;
        }
        
        BaseMutableLottieView lottieView = (BaseMutableLottieView) this.container;
        LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "AnimationInitCallback, onSuccess, isDowngrade=" + isDowngrade);
        lottieView.player = this.playerBuilder.getLottiePlayer();
        lottieView.player.addAnimatorListener(lottieView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // Unlike the other mode, the progress view can adjust the params through applyLayoutParams
        // before the player is added with them.
        lottieView.applyLayoutParams(params);
        lottieView.addView(lottieView.player, params);
        if (lottieView.pendingAction != null) {
            lottieView.pendingAction.run();
            lottieView.pendingAction = null;
        } else {
            lottieView.player.setVisibility(View.INVISIBLE);
        }
    }
}
