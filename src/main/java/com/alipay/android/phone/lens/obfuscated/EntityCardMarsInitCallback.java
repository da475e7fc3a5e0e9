/*
 * Receives the result of initializing a Mars player for an entity card view and decides what the
 * card shows. On success it sizes the player to fit the card's measured bounds at the player's
 * aspect ratio, centers it, adds it to the card and starts playback. On failure it shows the
 * placeholder bitmap as a downgraded image. If the card has no player, or the player already has a
 * parent, it only logs a warning.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityCardMarsView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.player.MarsNativeBuilder;

public final class EntityCardMarsInitCallback extends MarsNativeBuilder.InitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final EmeraldEyesEntityCardMarsView cardView;

    public final Bitmap placeholder;

    public EntityCardMarsInitCallback(EmeraldEyesEntityCardMarsView cardView, Bitmap placeholder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cardView, placeholder});
            if (code != null) {
                // The fields are final, so on this path they must be taken from the constructor
                // code's stored values before afterSuper. Index 0 is placeholder and index 1 is
                // cardView.
                this.placeholder = (Bitmap) code.getFieldValue(0);
                this.cardView = (EmeraldEyesEntityCardMarsView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.cardView = cardView;
        this.placeholder = placeholder;
    }

    @Override
    public final void onInitResult(boolean success, int errCode, String errMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = success;
            args[3] = boolean.class;
            args[1] = errCode;
            args[4] = int.class;
            args[2] = errMsg;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesEntityCardMarsView", "onInitResult, success=" + success + ", errCode=" + errCode + ", errMsg=" + errMsg);
        EmeraldEyesEntityCardMarsView cardView = this.cardView;
        View player = cardView.marsPlayer;
        String warning;
        // The checks run in order: missing player, player already parented, then failure. So a
        // failed init with no player only logs and does not show the placeholder.
        if (player == null) {
            warning = "onInitResult, mPlayer == null";
        } else if (player.getParent() != null) {
            // addView on a child that already has a parent throws IllegalStateException, so this
            // case is logged and skipped.
            warning = "onInitResult, mPlayer has attached to window";
        } else if (!success) {
            cardView.showDowngradedImage(this.placeholder);
            return;
        } else {
            // fit the player into the view, keeping its aspect ratio and centering it
            float aspect = cardView.marsPlayer.getAspect();
            float viewWidth = cardView.getMeasuredWidth();
            float viewHeight = cardView.getMeasuredHeight();
            // Example: a 1080x1920 view with aspect 0.75 gives fittedHeight 1440 < 1920, so the
            // player is 1080x1440 at y=240. Aspect 1.0 on a 1080x720 view gives 1080 ≥ 720, so the
            // width becomes 720 at x=180. An aspect of 0 makes the height infinite or NaN, which
            // fails the test and leads to width 0.
            float fittedHeight = viewWidth / aspect;
            float adjustedX = 0.0f;
            float adjustedY;
            if (fittedHeight < viewHeight) {
                adjustedY = (cardView.getMeasuredHeight() - fittedHeight) / 2.0f;
                viewHeight = fittedHeight;
            } else {
                viewWidth = viewHeight * aspect;
                adjustedX = (cardView.getMeasuredWidth() - viewWidth) / 2.0f;
                adjustedY = 0.0f;
            }
            cardView.marsPlayer.setX(adjustedX);
            cardView.marsPlayer.setY(adjustedY);
            // The float sizes are truncated by the cast; for example, 1440.7 becomes 1440 pixels.
            cardView.addView(cardView.marsPlayer, new FrameLayout.LayoutParams((int) viewWidth, (int) viewHeight));
            LogCatLog.d("EmeraldEyesEntityCardMarsView", "onInitResult success, player x=" + adjustedX + ",y=" + adjustedY + ", w=" + viewWidth + ",h=" + viewHeight + ",aspect=" + aspect);
            // Playback starts only after the player has been attached with its fitted size and
            // position.
            cardView.marsPlayer.play();
            return;
        }
        LogCatLog.w("EmeraldEyesEntityCardMarsView", warning);
    }

    @Override
    public final void onShowPlaceHolder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Keeps the superclass placeholder handling and only adds a log line.
        super.onShowPlaceHolder();
        LogCatLog.d("EmeraldEyesEntityCardMarsView", "onShowPlaceHolder");
    }
}
