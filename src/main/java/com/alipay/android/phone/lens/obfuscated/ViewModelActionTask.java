/*
 * Runs one of four actions on an EmeraldEyesVideoViewModel, chosen by the action code and driven
 * by a single boolean. Code 0 passes the flag to the model's transport manager through setPaused
 * and then queues a LiveUiBuryRecordTask, 1 stores the flag on the model, 2 forwards it as the
 * user's mute choice, and any other code calls the connection state changes with disconnected. The
 * model's fields are read when the task runs, not when it is created. run and __run_stub both end
 * in the same private body after the hot-patch and DexAOP checks.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;

/**
 * Task for view model action.
 */
public final class ViewModelActionTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Action.
     */
    public final int action;

    /**
     * View model.
     */
    public final EmeraldEyesVideoViewModel viewModel;

    /**
     * Whether enabled.
     */
    public final boolean enabled;

    /**
     * Constructor.
     *
     * @param viewModel View model.
     * @param enabled Whether enabled.
     * @param action Action.
     */
    public ViewModelActionTask(EmeraldEyesVideoViewModel viewModel, boolean enabled, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If an installed patch supplies a ConstructorCode, action, viewModel and enabled come
            // from its field values 0, 1 and 2 in that order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, Boolean.valueOf(enabled), Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.viewModel = (EmeraldEyesVideoViewModel) code.getFieldValue(1);
                this.enabled = (Boolean) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            int action = this.action;
            if (action != 0) {
                if (action != 1) {
                    // Codes other than 0, 1 and 2, such as 3 or -1, reach this branch: the theta
                    // connection state is always set to disconnected, and the main connection
                    // state is changed only when it is not already failed.
                    if (action != 2) {
                        EmeraldEyesVideoViewModel model = viewModel;
                        model.changeThetaConnectionState(false, "disconnected", null, null);
                        if (!TextUtils.equals(model.connectionState, "failed")) {
                            model.changeConnectionState(enabled, false, "disconnected", null, null);
                        }
                        return;
                    }
                    // The transport manager is read once into a local so the null check and the
                    // call use the same reference; when it is null only a warning is logged.
                    IMultiModalTransportManager mmTransportManager = viewModel.transportManager;
                    if (mmTransportManager != null) {
                        mmTransportManager.updateMuteByUser(enabled);
                        return;
                    } else {
                        LogCatLog.w("EmeraldEyesVideoViewModel", "updateMuteStatus, mTransportManager is null");
                        return;
                    }
                }
                viewModel.enabledFlag = enabled;
                return;
            }
            EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = viewModel;
            // This local shadows the field and holds the same value.
            boolean enabled = this.enabled;
            LogCatLog.d("EmeraldEyesVideoViewModel", "setAudioPlayerEnabledInternal, enabled=" + enabled);
            // A destroyed model or a missing transport manager stops the action before anything is
            // paused or recorded.
            if (emeraldEyesVideoViewModel.destroyed) {
                LogCatLog.w("EmeraldEyesVideoViewModel", "setAudioPlayerEnabledInternal, already destroyed");
                return;
            }
            IMultiModalTransportManager multiModalTransportManager = emeraldEyesVideoViewModel.transportManager;
            if (multiModalTransportManager == null) {
                LogCatLog.w("EmeraldEyesVideoViewModel", "setAudioPlayerEnabledInternal, mTransportManager is null");
                return;
            }
            // setPaused receives the flag unchanged, and the record below is made only after this
            // call returns.
            multiModalTransportManager.setPaused(enabled);
            String roomId = emeraldEyesVideoViewModel.roomId;
            String sessionId = emeraldEyesVideoViewModel.sessionId;
            String tid = emeraldEyesVideoViewModel.tid;
            boolean isFusion = emeraldEyesVideoViewModel.useFusionRT;
            LogCatLog.d("BuryRecord_Lens", "recordLiveAMAAudioPlayerToggle, isFusion=" + isFusion + ", roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", enabled=" + enabled);
            // The record task gets code 1 together with the room, session and tid values read just
            // above, and is registered with DexAOPEntry before being passed to
            // CommonUtils.executeNormal.
            LiveUiBuryRecordTask liveUiBuryRecordTask = new LiveUiBuryRecordTask(1, roomId, sessionId, tid, enabled, isFusion);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(liveUiBuryRecordTask);
            CommonUtils.executeNormal(liveUiBuryRecordTask);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewModelActionTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast makes any throwable escape unchecked; the method never returns
        // normally.
        throw (T) thrown;
    }
}
