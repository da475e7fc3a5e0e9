/*
 * Receives the native player's init result for one LiveCallAudioPanelActionListeningAnimView and
 * moves that view to its ready state. If init fails, or the view has left the window, it tears the
 * player down through the owner's static accessors. On success it marks the owner inited and adds
 * the player as a full-size child. It then replays any startLoading call that arrived before init
 * finished.
 */
package com.pelrilia.leopard.livecall.tips;

import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.common.logging.LogCatLog;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LiveCallAudioPanelActionListeningAnimView$1 extends MarsNativeBuilder.InitCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The view whose player this callback set up. Every state read or change goes through that
     * view's static accessors.
     */
    final LiveCallAudioPanelActionListeningAnimView owner;

    public LiveCallAudioPanelActionListeningAnimView$1(LiveCallAudioPanelActionListeningAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onInitResult(boolean success, int errCode, String errMsg) {
        // The body runs only when quickRedirect is null or the proxy reports the call unsupported.
        // The same guard pattern recurs through both classes.
        if (quickRedirect == null || !PatchProxy.proxy(
                new Object[]{success, errCode, errMsg, boolean.class, int.class, String.class, void.class},
                this, quickRedirect, "1").isSupported) {
            LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3",
                    "onInitResult, success=" + success + ", errCode=" + errCode + ", errMsg=" + errMsg);
            if (!success) {
                LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult, not success, destroy");
                LiveCallAudioPanelActionListeningAnimView.destroyPlayer(this.owner);
                return;
            }
            // Inited is set before the attach check, so a destroy further down resets it to false
            // again.
            LiveCallAudioPanelActionListeningAnimView.markInited(this.owner);
            try {
                // The player can already be null here if the view was destroyed between build and
                // this result.
                if (LiveCallAudioPanelActionListeningAnimView.getMarsNativePlayer(this.owner) != null) {
                    if (this.owner.isAttachedToWindow()) {
                        LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3",
                                "onInitResult, add player to parent");
                        // -1 is MATCH_PARENT for both dimensions, so the player fills the whole
                        // view.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                        this.owner.addView(LiveCallAudioPanelActionListeningAnimView.getMarsNativePlayer(this.owner), params);
                        if (LiveCallAudioPanelActionListeningAnimView.isPendingLoading(this.owner)) {
                            // Example: startLoading(true, true) before init left the pending
                            // loading and pending transition flags true. This replays it as
                            // startLoading(false, true), which now finds the player inited and
                            // plays the transition.
                            boolean isPendingTransition = LiveCallAudioPanelActionListeningAnimView.isPendingTransition(this.owner);
                            LiveCallAudioPanelActionListeningAnimView.clearPendingLoading(this.owner);
                            this.owner.startLoading(false, isPendingTransition);
                            return;
                        }
                        return;
                    }
                    LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3",
                            "onInitResult, not attached to window, destroy");
                    LiveCallAudioPanelActionListeningAnimView.destroyPlayer(this.owner);
                    return;
                }
                LogCatLog.w("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult, mMarsNativePlayer is null");
            } catch (Exception e) {
                LogCatLog.e("EmeraldEyesAudioPanelActionListeningAnimView3", "onInitResult", e);
            }
        }
    }

    @Override
    public void onShowPlaceHolder() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "onShowPlaceHolder");
        }
    }
}
