/*
 * Runnable that reports a data connection state change to an EmeraldEyesVideoViewModel, using the
 * four constructor arguments captured in fields. It acts only when both connected and
 * dataChannelReady are true. On the first such report it stamps dataUplinkConnectedTs and, if a
 * cost monitor exists, records the data channel step and tries to finish the establish step. Then,
 * once media and data are both connected and recordRtcSuccess(rtcFlag) accepts, it moves the view
 * model to the "connected" state.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveConnectionDimension;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class DataConnectionNotifier implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public EmeraldEyesVideoViewModel viewModel;
    public boolean connected;
    public boolean dataChannelReady;
    public boolean rtcFlag;

    public static ChangeQuickRedirect redirectTarget;

    public DataConnectionNotifier(EmeraldEyesVideoViewModel emeraldEyesVideoViewModel, boolean connected, boolean dataChannelReady, boolean rtcFlag) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{emeraldEyesVideoViewModel, Boolean.valueOf(connected), Boolean.valueOf(dataChannelReady), Boolean.valueOf(rtcFlag)});
            if (code != null) {
                // A redirected constructor leaves all four fields unset here.
                code.afterSuper(this);
                return;
            }
        }
        this.viewModel = emeraldEyesVideoViewModel;
        this.connected = connected;
        this.dataChannelReady = dataChannelReady;
        this.rtcFlag = rtcFlag;
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
            boolean isConnected = this.connected;
            boolean isDataChannelReady = this.dataChannelReady;
            boolean flag = this.rtcFlag;
            // Any other combination, such as connected without a ready channel, returns with no
            // side effects.
            if (isConnected && isDataChannelReady) {
                // Record the first data channel success only once.
                if (emeraldEyesVideoViewModel.dataUplinkConnectedTs <= 0) {
                    // Local wall-clock time; a value above zero marks the first success as
                    // handled, so later reports skip this block.
                    emeraldEyesVideoViewModel.dataUplinkConnectedTs = System.currentTimeMillis();
                    // The timestamp is stored even without a cost monitor, so if the monitor is
                    // null at the first success this step is never recorded later.
                    if (emeraldEyesVideoViewModel.costMonitor != null) {
                        // The step is stamped with server time, unlike the local time stored
                        // above.
                        long serverTimeMillis = AutoTrackerUtils.getServerTimeMillis();
                        String valueOf = String.valueOf(true);
                        EmeraldLiveConnectionDimension emeraldLiveConnectionDimension = emeraldEyesVideoViewModel.connectionDimension;
                        emeraldLiveConnectionDimension.put("dataChannelSuccess", valueOf);
                        // The view model's own dimension object is changed in place before being
                        // passed to the monitor.
                        emeraldEyesVideoViewModel.costMonitor.costStepEndDataIfNotExist("dataChannel", emeraldLiveConnectionDimension, serverTimeMillis);
                        emeraldEyesVideoViewModel.tryEndEstablishSuccess("onDataConnectionStateChanged");
                    }
                }
                // Checked on every ready report, not only the first. Because && short-circuits,
                // recordRtcSuccess runs only if media and data are both connected.
                if (emeraldEyesVideoViewModel.isMediaAndDataConnected() && emeraldEyesVideoViewModel.recordRtcSuccess(flag)) {
                    emeraldEyesVideoViewModel.changeConnectionState(flag, false, "connected", null, null);
                }
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (redirectTarget != null) {
                if (PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                    return;
                }
            }
            // Bit 2 of DexAOPCenter.sFlag decides whether run goes through DexAOPEntry or straight
            // to the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DataConnectionNotifier.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
