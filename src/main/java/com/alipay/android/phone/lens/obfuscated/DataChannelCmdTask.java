/*
 * Runs one deferred piece of work chosen by `mode`: an edit result for a fun-fact dialog, an AMA
 * output callback, or a command received on the RTC data channel. Each constructor fills the
 * shared fields, and `run` casts `target` and `payload` to the types that mode needs. For
 * data-channel commands it checks that the view model is still usable, then branches on the
 * command's ordinal. It updates query ids, answer state and timing fields on the view model,
 * records analytics, and hands UI work to the view model's main handler as further tasks. Most
 * branches also pass the raw `dataStr` to `recordReceiveData`.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Dialog;
import android.graphics.RectF;
import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.VideoEntitySelector;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyListener;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.wallet.gaze.video.model.GroundingInfo;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalSubjectTrackingManager;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalOutputCMD;

import io.noties.markwon.Markwon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Pair;

/**
 * A single-use `Runnable`. All its inputs are captured at construction and read once when `run`
 * executes.
 */
public final class DataChannelCmdTask implements Runnable {
    /**
     * 趣闻修改结果回调
     */
    private static final int MODE_FUN_FACT_EDIT = 0;

    /**
     * AMA 输出回调
     */
    private static final int MODE_AMA_OUTPUT = 1;

    /**
     * RTC 数据通道指令处理
     */
    private static final int MODE_DATA_CHANNEL = 2;

    /**
     * Its runtime type depends on `mode`: a `FunFactModifyListener` for the fun-fact edit mode,
     * otherwise an `EmeraldEyesVideoViewModel`. A mismatch fails with a `ClassCastException`
     * inside `run`.
     */
    public Object target;
    public boolean isFusion;
    public String queryId;
    public String dataStr;
    /**
     * Also depends on `mode`: an `Exception` (possibly null) for a fun-fact edit, a `String` for
     * AMA output, and a `MultiModalOutputCMD` for data-channel commands.
     */
    public Serializable payload;

    /**
     * Final, so a task cannot switch branches after construction. `run` treats every value other
     * than 0 and 1 as a data-channel command.
     */
    public final int mode;

    /**
     * Data-channel constructor. It fixes the mode to `MODE_DATA_CHANNEL` and stores the command as
     * `payload`, so `run` takes its default branch.
     */
    public DataChannelCmdTask(EmeraldEyesVideoViewModel viewModel, boolean isFusion, MultiModalOutputCMD cmd, String queryId, String dataStr){
        mode = MODE_DATA_CHANNEL;
        this.target = viewModel;
        this.isFusion = isFusion;
        this.payload = cmd;
        this.queryId = queryId;
        this.dataStr = dataStr;
    }

    /**
     * General constructor. `cmdType` is stored as the mode unchecked, so the caller must pair it
     * with a `target` and `payload` of the matching types.
     */
    public DataChannelCmdTask(Object target, boolean isFusion, String queryId, String content, Serializable payload, int cmdType){
        mode = cmdType;
        this.target = target;
        this.isFusion = isFusion;
        this.queryId = queryId;
        this.dataStr = content;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Only the fun-fact and AMA modes have their own cases. `MODE_DATA_CHANNEL` and any
        // unknown mode both go to the default branch.
        switch (mode){
            case MODE_FUN_FACT_EDIT:
                FunFactModifyListener functionClass = (FunFactModifyListener) target;
                BaseFunFactContainer container = functionClass.container;
                Dialog mModifyContentDialog = container.modifyDialog;
                // A result that arrives after the dialog was closed, or before one was created, is
                // logged and dropped, so it never reaches a dialog that is not on screen.
                if (mModifyContentDialog == null || !mModifyContentDialog.isShowing()) {
                    LogCatLog.e("BaseFunFactContainer", "sendEditRequest, onReceiveEditResult, mModifyContentDialog is not show");
                    return;
                }
                // `payload` is cast to `Exception` here. A null payload passes through as null.
                container.modifyDialog.onReceiveEditResult(isFusion, queryId, dataStr, (Exception) payload);
                break;
            case MODE_AMA_OUTPUT:
                EmeraldEyesVideoViewModel vm = (EmeraldEyesVideoViewModel) target;
                // Once the view model is destroyed, the callback is skipped silently, with no log.
                if(!vm.destroyed){
                    vm.callback.onConnectionStateChanged(isFusion, queryId, dataStr, (String)payload);
                }
                break;
            default:
                EmeraldEyesVideoViewModel viewModel = (EmeraldEyesVideoViewModel) this.target;

                // Every later step dereferences view-model state, so a destroyed model ends the
                // task before any command is parsed or recorded.
                if(viewModel.destroyed){
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, mIsDestroyed");
                    return;
                }
                MultiModalOutputCMD cmd = (MultiModalOutputCMD) payload;

                if (cmd == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, cmd is null");
                    return;
                }

                // Query ids are created through the transport manager in the speech-begin and
                // record-start branches. This check lets those branches call it without a null
                // guard.
                if (viewModel.transportManager == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, mTransportManager is null");
                    return;
                }
                // Markwon is created lazily, once per view model, and only for data-channel
                // commands. If creation throws, `markwon` stays null and the answer branch falls
                // back to the raw answer text.
                try {
                    if (viewModel.markwon == null) {
                        viewModel.markwon = Markwon.create(viewModel.context);
                    }
                } catch (Throwable e) {
                    LogCatLog.e("EmeraldEyesVideoViewModel", "Markwon.create", e);
                }
                // With the custom-ASR flag set, this inner switch claims some ordinals and
                // returns, so the main switch never sees them. Ordinals it does not list fall
                // through to the main switch below.
                if (viewModel.imaginationCustomAsr) {
                    // Ordinals 0, 13, 2, 4 and 5 are swallowed here: no state change and no
                    // `recordReceiveData`. Only a debug line is logged.
                    switch (cmd.ordinal()) {
                        case 0:
                        case 13:
                        case 2:
                            LogCatLog.d("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, handleImaginationCustomAsr");
                            return;
                        // A record start here does not create a new query id. It posts view-model
                        // task 18 and skips all the bookkeeping the main switch does for ordinal
                        // 3.
                        case 3:
                            viewModel.mainHandler.post(new EyesVideoViewModelTask(viewModel, 18));
                            LogCatLog.d("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, handleImaginationCustomAsr");
                            return;
                        case 4:
                        case 5:
                            LogCatLog.d("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, handleImaginationCustomAsr");
                            return;
                        // Parses the answer payload only for the "audio" scene. `amaAnswerInfo`
                        // may arrive as a nested object or as a JSON string, so the string form is
                        // parsed as a fallback. Parse errors are logged, and the command is still
                        // consumed.
                        case 6:
                            try {
                                JSONObject jsonObject = new JSONObject(dataStr);
                                String scene = jsonObject.optString("scene");
                                if (TextUtils.equals(scene, "audio")) {
                                    JSONObject amaAnswerInfo = jsonObject.optJSONObject("amaAnswerInfo");
                                    if (amaAnswerInfo == null) {
                                        amaAnswerInfo = new JSONObject(jsonObject.optString("amaAnswerInfo"));
                                    }
                                    String queryContent = amaAnswerInfo.optString("queryContent");
                                    boolean asrFinished = amaAnswerInfo.optBoolean("asrFinished");
                                    viewModel.mainHandler.post(new EmeraldEyesMuteAudioTask(viewModel, queryContent, asrFinished));
                                }
                            } catch (Throwable t) {
                                LogCatLog.e("EmeraldEyesVideoViewModel", "handleImaginationCustomAsr, CMD_AMA_SOUND_RESULT", t);
                            }
                            LogCatLog.d("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, handleImaginationCustomAsr");
                            return;
                        // Ordinals 10 and 11 both post view-model task 19 and skip the
                        // speech-status analytics the main switch would record.
                        case 10:
                        case 11:
                            viewModel.mainHandler.post(new EyesVideoViewModelTask(viewModel, 19));
                            LogCatLog.d("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, handleImaginationCustomAsr");
                            return;
                    }
                }
                int ordinal = cmd.ordinal();
                // 本地副本，后续可能被融合模式下的 chatQueryId 覆盖
                String queryId = this.queryId;
                switch (ordinal) {
                    // A new query id is created at one of two points depending on duplex mode. In
                    // full duplex it happens here at speech begin; otherwise it happens at record
                    // start (ordinal 3). Each turn therefore gets exactly one fresh id, and
                    // `recordQueryId` mirrors it.
                    case 0:
                        if (viewModel.isFullDuplex) {
                            viewModel.preUpdateCurrentQueryId("CMD_AMA_SOUND_SPEECH_BEGIN fullDuplex", viewModel.currentQueryId);
                            viewModel.recordQueryId = viewModel.currentQueryId = viewModel.transportManager.createQueryId();
                        }
                        viewModel.postModeHint("ASR识别开始");
                        LogCatLog.e("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, CMD_AMA_SOUND_SPEECH_BEGIN, mCurrentQueryId=" + viewModel.currentQueryId);
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        // An empty event query id falls back to the current one. Example:
                        // `queryId` is "" and `currentQueryId` is "s1_q7", so the task is posted
                        // with "s1_q7".
                        viewModel.mainHandler.post(new EmeraldEyesTask(viewModel, isFusion, viewModel.sessionId,
                                TextUtils.isEmpty(queryId) ? viewModel.currentQueryId : queryId, 3));
                        return;
                    // Same empty-id fallback as speech begin. This constructor call omits
                    // `isFusion`.
                    case 2:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        viewModel.mainHandler.post(new EmeraldEyesTask(viewModel, viewModel.sessionId,
                                TextUtils.isEmpty(queryId) ? viewModel.currentQueryId : queryId, 2));
                        viewModel.postModeHint("ASR识别结束");
                        return;
                    case 3:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        // `preUpdateCurrentQueryId` always runs at record start, with the id that
                        // is about to be replaced. In full duplex the id itself is kept, because
                        // speech begin already created it.
                        viewModel.preUpdateCurrentQueryId("CMD_AMA_SOUND_RECORD_START", viewModel.currentQueryId);
                        if (!viewModel.isFullDuplex) {
                            viewModel.recordQueryId = viewModel.currentQueryId = viewModel.transportManager.createQueryId();
                        }
                        viewModel.soundRecordStarted = true;
                        // Clearing the question and setting `answerVersion` to -1 marks a new
                        // turn. The first answer chunk of that turn sees -1 and resets the answer
                        // timing fields.
                        viewModel.latestQuestion = null;
                        viewModel.answerVersion = -1;
                        LogCatLog.d("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, CMD_AMA_SOUND_RECORD_START, mCurrentQueryId=" + viewModel.currentQueryId);
                        // Moves the generate state to "asking". The record-end branch only
                        // advances from that exact state.
                        viewModel.changeAmaGenerateState(0, viewModel.currentQueryId, "asking", null, isFusion, true);
                        viewModel.mainHandler.post(new EyesVideoViewModelTask(viewModel, 8));
                        return;
                    case 4:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        // Without a current query id, a record end only records the raw data and
                        // posts nothing.
                        if (!TextUtils.isEmpty(viewModel.currentQueryId)) {
                            LogCatLog.i("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, CMD_AMA_SOUND_RECORD_END, mCurrentQueryId=" + viewModel.currentQueryId
                                    + ", isFusion=" + isFusion + ", mLatestQuestion=" + viewModel.latestQuestion + ", mAmaGenerateState=" + viewModel.amaGenerateState + ", dataStr=" + dataStr);
                            // Moves "asking" to "thinking". In fusion mode an empty `dataStr` does
                            // not count as a record end with content, so the state stays "asking".
                            // In non-fusion mode any record end advances it.
                            if ((!isFusion || !TextUtils.isEmpty(dataStr)) && TextUtils.equals(viewModel.amaGenerateState, "asking")) {
                                viewModel.changeAmaGenerateState(0, viewModel.currentQueryId, "thinking", null, isFusion, false);
                            }
                            viewModel.mainHandler.post(new EyesVideoViewModelTask(viewModel, 9));
                        }
                        return;
                    // Unlike speech begin and end, this passes `queryId` with no fallback, so an
                    // empty id reaches the task as is.
                    case 5:
                    case 13:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        viewModel.mainHandler.post(new EmeraldEyesTask(viewModel, isFusion, viewModel.sessionId, queryId, 4));
                        return;
                    // Answer chunk. The raw data is recorded before parsing, so even malformed
                    // payloads are kept.
                    case 6:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(dataStr);
                        } catch (Throwable t) {
                            LogCatLog.e("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal", t);
                            return;
                        }
                        String scene = jsonObject.optString("scene");
                        if (!TextUtils.equals(scene, "audio")) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, scene is not audio");
                            return;
                        }
                        JSONObject amaAnswerInfo;
                        // In fusion mode, `amaAnswerInfo` is a JSON string, and the event id is
                        // rebuilt from it. Example: `chatSessionId` is empty, `sessionId` is "s1"
                        // and `chatQueryId` is "q7`, giving "s1_q7". In non-fusion mode the
                        // constructor's `queryId` is used unchanged.
                        if (isFusion) {
                            String answerInfoStr = jsonObject.optString("amaAnswerInfo");
                            amaAnswerInfo = null;
                            try {
                                amaAnswerInfo = new JSONObject(answerInfoStr);
                                String chatSessionId = amaAnswerInfo.optString("chatSessionId");
                                queryId = (TextUtils.isEmpty(chatSessionId) ? viewModel.sessionId : chatSessionId) + "_" + amaAnswerInfo.optString("chatQueryId");
                            } catch (JSONException e) {
                                LogCatLog.e("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal", e);
                                // If the nested string is not valid JSON, `amaAnswerInfo` stays
                                // null, so the null check below ends the branch.
                                queryId = null;
                            }
                        } else {
                            amaAnswerInfo = jsonObject.optJSONObject("amaAnswerInfo");
                        }
                        if (amaAnswerInfo == null) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, amaAnswerInfo is null");
                            return;
                        }
                        // Chunks are only shown for the current turn. A chunk from an earlier or
                        // unknown query is logged and dropped before any view-model state changes.
                        if (TextUtils.isEmpty(queryId) || TextUtils.isEmpty(viewModel.currentQueryId)) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, chatQueryId or mCurrentQueryId is empty, chatQueryId=" + queryId + ", mCurrentQueryId=" + viewModel.currentQueryId);
                            return;
                        }
                        if (!TextUtils.equals(queryId, viewModel.currentQueryId)) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, chatQueryId not match, chatQueryId=" + queryId + ", mCurrentQueryId=" + viewModel.currentQueryId);
                            return;
                        }
                        String queryContent = amaAnswerInfo.optString("queryContent");

                        String answerContent = amaAnswerInfo.optString("answerContent");
                        String answerStatus = amaAnswerInfo.optString("answerStatus");
                        // A missing error code counts as "0", and a missing version counts as -1,
                        // the same sentinel that record start writes.
                        String errorCode = amaAnswerInfo.optString("errorCode", "0");
                        String extInfoStr = amaAnswerInfo.optString("extInfo", "");
                        JSONObject extInfo = amaAnswerInfo.optJSONObject("extInfo");
                        String memo = amaAnswerInfo.optString("memo");
                        boolean hasNext = amaAnswerInfo.optBoolean("hasNext", false);
                        boolean success = amaAnswerInfo.optBoolean("success", false);
                        int version = amaAnswerInfo.optInt("version", -1);
                        boolean isDelta = amaAnswerInfo.optBoolean("delta", false);
                        boolean asrFinished = amaAnswerInfo.optBoolean("asrFinished");
                        boolean securityAnswer = amaAnswerInfo.optBoolean("securityAnswer");
                        // The answer start, show and end times are cleared only when no chunk has
                        // been accepted since record start. Later chunks keep the values already
                        // gathered.
                        if (viewModel.answerVersion <= -1) {
                            viewModel.answerStartTime = 0L;
                            viewModel.answerShowTime = 0L;
                            viewModel.answerEndTime = 0L;
                        }
                        String trackData = "";
                        if (extInfo != null) {
                            trackData = extInfo.optString("trackData", "");
                        }
                        viewModel.latestQuestion = queryContent;
                        amaAnswerInfo.optJSONObject("extInfo");
                        // Stores the chunk's version, so the timing reset above happens only for
                        // the first chunk of a turn, unless a chunk itself reports -1.
                        viewModel.answerVersion = version;

                        CharSequence result;
                        String configFixText = AlipayUtils.getConfigValue("config_fix_space");
                        // Markdown rendering is used only when the config value is present and is
                        // not "true" (case-insensitive). A missing or empty value, or "true",
                        // shows the raw text. Render failures also fall back to the raw text.
                        boolean needMarkdown = !TextUtils.isEmpty(configFixText) && !"true".equalsIgnoreCase(configFixText);
                        if (needMarkdown) {
                            try {
                                if (viewModel.markwon != null && !TextUtils.isEmpty(answerContent)) {
                                    result = viewModel.markwon.toMarkdown(answerContent.toString());
                                } else {
                                    result = answerContent;
                                }
                            } catch (Throwable t) {
                                LogCatLog.e("EmeraldEyesVideoViewModel", "toMarkdown", t);
                                result = answerContent;
                            }
                        } else {
                            result = answerContent;
                        }
                        // An error code that is not an integer is logged and treated as 0.
                        // Example: "E12" gives 0, and "1005" gives 1005.
                        int errorCodeInt = 0;
                        try {
                            errorCodeInt = Integer.parseInt(errorCode);
                        } catch (NumberFormatException e) {
                            LogCatLog.e("EmeraldEyesVideoViewModel", "parseInt", e);
                        }
                        // The last chunk (`hasNext` false) stamps the answer end time and records
                        // the AMA end analytics, once per answer.
                        if (!hasNext) {
                            viewModel.answerEndTime = AlipayUtils.getServerTimeMillis();
                            BuryRecord.recordLiveAMAEnd(errorCodeInt, viewModel.amaStartTime, viewModel.asrStartTime, viewModel.asrEndTime, 0L, viewModel.answerStartTime, viewModel.answerShowTime, viewModel.answerEndTime,
                                    viewModel.roomId, viewModel.sessionId, viewModel.tid, viewModel.trackToken, queryId, extInfoStr, isFusion);
                        }
                        // The answer, rendered or raw, is forwarded with its status flags to a
                        // main-handler task, which does the display.
                        viewModel.mainHandler.post(new ChatDataDispatchTask(viewModel, queryId, queryContent, isFusion,
                                viewModel.sessionId, asrFinished, result, answerStatus, hasNext, securityAnswer,
                                isDelta, success, errorCodeInt, memo));
                        return;
                    // On invalid JSON this `break`s instead of returning. The `recordReceiveData`
                    // call after the switch then still records the data.
                    case 7:
                        JSONObject serverInfo;
                        try {
                            serverInfo = new JSONObject(dataStr);
                        } catch (Throwable t) {
                            LogCatLog.e("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal", t);
                            break;
                        }
                        // `putServerInfo` returns a pair: string card ids in `first` and integer
                        // ids in `second`.
                        Pair invalidEntry = viewModel.videoEntitySelector.putServerInfo(cmd, serverInfo);
                        List<String> ids = (List<String>) invalidEntry.first;
                        List<VideoEntitySelector.ServerCardInfo> infos2 = new ArrayList<>();
                        // Collects the cached card info for each string id that has an entry and
                        // is not in the selector's whitelist. These infos are attached to the
                        // recorded data below.
                        if (ids != null && !ids.isEmpty()) {
                            for (String id : ids) {
                                VideoEntitySelector.ServerCardInfo info = viewModel.videoEntitySelector.serverCardInfoMap.get(id);
                                if (info != null && !viewModel.videoEntitySelector.whiteListIds.contains(id)) {
                                    infos2.add(info);
                                }
                            }
                        }

                        List<Integer> mIds = (List<Integer>) invalidEntry.second;
                        MultiModalSubjectTrackingManager trackingManager = viewModel.trackingManager;
                        // The integer id list goes to the tracking manager on every valid
                        // server-info command, even when it is null or empty.
                        trackingManager.execute(new MultiTaskRunnable(trackingManager, mIds));
                        String roomId = viewModel.roomId;
                        String sessionId = viewModel.sessionId;
                        String tid = viewModel.tid;
                        if (!(mIds == null || mIds.isEmpty())) {
                            List<String> mIdStrs = new ArrayList<>();
                            for (Integer mId : mIds) {
                                if (mId != null) {
                                    mIdStrs.add(String.valueOf(mId));
                                }
                            }
                            // Null ids are skipped before joining. Example: ids [3, null, 5] give
                            // "[3,5]".
                            String idsStr = "[" + TextUtils.join(",", mIdStrs) + "]";
                            LogCatLog.d("BuryRecord_Lens", "recordLiveInvalidList, isFusion=" + isFusion
                                    + ", roomId=" + roomId + ", sessionId=" + sessionId
                                    + ", tid=" + tid + ", mIds=" + idsStr);
                            CommonUtils.executeNormal(new LiveBuryRecordTask(
                                    3,
                                    roomId, sessionId, tid, idsStr, isFusion));
                        }
                        // A copy of the collected card infos is passed, so the list built here is
                        // not shared with the recorder.
                        viewModel.recordReceiveData(isFusion, dataStr, new ArrayList(infos2));
                        return;
                    // Same as server info: invalid JSON `break`s so the data is still recorded
                    // after the switch. A negative or missing `frameId`, or missing rects, returns
                    // without recording.
                    case 8:
                        JSONObject groundingInfo;
                        try {
                            groundingInfo = new JSONObject(dataStr);
                        } catch (Throwable t) {
                            LogCatLog.e("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal", t);
                            break;
                        }
                        int frameId = groundingInfo.optInt("frameId", -1);
                        if (frameId < 0) {
                            return;
                        }
                        JSONArray groundingRects = groundingInfo.optJSONArray("rects");
                        if (groundingRects == null) {
                            return;
                        }
                        ArrayList<RectF> groundingRectList = new ArrayList<>();
                        // Each rect is an array of left, top, width and height, and missing
                        // entries read as -1. Entries that are not arrays are skipped.
                        for (int i = 0, size = groundingRects.length(); i < size; i++) {
                            JSONArray groundingRect = groundingRects.optJSONArray(i);
                            if (groundingRect == null) {
                                continue;
                            }
                            float normalLeft = (float) groundingRect.optDouble(0, -1);
                            float normalTop = (float) groundingRect.optDouble(1, -1);
                            float normalWidth = (float) groundingRect.optDouble(2, -1);
                            float normalHeight = (float) groundingRect.optDouble(3, -1);
                            // Rejects negative origins and zero or negative sizes, including any
                            // rect with missing entries. The other rects in the same frame are
                            // still kept.
                            if (normalLeft < 0 || normalTop <0 || normalWidth <= 0 || normalHeight <= 0) {
                                continue;
                            }
                            // Converts width and height to a right and bottom edge. Example: [0.1,
                            // 0.2, 0.3, 0.4] becomes RectF(0.1, 0.2, 0.4, 0.6).
                            RectF groundingRectF = new RectF(normalLeft, normalTop, normalLeft + normalWidth, normalTop + normalHeight);
                            groundingRectList.add(groundingRectF);
                        }
                        // Replaces any earlier grounding result with this frame's rects, possibly
                        // an empty list. It then breaks, so the data is recorded after the switch.
                        viewModel.groundingInfo = new GroundingInfo(frameId, groundingRectList);
                        break;
                    // Records an RTC failure with code "4000", then posts view-model task 11.
                    case 9:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        BuryRecord.recordLiveRTCFailed(viewModel.getInitRtcStartTs(), viewModel.getInitRtcEndTs(), viewModel.getJoinRoomStartTs(), viewModel.getJoinRoomEndTs(),
                                viewModel.rtcStatStartTime, viewModel.rtcStatEndTime, "4000", "MMGW server error",
                                viewModel.roomId, viewModel.sessionId, viewModel.tid, viewModel.trackToken, isFusion, false);
                        viewModel.mainHandler.post(new EyesVideoViewModelTask(viewModel, 11));
                        return;
                    // This branch does not call `recordReceiveData`. It uses the constructor's
                    // `queryId` directly and must match the current query id.
                    case 11:
                        LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, CMD_ASR_ERROR eventQueryId=" + queryId + ", mCurrentQueryId=" + viewModel.currentQueryId);
                        if (TextUtils.isEmpty(queryId) || TextUtils.isEmpty(viewModel.currentQueryId)) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, eventQueryId or mCurrentQueryId is empty");
                            return;
                        }
                        if (!TextUtils.equals(queryId, viewModel.currentQueryId)) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, eventQueryId not match");
                            return;
                        }
                        // The fixed status 1001 is used both as the speech-status string and,
                        // after parsing, as the numeric code for the AMA end record and the state
                        // change.
                        String defaultError = String.valueOf(1001);
                        BuryRecord.recordLiveSpeechStatus(isFusion, viewModel.roomId, viewModel.sessionId, viewModel.tid, defaultError);
                        int speechStatusCode2 = Integer.parseInt(defaultError);
                        viewModel.asrEndTime = AlipayUtils.getServerTimeMillis();
                        BuryRecord.recordLiveAMAEnd(speechStatusCode2, viewModel.amaStartTime, viewModel.asrStartTime, viewModel.asrEndTime,
                                0L, viewModel.answerStartTime, viewModel.answerShowTime, viewModel.answerEndTime,
                                viewModel.roomId, viewModel.sessionId, viewModel.tid, viewModel.trackToken, queryId, null, isFusion);

                        // Resets the generate state to "normal" with the error code for this
                        // query.
                        viewModel.changeAmaGenerateState(speechStatusCode2, queryId, "normal", null, isFusion, false);
                        // In full duplex, audio playback is interrupted before the mute task is
                        // posted.
                        if (viewModel.isFullDuplex) {
                            viewModel.interruptAudioPlayerInternal(false, false);
                        }
                        viewModel.mainHandler.post(new EmeraldEyesMuteAudioTask(viewModel, isFusion, queryId, 1));
                        return;
                    // The raw data is recorded before the query-id checks, so mismatched events
                    // are still recorded.
                    case 10:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        if (TextUtils.isEmpty(queryId) || TextUtils.isEmpty(viewModel.currentQueryId)) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, eventQueryId or mCurrentQueryId is empty");
                            return;
                        }
                        if (!TextUtils.equals(queryId, viewModel.currentQueryId)) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, eventQueryId not match");
                            return;
                        }
                        // The no-speech command reports 1100 and passes `answerEndTime` as the
                        // extra end time. Any other command reaching this case reports 1000 with 0
                        // there.
                        boolean isAmaNoSpeech = cmd == MultiModalOutputCMD.CMD_AMA_SOUND_NO_SPEECH;
                        int speechStatusCode = isAmaNoSpeech ? 1100 : 1000;
                        BuryRecord.recordLiveSpeechStatus(isFusion, viewModel.roomId, viewModel.sessionId, viewModel.tid, String.valueOf(speechStatusCode));
                        viewModel.asrEndTime = AlipayUtils.getServerTimeMillis();
                        BuryRecord.recordLiveAMAEnd(speechStatusCode, viewModel.amaStartTime, viewModel.asrStartTime, viewModel.asrEndTime,
                                isAmaNoSpeech ? viewModel.answerEndTime : 0L, viewModel.answerStartTime, viewModel.answerShowTime, viewModel.answerEndTime,
                                viewModel.roomId, viewModel.sessionId, viewModel.tid, viewModel.trackToken, queryId, null, isFusion);
                        viewModel.changeAmaGenerateState(speechStatusCode, queryId, "normal", null, isFusion, false);
                        return;
                    // Logs to the key-chain log, records an RTC failure with code "1005", and
                    // posts view-model task 12.
                    case 12:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        KeyChainLogUtils.logError("选帧模型报错，需要重连！！！");
                        BuryRecord.recordLiveRTCFailed(viewModel.getInitRtcStartTs(), viewModel.getInitRtcEndTs(), viewModel.getJoinRoomStartTs(), viewModel.getJoinRoomEndTs(),
                                viewModel.rtcStatStartTime, viewModel.rtcStatEndTime, "1005", "select frame error",
                                viewModel.roomId, viewModel.sessionId, viewModel.tid, viewModel.trackToken, isFusion, false);
                        viewModel.mainHandler.post(new EyesVideoViewModelTask(viewModel, 12));
                        return;
                    case 14:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        // Stamps the client receive time before parsing, so it is set even when
                        // the payload is invalid JSON.
                        viewModel.imaginationClientReceiveStart = AutoTrackerUtils.getServerTimeMillis();
                        LogCatLog.i("EmeraldEyesVideoViewModel", "CMD_START_VIDEO_EFFECT_RESULT, mImaginationClientStart=" + viewModel.imaginationClientStart + ", mImaginationClientReceiveStart=" + viewModel.imaginationClientReceiveStart);
                        try {
                            JSONObject jsonObject2 = new JSONObject(dataStr);
                            int code = jsonObject2.optInt("code", 0);
                            // A missing code reads as 0. Code 203 selects video task mode 4, and
                            // every other code selects mode 0.
                            if (code == 203) {
                                viewModel.runOnMainHandler(new EmeraldEyesVideoTask(viewModel, jsonObject2, 4));
                            } else {
                                viewModel.runOnMainHandler(new EmeraldEyesVideoTask(viewModel, jsonObject2, 0));
                            }
                        } catch (Throwable e) {
                            LogCatLog.e("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal", e);
                        }
                        return;
                    // Three ordinals share one handler and differ only in the video task mode.
                    // Invalid JSON is logged, and no task is posted.
                    case 15:
                    case 16:
                    case 17:
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        try {
                            JSONObject jsonObject2 = new JSONObject(dataStr);
                            int taskMode;
                            // Maps ordinal 15 to mode 1, 16 to mode 2 and 17 to mode 3.
                            switch (ordinal) {
                                case 15:
                                    taskMode = 1;
                                    break;
                                case 16:
                                    taskMode = 2;
                                    break;
                                default:
                                    taskMode = 3;
                                    break;
                            }
                            viewModel.runOnMainHandler(new EmeraldEyesVideoTask(viewModel, jsonObject2, taskMode));
                        } catch (Throwable t) {
                            LogCatLog.e("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal", t);
                        }
                        return;
                    // Any ordinal with no case, including 1, is logged as unsupported and still
                    // recorded.
                    default:
                        LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, unsupported cmd=" + cmd);
                        viewModel.recordReceiveData(isFusion, dataStr, null);
                        return;
                }
                // Reached only by the `break`s in the server-info and grounding branches; every
                // other case returns.
                viewModel.recordReceiveData(isFusion, dataStr, null);
                break;
        }
    }
}
