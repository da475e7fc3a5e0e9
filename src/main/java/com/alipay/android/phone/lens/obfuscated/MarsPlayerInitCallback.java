/*
 * Receives the Mars native player's init result and finishes setup on one of five views, chosen by
 * the viewType code and used to cast the stored container. On failure, the view's player is
 * released or destroyed. For the three animation views (codes 0, 1 and any other), success marks
 * the player ready, adds it full-size if it exists and the view is attached, then starts loading
 * if a play was waiting. For the two audio panels (codes 2 and 3), success adds the player at the
 * bottom of an inner container, plays once when a flag is off, and runs a deferred runnable.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesAudioPanelActionListeningAnimView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesAudioPanelActionListeningAnimView3;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesDotsLoadingAnimView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV2;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;

/**
 * Mars 播放器 init 回调
 */
public final class MarsPlayerInitCallback extends MarsNativeBuilder.InitCallback {

    /** 0:EmeraldEyesAudioPanelActionListeningAnimView 1:EmeraldEyesAudioPanelActionListeningAnimView3 2:EmeraldEyesAudioPanelView 3:EmeraldEyesAudioPanelViewV2 其他:EmeraldEyesDotsLoadingAnimView **/
    public final int viewType;
    /**
     * The view that owns the player. Its runtime class must match viewType, because the cast in
     * onInitResult sits outside the try block and a mismatch throws an uncaught
     * ClassCastException.
     */
    public final ViewGroup container;

    public MarsPlayerInitCallback(ViewGroup container,  int viewType) {
        this.viewType = viewType;
        this.container = container;
    }

    @Override
    public void onShowPlaceHolder() {
        // Only code 1 suppresses the default placeholder and just logs. Every other code uses the
        // superclass behaviour.
        if (viewType == 1) {
            LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "onShowPlaceHolder");
            return;
        }
        super.onShowPlaceHolder();
    }

    @Override
    public final void onInitResult(boolean success, int errCode, String errMsg) {
        switch (viewType) {
            case 0:
                LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView", "onInitResult, success=" + success
                        + ", errCode=" + errCode + ", errMsg=" + errMsg);
                EmeraldEyesAudioPanelActionListeningAnimView actionListeningAnimView = (EmeraldEyesAudioPanelActionListeningAnimView)container;
                // On failure the player is released before playerReady is touched, so the view is
                // never marked ready.
                if (!success) {
                    LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView", "onInitResult, not success, destroy");
                    actionListeningAnimView.releasePlayer();
                    return;
                }
                // playerReady is set before the null and attachment checks, so it stays true even
                // when those checks return early or release the player.
                actionListeningAnimView.playerReady = true;
                try {
                    if (actionListeningAnimView.player == null) {
                        LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView", "onInitResult, mMarsNativePlayer is null");
                        return;
                    }
                    // The player is added only to a view still attached to its window; a detached
                    // view releases the player instead.
                    if (!actionListeningAnimView.isAttachedToWindow()) {
                        LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView", "onInitResult, not attached to window, destroy");
                        actionListeningAnimView.releasePlayer();
                        return;
                    }
                    LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView", "onInitResult, add player to parent");
                    FrameLayout.LayoutParams fullLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // MATCH_PARENT in both dimensions makes the player fill the view. Adding comes
                    // after both checks, so a released or null player is never added.
                    actionListeningAnimView.addView(actionListeningAnimView.player, fullLp);
                    // A pending play flag is consumed here. It is cleared first and startLoading
                    // runs after, so the deferred request fires only once.
                    if (actionListeningAnimView.pendingPlay) {
                        actionListeningAnimView.pendingPlay = false;
                        actionListeningAnimView.startLoading();
                    }
                } catch (Exception e) {
                    // Exceptions inside the try are logged and swallowed rather than rethrown to
                    // the caller.
                    LogCatLog.e("EmeraldEyesAudioPanelActionListeningAnimView", "onInitResult", e);
                }
                break;
            // Same steps as code 0, applied to EmeraldEyesAudioPanelActionListeningAnimView3 and
            // logged under its own tag.
            case 1:
                LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult, success=" + success
                        + ", errCode=" + errCode + ", errMsg=" + errMsg);
                EmeraldEyesAudioPanelActionListeningAnimView3 actionListeningAnimView3 = (EmeraldEyesAudioPanelActionListeningAnimView3)container;
                if (!success) {
                    LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult, not success, destroy");
                    actionListeningAnimView3.releasePlayer();
                    return;
                }
                actionListeningAnimView3.playerReady = true;
                try {
                    if (actionListeningAnimView3.player == null) {
                        LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult, mMarsNativePlayer is null");
                        return;
                    }
                    if (!actionListeningAnimView3.isAttachedToWindow()) {
                        LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult, not attached to window, destroy");
                        actionListeningAnimView3.releasePlayer();
                        return;
                    }

                    LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult, add player to parent");
                    FrameLayout.LayoutParams fullLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    actionListeningAnimView3.addView(actionListeningAnimView3.player, fullLp);
                    if (actionListeningAnimView3.pendingPlay) {
                        actionListeningAnimView3.pendingPlay = false;
                        actionListeningAnimView3.startLoading();
                    }

                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult", e);
                }
                break;
            case 2:
                LogCatLog.d("EmeraldEyesAudioPanelView", "onInitResult, success=" + success
                        + ", errCode=" + errCode + ", errMsg=" + errMsg);
                EmeraldEyesAudioPanelView audioPanelView = (EmeraldEyesAudioPanelView)container;
                // Audio panels call destroyMarsNativePlayer on failure, and this branch keeps no
                // ready flag.
                if (!success) {
                    LogCatLog.w("EmeraldEyesAudioPanelView", "onInitResult, not success, destroy");
                    audioPanelView.destroyMarsNativePlayer();
                    return;
                }
                // Without the inner container there is nowhere to place the player, so it is
                // destroyed as on failure.
                if (audioPanelView.containerLayout == null) {
                    LogCatLog.w("EmeraldEyesAudioPanelView", "onInitResult, mMarsContainer is null");
                    audioPanelView.destroyMarsNativePlayer();
                    return;
                }
                try {
                    // A null player here only returns; nothing is destroyed.
                    if (audioPanelView.marsNativePlayer == null) {
                        LogCatLog.w("EmeraldEyesAudioPanelView", "onInitResult, mMarsNativePlayer is null");
                        return;
                    }
                    FrameLayout.LayoutParams fullLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Index 0 places the player beneath the container's existing children.
                    audioPanelView.containerLayout.addView(audioPanelView.marsNativePlayer, 0, fullLp);
                    // When useMars is false, the player starts once right away with null options.
                    if (!audioPanelView.useMars) {
                        LogCatLog.d("EmeraldEyesAudioPanelView", "onInitResult, play once");
                        audioPanelView.marsNativePlayer.play((MarsNativePlayer.PlayOptions) null);
                    }
                    // The deferred runnable runs once and is then cleared. If it throws, the catch
                    // skips the assignment and the field keeps its value.
                    if (audioPanelView.pendingOnPlayerInited != null) {
                        audioPanelView.pendingOnPlayerInited.run();
                        audioPanelView.pendingOnPlayerInited = null;
                    }
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesAudioPanelView", "onInitResult", e);
                }
                break;
            // Same steps as code 2 on EmeraldEyesAudioPanelViewV2, using its container,
            // marsPlayer, marsEnabled and pendingPlayerInitedRunnable fields.
            case 3:
                LogCatLog.d("EmeraldEyesAudioPanelViewV2", "onInitResult, success=" + success
                        + ", errCode=" + errCode + ", errMsg=" + errMsg);
                EmeraldEyesAudioPanelViewV2 audioPanelViewV2 = (EmeraldEyesAudioPanelViewV2)container;
                if (!success) {
                    LogCatLog.w("EmeraldEyesAudioPanelViewV2", "onInitResult, not success, destroy");
                    audioPanelViewV2.destroyMarsNativePlayer();
                    return;
                }
                if (audioPanelViewV2.container == null) {
                    LogCatLog.w("EmeraldEyesAudioPanelViewV2", "onInitResult, mMarsContainer is null");
                    audioPanelViewV2.destroyMarsNativePlayer();
                    return;
                }
                try {
                    if (audioPanelViewV2.marsPlayer == null) {
                        LogCatLog.w("EmeraldEyesAudioPanelViewV2", "onInitResult, mMarsNativePlayer is null");
                        return;
                    }
                    FrameLayout.LayoutParams fullLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    audioPanelViewV2.container.addView(audioPanelViewV2.marsPlayer, 0, fullLp);
                    if (!audioPanelViewV2.marsEnabled) {
                        LogCatLog.d("EmeraldEyesAudioPanelViewV2", "onInitResult, play once");
                        audioPanelViewV2.marsPlayer.play((MarsNativePlayer.PlayOptions) null);
                    }
                    if (audioPanelViewV2.pendingPlayerInitedRunnable != null) {
                        audioPanelViewV2.pendingPlayerInitedRunnable.run();
                        audioPanelViewV2.pendingPlayerInitedRunnable = null;
                    }
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesAudioPanelViewV2", "onInitResult", e);
                }
                break;
            // Every other code, including negatives, is treated as EmeraldEyesDotsLoadingAnimView
            // and follows the same steps as code 0.
            default:
                LogCatLog.d("EmeraldEyesDotsLoadingAnimView", "onInitResult, success=" + success
                        + ", errCode=" + errCode + ", errMsg=" + errMsg);
                EmeraldEyesDotsLoadingAnimView emeraldEyesDotsLoadingAnimView = (EmeraldEyesDotsLoadingAnimView)container;
                if (!success) {
                    LogCatLog.w("EmeraldEyesDotsLoadingAnimView", "onInitResult, not success, destroy");
                    emeraldEyesDotsLoadingAnimView.releasePlayer();
                    return;
                }
                emeraldEyesDotsLoadingAnimView.playerReady = true;
                try {
                    if (emeraldEyesDotsLoadingAnimView.player == null) {
                        LogCatLog.w("EmeraldEyesDotsLoadingAnimView", "onInitResult, mMarsNativePlayer is null");
                        return;
                    }
                    if (!emeraldEyesDotsLoadingAnimView.isAttachedToWindow()) {
                        LogCatLog.w("EmeraldEyesDotsLoadingAnimView", "onInitResult, not attached to window, destroy");
                        emeraldEyesDotsLoadingAnimView.releasePlayer();
                        return;
                    }
                    LogCatLog.w("EmeraldEyesDotsLoadingAnimView", "onInitResult, add player to parent");
                    FrameLayout.LayoutParams fullLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    emeraldEyesDotsLoadingAnimView.addView(emeraldEyesDotsLoadingAnimView.player, fullLp);
                    if (emeraldEyesDotsLoadingAnimView.pendingPlay) {
                        emeraldEyesDotsLoadingAnimView.pendingPlay = false;
                        emeraldEyesDotsLoadingAnimView.startLoading();
                    }
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesDotsLoadingAnimView", "onInitResult", e);
                }

        }


    }
}
