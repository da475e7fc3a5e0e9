/*
 * Connects a caller's XUIChatListener to XUI sessions and to the audio chat plugin, for text
 * queries, voice queries, one-shot TTS playback and streamed text-sequence playback. The query
 * methods find a XUISession by id through XUIStreamService and turn each XUIStatusChangeListener
 * callback into typed listener calls. The two playback methods build a XUISpeechConfig from an
 * XUIAudioConfig, start a plugin task keyed by a chat id or segment id, and then drive that task
 * with named XUIEvents. appenText, stopTTS, pause and resumeTTS send further events to the plugin.
 * Instance fields hold the ids being played, three TTS timestamps and the last reported TTS play
 * status, and every playback run shares them.
 */
package com.alipay.xui.runtime.component.audiochat;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.multimodal.sts.SpeechConfig;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.request.XUIAudioConfig;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;
import com.alipay.xui.runtime.client.XUIClientAgent;
import com.alipay.xui.runtime.component.XUIBaseComponent;
import com.alipay.xui.runtime.component.chat.XUIAudioStatusInfo;
import com.alipay.xui.runtime.component.chat.XUIBizStatusInfo;
import com.alipay.xui.runtime.component.chat.XUIChatListener;
import com.alipay.xui.runtime.component.chat.XUITTSPlayStatusInfo;
import com.alipay.xui.runtime.component.chat.XUIToolsStatusInfo;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.event.XUIEventRole;
import com.alipay.xui.runtime.plugin.XUIAudioChatPlugin;
import com.alipay.xui.runtime.plugin.XUIAudioChatPluginCallback;
import com.alipay.xui.runtime.plugin.XUIClientPlugin;
import com.alipay.xui.runtime.plugin.XUIPluginCallback;
import com.alipay.xui.runtime.plugin.XUIPluginType;
import com.alipay.xui.runtime.plugin.XUISpeechConfig;
import com.alipay.xui.runtime.plugin.XUISpeechSubConfig;
import com.alipay.xui.session.XUISession;
import com.alipay.xui.utils.XUIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于任务搭建的音频能力
 * <p>
 * 支持query、文本播放、文本合成等单任务调用方式
 * <p>
 * 支持文本序列合成、SSM打断等多任务调用方式
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public class XUIAudioChatComponent extends XUIBaseComponent {
    private static final String TAG = "XUIAudioChatComponent";
    private String currentFlowCardItemId; //当前播放的 流式卡片id
    /**
     * Holds the task id of the latest playback: the chatId from playTTSContent or the segmentId
     * from startTextSequencePlay. stopTTS sends its stop event to this id and then clears it.
     */
    private String currentPlayingChatId; // 当前播放音频的chatId
    /**
     * Set only by playTTSContent. stopTTS and resetData clear it, so after startTextSequencePlay
     * it stays null.
     */
    private String currentPlayingItemId; // 当前播放的itemId
    private String currentAsrItemId; // 当前asrItemId
    private int noSpeechTimeoutNumber = 0;
    private int noSpeechTimeoutLimit = 0;

    /**
     * Replaced on each audioChat_onTTSStatusChanged event during sequence playback and returned by
     * getTTSPlayStatus. It is null until the first such event, and resetData does not clear it, so
     * it can still hold the status of an earlier run.
     */
    XUITTSPlayStatusInfo currentTTSPlayStatus = null;

    /**
     * 发起query
     */
    public void queryText(String sessionId, String query, XUITextInfo textInfo, XUIAudioConfig audioConfig, final XUIChatListener listener, Map<String, String> ext) {
        // An unknown sessionId gives a null session, so nothing is sent and the listener is never
        // called.
        XUISession session = (XUISession) XUIStreamService.getInstance().getSession(sessionId);
        if (null != session) {
            // Gives the session this component's audio plugin before the query starts. The plugin
            // may be null when getPlugin finds no agent. queryAudio skips this step.
            session.setAudioChatPlugin(getPlugin());
            session.queryText(query, textInfo, audioConfig, new XUIStatusChangeListener() {
                @Override
                public void onXUIStatusChange(String session, String chatId, String itemId, XUIStatus status, XUIStatusInfo info) {

                    XLog.i(TAG, "onXUIStatusChange sessionId:" + session + " chatId:" + chatId + " itemId:" + itemId + " status:" + status.name() + " info:" + info.subCode.name());

                    // A null listener still gets the log line above, but no status is translated
                    // or delivered.
                    if (null == listener) {
                        return;
                    }
                    switch (status) {
                        // Tools and audio statuses copy actionType, result and message into the
                        // matching listener info object, and keep itemId and subCode.
                        case XUIStatusTools:
                            XUIToolsStatusInfo toolsStatusInfo = new XUIToolsStatusInfo();
                            toolsStatusInfo.contentType = info.actionType;
                            toolsStatusInfo.result = info.result;
                            toolsStatusInfo.errorMsg = info.message;
                            listener.onToolsStatusChange(session, chatId, itemId, info.subCode, toolsStatusInfo);
                            break;
                        case XUIStatusAudio:
                            XUIAudioStatusInfo audioStatusInfo = new XUIAudioStatusInfo();
                            audioStatusInfo.contentType = info.actionType;
                            audioStatusInfo.result = info.result;
                            audioStatusInfo.errorMsg = info.message;
                            listener.onAudioStatusChange(session, chatId, itemId, info.subCode, audioStatusInfo);
                            break;
                        // For text queries, errorCode and errorMsg of a biz status are read from
                        // the "errorCode" and "errorMsg" keys of the result JSON, not from
                        // info.message. So result has to be present for biz statuses here.
                        case XUIStatusBiz:
                            XUIBizStatusInfo bizStatusInfo = new XUIBizStatusInfo();
                            bizStatusInfo.result = info.result;
                            bizStatusInfo.errorCode = bizStatusInfo.result.getString("errorCode");
                            bizStatusInfo.contentType = info.actionType;
                            bizStatusInfo.errorMsg = bizStatusInfo.result.getString("errorMsg");
                            listener.onBizStatusChange(session, chatId, itemId, info.subCode, bizStatusInfo);
                            break;
                        // Init, End and Error all go to onQueryStatusChanged with the integer
                        // codes 1, 5 and 6. These calls drop itemId and subCode, apart from what
                        // the error payload carries.
                        case XUIStatusInit:
                            listener.onQueryStatusChanged(session, chatId, 1, new JSONObject());
                            break;
                        case XUIStatusError:
                            // The error payload has the numeric subCode value, the message and
                            // also the subCode enum itself under "subCode". The queryAudio version
                            // has no "subCode" key.
                            JSONObject errorObject = new JSONObject();
                            errorObject.put("errorCode", info.subCode.getValue());
                            errorObject.put("errorMsg", info.message);
                            errorObject.put("subCode", info.subCode);
                            listener.onQueryStatusChanged(session, chatId, 6, errorObject);
                            break;
                        case XUIStatusEnd:
                            listener.onQueryStatusChanged(session, chatId, 5, new JSONObject());
                            break;
                        // Any other status is ignored after logging.
                        default:
                            break;
                    }
                }
            }, ext);
        }
    }

    /**
     * 发起语音query
     */
    public void queryAudio(String sessionId, final String query, XUIAudioConfig audioConfig, final XUIChatListener listener, Map<String, String> ext) {
        // Same session lookup as queryText. The voice query is started without attaching the
        // plugin and without an ext map.
        XUISession session = (XUISession) XUIStreamService.getInstance().getSession(sessionId);
        if (null != session) {
            session.queryAudio(audioConfig, new XUIStatusChangeListener() {
                @Override
                public void onXUIStatusChange(String session, String chatId, String itemId, XUIStatus status, XUIStatusInfo info) {
                    // Unlike queryText, nothing is logged, so a null listener turns the whole
                    // callback into a no-op.
                    if (null == listener) {
                        return;
                    }
                    switch (status) {
                        case XUIStatusTools:
                            XUIToolsStatusInfo toolsStatusInfo = new XUIToolsStatusInfo();
                            toolsStatusInfo.contentType = info.actionType;
                            toolsStatusInfo.result = info.result;
                            toolsStatusInfo.errorMsg = info.message;
                            listener.onToolsStatusChange(session, chatId, itemId, info.subCode, toolsStatusInfo);
                            break;
                        case XUIStatusAudio:
                            XUIAudioStatusInfo audioStatusInfo = new XUIAudioStatusInfo();
                            audioStatusInfo.contentType = info.actionType;
                            audioStatusInfo.result = info.result;
                            audioStatusInfo.errorMsg = info.message;
                            listener.onAudioStatusChange(session, chatId, itemId, info.subCode, audioStatusInfo);
                            break;
                        // Here errorMsg comes from info.message and errorCode is left unset, which
                        // differs from the biz mapping in queryText.
                        case XUIStatusBiz:
                            XUIBizStatusInfo bizStatusInfo = new XUIBizStatusInfo();
                            bizStatusInfo.contentType = info.actionType;
                            bizStatusInfo.result = info.result;
                            bizStatusInfo.errorMsg = info.message;
                            listener.onBizStatusChange(session, chatId, itemId, info.subCode, bizStatusInfo);
                            break;
                        case XUIStatusInit:
                            listener.onQueryStatusChanged(session, chatId, 1, new JSONObject());
                            break;
                        // The error payload holds only errorCode (the subCode's numeric value) and
                        // errorMsg.
                        case XUIStatusError:
                            JSONObject errObj = new JSONObject();
                            errObj.put("errorCode", info.subCode.getValue());
                            errObj.put("errorMsg", info.message);
                            listener.onQueryStatusChanged(session, chatId, 6, errObj);
                            break;
                        case XUIStatusEnd:
                            listener.onQueryStatusChanged(session, chatId, 5, new JSONObject());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 播放TTS文本
     *
     * @param ttsText 播放内容
     */
    public void playTTSContent(String sessionId, String sceneCode, String ttsText, String chatId, String itemId, XUIAudioConfig audioConfig, XUIChatListener listener) {
        // Clears the ids and counters from any earlier playback before the new task is configured.
        resetData();
        // When this is null the config is still built, but no task starts and no event is sent,
        // yet the current ids are still set at the end.
        XUIAudioChatPlugin plugin = getPlugin();
        JSONObject extendParams = new JSONObject();
        XUISpeechConfig speechConfig = new XUISpeechConfig();
        // subBiz falls back to bizCode when subBizCode is null or empty. For example, bizCode "a"
        // with subBizCode "" gives biz "a" and subBiz "a".
        speechConfig.biz = audioConfig.bizCode;
        if (!TextUtils.isEmpty(audioConfig.subBizCode)) {
            speechConfig.subBiz = audioConfig.subBizCode;
        } else {
            speechConfig.subBiz = audioConfig.bizCode;
        }
        //TODO 这个频繁调用性能是否可以忽略
        speechConfig.uid = XUIUtils.getLoginUserId();
        // Playback runs as a single-turn task whose results come back through the plugin callback
        // below.
        speechConfig.speechMODE = XUISpeechConfig.SpeechMODE.SINGLE_TURN;
        speechConfig.channelType = XUISpeechConfig.ChannelType.CALLBACK;
        speechConfig.autoTTs = audioConfig.autoTTs;
        speechConfig.mute = audioConfig.mute;
        speechConfig.sessionId = sessionId;

        speechConfig.enableAudioInput = audioConfig.autoASR;// false：只播放tts文字不唤醒拾音

        speechConfig.queryType = XUISpeechConfig.XUIAudioQueryType.XUIAudioQueryTypeTTS; // 播报不需要意图识别

        // Voice, style, speaker, sample rate, language, speed, background play, exclusivity,
        // format, tone, options and audio focus are copied field by field from audioConfig into
        // the sub config.
        XUISpeechSubConfig subConfig = new XUISpeechSubConfig();
        subConfig.voiceCode = audioConfig.voiceCode;
        subConfig.style = audioConfig.style;
        subConfig.speakId = audioConfig.speakId;
        subConfig.outSamplerate = audioConfig.outSamplerate;

        subConfig.languageId = audioConfig.languageId;// 语种控制
        subConfig.speed = audioConfig.speed;// 语速控制

        subConfig.enableBackgroundPlay = audioConfig.enableBackgroundPlay;// 是否需要切后台播放

        subConfig.isExclusive = audioConfig.isExclusive;
        subConfig.format = audioConfig.format;
        subConfig.tone = audioConfig.tone;

        subConfig.options = audioConfig.options;
        subConfig.requestAudioFocus = audioConfig.requestAudioFocus;

        speechConfig.audioParams = subConfig;
        // An exception while building the ext JSON is only logged. extendParams may then lack
        // "SpeechConfig" or its ext, but the task below still starts.
        try {
            JSONObject ext = new JSONObject();

            JSONObject audioParams = new JSONObject();
            audioParams.put("enableVoiceDetection", audioConfig.autoASR); // 播报期间是否唤醒拾音
            audioParams.put("enableIntermediateResult", true);  // 是否需要中间识别结果

            // The no-speech timeout sent to the plugin comes from audioConfig.noSpeechCycleTime.
            audioParams.put("noSpeechTimeout", audioConfig.noSpeechCycleTime);

            // These values link the plugin's speech task back to this session and chat. The
            // sequence variant puts the segment id here instead of a chat id.
            JSONObject xuiParams = new JSONObject();
            xuiParams.put("sessionId", sessionId);
            xuiParams.put("chatId", chatId);

            // The map keys are taken from the SpeechConfig companion constants, so they match what
            // the speech side reads.
            ext.put(SpeechConfig.Companion.getEXT_KEY_AUDIO_PARAMS(), audioParams);
            ext.put(SpeechConfig.Companion.getEXT_KEY_XUI_PARAMS(), xuiParams);

            speechConfig.ext = ext;

            extendParams.put("SpeechConfig", speechConfig);
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
        if (plugin != null) {
            // Marks the task start just before onTaskStart. The three timestamp fields are shared
            // with startTextSequencePlay, so overlapping runs overwrite each other's values.
            ttsStartTime = System.currentTimeMillis();
            // The task id is chatId. The playAudio event sent afterwards and a later stopTTS both
            // use the same id.
            plugin.onTaskStart(sessionId, chatId, extendParams, new XUIAudioChatPluginCallback() {
                @Override
                public void onEventCallback(String taskId, XUIEvent event) {
                    // Only audioChat_onStatusChanged events are handled. Their "event" string is
                    // mapped to a subCode by XUIUtils.getAudioChatEventStatus.
                    if (TextUtils.equals(event.eventName, "audioChat_onStatusChanged")) {
                        JSONObject params = event.params;
                        if (params != null) {
                            XUIStatusInfoSubCode subCode = XUIUtils.getAudioChatEventStatus(params.getString("event"));
                            // Play start and play end are the only subCodes that record a
                            // timestamp. Every other subCode is passed on unchanged.
                            if (subCode == XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayStart) {
                                ttsPlayStartTime = System.currentTimeMillis();
                            } else if (subCode == XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayEnd) {
                                ttsPlayEndTime = System.currentTimeMillis();
                            }
                            // Only subCode and result are set on this status info. contentType and
                            // errorMsg therefore copy whatever a fresh XUIStatusInfo holds for
                            // actionType and message.
                            XUIStatusInfo statusInfo = new XUIStatusInfo();
                            statusInfo.subCode = subCode;
                            statusInfo.result = event.params.getJSONObject("params");
                            XUIAudioStatusInfo audioStatusInfo = new XUIAudioStatusInfo();
                            audioStatusInfo.contentType = statusInfo.actionType;
                            audioStatusInfo.result = statusInfo.result;
                            audioStatusInfo.errorMsg = statusInfo.message;
                            // Reports with the sessionId, chatId and itemId captured from the
                            // playTTSContent call, not with the callback's taskId.
                            listener.onAudioStatusChange(sessionId, chatId, itemId, statusInfo.subCode, audioStatusInfo);
                        }
                    }
                }

                @Override
                public void onStatusCallback(String taskId, XUIPluginCallback.XUIClientPluginStatus status, JSONObject params) {
                    // On Finish, and also on Error below, a map is built with scene, session,
                    // chat, end reason and each timestamp that is nonzero. Each timestamp reported
                    // is then reset to 0, so the next run starts from unset values.
                    if (status == XUIPluginCallback.XUIClientPluginStatus.Finish) {
                        Map<String, String> ext = new HashMap<String, String>() {{
                            put("sceneCode", sceneCode);
                            put("sessionId", sessionId);
                            put("chatId", chatId);
                            put("ttsEndReason", "complete");
                        }};
                        // Zero means the moment was never recorded. For example, if playback never
                        // started, ttsPlayStartTime is 0 and the "ttsPlayStartTime" key is left
                        // out.
                        if (ttsStartTime != 0) {
                            ext.put("ttsStartTime", ttsStartTime + "");
                            ttsStartTime = 0;
                        }
                        if (ttsPlayStartTime != 0) {
                            ext.put("ttsPlayStartTime", ttsPlayStartTime + "");
                            ttsPlayStartTime = 0;
                        }
                        if (ttsPlayEndTime != 0) {
                            ext.put("ttsPlayEndTime", ttsPlayEndTime + "");
                            ttsPlayEndTime = 0;
                        }
                    } else if (status == XUIPluginCallback.XUIClientPluginStatus.Error) {
                        // The code and message come from the "code" and "msg" keys. With null
                        // params both stay null, and the detail reason reads "errorCode:null
                        // errorMsg:null".
                        Integer errorCode = null;
                        String errorMsg = null;
                        if (params != null) {
                            errorCode = params.getInteger("code");
                            errorMsg = params.getString("msg");
                        }
                        // Final copies are needed because the anonymous HashMap subclass below
                        // captures them in its instance initializer.
                        final Integer errorCodeTemp = errorCode;
                        final String errorMsgTemp = errorMsg;
                        Map<String, String> ext = new HashMap<String, String>() {{
                            put("sceneCode", sceneCode);
                            put("sessionId", sessionId);
                            put("chatId", chatId);
                            put("ttsEndReason", "ttsFailed");
                            put("ttsEndDetailReason", "errorCode:" + errorCodeTemp + " errorMsg:" + errorMsgTemp);
                        }};
                        if (ttsStartTime != 0) {
                            ext.put("ttsStartTime", ttsStartTime + "");
                            ttsStartTime = 0;
                        }
                        if (ttsPlayStartTime != 0) {
                            ext.put("ttsPlayStartTime", ttsPlayStartTime + "");
                            ttsPlayStartTime = 0;
                        }
                        if (ttsPlayEndTime != 0) {
                            ext.put("ttsPlayEndTime", ttsPlayEndTime + "");
                            ttsPlayEndTime = 0;
                        }

                    }
                }
            });
            // Sent only after onTaskStart, so the task with id chatId exists when it receives the
            // text. The event carries ttsText and, if present, audioConfig.ext.
            XUIEvent event = new XUIEvent();
            event.role = XUIEventRole.User;
            event.eventType = "XUIEvent_Audio_Chat";
            event.eventName = "audioChat_playAudio";
            event.params = new JSONObject();
            event.params.put("ttsText", ttsText);
            if (audioConfig.ext != null) {
                event.params.put("ext", audioConfig.ext);
            }
            plugin.onProcessTaskEvent(chatId, event);
        }
        // These are set even when no plugin was found, so stopTTS may later target a task that was
        // never started.
        currentPlayingChatId = chatId;
        currentPlayingItemId = itemId;
    }

    /**
     * Times are in epoch milliseconds, with 0 meaning unset. They are set by both playback methods
     * and cleared by their status callbacks.
     */
    long ttsPlayEndTime;
    long ttsPlayStartTime;
    long ttsStartTime;

    /**
     * 向SSM播放TTS文字
     *
     * @param text         文字
     * @param audioContext 音频上下文
     * @param endId        是否输送完
     */
    public void appenText(String text, XUIAudioContext audioContext, boolean endId) {
        // Adds text to a running sequence task. That task's id must equal audioContext.segmentId,
        // which is the id that startTextSequencePlay passes to onTaskStart.
        XLog.i(TAG, "append text is " + text + "  , segmentid is " + audioContext.segmentId + " ,setentceid is " + audioContext.sentenceId + " ,is final " + endId);
        XUIEvent event = new XUIEvent();
        event.eventType = "XUIEvent_Audio_Chat";
        event.eventName = "audioChat_appendText";
        event.params = new JSONObject();
        // Each piece of text carries its segment and sentence ids. Later onTTSSentenceStarted
        // events send these ids back so that playback can be matched to the text.
        event.params.put("ttsContent", text);
        event.params.put("segmentId", audioContext.segmentId);
        event.params.put("sentenceId", audioContext.sentenceId);
        // endId is passed on as "isFinal", telling the plugin whether this is the last text of the
        // segment.
        event.params.put("isFinal", endId);
        if (audioContext.ext != null) {
            event.params.put("ext", audioContext.ext);
        }

        // Without a plugin the text is dropped silently. No role is set on this event, unlike
        // playTTSContent and stopTTS.
        XUIClientPlugin plugin = getPlugin();
        if (plugin != null) {
            plugin.onProcessTaskEvent(audioContext.segmentId, event);
        }
    }

    /**
     * Called at the start of both playback methods. It does not reset the timestamps or
     * currentTTSPlayStatus.
     */
    public final void resetData() {
        currentFlowCardItemId = null;
        currentPlayingChatId = null;
        currentPlayingItemId = null;
        currentAsrItemId = null;
        noSpeechTimeoutNumber = 0;
        noSpeechTimeoutLimit = 0;


    }

    /**
     * 播放文本音频
     */
    public void playAudio(String sessionId, String audioId, JSONObject audioContent) {
        // Hands the audio id and content to the session. An unknown sessionId does nothing.
        XUISession session = (XUISession) XUIStreamService.getInstance().getSession(sessionId);
        if (session != null) {
            session.playAudio(audioId, audioContent);
        }
    }

    /**
     * 停止TTS说话,主要用于SSM
     */
    public void stopTTS() {
        // Stops the task whose id is currentPlayingChatId. If that id is already null, for example
        // on a second stopTTS, the event is still sent with a null task id.
        XUIClientPlugin audioChatPlugin = getPlugin();
        if (audioChatPlugin != null) {
            XUIEvent xuiEvent = new XUIEvent();
            xuiEvent.role = XUIEventRole.User;
            xuiEvent.eventType = "XUIEvent_Audio_Chat";
            xuiEvent.eventName = "audioChat_stopTTS";
            xuiEvent.params = new JSONObject();
            audioChatPlugin.onProcessTaskEvent(currentPlayingChatId, xuiEvent);
        }
        // The ids are cleared whether or not a plugin was found, so a later stopTTS cannot target
        // this task again.
        currentPlayingItemId = null;
        currentPlayingChatId = null;
    }

    /**
     * 仅仅用于SSM 音频控制
     * 暂停TTS说话
     */
    public void pause() {
        // The event has no role and no params.
        XUIEvent event = new XUIEvent();
        event.eventType = "XUIEvent_Audio_Chat";
        event.eventName = "audioChat_pause";
        XUIClientPlugin plugin = getPlugin();
        if (plugin != null) {
            // Sent with an empty task id rather than currentPlayingChatId, so the target depends
            // on how the plugin handles an empty id.
            plugin.onProcessTaskEvent("", event);
        }
    }

    /**
     * 恢复TTS说话,主要用于SSM
     */
    public void resumeTTS() {
        // Mirrors pause: no role, no params, and an empty task id.
        XUIEvent xuiEvent = new XUIEvent();
        xuiEvent.eventType = "XUIEvent_Audio_Chat";
        xuiEvent.eventName = "audioChat_resume";
        XUIClientPlugin audioChatPlugin = getPlugin();
        if (audioChatPlugin != null) {
            audioChatPlugin.onProcessTaskEvent("", xuiEvent);
        }
    }

    /**
     * 文本队列播报
     *
     * @param sceneCode   场景码
     * @param audioConfig 音频配置
     * @param listener    状态变化回调
     */
    public void startTextSequencePlay(String sessionId, final String sceneCode, final XUIAudioContext audioContext, XUIAudioConfig audioConfig, final XUIChatListener listener) {
        // Builds the same speech config as playTTSContent, but the task is keyed by
        // audioContext.segmentId and no text is sent here. Text arrives afterwards through
        // appenText calls with the same segment id.
        resetData();
        XUIAudioChatPlugin plugin = getPlugin();
        JSONObject extendParams = new JSONObject();
        XUISpeechConfig speechConfig = new XUISpeechConfig();
        speechConfig.biz = audioConfig.bizCode;
        if (!TextUtils.isEmpty(audioConfig.subBizCode)) {
            speechConfig.subBiz = audioConfig.subBizCode;
        } else {
            speechConfig.subBiz = audioConfig.bizCode;
        }
        //TODO 这个频繁调用性能是否可以忽略
        speechConfig.uid = XUIUtils.getLoginUserId();
        speechConfig.speechMODE = XUISpeechConfig.SpeechMODE.SINGLE_TURN;
        speechConfig.channelType = XUISpeechConfig.ChannelType.CALLBACK;
        speechConfig.autoTTs = audioConfig.autoTTs;
        speechConfig.mute = audioConfig.mute;
        speechConfig.sessionId = sessionId;

        speechConfig.enableAudioInput = audioConfig.autoASR;// false：只播放tts文字不唤醒拾音

        speechConfig.queryType = XUISpeechConfig.XUIAudioQueryType.XUIAudioQueryTypeTTS; // 播报不需要意图识别

        XUISpeechSubConfig subConfig = new XUISpeechSubConfig();
        subConfig.voiceCode = audioConfig.voiceCode;
        subConfig.style = audioConfig.style;
        subConfig.speakId = audioConfig.speakId;
        subConfig.outSamplerate = audioConfig.outSamplerate;

        subConfig.languageId = audioConfig.languageId;// 语种控制
        subConfig.speed = audioConfig.speed;// 语速控制

        subConfig.enableBackgroundPlay = audioConfig.enableBackgroundPlay;// 是否需要切后台播放

        subConfig.isExclusive = audioConfig.isExclusive;
        subConfig.format = audioConfig.format;
        subConfig.tone = audioConfig.tone;

        subConfig.options = audioConfig.options;
        subConfig.requestAudioFocus = audioConfig.requestAudioFocus;

        speechConfig.audioParams = subConfig;
        try {
            JSONObject ext = new JSONObject();

            JSONObject audioParams = new JSONObject();
            audioParams.put("enableVoiceDetection", audioConfig.autoASR); // 播报期间是否唤醒拾音
            audioParams.put("enableIntermediateResult", true);  // 是否需要中间识别结果

            audioParams.put("noSpeechTimeout", audioConfig.noSpeechCycleTime);

            JSONObject xuiParams = new JSONObject();
            xuiParams.put("sessionId", sessionId);
            // The segment id takes the place of the chat id, so the speech task and the appenText
            // routing share one id.
            xuiParams.put("chatId", audioContext.segmentId);

            ext.put(SpeechConfig.Companion.getEXT_KEY_AUDIO_PARAMS(), audioParams);
            ext.put(SpeechConfig.Companion.getEXT_KEY_XUI_PARAMS(), xuiParams);

            speechConfig.ext = ext;

            extendParams.put("SpeechConfig", speechConfig);
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
        if (plugin != null) {
            ttsStartTime = System.currentTimeMillis();
            // Starts the task only, and the callback below receives every event for this segment.
            plugin.onTaskStart(sessionId, audioContext.segmentId, extendParams, new XUIAudioChatPluginCallback() {
                @Override
                public void onEventCallback(String taskId, XUIEvent event) {
                    // Logs each plugin event, with its params as JSON when present, before it is
                    // dispatched.
                    XLog.i(TAG, "taskid is " + taskId + "  event name " + event.eventName + " params " + (event.params == null ? "is null" : JSON.toJSONString(event.params)));
                    if (TextUtils.equals(event.eventName, "audioChat_onStatusChanged")) {
                        JSONObject params = event.params;
                        if (params != null) {
                            XUIStatusInfoSubCode subCode = XUIUtils.getAudioChatEventStatus(params.getString("event"));
                            if (subCode == XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayStart) {
                                ttsPlayStartTime = System.currentTimeMillis();
                            } else if (subCode == XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayEnd) {
                                ttsPlayEndTime = System.currentTimeMillis();
                            }
                            XUIStatusInfo statusInfo = new XUIStatusInfo();
                            statusInfo.subCode = subCode;
                            statusInfo.result = event.params.getJSONObject("params");
                            XUIAudioStatusInfo audioStatusInfo = new XUIAudioStatusInfo();
                            audioStatusInfo.contentType = statusInfo.actionType;
                            audioStatusInfo.result = statusInfo.result;
                            audioStatusInfo.errorMsg = statusInfo.message;
                            // The listener gets a context holding only segmentId, taken from
                            // taskId. sentenceId is left unset for plain status changes.
                            XUIAudioContext context = new XUIAudioContext();
                            context.segmentId = taskId;
                            listener.onChatAudioStatusChangedWithAudioContext(context, statusInfo.subCode, audioStatusInfo);
                        }
                        //TODO 兼容语音事件状态
                    } else if (TextUtils.equals(event.eventName, "audioChat_onTTSSentenceStarted")) {
                        JSONObject params = event.params;
                        if (params != null) {
                            String segmentId = event.params.getString("segmentId");
                            String sentenceId = event.params.getString("sentenceId");

                            XUIAudioContext context = new XUIAudioContext();
                            context.segmentId = segmentId;
                            context.sentenceId = sentenceId;

                            XUIStatusInfo statusInfo = new XUIStatusInfo();
                            statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayStart;
                            statusInfo.result = event.params.getJSONObject("params");
                            XUIAudioStatusInfo audioStatusInfo = new XUIAudioStatusInfo();
                            audioStatusInfo.contentType = statusInfo.actionType;
                            audioStatusInfo.result = statusInfo.result;
                            audioStatusInfo.errorMsg = statusInfo.message;
                            listener.onChatAudioStatusChangedWithAudioContext(context, statusInfo.subCode, audioStatusInfo);
                        }
                    } else if (TextUtils.equals(event.eventName, "audioChat_onTTSStatusChanged")) {
                        // No listener call is made for TTS status changes. The mapped status is
                        // only stored for polling through getTTSPlayStatus, and the params must be
                        // present with an integer "status".
                        String segmentId = event.params.getString("segmentId");
                        int statusInt = event.params.getInteger("status");

                        // 状态 1:IDLE； 2:LOADING； 3:PLAY； 4:PAUSE； 其余为空
                        String reason = event.params.getString("stateChangeReason");
                        XUITTSPlayStatusInfo.XUITTSPlayStatus status = null;
                        // Values outside 1–4 leave status null. For example, a status of 0 stores
                        // an info with a null status but still keeps the reason.
                        switch (statusInt) {
                            case 1:
                                status = XUITTSPlayStatusInfo.XUITTSPlayStatus.XUITTSPlayStatusIdle;
                                break;
                            case 2:
                                status = XUITTSPlayStatusInfo.XUITTSPlayStatus.XUITTSPlayStatusLoading;
                                break;
                            case 3:
                                status = XUITTSPlayStatusInfo.XUITTSPlayStatus.XUITTSPlayStatusPlay;
                                break;
                            case 4:
                                status = XUITTSPlayStatusInfo.XUITTSPlayStatus.XUITTSPlayStatusPause;
                                break;
                        }
                        XUITTSPlayStatusInfo ttsPlayStatusInfo = new XUITTSPlayStatusInfo();
                        ttsPlayStatusInfo.status = status;
                        ttsPlayStatusInfo.reason = reason;
                        currentTTSPlayStatus = ttsPlayStatusInfo;
                    }
                }

                @Override
                public void onStatusCallback(String taskId, XUIPluginCallback.XUIClientPluginStatus status, JSONObject params) {
                    // Logs the task id and status name, or "is null" when no status is given.
                    XLog.i(TAG, "onStatusCallback is " + taskId + "  event name " + (status == null ? "is null" : status.name()));
                    if (status == XUIPluginCallback.XUIClientPluginStatus.Finish) {
                        Map<String, String> ext = new HashMap<String, String>() {{
                            put("sceneCode", sceneCode);
                            put("sessionId", sessionId);
                            // The "chatId" entry holds the segment id, matching the id used when
                            // the task was started.
                            put("chatId", audioContext.segmentId);
                            put("ttsEndReason", "complete");
                        }};
                        if (ttsStartTime != 0) {
                            ext.put("ttsStartTime", ttsStartTime + "");
                            ttsStartTime = 0;
                        }
                        if (ttsPlayStartTime != 0) {
                            ext.put("ttsPlayStartTime", ttsPlayStartTime + "");
                            ttsPlayStartTime = 0;
                        }
                        if (ttsPlayEndTime != 0) {
                            ext.put("ttsPlayEndTime", ttsPlayEndTime + "");
                            ttsPlayEndTime = 0;
                        }
                    } else if (status == XUIPluginCallback.XUIClientPluginStatus.Error) {
                        // Same error extraction as in playTTSContent: "code" and "msg" from
                        // params, with both left null when params is null.
                        Integer errorCode = null;
                        String errorMsg = null;
                        if (params != null) {
                            errorCode = params.getInteger("code");
                            errorMsg = params.getString("msg");
                        }
                        final Integer errorCodeTemp = errorCode;
                        final String errorMsgTemp = errorMsg;
                        Map<String, String> ext = new HashMap<String, String>() {{
                            put("sceneCode", sceneCode);
                            put("sessionId", sessionId);
                            put("chatId", audioContext.segmentId);
                            put("ttsEndReason", "ttsFailed");
                            put("ttsEndDetailReason", "errorCode:" + errorCodeTemp + " errorMsg:" + errorMsgTemp);
                        }};
                        if (ttsStartTime != 0) {
                            ext.put("ttsStartTime", ttsStartTime + "");
                            ttsStartTime = 0;
                        }
                        if (ttsPlayStartTime != 0) {
                            ext.put("ttsPlayStartTime", ttsPlayStartTime + "");
                            ttsPlayStartTime = 0;
                        }
                        if (ttsPlayEndTime != 0) {
                            ext.put("ttsPlayEndTime", ttsPlayEndTime + "");
                            ttsPlayEndTime = 0;
                        }
                    }
                }
            });

        }
        // Lets stopTTS target this sequence task. currentPlayingItemId stays null because
        // resetData cleared it.
        currentPlayingChatId = audioContext.segmentId;
    }

    /**
     * 获取音频Plugin
     */
    public final XUIAudioChatPlugin getPlugin() {
        // The client agent comes from the base class reference. When it yields null, no plugin can
        // be obtained and every caller skips its plugin step.
        XUIClientAgent agent = mClientAgentRef.get();
        if (agent != null) {
            // Reuses the agent's audio chat plugin or creates one, and casts it to
            // XUIAudioChatPlugin.
            XUIAudioChatPlugin mPlugin = (XUIAudioChatPlugin) agent.getPluginContext().getOrCreatePlugin(XUIPluginType.AUDIO_CHAT, null);
            if (mPlugin != null) {
                return mPlugin;
            }
        }
        return null;
    }

    /**
     * 开始录音
     */
    public void startRecord(String sessionId, String chatId) {
        // Starts recording on the named session for chatId. An unknown session does nothing.
        XUISession session = (XUISession) XUIStreamService.getInstance().getSession(sessionId);
        if (session != null) {
            session.startRecord(chatId);
        }
    }

    /**
     * Releases nothing. Plugin tasks and stored ids are left as they are.
     */
    @Override
    public void onDestory() {

    }

    /**
     * Returns the last status stored by a sequence task. It is null before any
     * audioChat_onTTSStatusChanged event.
     */
    public XUITTSPlayStatusInfo getTTSPlayStatus() {
        return currentTTSPlayStatus;
    }
}
