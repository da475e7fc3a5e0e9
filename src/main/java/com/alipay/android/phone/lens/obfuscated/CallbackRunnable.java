/*
 * Holds the data for one deferred callback and runs it later, with run() choosing what to do by
 * type. One constructor always sets type 0 and stores a query, an answer and display flags; the
 * other stores a transport callback target with an RTC init result and takes its type from the
 * caller. Type 0 turns its fields into a bury-point map; type 1 applies the RTC result to a video
 * view model; any other type applies it to a world-model view model and, on success, sends a
 * connection request over that model's stream client. run() and __run_stub() both end in
 * __run_stub_private(), and each first lets an installed patch redirect take over the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveConnectionDimension;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.pelrilia.leopard.api.ILeopardStreamChatRpcService;
import com.pelrilia.leopard.api.model.LingWorldConnectionInfo;
import com.pelrilia.leopard.infra.monitor.api.perfs.CommonCostPerfMonitor;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalTransportCallback;
import com.squareup.wire.Message;

import java.util.HashMap;

import org.json.JSONObject;

public final class CallbackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances; while it is null, every method and constructor runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /* 0: AMA UI bury point, 1: video RTC init callback, otherwise: world model RTC init callback. */
    public final int type;

    /**
     * Holds the stop text for type 0 and the tid reported by the RTC init callback for the other
     * types.
     */
    public String text;

    /**
     * Holds hasNext for type 0 and isFusion for the RTC callback types.
     */
    public boolean firstFlag;

    /**
     * Holds showRetry for type 0 and whether RTC init succeeded for the other types.
     */
    public boolean secondFlag;

    /**
     * Cast in run() according to type: the query CharSequence for type 0, the video view model for
     * type 1 and the world-model view model otherwise, so a target that does not match its type
     * throws ClassCastException.
     */
    public Object target;

    /**
     * Holds the answer text for type 0 and the error code otherwise; the RTC branches cast it to
     * String, which the seven-argument constructor guarantees.
     */
    public CharSequence firstContent;

    /**
     * Holds the answer status for type 0 and the error message otherwise, cast to String in the
     * RTC branches.
     */
    public CharSequence secondContent;

    /**
     * Always builds a type 0 instance. When a patch supplies the construction, only type is taken
     * from it and the other fields keep their defaults.
     */
    public CallbackRunnable(CharSequence query, CharSequence answer, CharSequence status, boolean hasNext, String stopText, boolean showRetry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{query, answer, status, Boolean.valueOf(hasNext), stopText, Boolean.valueOf(showRetry)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.type = 0;
        this.target = query;
        this.firstContent = answer;
        this.secondContent = status;
        this.firstFlag = hasNext;
        this.text = stopText;
        this.secondFlag = showRetry;
    }

    /**
     * Shared body behind run() and __run_stub(); it returns early when a patch redirect reports
     * that it handled the call.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Copies the fields into locals once; the type 1 branch still reads this.firstFlag
        // directly, which holds the same value.
        boolean firstFlag = this.firstFlag;
        CharSequence secondContent = this.secondContent;
        CharSequence firstContent = this.firstContent;
        boolean secondFlag = this.secondFlag;
        String text = this.text;
        Object target = this.target;
        switch (this.type) {
            case 0:
                HashMap<String, String> hashMap = new HashMap<>();
                CharSequence query = (CharSequence) target;
                // TextUtils.isEmpty treats null as empty, so every map value is a non-null string,
                // and missing text is recorded as "".
                hashMap.put("queryContent", !TextUtils.isEmpty(query) ? query.toString() : "");
                hashMap.put("answerContent", !TextUtils.isEmpty(firstContent) ? firstContent.toString() : "");
                hashMap.put("answerStatus", !TextUtils.isEmpty(secondContent) ? secondContent.toString() : "");
                hashMap.put("hasNext", String.valueOf(firstFlag));
                hashMap.put("stopText", TextUtils.isEmpty(text) ? "" : text);
                hashMap.put("showRetry", String.valueOf(secondFlag));
                // Reading the field makes sure AlipayUtils is initialized before its flags are used.
                Toast toast = AlipayUtils.toast;
                hashMap.put("xui", String.valueOf(true));
                hashMap.put("fusionRT", String.valueOf(AlipayUtils.duplexModeAllowed));
                hashMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
                // If no IScanApiService is registered, the bury point is dropped and only a
                // warning is logged.
                IScanApiService iScanApiService = ComponentService.get(IScanApiService.class);
                if (iScanApiService != null) {
                    iScanApiService.recordBuryPoint("Emerald_Live", "AMA_UI", "", "", "", hashMap);
                    return;
                }
                LogCatLog.w("BuryRecord_Lens", "recordLiveAmaUI, scanApiService is null");
                return;
            case 1:
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = (EmeraldEyesVideoViewModel) target;
                // The callback is ignored unless a transport manager exists and its tid equals the
                // callback's tid. For example, a callback for tid "a" that arrives after the
                // manager moved on to tid "b" only logs a warning and leaves the view model
                // unchanged.
                IMultiModalTransportManager transportManager = emeraldEyesVideoViewModel.transportManager;
                if (transportManager == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onInitRtcCallback, mTransportManager is null, tid=" + text);
                    return;
                }
                if (!TextUtils.equals(transportManager.getTid(), text)) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onInitRtcCallback, tid not match, tid=" + text + ", getTid=" + emeraldEyesVideoViewModel.transportManager.getTid());
                    return;
                }
                // The view model is marked initialized before any monitoring or failure handling,
                // so these fields are set even when init failed.
                emeraldEyesVideoViewModel.tid = text;
                emeraldEyesVideoViewModel.sessionId = emeraldEyesVideoViewModel.transportManager.getSessionId();
                emeraldEyesVideoViewModel.rtcInitDone = true;
                boolean isFusion = this.firstFlag;
                LogCatLog.d("EmeraldEyesVideoViewModel", "onInitRtcCallback, isFusion=" + isFusion + ", mTid=" + emeraldEyesVideoViewModel.tid + ", mSessionId=" + emeraldEyesVideoViewModel.sessionId);
                CommonCostPerfMonitor perfMonitor = emeraldEyesVideoViewModel.costMonitor;
                String errorCode = (String) firstContent;
                String errorMsg = (String) secondContent;
                // Performance recording runs only when a cost monitor is present. The rtcInit step
                // is ended through costStepEndDataIfNotExist, with the connection dimension
                // carrying the tid, the session, the success flag and the error details.
                if (perfMonitor != null) {
                    long serverTimeMillis = AutoTrackerUtils.getServerTimeMillis();
                    String str3 = emeraldEyesVideoViewModel.tid;
                    EmeraldLiveConnectionDimension emeraldLiveConnectionDimension = emeraldEyesVideoViewModel.connectionDimension;
                    emeraldLiveConnectionDimension.put("tid", str3);
                    emeraldLiveConnectionDimension.put("sessionId", emeraldEyesVideoViewModel.sessionId);
                    emeraldLiveConnectionDimension.put("rtcInitSuccess", String.valueOf(secondFlag));
                    emeraldLiveConnectionDimension.put("rtcInitErrorCode", errorCode);
                    emeraldLiveConnectionDimension.put("rtcInitErrorMsg", errorMsg);
                    emeraldEyesVideoViewModel.costMonitor.costStepEndDataIfNotExist("rtcInit", emeraldLiveConnectionDimension, serverTimeMillis);
                    // Establishment is reported as failed only for a failed fusion init. A
                    // non-fusion failure (isFusion=false, success=false) still goes to
                    // tryEndEstablishSuccess, and the failure is then handled by the block below.
                    if (isFusion && !secondFlag) {
                        emeraldEyesVideoViewModel.tryEndEstablishFailed(errorCode, errorMsg);
                    } else {
                        emeraldEyesVideoViewModel.tryEndEstablishSuccess("onInitRtcCallback");
                    }
                }
                // On any failed init, with or without a monitor, the connection state changes to
                // failed and a failure record is written with the init, join and uplink
                // timestamps.
                if (!secondFlag) {
                    emeraldEyesVideoViewModel.changeConnectionState(isFusion, false, "failed", errorCode, errorMsg);
                    String str5 = emeraldEyesVideoViewModel.roomId;
                    String str6 = emeraldEyesVideoViewModel.sessionId;
                    String str7 = emeraldEyesVideoViewModel.tid;
                    String str8 = emeraldEyesVideoViewModel.trackToken;
                    BuryRecord.recordLiveRTCFailed(emeraldEyesVideoViewModel.getInitRtcStartTs(), emeraldEyesVideoViewModel.getInitRtcEndTs(), emeraldEyesVideoViewModel.getJoinRoomStartTs(), emeraldEyesVideoViewModel.getJoinRoomEndTs(), emeraldEyesVideoViewModel.dataUplinkConnectedTs, emeraldEyesVideoViewModel.mediaUplinkConnectedTs, errorCode, errorMsg, str5, str6, str7, str8, isFusion, true);
                }
                return;
            default:
                WorldModelViewModel worldModelViewModel = (WorldModelViewModel) target;
                // The tid is stored before the success check, so a failed callback still updates
                // mTid.
                worldModelViewModel.mTid = text;
                LogCatLog.i("WorldModelViewModel", "onInitRtcCallback, isFusion=" + firstFlag + ", mTid=" + worldModelViewModel.mTid);
                // A failed init only changes the connection state, passing the error code and
                // message; it writes no gRPC error record.
                if (!secondFlag) {
                    worldModelViewModel.changeConnectionState(false, "failed", (String) firstContent, (String) secondContent);
                    return;
                }
                ILeopardStreamChatRpcService iLeopardStreamChatRpcService = ComponentService.get(ILeopardStreamChatRpcService.class);
                // These three values describe the failure reported by the shared tail below; each
                // branch that fails sets the code to -1.
                String failCode;
                String queryId;
                String failReason;
                if (iLeopardStreamChatRpcService == null) {
                    LogCatLog.w("WorldModelViewModel", "onInitRtcCallback, service is null");
                    failCode = String.valueOf(-1);
                    queryId = worldModelViewModel.mQueryId;
                    failReason = "service is null";
                } else {
                    String queryHint;
                    // optString returns "" when queryHint is absent. Any throwable raised while
                    // parsing mQuery is recorded and disconnects at once with the stack trace,
                    // bypassing the shared tail.
                    try {
                        queryHint = new JSONObject(worldModelViewModel.mQuery).optString("queryHint");
                    } catch (Throwable th) {
                        LogCatLog.e("WorldModelViewModel", "onInitRtcCallback", th);
                        String parseFailCode = String.valueOf(-1);
                        BuryRecord.recordLingWorldGRPCError(worldModelViewModel.mQueryId, parseFailCode, Log.getStackTraceString(th));
                        worldModelViewModel.disconnectInternal("failed", parseFailCode, Log.getStackTraceString(th));
                        return;
                    }
                    // Optional identifiers that are null or empty are sent as "" so that the
                    // request never carries null for them.
                    LingWorldConnectionInfo lingWorldConnectionInfo = new LingWorldConnectionInfo("YOUR_APP_ID", "DIGITAL_SPACE", !TextUtils.isEmpty(worldModelViewModel.mLiveId) ? worldModelViewModel.mLiveId : "", worldModelViewModel.mQueryId, !TextUtils.isEmpty(worldModelViewModel.mSessionId) ? worldModelViewModel.mSessionId : "", !TextUtils.isEmpty(worldModelViewModel.mCoverImageUrl) ? worldModelViewModel.mCoverImageUrl : "", queryHint, "lingword", "N", !TextUtils.isEmpty(worldModelViewModel.mTid) ? worldModelViewModel.mTid : "");
                    Message assembleLingWorldRequest = iLeopardStreamChatRpcService.assembleLingWorldRequest(lingWorldConnectionInfo);
                    if (assembleLingWorldRequest == null) {
                        LogCatLog.w("WorldModelViewModel", "onInitRtcCallback, message is null, info=" + lingWorldConnectionInfo);
                        failCode = String.valueOf(-1);
                        queryId = worldModelViewModel.mQueryId;
                        failReason = "message is null";
                    } else {
                        AIStreamClient streamClient = worldModelViewModel.mStreamClient;
                        if (streamClient != null) {
                            // This is the only success path, and it returns before the shared
                            // error report.
                            streamClient.next(assembleLingWorldRequest);
                            return;
                        }
                        LogCatLog.w("WorldModelViewModel", "onInitRtcCallback, mStreamClient is null");
                        failCode = String.valueOf(-1);
                        queryId = worldModelViewModel.mQueryId;
                        failReason = "mStreamClient is null";
                    }
                }
                // Shared failure tail for a missing service, a null request message or a missing
                // stream client.
                BuryRecord.recordLingWorldGRPCError(queryId, failCode, failReason);
                worldModelViewModel.disconnectInternal("failed", failCode, failReason);
                return;
        }
    }

    /**
     * Stub entry point with its own patch id; otherwise it runs the same body as run().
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
            // When bit 2 of DexAOPCenter.sFlag is set, the call is handed to the DexAOPEntry proxy
            // instead of running the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows through the generic helper, so checked throwables leave run() unchanged
            // even though Runnable.run declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Used for both RTC callback types, with the caller passing the type. A patched construction
     * restores all seven fields from the patch.
     */
    public CallbackRunnable(MultiModalTransportCallback transportCallback, String tid, boolean isFusion, boolean success, String errorCode, String errorMsg, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{transportCallback, tid, Boolean.valueOf(isFusion), Boolean.valueOf(success), errorCode, errorMsg, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.text = (String) code.getFieldValue(1);
                this.firstFlag = (Boolean) code.getFieldValue(2);
                this.secondFlag = (Boolean) code.getFieldValue(3);
                this.target = code.getFieldValue(4);
                this.firstContent = (CharSequence) code.getFieldValue(5);
                this.secondContent = (CharSequence) code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = transportCallback;
        this.text = tid;
        this.firstFlag = isFusion;
        this.secondFlag = success;
        this.firstContent = errorCode;
        this.secondContent = errorMsg;
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write "throw
        // rethrow(t)" so that the compiler sees the branch end.
        throw (T) thrown;
    }
}
