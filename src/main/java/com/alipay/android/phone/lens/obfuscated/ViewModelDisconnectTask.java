/*
 * Carries a disconnect reason to an EmeraldEyesVideoViewModel as a Runnable, in one of two modes.
 * Mode 0 passes the error code, message and source to the view model's callback through
 * onConnectionClosed. Any other mode tears the connection down: it resets the SEI resend state,
 * calls disconnectThetaInternal, releases and clears the transport manager, and reports a new
 * connection state only when a transport was released. A destroyed view model stops both modes.
 * run and __run_stub both end in __run_stub_private unless a redirect claims the call or, for run,
 * sFlag bit 2 routes it to DexAOPEntry.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;

public final class ViewModelDisconnectTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final int mode;
    public final EmeraldEyesVideoViewModel viewModel;
    public final String errorCode;
    public final String errorMessage;
    public final String source;

    /**
     * A redirect ConstructorCode supplies the fields in the order mode, viewModel, errorCode,
     * errorMessage, source, which differs from the argument order.
     */
    public ViewModelDisconnectTask(EmeraldEyesVideoViewModel viewModel, String errorCode, String errorMessage,
            String source, int mode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, errorCode, errorMessage, source, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (EmeraldEyesVideoViewModel) code.getFieldValue(1);
                this.errorCode = (String) code.getFieldValue(2);
                this.errorMessage = (String) code.getFieldValue(3);
                this.source = (String) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.viewModel = viewModel;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.source = source;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (mode != 0) {
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            // A destroyed view model skips the whole teardown, including the transport release and
            // the state change, and only logs a warning.
            if (viewModel.destroyed) {
                LogCatLog.w("EmeraldEyesVideoViewModel", "disconnectInternal, run, already destroyed");
                return;
            }
            LogCatLog.d("EmeraldEyesVideoViewModel", "disconnectInternal, start");
            // The order is fixed: the SEI resend state is reset first, then the stored error goes
            // to disconnectThetaInternal, then the transport is handled.
            viewModel.resetTranslateSeiResendState("disconnectInternal");
            String errorCode = this.errorCode;
            String errorMessage = this.errorMessage;
            viewModel.disconnectThetaInternal(errorCode, errorMessage);
            IMultiModalTransportManager transportManager = viewModel.transportManager;
            int released;
            if (transportManager != null) {
                // The video timestamp is read before release, because the field is null
                // afterwards. It is stored as text under joinRoomEndTime in perfLogParams.
                String endTime = String.valueOf(transportManager.getVideoTimestamp());
                viewModel.perfLogParams.put("joinRoomEndTime", endTime);
                // The callback is cleared and the field is nulled after release. A second run of
                // this task then finds transportManager null, sets released to 0 and skips the
                // state change.
                viewModel.transportManager.setCallback(null);
                viewModel.transportManager.release();
                viewModel.transportManager = null;
                // the error codes -6, -7 and -3 end the connection perf record with a reason
                String reason;
                // The codes are compared as text. The string "-6" matches, but "-06" or a null
                // code does not, and any code other than -6, -7 or -3 ends without a perf reason.
                if (TextUtils.equals(errorCode, String.valueOf(-6))) {
                    reason = "enterBackground";
                    viewModel.tryEndLiveConnectionPref(reason, null, null);
                } else if (TextUtils.equals(errorCode, String.valueOf(-7))) {
                    reason = "enterPage";
                    viewModel.tryEndLiveConnectionPref(reason, null, null);
                } else if (TextUtils.equals(errorCode, String.valueOf(-3))) {
                    reason = "silence";
                    viewModel.tryEndLiveConnectionPref(reason, null, null);
                }
                // Records that a transport existed and was released. This is the only thing that
                // decides whether changeConnectionState runs below.
                released = 1;
            } else {
                released = 0;
            }
            LogCatLog.d("EmeraldEyesVideoViewModel", "disconnectInternal, end");
            // The state change fires only when a transport was actually released. It passes the
            // transport kind, false, and the stored source and error. With no transport the task
            // just ends.
            if (released != 0) {
                viewModel.changeConnectionState(viewModel.useFusionRT, false, source, errorCode, errorMessage);
                return;
            }
        } else {
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            // In mode 0 a destroyed view model gets no callback, and nothing else is touched.
            if (!viewModel.destroyed) {
                viewModel.callback.onConnectionClosed(this.errorCode, this.errorMessage, source);
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of sFlag is set, the task is handed to DexAOPEntry and this method
            // returns without calling __run_stub_private itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewModelDisconnectTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T makes the compiler accept a checked Throwable here. The method never
     * returns, and its RuntimeException type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
