/*
 * Hosts a Mars native animation for the live call playing state and ties the player's lifetime to
 * the view's window attachment. Attaching builds the player and starts an asynchronous init. The
 * init callback adds the player as a full-size child only while the view is attached, then replays
 * any early play request. startLoading plays at once when init is done, or else records the
 * request. Detaching, a failed init or a build exception destroy the player and reset both flags.
 */
package com.pelrilia.leopard.livecall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * 实时通话播放中的动画 view
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class LiveCallPlayingAnimView extends FrameLayout {

    private static final String TAG = "LiveCallPlayingAnimView";

    /**
     * Non-null from a successful build until destroyMarsNativePlayer; both public methods check it
     * and only log when it is null.
     */
    private MarsNativePlayer mMarsNativePlayer;
    /**
     * Set only by a successful init callback; play is called only while this is true.
     */
    private boolean mIsInited;
    /**
     * Records a startLoading call made before init finished, so the init callback can start
     * playback once the player is added.
     */
    private boolean mIsPendingLoading;

    public LiveCallPlayingAnimView(Context context) {
        this(context, null);
    }

    public LiveCallPlayingAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCallPlayingAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogCatLog.d(TAG, "onAttachedToWindow");
        setupMarsNativePlayer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatLog.d(TAG, "onDetachedFromWindow");
        destroyMarsNativePlayer();
    }

    private void destroyMarsNativePlayer() {
        LogCatLog.d(TAG, "destroyMarsNativePlayer");
        mIsInited = false;
        mIsPendingLoading = false;
        // Flags are reset even when no player exists, so a pending request does not carry over
        // into the next setup.
        if (mMarsNativePlayer != null) {
            removeView(mMarsNativePlayer);
            mMarsNativePlayer.destroy();
            mMarsNativePlayer = null;
        }
    }

    public static void onPlayerEvent(MarsNativePlayer.EventType event, JSONObject info) {
        logPlayerEvent(event, info);
    }

    private static void logPlayerEvent(MarsNativePlayer.EventType event, JSONObject info) {
        LogCatLog.d(TAG, "onEvent, event=" + event + ", info=" + info);
    }

    private void setupMarsNativePlayer() {
        LogCatLog.d(TAG, "setupMarsNativePlayer");
        // An existing player is kept, so repeated attaches or startLoading(true) do not build a
        // second one.
        if (mMarsNativePlayer != null) {
            return;
        }
        final String scene = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        MarsNativeBuilder builder = new MarsNativeBuilder(scene, "https://assets.example/mars/afts/file/A*dSvVSIzjF2oAAAAAQLAAAAgAelB4AQ");
        builder.scene = scene;
        builder.placeHolderUrl = "assets://marsplaceholder/live_call_playing_anim_placeholder.png";
        builder.showPlaceHolderFirst = false;
        try {
            // Stored before init starts, so the callback and startLoading can see the player while
            // init is still running.
            mMarsNativePlayer = builder.build(getContext());
            builder.initPlayer(new MarsNativeBuilder.InitCallback() {

                @Override
                public void onShowPlaceHolder() {
                    LogCatLog.d(TAG, "onShowPlaceHolder");
                }

                @Override
                public void onInitResult(final boolean success, final int errCode, final String errMsg) {
                    LogCatLog.d(TAG, "onInitResult, success=" + success + ", errCode=" + errCode + ", errMsg=" + errMsg);
                    if (!success) {
                        LogCatLog.w(TAG, "onInitResult, not success, destroy");
                        destroyMarsNativePlayer();
                        return;
                    }
                    mIsInited = true;
                    try {
                        if (mMarsNativePlayer != null) {
                            // A player built while the view is off-window, for example through
                            // startLoading(true), is destroyed here instead of being added.
                            if (LiveCallPlayingAnimView.this.isAttachedToWindow()) {
                                LogCatLog.w(TAG, "onInitResult, add player to parent");
                                LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                                addView(mMarsNativePlayer, layoutParams);
                                if (mIsPendingLoading) {
                                    mIsPendingLoading = false;
                                    // Passing false replays the request without running setup
                                    // again.
                                    startLoading(false);
                                }
                            } else {
                                LogCatLog.w(TAG, "onInitResult, not attached to window, destroy");
                                destroyMarsNativePlayer();
                            }
                        } else {
                            LogCatLog.w(TAG, "onInitResult, mMarsNativePlayer is null");
                        }
                    } catch (Exception e) {
                        LogCatLog.e(TAG, "onInitResult", e);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure in build or initPlayer ends with no player, the same state as a failed
            // init.
            LogCatLog.e(TAG, "setupMarsNativePlayer", e);
            destroyMarsNativePlayer();
        }
    }

    private MarsNativePlayer.PlayOptions buildPlayOptions() {
        MarsNativePlayer.PlayOptions playOptions = new MarsNativePlayer.PlayOptions();
        playOptions.setRepeatCount(-1);
        playOptions.setStopPreviousPlayTask(true);
        // A static method reference, so the callback holds no reference to this view and only logs
        // events.
        playOptions.setEventCallback(LiveCallPlayingAnimView::onPlayerEvent);
        return playOptions;
    }

    public void startLoading(boolean reInit) {
        LogCatLog.d(TAG, "startLoading, immediately=" + reInit);
        // Setup is a no-op when a player exists, so true only rebuilds after a destroy.
        if (reInit) {
            setupMarsNativePlayer();
        }
        if (mMarsNativePlayer != null) {
            if (mIsInited) {
                mMarsNativePlayer.play(buildPlayOptions());
            } else {
                // Example: startLoading(false) right after attach, before init returns, lands
                // here; the init callback then adds the player and calls startLoading(false),
                // which now plays.
                mIsPendingLoading = true;
            }
        } else {
            LogCatLog.w(TAG, "startLoading, mMarsNativePlayer is null");
        }
    }

    public void stopLoading() {
        LogCatLog.d(TAG, "stopLoading");
        // Clearing the request first keeps a still-running init from starting playback after a
        // stop.
        mIsPendingLoading = false;
        if (mMarsNativePlayer != null) {
            mMarsNativePlayer.stop();
        } else {
            LogCatLog.w(TAG, "stopLoading, mMarsNativePlayer is null");
        }
    }
}
