/*
 * Runs one of several timed actions for a video container, chosen by the stage fixed at
 * construction, so each instance always does the same job. Stage 0 clears a live-sidebar
 * preference and starts the video unless the frame is locked. Stage 1 steps a scroll animation of
 * the overlay panel. Stages 2 and 3 reset the layout when the view model is ready and otherwise
 * take their own action. Stage 4 reconnects through the view model, and any other stage reports a
 * connect timeout. run() reaches the body either through the DexAOPEntry proxy or directly,
 * depending on a flag bit.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.SharedPreferences;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class VideoContainerTaskRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final EmeraldEyesVideoContainer4 container;
    /**
     * Selects the branch in the run body; every value outside 0 to 4 falls through to the timeout
     * branch.
     */
    public final int stage;

    public VideoContainerTaskRunnable(EmeraldEyesVideoContainer4 container2, int i) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container2, Integer.valueOf(i)});
            if (code != null) {
                this.stage = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesVideoContainer4) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.stage = i;
        this.container = container2;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            boolean flag;
            float y;
            switch (this.stage) {
                case 0:
                    LogCatLog.d("emerald_eyes_sp", "setLiveSidebarFeedbackTooltipShown, shown=false");
                    // The preference is written only when SP holds a prefs instance; the connect
                    // below happens either way.
                    SharedPreferences preferences = SP.INSTANCE.prefs;
                    if (preferences != null) {
                        preferences.edit().putBoolean("key_live_sidebar_feedback_first_in", false).apply();
                    }
                    // With the frame locked, the stored flag is still cleared but no video is
                    // started.
                    if (!this.container.isFrameLocked) {
                        this.container.connect("startVideo");
                    }
                    return;
                case 1:
                    // computeScrollOffset advances the scroller and returns false once the scroll
                    // has finished, which ends the repost loop below.
                    if (this.container.scroller.computeScrollOffset()) {
                        y = (float) this.container.scroller.getCurrY();
                        if (y != this.container.panelOffset) {
                            // This works out to the larger of y and 0, clamping the offset at the
                            // top. For example, offset 120 and y 80 give 80, while y of -10 gives
                            // 0.
                            this.container.panelOffset = Math.max((y - this.container.panelOffset) + this.container.panelOffset, 0.0f);
                            this.container.overlayContainer.setTranslationY(this.container.panelOffset);
                            this.container.notifyEmeraldEyesDetailPanelState(this.container.panelOffset);
                        }
                        // Reposting this same instance on the next animation frame repeats the
                        // step until the scroll finishes.
                        this.container.postOnAnimation(this);
                        return;
                    }
                    return;
                case 2:
                    flag = EmeraldEyesVideoContainer4.debuggable;
                    // Stages 2 and 3 share the ready case and differ only in what they do when the
                    // view model is not ready.
                    if (this.container.isVideoViewModelReady()) {
                        this.container.resetLayoutState();
                        return;
                    }
                    this.container.toggleSidebarVisibility();
                    return;
                case 3:
                    flag = EmeraldEyesVideoContainer4.debuggable;
                    if (this.container.isVideoViewModelReady()) {
                        this.container.resetLayoutState();
                        return;
                    }
                    this.container.connect("startVideo");
                    return;
                case 4:
                    LogCatLog.d("EmeraldEyesVideoContainer4", "mReconnectRunnable, mCurrentNetwork=" + this.container.currentNetwork);
                    this.container.appendDebugText("reconnect, mCurrentNetwork=" + this.container.currentNetwork);
                    // Unlike stages 0 and 3, the reconnect goes straight to the view model rather
                    // than through the container's connect.
                    this.container.viewModel.connect("reconnect");
                    return;
                default:
                    LogCatLog.d("EmeraldEyesVideoContainer4", "mConnectTimeoutRunnable, mCurrentNetwork = " + this.container.currentNetwork);
                    // Without an audio panel action view, the timeout is only logged and no
                    // bad_network state is shown.
                    if (this.container.audioPanelActionView != null) {
                        this.container.appendDebugText("当前网络不佳, 原因：连接超时");
                        LogCatLog.i("EmeraldEyesVideoContainer4", "当前网络不佳, 原因：连接超时");
                        this.container.audioPanelActionView.setActionState("bad_network");
                        return;
                    }
                    return;
            }
        }
    }

    @Override
    public final void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
                // With bit value 2 of DexAOPCenter.sFlag set, the call goes through the proxy.
                // Otherwise the private body runs directly, bypassing the stub entry.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(VideoContainerTaskRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
