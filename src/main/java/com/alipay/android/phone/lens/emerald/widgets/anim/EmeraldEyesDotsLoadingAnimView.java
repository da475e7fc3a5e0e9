/*
 * Shows a dots loading animation from a Mars asset, choosing the light variant when the light skin
 * is active and the default one otherwise. The player is built on attach, initialized through a
 * callback that receives this view and index 4, and destroyed on detach. startLoading plays
 * through an event forwarder created with index 2, or sets pendingPlay if playerReady is false. No
 * stop method is defined here, so playback ends only when releasePlayer destroys the player.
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
public final class EmeraldEyesDotsLoadingAnimView extends FrameLayout {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean isLoading;
    private static final String TAG = "EmeraldEyesDotsLoadingAnimView";
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the player between attach and detach; it is null whenever setup failed or the view was
     * released.
     */
    public MarsNativePlayer player;
    /**
     * Read by startLoading; this class sets it only to false, in releasePlayer.
     */
    public boolean playerReady;
    public boolean pendingPlay;

    public EmeraldEyesDotsLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogCatLog.d(TAG, "onAttachedToWindow");
        TraceUtils.beginSection("onAttachedToWindow");
        // Wrapping setup in a trace section makes the time spent building the player visible under
        // attach.
        setupPlayer();
        TraceUtils.endSection();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatLog.d(TAG, "onDetachedFromWindow");
        // The only teardown path in this class, and it destroys the player, so the animation does
        // not outlive the window.
        releasePlayer();
    }

    public final void startLoading() {
        LogCatLog.d(TAG, "startLoading, immediately=false");
        if (this.player != null) {
            if (playerReady) {
                // Uses a repeat count of -1 and asks the player to stop any earlier play task
                // before starting.
                this.player.play(new MarsNativePlayer.PlayOptions().setRepeatCount(-1).setStopPreviousPlayTask(true).setEventCallback(new PlayerEventForwarder(2)));
            } else {
                // Player not ready yet; play once initialization completes
                pendingPlay = true;
            }
        } else {
            LogCatLog.w(TAG, "startLoading, mMarsNativePlayer is null");
        }
    }

    public final void setupPlayer() {
        LogCatLog.d(TAG, "setupMarsNativePlayer");
        // Returning early keeps a single player per view across repeated attaches.
        if (this.player != null) {
            return;
        }
        String scanType = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        // Asset choice is fixed when the player is built; switching skins needs a detach and
        // reattach to take effect.
        String url = SkinHelper.isLightSkin() ? "assets://mars/emerald_eyes_dots_loading_light" : "assets://mars/emerald_eyes_dots_loading";
        MarsNativeBuilder builder = new MarsNativeBuilder(scanType, url);
        builder.scene = scanType;
        builder.showPlaceHolderFirst = false;
        try {
            this.player = builder.build(getContext());
            // Initialization can still be under way after build returns, which is why startLoading
            // may defer with pendingPlay.
            builder.initPlayer(new MarsPlayerInitCallback(this, 4));
        } catch (Exception e) {
            LogCatLog.e(TAG, "setupMarsNativePlayer", e);
            // If build or initPlayer throws, release clears both flags and frees the partial
            // player, so startLoading then only logs a warning.
            releasePlayer();
        }
    }

    public final void releasePlayer() {
        LogCatLog.d(TAG, "destroyMarsNativePlayer");
        playerReady = false;
        pendingPlay = false;
        if (this.player != null) {
            // The view is removed and then destroyed, and the field is nulled so that setupPlayer
            // builds again on the next attach.
            removeView(this.player);
            this.player.destroy();
            this.player = null;
        }
    }

}
