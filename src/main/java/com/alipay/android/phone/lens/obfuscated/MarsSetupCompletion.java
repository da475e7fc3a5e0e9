/*
 * Receives the result of an MNEdgeShineExt setup and, on success, places the outline view's player
 * inside the view and starts playback. The player is sized to fit the view at its own aspect
 * ratio, centred, added as a child and played. A one-second animation from 0 to 1 then starts, and
 * its updates go to an AnimationUpdateDispatcher built with this completion. A failed setup does
 * nothing; a missing or already attached player only logs a warning.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityOutlineMarsView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.ext.edgeShine.MNEdgeShineExt;

public final class MarsSetupCompletion implements MNEdgeShineExt.MNEdgeShineExtSetupCompletion {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesEntityOutlineMarsView outlineView;

    public MarsSetupCompletion(EmeraldEyesEntityOutlineMarsView outlineMarsView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outlineMarsView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.outlineView = outlineMarsView;
    }

    @Override
    public final void onResult(boolean success, String str) {
        String str2;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(success), str, Boolean.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            // When success is false the call ends without logging.
            if (success) {
                EmeraldEyesEntityOutlineMarsView outlineMarsView = this.outlineView;
                if (outlineMarsView.player == null) {
                    int logLevel = EmeraldEyesEntityOutlineMarsView.DEFAULT_MODE;
                    str2 = "onResult, mPlayer is null";
                } else if (outlineMarsView.player.getParent() != null) {
                    int logLevel = EmeraldEyesEntityOutlineMarsView.DEFAULT_MODE;
                    str2 = "onResult, mPlayer has attached to window";
                } else {
                    float width = (float) outlineMarsView.getWidth();
                    float height = (float) outlineMarsView.getHeight();
                    float aspect = outlineMarsView.player.getAspect();
                    // fit the player into the view while keeping its aspect ratio
                    float f = width / aspect;
                    // Example: a 1000 x 1000 view with aspect 2 gives f = 500, which is under the
                    // height, so the player becomes 1000 x 500. A 1080 x 1920 view with aspect
                    // 0.5625 gives f = 1920, which is not under 1920, so width becomes 1920 *
                    // 0.5625 = 1080.
                    if (f < height) {
                        height = f;
                    } else {
                        width = height * aspect;
                    }
                    // These params are replaced by the ones passed to addView below.
                    outlineMarsView.player.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
                    // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the fitted player sits
                    // centred in the view.
                    layoutParams.addRule(13);
                    outlineMarsView.addView(outlineMarsView.player, layoutParams);
                    outlineMarsView.player.play();
                    int logLevel = EmeraldEyesEntityOutlineMarsView.DEFAULT_MODE;
                    LogCatLog.d("EmeraldEyesEntityOutlineMarsView", "Mars setup success, onResult W=" + width + ",H=" + height + ",aspect=" + aspect);
                    // The animator's update listener is built with this completion rather than
                    // with the view.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                    ofFloat.setDuration(1000);
                    ofFloat.addUpdateListener(new AnimationUpdateDispatcher(2, this));
                    ofFloat.start();
                    return;
                }
                LogCatLog.w("EmeraldEyesEntityOutlineMarsView", str2);
            }
        }
    }
}
