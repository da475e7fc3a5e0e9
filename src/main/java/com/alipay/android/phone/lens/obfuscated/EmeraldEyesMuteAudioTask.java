/*
 * Runnable that carries one audio instruction for an EmeraldEyesVideoViewModel, with the action
 * code choosing what runs. Action 0 sends the mute flag for the given endpoint to the view model's
 * transport manager. Action 1 reports a mute-state change to the view model's callback, and any
 * other value reports an endpoint change there. Every path first checks the view model's destroyed
 * flag. run() passes itself to the DexAOPEntry proxy when bit 2 of DexAOPCenter.sFlag is set and
 * otherwise runs the body; __run_stub() runs the body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;

public final class EmeraldEyesMuteAudioTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Unlike action, the view model, mute flag and endpoint are not final.
     */
    public EmeraldEyesVideoViewModel viewModel;
    public boolean mute;
    public String audioEndpoint;
    public final int action;

    /**
     * The three-argument form always uses action 2, so the task reports an endpoint change. When a
     * patch redirect supplies the fields, only action is taken from it.
     */
    public EmeraldEyesMuteAudioTask(EmeraldEyesVideoViewModel viewModel, String audioEndpoint, boolean mute) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, audioEndpoint, Boolean.valueOf(mute)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.action = 2;
        this.viewModel = viewModel;
        this.audioEndpoint = audioEndpoint;
        this.mute = mute;
    }

    /**
     * General form with an explicit action; on the patched path all four fields come from the
     * redirect in this order.
     */
    public EmeraldEyesMuteAudioTask(EmeraldEyesVideoViewModel viewModel, boolean mute, String audioEndpoint, int action) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{viewModel, Boolean.valueOf(mute), audioEndpoint, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.viewModel = (EmeraldEyesVideoViewModel) code.getFieldValue(1);
                this.mute = (Boolean) code.getFieldValue(2);
                this.audioEndpoint = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.viewModel = viewModel;
        this.mute = mute;
        this.audioEndpoint = audioEndpoint;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Actions 1 and 2 only call back into the view model, and only while it is not destroyed;
        // a destroyed view model makes them silent no-ops.
        if (this.action != 0) {
            if (this.action != 1) {
                if (!this.viewModel.destroyed) {
                    this.viewModel.callback.onAudioEndpointChanged(this.audioEndpoint, this.mute);
                    return;
                }
                return;
            } else {
                if (!this.viewModel.destroyed) {
                    this.viewModel.callback.onMuteStateChanged(this.audioEndpoint, this.mute);
                    return;
                }
                return;
            }
        }
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        String endpoint = this.audioEndpoint;
        boolean muted = this.mute;
        LogCatLog.d("EmeraldEyesVideoViewModel",
                "muteLocalAudioDataHalfDuplexInternal, mute=" + muted + ", audioEndpoint=" + endpoint + ", mCurrentQueryId=" + viewModel.currentQueryId);
        // After destruction nothing is sent, and the skip is logged as a warning.
        if (viewModel.destroyed) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "muteLocalAudioDataHalfDuplexInternal, already destroyed");
            return;
        }
        IMultiModalTransportManager transportManager = viewModel.transportManager;
        // A missing transport manager is logged, not thrown, so the mute request is dropped.
        if (transportManager == null) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "muteLocalAudioDataHalfDuplexInternal, mTransportManager is null");
        } else {
            // The endpoint and the mute flag go out together in one command.
            transportManager.sendCommand(endpoint, muted);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // Bit 2 of the flag routes the run through the DexAOPEntry proxy, which receives this
            // class and this task, instead of the direct call below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EmeraldEyesMuteAudioTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included; the erased cast and
     * RuntimeException return type exist only so callers can write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
