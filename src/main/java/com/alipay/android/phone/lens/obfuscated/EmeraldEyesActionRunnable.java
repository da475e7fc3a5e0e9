/*
 * Runs one of several deferred actions against an EmeraldEyesVideoViewModel. The action is picked
 * by an integer type fixed at construction, and the meaning of the optional string payload depends
 * on that type. Type 0 tears down any previous transport, clears per-session query and timing
 * state, starts the connection cost monitor, and builds and initializes a fresh transport manager.
 * Type 2 sends typed text over that transport, type 3 parses a notify event and routes it by role,
 * and type 5 forwards an audio endpoint to the transport. The other types pass the payload to the
 * debug or audio-player callbacks, and every type except 3 checks the view model's destroyed flag
 * before acting.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.VideoTrackInfoConfig;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveConnectionDimension;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.multimedia.rtcapi.interf.event.AuthContent;
import com.alipay.android.phone.multimedia.tools.EventParser;
import com.alipay.android.phone.multimedia.tools.RtcEvent;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.constant.PerfMonitorConst;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.XUITransportManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmeraldEyesActionRunnable implements Runnable {
    /** 动作类型 */
    public final int actionType;
    /** 视图模型 */
    public EmeraldEyesVideoViewModel viewModel;
    /** 载荷 */
    public String payload;

    /**
     * 最小的构造函数
     *
     * @param viewModel 视图模型
     */
    public EmeraldEyesActionRunnable(EmeraldEyesVideoViewModel viewModel) {
        // The one-argument form yields action type 5 with a null payload, so running it passes a
        // null endpoint to the transport's onNotice when a transport exists.
        this(viewModel, null, 5);
    }

    /**
     * 普通的构造函数
     *
     * @param actionType 动作
     * @param viewModel  视图模型
     * @param payload    载荷
     */
    public EmeraldEyesActionRunnable(EmeraldEyesVideoViewModel viewModel, String payload, int actionType) {
        this.actionType = actionType;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Types 1 and 6 both deliver debug info, while 4 and every unlisted value report an
        // audio-player state change that differs only in the boolean passed (false for 4, true
        // otherwise).
        switch (actionType) {
            case 0: // connect
                if (viewModel.destroyed) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connect, run, already destroyed");
                    break;
                }
                // A new connection starts only from disconnected or failed. Any other state,
                // including connecting, connected or a null state, is treated as already in
                // progress.
                boolean disconnectedOrFailed = TextUtils.equals(viewModel.connectionState, "disconnected") || TextUtils.equals(viewModel.connectionState, "failed");
                boolean isFusionRT = viewModel.useFusionRT;
                if (!disconnectedOrFailed) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connect, run, already connecting or connected, useFusionRT=" + isFusionRT + ", mConnectionState=" + viewModel.connectionState);
                    // Re-publishes the unchanged state instead of reconnecting, passing true as
                    // the second argument where the fresh-connect path below passes false.
                    viewModel.changeConnectionState(viewModel.useFusionRT,true, viewModel.connectionState, null, null);
                    break;
                }
                // From here every per-session field is reset, so query ids, timings, counters and
                // the track token from an earlier session do not carry into the new one.
                // preUpdateCurrentQueryId still sees the old currentQueryId because it is nulled
                // only afterwards.
                viewModel.resetTranslateSeiResendState("connect");
                viewModel.preUpdateCurrentQueryId("connect", viewModel.currentQueryId);
                viewModel.queryStartTime = 0L;
                viewModel.firstPacketTime = 0L;
                viewModel.firstTextTime = 0L;
                viewModel.firstAudioTime = 0L;
                viewModel.answerEndTime = 0L;
                viewModel.audioEndTime = 0L;
                viewModel.lastQueryId = null;
                viewModel.currentQueryId = null;
                viewModel.handledQueryIds.clear();
                viewModel.interruptedQueryIds.clear();
                viewModel.sentQueryIds.clear();
                viewModel.roomId = null;
                viewModel.sessionId = null;
                viewModel.firstAnswerReceived = false;
                viewModel.tid = null;
                viewModel.lastFrameIndex = -1;
                viewModel.imaginationRequestTime = 0L;
                viewModel.imaginationResponseTime = 0L;
                viewModel.imaginationFirstFrameTime = 0L;
                viewModel.imaginationEndTime = 0L;
                viewModel.imaginationServerTiming = null;
                viewModel.imaginationTimingReported = false;
                viewModel.audioPlayStartTime = 0L;
                viewModel.audioPlayEndTime = 0L;
                viewModel.trackToken = null;
                viewModel.reconnectCount = 0;
                // The old manager is detached from the view model before its reset and then
                // dropped, so it can no longer call back into the view model. A new manager is
                // always created below.
                if (viewModel.transportManager != null) {
                    LogCatLog.d("EmeraldEyesVideoViewModel", "TransportManager connect, run, release previous ");
                    viewModel.transportManager.setCallback(null);
                    viewModel.transportManager.reset();
                    viewModel.transportManager = null;
                }
                // The theta link and the main connection are both pushed into their start states
                // before any transport is built.
                viewModel.changeThetaConnectionState(false, "disconnected", null, null);
                viewModel.changeConnectionState(viewModel.useFusionRT,false, "connecting", null, null);
                // The shared dimension map is cleared and refilled for this attempt. startReason
                // records the payload given to this connect action and may be null.
                EmeraldLiveConnectionDimension dim = viewModel.connectionDimension;
                dim.resetDimensions();
                dim.put("liveId", viewModel.liveId);
                dim.put("fusionRT", String.valueOf(isFusionRT));
                dim.put("startReason", payload);
                // The counter is bumped before the id is built, so each connect on the same liveId
                // gets a fresh monitor id. For example, liveId "L1" with counter 0 gives "L1_1",
                // and the next connect gives "L1_2".
                viewModel.perfMonitorCounter += 1;
                LogCatLog.d("EmeraldEyesVideoViewModel", "buildPerfMonitorId, counter=" + viewModel.perfMonitorCounter);
                String perfId = viewModel.liveId + "_" + viewModel.perfMonitorCounter;
                String perfCode = PerfMonitorConst.INSTANCE.getPERF_MONITOR_CODE_EMERALD_LIVE_CONNECTION();
                // All six cost steps share one start timestamp taken from server time. establishT2
                // is closed later in the notify-event branch when a cognicore link reports ready.
                long start = AutoTrackerUtils.getServerTimeMillis();
                viewModel.costMonitor = PerfMonitorManager.getInstance().getCommonCostPerfMonitor(perfId, perfCode);
                viewModel.costMonitor.costStartDataWithTs(start, dim);
                viewModel.costMonitor.costStepStartDataWithTs("establishT2", null, start);
                viewModel.costMonitor.costStepStartDataWithTs("establish", null, start);
                viewModel.costMonitor.costStepStartDataWithTs("dataChannel", null, start);
                viewModel.costMonitor.costStepStartDataWithTs("media", null, start);
                viewModel.costMonitor.costStepStartDataWithTs("joinRoom", null, start);
                viewModel.costMonitor.costStepStartDataWithTs("rtcInit", null, start);
                boolean mIsXUI = viewModel.isXui;
                String flowSchemeId = null;
                String defaultConnectRole = null;
                // FusionRT builds the fusion transport from the live half-duplex config and the
                // view model's audio-consume flag. Only when imagination is enabled are a flow
                // scheme and default connect role passed to initialize; otherwise both stay null.
                // Without FusionRT the XUI flag chooses between the XUI and multimodal managers.
                if (isFusionRT) {
                    LiveHalfDuplexMode cfg = LiveHalfDuplexMode.INSTANCE;
                    boolean fullDuplex = cfg.fullDuplex;
                    boolean audioConsumeEnabled = viewModel.audioConsumeEnabled;
                    viewModel.transportManager = new FusionRtTransportManager(viewModel.liveId, audioConsumeEnabled, fullDuplex);
                    if (cfg.enableImagination) {
                        flowSchemeId = "lingguang_imagination";
                        defaultConnectRole = "server_cognicore";
                    }
                } else {
                    viewModel.transportManager = mIsXUI ? new XUITransportManager(viewModel.liveId) : new MultiModalTransportManager(viewModel.liveId);
                }
                LogCatLog.d("EmeraldEyesVideoViewModel", "connect, run, useFusionRT=" + isFusionRT + ", mIsXUI=" + mIsXUI + ", flowSchemeId=" + flowSchemeId + ", defaultConnectRole=" + defaultConnectRole);
                // The view model is registered as the callback before initialize runs. Echo
                // cancellation is on unless the video track config disables it.
                viewModel.transportManager.setCallback(viewModel);
                viewModel.transportManager.setEchoCancel(!VideoTrackInfoConfig.INSTANCE.echoCancelDisabled);
                boolean dealBadNetworkEnabled = AlipayUtils.isDealBadNetworkEnabled();
                // Initialization receives the view model's context, the bad-network switch, and
                // the possibly null flow scheme and connect role chosen above.
                viewModel.transportManager.initialize("EmeraldEyes", viewModel.context, dealBadNetworkEnabled, flowSchemeId, defaultConnectRole);
                break;
            case 1: // debug
                // Debug text goes out only when a debug callback is set and the view model is not
                // destroyed; type 6 follows the same rule.
                if (viewModel.debugCallback != null) {
                    if (!viewModel.destroyed) {
                        viewModel.debugCallback.onDebugInfo(payload);
                    }
                }
                break;
            case 2: // keyboard
                if (viewModel.destroyed) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "keyboardStartInternal, already destroyed");
                    break;
                }
                // Text is sent only in the connected state, with a transport present and a
                // non-empty payload. Each failed check logs and drops the question.
                if (!TextUtils.equals(viewModel.connectionState, "connected")) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "keyboardStartInternal, invalid state, mConnectionState=" + viewModel.connectionState);
                    break;
                }
                if (viewModel.transportManager == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "keyboardStartInternal, mTransportManager is null");
                    break;
                }
                String content = payload;
                if (TextUtils.isEmpty(content)) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "keyboardStartInternal, question is empty");
                    break;
                }
                // Hands the previous query id to the view model before it is replaced.
                viewModel.preUpdateCurrentQueryId("keyboardStartInternal", viewModel.currentQueryId);
                if (viewModel.transportManager != null) {
                    viewModel.transportManager.sendText(content);
                    // The new current query id is read from the transport's getTransportType()
                    // right after sending. It is then copied to lastQueryId and added to
                    // sentQueryIds.
                    viewModel.currentQueryId = viewModel.transportManager.getTransportType();
                }
                viewModel.lastQueryId = viewModel.currentQueryId;
                viewModel.sentQueryIds.add(viewModel.lastQueryId);
                viewModel.queryStartTime = AlipayUtils.getServerTimeMillis(); // 记录问题开始时间
                LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardStartInternal, mCurrentQueryId=" + viewModel.currentQueryId + ", question=" + content);
                // The send is recorded twice: once directly as an input_end event, and once
                // through a LiveBuryRecordRunnable (type 2) handed to CommonUtils.executeNormal
                // with the query id and question text.
                BuryRecord.recordLiveSendEvent(viewModel.useFusionRT,viewModel.roomId, viewModel.sessionId, viewModel.tid, "input_end");
                LogCatLog.d("BuryRecord_Lens", "recordLiveAMAKeyboardStart, isFusion=" + viewModel.useFusionRT + ", roomId=" + viewModel.roomId + ", sessionId=" + viewModel.sessionId + ", tid=" + viewModel.tid + ", chatQueryId=" + viewModel.currentQueryId + ", question=" + content);
                CommonUtils.executeNormal(new LiveBuryRecordRunnable(viewModel.roomId, viewModel.sessionId, viewModel.tid, viewModel.currentQueryId, content, viewModel.useFusionRT, 2));
                // answerIndex returns to -1 and the generate state moves to thinking for the new
                // query id.
                viewModel.answerIndex = -1;
                viewModel.changeAmaGenerateState(0, viewModel.currentQueryId, "thinking", null, viewModel.useFusionRT, false);
                break;
            case 3: // onNotifyEvent
                EmeraldEyesVideoViewModel vm3 = viewModel;
                String event = payload;
                // the role sits inside the JSON string of the event's "content" field
                String role = null;
                // Role extraction needs two parses: the outer event object, then its content
                // string as JSON. For {"event":3,"content":"{\"role\":\"server_theta\"}"} the role
                // becomes server_theta. An empty payload, a missing field or a parse error leaves
                // role null or empty.
                if (!TextUtils.isEmpty(event)) {
                    try {
                        String roleContent = new JSONObject(event).optString("content");
                        if (!TextUtils.isEmpty(roleContent)) {
                            role = new JSONObject(roleContent).optString("role");
                        }
                    } catch (JSONException e) {
                        LogCatLog.e("EmeraldEyesVideoViewModel", "parseRoleFromEventJson", e);
                    }
                }
                // Any theta event marks the theta link connected. Only event id 3 with a non-empty
                // content string also caches that content as imaginationServerTiming. A parse
                // error here is logged after the connected state is already set.
                if (TextUtils.equals(role, "server_theta")) {
                    vm3.changeThetaConnectionState(false, "connected", null, null);
                    if (TextUtils.isEmpty(event)) {
                        break;
                    }
                    try {
                        JSONObject json = new JSONObject(event);
                        int eventId = json.optInt("event", -1);
                        if (eventId != 3) {
                            break;
                        }
                        String contentJson = json.optString("content");
                        if (TextUtils.isEmpty(contentJson)) {
                            break;
                        }
                        vm3.imaginationServerTiming = new JSONObject(contentJson);
                    } catch (JSONException e) {
                        LogCatLog.e("EmeraldEyesVideoViewModel", "cacheImaginationServerTiming", e);
                    }
                } else if (EmeraldEyesVideoViewModel.isCognicoreRole(role)) {
                    // For cognicore roles the payload is parsed as an authorization event. The
                    // establishT2 step ends only when a cost monitor exists, the link reports
                    // ready and the poor-network T2 switch is on.
                    AuthContent authContent = EventParser.INS.parseEvent(RtcEvent.EVENT_Authorization, event, AuthContent.class);
                    if (vm3.costMonitor != null && authContent != null && authContent.isLinkReady() && AlipayUtils.isPoorNetworkT2Enabled()) {
                        LogCatLog.d("EmeraldEyesVideoViewModel", "onNotifyEvent, link ready");
                        long end = AutoTrackerUtils.getServerTimeMillis();
                        vm3.costMonitor.costStepEndDataIfNotExist("establishT2", vm3.connectionDimension, end);
                    }
                    // The parsed auth content is then posted to the main handler as a
                    // BitmapPostRunnable of type 17, whether or not the link was ready.
                    vm3.mainHandler.post(new BitmapPostRunnable(vm3, authContent, 17));
                } else {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onNotifyEvent, skip non-cognicore role=" + role);
                }
                break;
            case 4:
                if (!viewModel.destroyed) {
                    viewModel.callback.onAudioPlayerStateChanged(payload, false);
                }
                break;
            case 5: // resumeAudioPlayerInternal
                // The payload is an audio endpoint handed to the transport's onNotice. With a
                // destroyed view model or no transport, the request is only logged.
                String audioEndpoint = payload;
                LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayerInternal, audioEndpoint=" + audioEndpoint);
                if (viewModel.destroyed) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "resumeAudioPlayerInternal, already destroyed");
                    break;
                }
                if (viewModel.transportManager == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "resumeAudioPlayerInternal, mTransportManager is null");
                    break;
                }
                LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayerInternal, mTransportManager is not null");
                viewModel.transportManager.onNotice(audioEndpoint);
                break;
            case 6:
                if (viewModel.debugCallback != null) {
                    if (!viewModel.destroyed) {
                        viewModel.debugCallback.onDebugInfo(payload);
                    }
                }
                break;
            default:
                if (!viewModel.destroyed) {
                    viewModel.callback.onAudioPlayerStateChanged(payload, true);
                }
                break;
        }
    }
}
