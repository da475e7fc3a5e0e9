/*
 * Runs one of two world-model jobs, chosen by mode. Modes 0 and 1 build a string map from the
 * stored ids, result code and message, turning null or empty values into "". They stamp
 * BuryRecord's end time and send the map as an "Emerald_Generate" bury point through
 * IScanApiService, marked as RPC success or failure. Any other mode, which the seven-argument
 * constructor sets, treats msg as a WorldModelViewModel and opens its stream connection. It resets
 * the session fields, releases any earlier stream client and transport manager, gets a new client
 * from ILeopardStreamChatRpcService and builds a FusionRtTransportManager.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.worldmodel.LeopardStreamObserver;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamContext;
import com.pelrilia.leopard.api.ILeopardStreamChatRpcService;
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager;
import com.squareup.wire.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WorldModelRunnable implements Runnable_run__stub, Runnable {
    /**
     * When set, each constructor and method first asks PatchProxy for a replacement, and a
     * supported result skips the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: record RPC success, 1: record RPC failure, otherwise: connect the world model stream
    public final int mode;
    /**
     * Holds a WorldModelViewModel in the connect mode and a String error message in modes 0 and 1.
     * The casts in the switch depend on this pairing.
     */
    public Object msg;
    /**
     * In the connect mode these six string fields carry other values. intentId holds the query id,
     * intentType the live id, intentName the session id, requestId the cover image URL, traceId
     * the query, and resultCode the argument given to the FusionRtTransportManager constructor.
     */
    public String intentId;
    public String intentType;
    public String intentName;
    public String requestId;
    public String traceId;
    public String resultCode;

    /**
     * Sets mode to 2 and stores the arguments by position into msg and the six string fields,
     * whatever the parameter names say. When patched, only mode is taken from the proxy.
     */
    public WorldModelRunnable(WorldModelViewModel viewModel, String questionId, String flow, String refId, String lensSessionId, String imageUrl, String question) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{viewModel, questionId, flow, refId, lensSessionId, imageUrl, question});
            if (proxy != null) {
                this.mode = ((Integer) proxy.getFieldValue(0)).intValue();
                proxy.afterSuper(this);
                return;
            }
        }
        this.mode = 2;
        this.msg = viewModel;
        this.intentId = questionId;
        this.intentType = flow;
        this.intentName = refId;
        this.requestId = lensSessionId;
        this.traceId = imageUrl;
        this.resultCode = question;
    }

    /**
     * Stores the six strings by position and errorMsg into msg, with mode left to the caller. The
     * proxy supplies values in the order mode, six strings, then msg.
     */
    public WorldModelRunnable(String questionId, String flow, String refId, String lensSessionId, String imageUrl, String question, String errorMsg, int mode) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{questionId, flow, refId, lensSessionId, imageUrl, question, errorMsg, Integer.valueOf(mode)});
            if (proxy != null) {
                this.mode = ((Integer) proxy.getFieldValue(0)).intValue();
                this.intentId = (String) proxy.getFieldValue(1);
                this.intentType = (String) proxy.getFieldValue(2);
                this.intentName = (String) proxy.getFieldValue(3);
                this.requestId = (String) proxy.getFieldValue(4);
                this.traceId = (String) proxy.getFieldValue(5);
                this.resultCode = (String) proxy.getFieldValue(6);
                this.msg = proxy.getFieldValue(7);
                proxy.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.intentId = questionId;
        this.intentType = flow;
        this.intentName = refId;
        this.requestId = lensSessionId;
        this.traceId = imageUrl;
        this.resultCode = question;
        this.msg = errorMsg;
    }

    private final void __run_stub_private() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            switch (this.mode) {
                case 0: {
                    Map<String, String> recordArgs = new HashMap<>();
                    String intentId = this.intentId;
                    // TextUtils.isEmpty is true for both null and "", so every key ends up in the
                    // map with a non-null value.
                    if (TextUtils.isEmpty(intentId) || intentId == null) {
                        intentId = "";
                    }
                    recordArgs.put("intentId", intentId);
                    String intentType = this.intentType;
                    if (TextUtils.isEmpty(intentType) || intentType == null) {
                        intentType = "";
                    }
                    recordArgs.put("intentType", intentType);
                    String intentName = this.intentName;
                    if (TextUtils.isEmpty(intentName) || intentName == null) {
                        intentName = "";
                    }
                    recordArgs.put("intentName", intentName);
                    String requestId = this.requestId;
                    if (TextUtils.isEmpty(requestId) || requestId == null) {
                        requestId = "";
                    }
                    recordArgs.put("requestId", requestId);
                    String traceId = this.traceId;
                    if (TextUtils.isEmpty(traceId) || traceId == null) {
                        traceId = "";
                    }
                    recordArgs.put("traceId", traceId);
                    // The only field that differs from case 1's map, apart from the event name
                    // below.
                    recordArgs.put("success", "true");
                    String resultCode = this.resultCode;
                    if (TextUtils.isEmpty(resultCode) || resultCode == null) {
                        resultCode = "";
                    }
                    recordArgs.put("resultCode", resultCode);
                    // msg must be a String or null here; a view model stored by the other
                    // constructor would throw ClassCastException.
                    String message = (String) this.msg;
                    if (TextUtils.isEmpty(message) || message == null) {
                        message = "";
                    }
                    recordArgs.put("msg", message);
                    // The shared static end time is overwritten before it is read. The request
                    // time is only read here. For example, start 1000 and now 1450 give
                    // tsRPCRequest "1000" and tsRPCResponse "1450".
                    BuryRecord.recordEndTime = System.currentTimeMillis();
                    recordArgs.put("tsRPCResponse", String.valueOf(BuryRecord.recordEndTime));
                    recordArgs.put("tsRPCRequest", String.valueOf(BuryRecord.recordStartTime));
                    // If the service lookup returns null, the event is dropped and only an error
                    // line is logged.
                    IScanApiService scanApi = ComponentService.get(IScanApiService.class);
                    if (scanApi != null) {
                        scanApi.recordBuryPoint("Emerald_Generate", "RPC_Success", "", "", "", recordArgs);
                        return;
                    } else {
                        LogCatLog.e("BuryRecord_Lens", "recordAIGCGenerateRPCSuccess failed");
                        return;
                    }
                }
                // Same field mapping as case 0; only the success flag, the event name and the log
                // text differ.
                case 1: {
                    Map<String, String> recordArgs2 = new HashMap<>();
                    String intentId = this.intentId;
                    if (TextUtils.isEmpty(intentId) || intentId == null) {
                        intentId = "";
                    }
                    recordArgs2.put("intentId", intentId);
                    String intentType = this.intentType;
                    if (TextUtils.isEmpty(intentType) || intentType == null) {
                        intentType = "";
                    }
                    recordArgs2.put("intentType", intentType);
                    String intentName = this.intentName;
                    if (TextUtils.isEmpty(intentName) || intentName == null) {
                        intentName = "";
                    }
                    recordArgs2.put("intentName", intentName);
                    String requestId = this.requestId;
                    if (TextUtils.isEmpty(requestId) || requestId == null) {
                        requestId = "";
                    }
                    recordArgs2.put("requestId", requestId);
                    String traceId = this.traceId;
                    if (TextUtils.isEmpty(traceId) || traceId == null) {
                        traceId = "";
                    }
                    recordArgs2.put("traceId", traceId);
                    recordArgs2.put("success", "false");
                    String resultCode = this.resultCode;
                    if (TextUtils.isEmpty(resultCode) || resultCode == null) {
                        resultCode = "";
                    }
                    recordArgs2.put("resultCode", resultCode);
                    String message = (String) this.msg;
                    if (TextUtils.isEmpty(message) || message == null) {
                        message = "";
                    }
                    recordArgs2.put("msg", message);
                    BuryRecord.recordEndTime = System.currentTimeMillis();
                    recordArgs2.put("tsRPCResponse", String.valueOf(BuryRecord.recordEndTime));
                    recordArgs2.put("tsRPCRequest", String.valueOf(BuryRecord.recordStartTime));
                    IScanApiService scanApi2 = ComponentService.get(IScanApiService.class);
                    if (scanApi2 != null) {
                        scanApi2.recordBuryPoint("Emerald_Generate", "RPC_Failed", "", "", "", recordArgs2);
                        return;
                    } else {
                        LogCatLog.e("BuryRecord_Lens", "recordAIGCGenerateRPCFailed failed");
                        return;
                    }
                }
                default:
                    // In this mode msg must hold the view model passed to the seven-argument
                    // constructor.
                    WorldModelViewModel viewModel = (WorldModelViewModel) this.msg;
                    // When mIsConnecting is set, this returns at once and leaves the connection
                    // state untouched.
                    if (viewModel.mIsConnecting) {
                        LogCatLog.w("WorldModelViewModel", "connect, run, already destroyed");
                        return;
                    }
                    // Only the states "disconnected" and "failed" start a new connection. Any
                    // other state, such as "connecting", is reported back unchanged through
                    // changeConnectionState with true as the first argument.
                    if (TextUtils.equals(viewModel.mConnectionState, "disconnected") || TextUtils.equals(viewModel.mConnectionState, "failed")) {
                        LogCatLog.i("WorldModelViewModel", "connect, run");
                        viewModel.mTid = null;
                        // A null or empty intentId gets a fresh random UUID string as the query
                        // id, so each connection has a non-empty id.
                        viewModel.mQueryId = TextUtils.isEmpty(this.intentId) ? UUID.randomUUID().toString() : this.intentId;
                        viewModel.mLiveId = this.intentType;
                        viewModel.mSessionId = this.intentName;
                        viewModel.mCoverImageUrl = this.requestId;
                        viewModel.mQuery = this.traceId;
                        // The connection flags and the send sequence are reset, so the new session
                        // counts from 0.
                        viewModel.mIsGrpcConnected = false;
                        viewModel.mUplinkLinkActive = false;
                        viewModel.mSendSeq = 0L;
                        // The old client is closed before its reference is cleared, so it is not
                        // left open once a new client replaces it.
                        if (viewModel.mStreamClient != null) {
                            LogCatLog.d("WorldModelViewModel", "connect, release previous mStreamClient");
                            viewModel.closeStreamClient("connect, release previous");
                            viewModel.mStreamClient = null;
                        }
                        if (viewModel.mTransportManager != null) {
                            LogCatLog.d("WorldModelViewModel", "connect, release previous mTransportManager");
                            FusionRtTransportManager transportManager = viewModel.mTransportManager;
                            // The callback is detached before the old session closes, so the view
                            // model is no longer its target during the close.
                            transportManager.callback = null;
                            transportManager.closeSessionWithReason(null);
                            viewModel.mTransportManager = null;
                        }
                        // The state is set to "connecting" before any client exists. If setup
                        // fails below, it becomes "failed", which passes the check above and lets
                        // a later run try again.
                        viewModel.changeConnectionState(false, "connecting", null, null);
                        String queryId = viewModel.mQueryId;
                        LogCatLog.d("BuryRecord_Lens", "recordLingWorldConnectStart, queryId=" + queryId);
                        // Records the connect start for this query id on another thread through
                        // CommonUtils.executeNormal, not inline.
                        BuryRecordTask3 connectStartTask = new BuryRecordTask3(queryId, 2);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(connectStartTask);
                        CommonUtils.executeNormal(connectStartTask);
                        // If the service is missing, streamContext stays null and the null-context
                        // branch below handles it. That branch logs and leaves streamClient null.
                        ILeopardStreamChatRpcService worldModelService = ComponentService.get(ILeopardStreamChatRpcService.class);
                        AIStreamContext streamContext = null;
                        if (worldModelService != null) {
                            streamContext = worldModelService.obtainStreamChatContext();
                        }
                        AIStreamClient<Message> streamClient = null;
                        if (streamContext == null) {
                            LogCatLog.w("WorldModelViewModel", "setupStreamClient, streamContext is null");
                        } else {
                            // The observer receives both the view model and the service for the
                            // stream's events.
                            streamClient = worldModelService.obtainStreamChatClient(streamContext, new LeopardStreamObserver(viewModel, worldModelService));
                        }
                        // The field is assigned even when the client is null, so it never keeps
                        // pointing at the client released above.
                        viewModel.mStreamClient = streamClient;
                        if (streamClient == null) {
                            LogCatLog.w("WorldModelViewModel", "connect, buildStreamClient failed");
                            viewModel.changeConnectionState(false, "failed", null, null);
                            return;
                        }
                        // The transport manager is built only after a client exists. Its first
                        // argument is the resultCode field, the seventh argument of the connect
                        // constructor.
                        viewModel.mTransportManager = new FusionRtTransportManager(this.resultCode, false, false);
                        viewModel.mTransportManager.callback = viewModel;
                        // The view model is wired as the callback before initialize, with
                        // "LingWorld", the view model's context and the bad-network setting.
                        viewModel.mTransportManager.initialize("LingWorld", viewModel.mContext, AlipayUtils.isDealBadNetworkEnabled(), null, null);
                        // Playout starts muted when the view model is disconnecting.
                        viewModel.mTransportManager.mutePlayOut(viewModel.mIsDisconnecting);
                        return;
                    }
                    LogCatLog.w("WorldModelViewModel", "connect, run, already connecting or connected, mConnectionState=" + viewModel.mConnectionState);
                    viewModel.changeConnectionState(true, viewModel.mConnectionState, null, null);
                    return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void __run_stub() {
        // Uses redirect index "2", then runs the body directly, with no sFlag check.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
                return;
            }
            // With bit 2 of sFlag set, the DexAOP proxy receives the class and this instance in
            // place of running the switch here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WorldModelRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
