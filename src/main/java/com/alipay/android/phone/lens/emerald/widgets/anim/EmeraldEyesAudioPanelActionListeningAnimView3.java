/*
 * Shows a Mars animation loaded from a remote address rather than a skin-dependent asset, with a
 * bundled placeholder image set on the builder. The player is built and initialized on attach, and
 * on detach it is removed and destroyed. startLoading either plays at once or, before playerReady,
 * records pendingPlay. stopLoading clears that flag and stops playback. Both the init callback and
 * the event forwarder are given index 1, and the callback also receives this view.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.obfuscated.PlayerEventForwarder;
import com.alipay.android.phone.lens.obfuscated.MarsPlayerInitCallback;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioPanelActionListeningAnimView3 extends FrameLayout {
    private static final String TAG = "EmeraldEyesAudioPanelActionListeningAnimView3";
    public static final int DEFAULT_STATE = 0;
    /**
     * Stays null until attach succeeds and returns to null on release, so start, stop and setup
     * all test it first.
     */
    public MarsNativePlayer player;
    public boolean playerReady;
    public boolean pendingPlay;

    public EmeraldEyesAudioPanelActionListeningAnimView3(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogCatLog.d(TAG, "onAttachedToWindow");
        TraceUtils.beginSection("onAttachedToWindow");
        // Player construction runs inside a trace section named after the attach callback.
        setupPlayer();
        TraceUtils.endSection();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatLog.d(TAG, "onDetachedFromWindow");
        // Releasing on detach means a reattached view always builds a new player instead of
        // reusing the old one.
        releasePlayer();
    }

    public final void startLoading() {
        LogCatLog.d(TAG, "startLoading, immediately=false");
        if (this.player != null) {
            if (playerReady) {
                // The repeat count is -1, and any earlier play task is asked to stop first, so a
                // second startLoading does not run alongside the first.
                this.player.play(new MarsNativePlayer.PlayOptions().setRepeatCount(-1).setStopPreviousPlayTask(true).setEventCallback(new PlayerEventForwarder(1)));
            } else {
                // Player not ready yet; play once initialization completes
                pendingPlay = true;
            }
        } else {
            LogCatLog.w(TAG, "startLoading, mMarsNativePlayer is null");
        }
    }

    public final void stopLoading() {
        LogCatLog.d(TAG, "stopLoading");
        // Cleared first, even when player is null, so an earlier deferred start does not survive a
        // stop.
        pendingPlay = false;
        if (this.player != null) {
            this.player.stop();
        } else {
            LogCatLog.w(TAG, "stopLoading, mMarsNativePlayer is null");
        }
    }

    public final void setupPlayer() {
        LogCatLog.d(TAG, "setupMarsNativePlayer");
        // A repeated attach with a live player returns here without rebuilding.
        if (this.player != null) {
            return;
        }
        String scanType = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        MarsNativeBuilder builder = new MarsNativeBuilder(scanType, "https://cdn.example/mars/afts/file/A*traxTZSdn0MAAAAAQCAAAAgAelB4AQ");
        builder.scene = scanType;
        // Only a placeholder URL is set here; since showPlaceHolderFirst is false, this code does
        // not ask for the placeholder to be shown up front.
        builder.placeHolderUrl = "assets://mars/marsplaceholder/emarald_eyes_no_speech_anim_placeholder.png";
        builder.showPlaceHolderFirst = false;
        try {
            this.player = builder.build(getContext());
            builder.initPlayer(new MarsPlayerInitCallback(this, 1));
        } catch (Exception e) {
            LogCatLog.e(TAG, "setupMarsNativePlayer", e);
            // On failure the flags are reset and any partly built player is destroyed, leaving
            // player null.
            releasePlayer();
        }
    }

    public final void releasePlayer() {
        LogCatLog.d(TAG, "destroyMarsNativePlayer");
        playerReady = false;
        pendingPlay = false;
        if (this.player != null) {
            // The player is detached from this layout before destroy, and nulling it afterwards
            // re-arms the guard in setupPlayer.
            removeView(this.player);
            this.player.destroy();
            this.player = null;
        }
    }

}
