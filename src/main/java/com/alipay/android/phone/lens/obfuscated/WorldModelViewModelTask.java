/*
 * Carries four steps of a WorldModelViewModel's connection lifecycle as a Runnable, with a type
 * fixed at construction choosing the step. Step 0 handles a play timeout by disconnecting. Step 1
 * marks the uplink active, records a connect event and binds the transport. Step 2 tears the view
 * model down, and any other value moves to the disconnected state unless the state is failed. Each
 * step reads and writes the view model's fields directly, so all steps share its state. run
 * delegates to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the step
 * itself.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager;

public final class WorldModelViewModelTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * 0 is the timeout, 1 uplink connected, 2 destroy; every other value, including negatives, is
     * the fallback disconnect.
     */
    public final int type;
    public final WorldModelViewModel viewModel;

    public WorldModelViewModelTask(WorldModelViewModel worldModelViewModel, int i) {
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{worldModelViewModel, Integer.valueOf(i)});
            if (proxy != null) {
                this.type = ((Integer) proxy.getFieldValue(0)).intValue();
                this.viewModel = (WorldModelViewModel) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.type = i;
        this.viewModel = worldModelViewModel;
    }

    private final void __run_stub_private() {
        // The whole body is wrapped, so any Throwable, checked or not, leaves unchanged through
        // rethrow.
        try {
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
                return;
            }
            switch (this.type) {
                case 0: {
                    WorldModelViewModel viewModel = this.viewModel;
                    LogCatLog.w("WorldModelViewModel", "mPlayTimeoutRunnable.run");
                    // Disconnects with reason "disconnected" and the code as the text "-4". Unlike
                    // the fallback case, this does not check for a failed state first.
                    viewModel.disconnectInternal("disconnected", String.valueOf(-4), null);
                    return;
                }
                case 1: {
                    WorldModelViewModel viewModel = this.viewModel;
                    // Set before the gRPC check below, so the uplink is recorded as up even when
                    // the state is not yet moved to connected.
                    viewModel.mUplinkLinkActive = true;
                    String queryId = viewModel.mQueryId;
                    String tid = viewModel.mTid;
                    LogCatLog.d("BuryRecord_Lens", "recordLingWorldRTCConnectSuccess, queryId=" + queryId + ", tid=" + tid);
                    // The connect record runs as a separate task through
                    // CommonUtils.executeNormal, not inline; DexAOPEntry is told of the new
                    // Runnable before the task is handed over.
                    BuryPointRunnable recordTask = new BuryPointRunnable(4, queryId, tid);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(recordTask);
                    CommonUtils.executeNormal(recordTask);
                    FusionRtTransportManager transportManager = viewModel.mTransportManager;
                    // With no transport manager, nothing is bound, but "connected" is still sent
                    // when the gRPC side is connected. The view model is the transport's target:
                    // the downlink preview reaches it through its callback (onDownlinkPreviewInfo).
                    if (transportManager != null) {
                        transportManager.setCallback(viewModel);
                    }
                    // "connected" is reported only when mIsGrpcConnected is already true;
                    // otherwise this step leaves the connection state unchanged.
                    if (viewModel.mIsGrpcConnected) {
                        viewModel.changeConnectionState(false, "connected", null, null);
                    }
                    return;
                }
                case 2: {
                    WorldModelViewModel viewModel = this.viewModel;
                    LogCatLog.i("WorldModelViewModel", "destroy, run");
                    Handler callbackHandler = viewModel.mMainHandler;
                    // Pending mWorldModelTask and mCountDownTickTask callbacks are removed from
                    // the main handler first, so neither can fire once teardown has begun.
                    DexAOPEntry.hanlerRemoveCallbacksProxy(callbackHandler, viewModel.mWorldModelTask);
                    DexAOPEntry.hanlerRemoveCallbacksProxy(callbackHandler, viewModel.mCountDownTickTask);
                    // The stream client is closed with reason "destroy" and then cleared, so a
                    // repeated destroy skips this block.
                    if (viewModel.mStreamClient != null) {
                        viewModel.closeStreamClient("destroy");
                        viewModel.mStreamClient = null;
                    }
                    FusionRtTransportManager transportManager = viewModel.mTransportManager;
                    if (transportManager != null) {
                        // The callback is cleared both on the field and through setCallback, and
                        // the manager reference is dropped, so the transport no longer reaches
                        // this view model.
                        transportManager.callback = null;
                        transportManager.setCallback(null);
                        viewModel.mTransportManager = null;
                    }
                    // The state moves to "disconnected" before the worker looper is stopped.
                    viewModel.changeConnectionState(false, "disconnected", null, null);
                    Handler workerHandler = viewModel.mWorkHandler;
                    // All queued worker callbacks and messages are removed, and then quitSafely
                    // stops the looper; messages posted to this handler afterwards are not
                    // delivered, so the worker thread cannot be reused.
                    workerHandler.removeCallbacksAndMessages(null);
                    workerHandler.getLooper().quitSafely();
                    return;
                }
                default: {
                    WorldModelViewModel viewModel = this.viewModel;
                    // TextUtils.equals treats null as unequal to "failed", so a null state also
                    // becomes "disconnected"; only a "failed" state is left as it is.
                    if (!TextUtils.equals(viewModel.mConnectionState, "failed")) {
                        viewModel.changeConnectionState(false, "disconnected", null, null);
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // With bit 2 set, the run is delegated with this class and this instance, and the step
            // is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WorldModelViewModelTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
