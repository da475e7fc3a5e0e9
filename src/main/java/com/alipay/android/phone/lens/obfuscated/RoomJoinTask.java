/*
 * Reports the result of joining a real-time room back into a video view model. The mode comes from
 * which constructor is used, unless a patch supplies it: the (viewModel, boolean, String, String)
 * form gives the failure path and the (viewModel, String, boolean, String) form gives the enter
 * path. On failure the task marks the connection "failed" and records timings and identifiers.
 * When a cost monitor exists, it also fills the connection dimension, ends establishment for
 * certain error codes, and closes the connection record with an event that depends on the network.
 * On entry it stores the room id and track token on the view model, closes the join-room step with
 * metrics, and posts a follow-up action to the main handler. Both paths read and write the view
 * model's public fields directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveConnectionDimension;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;

/**
 * Runnable used by {@link EmeraldEyesVideoViewModel}: mode 0 handles a failed room join,
 * mode 1 handles entering the room.
 */
public final class RoomJoinTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances. When it is non-null, each entry point asks PatchProxy
     * first and returns early if the patch reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int mode;
    /**
     * In failure mode, roomId and rtoken hold an error code and message rather than a room id and
     * token, as the rtcInitErrorCode and rtcInitErrorMsg entries below show.
     */
    public EmeraldEyesVideoViewModel viewModel;
    public String roomId;
    public boolean isFusion;
    public String rtoken;

    /**
     * Failure-mode constructor (mode 0). When a patch returns ConstructorCode, only mode is taken
     * from it, and the other fields keep their default values of null and false.
     */
    public RoomJoinTask(EmeraldEyesVideoViewModel viewModel, boolean isFusion, String roomId, String rtoken) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{viewModel, Boolean.valueOf(isFusion), roomId, rtoken});
            if (code != null) {
                mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = 0;
        this.viewModel = viewModel;
        this.isFusion = isFusion;
        this.roomId = roomId;
        this.rtoken = rtoken;
    }

    /**
     * Enter-mode constructor (mode 1). It differs from the failure constructor only in argument
     * order, and that order is what selects the mode.
     */
    public RoomJoinTask(EmeraldEyesVideoViewModel viewModel, String roomId, boolean isFusion, String rtoken) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, roomId, Boolean.valueOf(isFusion), rtoken});
            if (code != null) {
                mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = 1;
        this.viewModel = viewModel;
        this.roomId = roomId;
        this.isFusion = isFusion;
        this.rtoken = rtoken;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            switch (mode) {
                case 0: {
                   // The state becomes "failed" before any metrics are written, so it is updated
                   // even when costMonitor is null.
                   viewModel.changeConnectionState(this.isFusion, false, "failed", this.roomId, this.rtoken);
                   // Records both this task's roomId and rtoken (the error pair) and the view
                   // model's own roomId and sessionToken, alongside the init and join timestamps.
                   BuryRecord.recordLiveRTCFailed(
                        viewModel.getInitRtcStartTs(),
                        viewModel.getInitRtcEndTs(),
                        viewModel.getJoinRoomStartTs(),
                        viewModel.getJoinRoomEndTs(),
                        viewModel.dataUplinkConnectedTs,
                        viewModel.mediaUplinkConnectedTs,
                        this.roomId,
                        this.rtoken,
                        viewModel.roomId,
                        viewModel.sessionToken,
                        viewModel.traceId,
                        viewModel.trackToken,
                        this.isFusion,
                        false
                    );
                    if (viewModel.costMonitor != null) {
                        IMultiModalTransportManager transportManager = viewModel.transportManager;
                        EmeraldLiveConnectionDimension dimension = viewModel.connectionDimension;
                        // joinRoomEndTime is added only when a transport manager exists. The rest
                        // of the failure metrics still run without it.
                        if (transportManager != null) {
                            dimension.put("joinRoomEndTime", String.valueOf(transportManager.getVideoTimestamp()));
                        }

                        // Error cases that end establishment are "-2003" when not fusion, which
                        // also marks rtcInit as failed with the code and message; "-1000" when not
                        // fusion and the message contains "-2030"; and "-2030" when fusion. For
                        // example, roomId "-1000", rtoken "err -2030" and isFusion false match
                        // only the second case.
                        if (TextUtils.equals(this.roomId, "-2003") && !this.isFusion) {
                            long now = AutoTrackerUtils.getServerTimeMillis();
                            dimension.put("rtcInitSuccess", String.valueOf(false));
                            dimension.put("rtcInitErrorCode", this.roomId);
                            dimension.put("rtcInitErrorMsg", this.rtoken);
                            viewModel.costMonitor.costStepEndDataIfNotExist("rtcInit", dimension, now);
                            viewModel.tryEndEstablishFailed(this.roomId, this.rtoken);
                        }

                        if (TextUtils.equals(this.roomId, "-1000") && !TextUtils.isEmpty(this.rtoken) && this.rtoken.contains("-2030") && !this.isFusion) {
                            viewModel.tryEndEstablishFailed(this.roomId, this.rtoken);
                        }

                        if (TextUtils.equals(this.roomId, "-2030") && this.isFusion) {
                            viewModel.tryEndEstablishFailed(this.roomId, this.rtoken);
                        }

                        // The closing event is "networkInactive" only when NetworkUtil reports
                        // NETWORK_NONE. Every other network type gives "error".
                        NetworkUtil.Network type = NetworkUtil.getInstance().getNetworkType(viewModel.context);
                        String event;
                        if (type == NetworkUtil.Network.NETWORK_NONE) {
                            event = "networkInactive";
                        } else {
                           event = "error";
                        }
                        viewModel.tryEndLiveConnectionPref(event, this.roomId, this.rtoken);
                    }
                    break;
                }

                default: {
                    // Enter mode. The room id is captured once at the start, and nothing is
                    // recorded when the view model is already destroyed or has no transport
                    // manager; each of those cases logs a warning and stops.
                    String roomIdLocal = this.roomId;

                    if (!viewModel.destroyed) {
                        IMultiModalTransportManager transportManager = viewModel.transportManager;
                        if (transportManager != null) {
                            // roomId is stored before the track token and the log line, so both
                            // read the new value. The transport manager's query id becomes the
                            // track token.
                            viewModel.roomId = roomIdLocal;
                            viewModel.trackToken = transportManager.getQueryId();
                            LogCatLog.i("EmeraldEyesVideoViewModel", "onEnterRoom, isFusion=" + isFusion + ", mRoomId=" + viewModel.roomId + ", mTrackToken=" + viewModel.trackToken);
                            // The join-room step is closed with server time and a dimension
                            // holding tid, session id, room id, rtoken, the start and end
                            // timestamps, and joinRoomSuccess set to true.
                            if (viewModel.costMonitor != null && viewModel.transportManager != null) {
                                long now = AutoTrackerUtils.getServerTimeMillis();
                                String tid = viewModel.transportManager.getTid();
                                EmeraldLiveConnectionDimension dimension = viewModel.connectionDimension;

                                dimension.put("tid", tid);
                                dimension.put("sessionId", viewModel.transportManager.getSessionId());
                                dimension.put("roomId", viewModel.roomId);
                                dimension.put("rtoken", this.rtoken);
                                dimension.put("joinRoomStartTime", String.valueOf(viewModel.transportManager.getStartTimeMillis()));
                                dimension.put("joinRoomEndTime", String.valueOf(viewModel.transportManager.getVideoTimestamp()));
                                dimension.put("joinRoomSuccess", String.valueOf(true));
                                viewModel.costMonitor.costStepEndDataIfNotExist(
                                    "joinRoom",
                                    dimension,
                                    now
                                );
                            }
                            // The follow-up runs later on the main handler as a mode-6
                            // EmeraldEyesActionRunnable. It carries the room id captured at the
                            // start rather than reading it again from the view model.
                            Handler handler = viewModel.mainHandler;
                            Runnable action = new EmeraldEyesActionRunnable(viewModel, roomIdLocal, 6);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
                            DexAOPEntry.hanlerPostProxy(handler, action);
                            break;
                        }

                        LogCatLog.w("EmeraldEyesVideoViewModel", "onEnterRoom, run, mTransportManager is null, roomId=" + roomIdLocal);
                        break;
                    }

                    LogCatLog.w("EmeraldEyesVideoViewModel", "onEnterRoom, run, already destroyed, roomId=" + roomIdLocal);
                    break;
                }
            }
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable unchanged, so checked exceptions from the view model
            // or transport calls propagate out of run.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Patch-checked entry point that runs the body directly, with no sFlag check.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // With bit value 2 of DexAOPCenter.sFlag set, run delegates to the runnable proxy and
            // returns; otherwise the body runs here. For example, sFlag 7 takes the proxy and
            // sFlag 1 does not.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RoomJoinTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Generic sneaky throw. The unchecked cast to T lets any Throwable escape as itself, and the
     * return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
