/*
 * Shows a Mars animation inside a FrameLayout for as long as the view is in a window. Attaching
 * builds a MarsNativePlayer from a light or dark asset, chosen by the current skin, and starts its
 * initialization. Detaching removes and destroys that player. startLoading plays at once when
 * playerReady is set and otherwise records pendingPlay. stopLoading withdraws that request and
 * stops the player. The three player fields are public, and the init callback receives this view
 * together with index 0.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.skin.SkinHelper;
import com.alipay.android.phone.lens.obfuscated.PlayerEventForwarder;
import com.alipay.android.phone.lens.obfuscated.MarsPlayerInitCallback;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioPanelActionListeningAnimView extends FrameLayout {
    private static final String TAG = "EmeraldEyesAudioPanelActionListeningAnimView";
    public static final int DEFAULT_STATE = 0;

    /**
     * Null before attach, after detach and after a failed build, so each method that touches it
     * checks for null first.
     */
    public MarsNativePlayer player;
    /**
     * startLoading uses this to choose between playing now and deferring; within this class it is
     * only ever cleared, in releasePlayer.
     */
    public boolean playerReady;
    public boolean pendingPlay;

    public EmeraldEyesAudioPanelActionListeningAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogCatLog.d(TAG, "onAttachedToWindow");
        TraceUtils.beginSection("onAttachedToWindow");
        // The trace section brackets player construction, so its cost shows up under attach.
        setupPlayer();
        TraceUtils.endSection();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatLog.d(TAG, "onDetachedFromWindow");
        // Each detach tears the player down, so the next attach builds a fresh one and picks up
        // the skin in effect at that time.
        releasePlayer();
    }

    public final void startLoading() {
        LogCatLog.d(TAG, "startLoading, immediately=false");
        if (this.player != null) {
            if (playerReady) {
                // Passes -1 as the repeat count and asks the player to stop any previous play task
                // before starting this one.
                this.player.play(new MarsNativePlayer.PlayOptions().setRepeatCount(-1).setStopPreviousPlayTask(true).setEventCallback(new PlayerEventForwarder(0)));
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
        // Cleared before the null check, so a deferred start is withdrawn even when no player
        // exists.
        pendingPlay = false;
        if (this.player != null) {
            this.player.stop();
        } else {
            LogCatLog.w(TAG, "stopLoading, mMarsNativePlayer is null");
        }
    }

    public final void setupPlayer() {
        LogCatLog.d(TAG, "setupMarsNativePlayer");
        // Prevents a second player from being built while one already exists.
        if (this.player != null) {
            return;
        }
        String scanType = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        // The skin is read only here, so a skin change applies only after the view is detached and
        // reattached.
        String url = SkinHelper.isLightSkin() ? "assets://mars/emerald_eyes_audio_panel_action_listening_light" : "assets://mars/emerald_eyes_audio_panel_action_listening_dark";
        MarsNativeBuilder builder = new MarsNativeBuilder(scanType, url);
        builder.scene = scanType;
        builder.showPlaceHolderFirst = false;
        try {
            this.player = builder.build(getContext());
            // Building can succeed while initialization is still under way, and startLoading
            // covers that gap with pendingPlay.
            builder.initPlayer(new MarsPlayerInitCallback(this, 0));
        } catch (Exception e) {
            LogCatLog.e(TAG, "setupMarsNativePlayer", e);
            // A failure in build or initPlayer frees whatever was built and leaves player null, so
            // later start and stop calls only log a warning.
            releasePlayer();
        }
    }

    public final void releasePlayer() {
        LogCatLog.d(TAG, "destroyMarsNativePlayer");
        playerReady = false;
        pendingPlay = false;
        if (this.player != null) {
            // The player is removed from this layout before it is destroyed, then nulled so the
            // guard in setupPlayer lets a new one be built.
            removeView(this.player);
            this.player.destroy();
            this.player = null;
        }
    }

}
