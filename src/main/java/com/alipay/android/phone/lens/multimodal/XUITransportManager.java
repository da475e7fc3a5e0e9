/*
 * Adapts the multimodal transport interface onto an XUI lens component. The constructor reads
 * frame-rate and SEI switches from ConfigService and obtains the component, and initialize
 * configures and starts it. Later calls map onto mic muting, TTS action changes, lens events,
 * interrupt and resume, and video or text queries. Video frames go through sendBizData, which
 * picks or generates an SEI string from tracking state and frameState, drops frames by rule and by
 * a frame-rate throttle on lastSendTime, then hands them to queryVideo. Text commands go through
 * sendBizCommandByDataChannel, which blocks up to two seconds for the text callback.
 */
package com.alipay.android.phone.lens.multimodal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.multimodal.cmd.MultiModalInputCMD;
import com.alipay.android.phone.lens.multimodal.model.MultiModalDataChannelParams;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;
import com.alipay.android.phone.lens.obfuscated.LensInitCallback;
import com.alipay.android.phone.lens.obfuscated.TextQueryCallback;
import com.alipay.android.phone.lens.obfuscated.VideoFrameTask;
import com.alipay.android.phone.lens.obfuscated.VideoQueryCallback;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.helper.UserInfoHelper;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.model.XUIVideoInfo;
import com.alipay.xui.runtime.client.XUIClientAgent;
import com.alipay.xui.runtime.component.lens.XUILensComponent;
import com.alipay.xui.runtime.component.lens.XUILensConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Go by each method body rather than its name: for example setQueryId stores frameState,
 * isConnected mutes the microphone and isRunning interrupts the component.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class XUITransportManager implements IMultiModalTransportManager{
    /**
     * Set by initialize only after both its context and user-id checks pass, and returned by
     * getStartTime.
     */
    public long startTime;
    /**
     * These three times are zeroed by initialize and returned by getLastActiveTime, getElapsedTime
     * and getRecordDuration respectively; no other method here writes them.
     */
    public long lastTextTime;
    public long lastAudioTime;
    public long lastVideoTime;
    /**
     * Base of the send throttle in sendBizData; it is 0 at construction and after close, so the
     * first frame's duration equals the current epoch millis and always passes.
     */
    public long lastSendTime;//上次发送视频帧的时间
    /**
     * Cleared to "" by close and returned by getRequestId; nothing else here assigns it.
     */
    public String lastRequestId;
    /**
     * Upper bound on frames per second sent to queryVideo, replaced by CONFIG_RTC_FRAME_FPS when
     * that config parses as an int.
     */
    public int rtcFrameFps = 60;
    /**
     * Only read by isReady, so isReady reports this config flag and not a connection state.
     */
    public boolean rtcConnectOptimized = false;
    //视频帧中是否包含轨迹信息
    public boolean videoTrackInfoEnabled = true;
    /**
     * Decides whether pure-video frames without tracking are dropped or get a generated audio SEI
     * instead.
     */
    public boolean fixGenVideoSeiIfNoTracking = true;
    public String channelName;

    /**
     * 是否启用视频主体追踪
     * */
    public boolean enableVideoSubjectTracking = true;
    /**
     * Passed into every SEI generator call in sendBizData; changed through setQueryId.
     */
    public String frameState = "video";
    public String sessionId;
    public String userId;
    public String appId;
    /**
     * Copied into the params of text commands and logged by isConnected; no method in this class
     * assigns it.
     */
    public String queryId;
    /**
     * traceId and appId are both passed to generateSei; appId is also what getBizData returns.
     */
    public String traceId;
    /**
     * Obtained once in the constructor; most methods check it for null and log or return false
     * instead of calling it.
     */
    public XUILensComponent lensComponent;
    /**
     * Holds the view model from bindVideoViewModel; sendBizData casts it back to
     * EmeraldEyesVideoViewModel to post frame tasks.
     */
    public MultiModalTransportCallback transportCallback;

    public XUITransportManager(String channelName) {
        this.channelName = channelName;
        enableVideoSubjectTracking = true;
        lastSendTime = 0;
        frameState = "video";
        // If no ConfigService is found, rtcFrameFps stays 60, rtcConnectOptimized stays false and
        // fixGenVideoSeiIfNoTracking stays true.
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            String KEY_CONFIG_RTC_FRAME_FPS = "CONFIG_RTC_FRAME_FPS";
            String frameFpsStr = configService.getConfig(KEY_CONFIG_RTC_FRAME_FPS);
            // An unparseable value is logged and the fps stays 60; any int is accepted, and with
            // "0" the throttle product is always 0, so every frame is dropped.
            if(!TextUtils.isEmpty(frameFpsStr)) {
                try {
                    rtcFrameFps = Integer.parseInt(frameFpsStr);
                } catch (Exception e) {
                    LogCatLog.e("XUITransportManager", "initConfig, KEY_CONFIG_RTC_FRAME_FPS=" + frameFpsStr, e);
                }
            }
            String KEY_CONFIG_RTC_CONNECT_OPTIMIZE = "lensrtc_connect_optimize";
            String rtcConnectOptimizeStr = configService.getConfig(KEY_CONFIG_RTC_CONNECT_OPTIMIZE);
            // A missing or empty value counts as "true"; otherwise only a case-insensitive "true"
            // enables it, so "TRUE" gives true and "1" gives false.
            rtcConnectOptimized = "true".equalsIgnoreCase(TextUtils.isEmpty(rtcConnectOptimizeStr) ? "true" : rtcConnectOptimizeStr);
            //端上无追踪或SEI打点时，是否生成假视频帧，由配置中心控制，默认生成
            String KEY_CONFIG_FIX_GEN_VIDEOSEI_IF_NO_TRACKING = "config_emerald_fix_gen_video_sei_if_no_tracking";
            String noTrackingSeiControlValue = configService.getConfig(KEY_CONFIG_FIX_GEN_VIDEOSEI_IF_NO_TRACKING);
            // Empty or missing means true; otherwise Boolean.parseBoolean applies, so "yes" gives
            // false.
            fixGenVideoSeiIfNoTracking = TextUtils.isEmpty(noTrackingSeiControlValue) || Boolean.parseBoolean(noTrackingSeiControlValue);
            LogCatLog.d("XUITransportManager", "initConfig, rtcFrameFPS=" + rtcFrameFps
                    + ", rtcConnectOptimized=" + rtcConnectOptimized
                    + ", mFixGenVideoSeiIfNoTracking=" + fixGenVideoSeiIfNoTracking);
        }
        // productId is only logged.
        String productId = AppInfo.getInstance().getProductID();
        XUIClientAgent clientAgent = new XUIClientAgent.Builder("EmeraldEyes").build();
        // Every other method uses this component; it stays unconfigured until initialize calls
        // configXUILensComponent.
        lensComponent = clientAgent.getOrCreateXUILensComponent();
        LogCatLog.d("XUITransportManager", "XUITransportManager new success, productId: " + productId);
    }

    @Override
    public void initialize(Context ctx, boolean autoStart, boolean realtime, boolean needNetStatus) {
        LogCatLog.d("XUITransportManager", "initLensMultiModalChannel, tts=" + autoStart + ", halfDuplex=" + realtime);
        MicroApplicationContext context = AlipayApplication.getInstance().getMicroApplicationContext();
        // Both early returns skip configuration entirely, leaving startTime and the three time
        // fields unchanged while the component stays unconfigured.
        if (context == null) {
            return;
        }
        UserInfo userInfo = UserInfoHelper.getInstance().getUserInfo(context);
        userId = userInfo != null ? userInfo.getUserId() : null;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        startTime = System.currentTimeMillis();
        lastTextTime = lastAudioTime = lastVideoTime = 0;
        // The three flags are forwarded unchanged; their mapping to lens settings lives in
        // configXUILensComponent.
        configXUILensComponent(ctx, autoStart, realtime, needNetStatus);
    }

    @Override
    public boolean setRecording(boolean recording) {
        LogCatLog.i("XUITransportManager", "setAudioPlayerEnabled, enabled=" + recording);
        if (lensComponent == null) {
            LogCatLog.w("XUITransportManager", "setAudioPlayerEnabled, xUILensComponent is null");
            return false;
        }
        XUILensConfig.UpdateConfig updateConfig = new XUILensConfig.UpdateConfig();
        // Runtime counterpart of the autoStart mapping in configXUILensComponent: true selects the
        // TTS action and false selects NONE. The method returns false only when there is no
        // component.
        XUILensConfig.ACTION_TYPE actionType = recording ? XUILensConfig.ACTION_TYPE.TTS : XUILensConfig.ACTION_TYPE.NONE;
        updateConfig.actionType = actionType;
        lensComponent.updateConfig(updateConfig);
        return true;
    }

    @Override
    public void setPaused(boolean paused) {
        LogCatLog.d("XUITransportManager", "setVideoTrackInfoEnabled, enabled=" + paused);
        // The stored value becomes the first argument of generateSei in the tracked branch of
        // sendBizData.
        videoTrackInfoEnabled = paused;
    }

    @Override
    public boolean isRunning() {
        LogCatLog.i("XUITransportManager", "interruptAudioPlayer");
        if (lensComponent != null) {
            // Returns whether a component existed to interrupt, not whether anything was running.
            lensComponent.interrupt();
            return true;
        } else {
            LogCatLog.w("XUITransportManager", "interruptAudioPlayer, xUILensComponent is null");
        }
        return false;
    }

    @Override
    public void resetState() {
        LogCatLog.d("XUITransportManager", "resumeAudioPlayer");
        if (lensComponent != null) {
            lensComponent.resume();
        }
    }

    @Override
    public boolean isReady() {
        // Reflects only the lensrtc_connect_optimize config read in the constructor.
        return rtcConnectOptimized;
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        LogCatLog.d("XUITransportManager", "enableVideoSubjectTracing, enable=" + enabled);
        // When false, pure-video frames skip the tracked-SEI branch of sendBizData and fall to the
        // generated-audio-SEI rule.
        enableVideoSubjectTracking = enabled;
    }

    @Override
    public void startSession() {
        // Only logs; no component call is made.
        LogCatLog.d("XUITransportManager", "startMediaPublish");
    }

    @Override
    public void stop() {
        LogCatLog.i("XUITransportManager", "keyboardClick");
        if (lensComponent != null) {
            // Sends lens_inputStart with an empty payload; release sends lens_inputBegin and
            // setSessionId sends lens_inputEnd.
            lensComponent.sendEvent("lens_inputStart", new com.alibaba.fastjson.JSONObject());
        } else {
            LogCatLog.w("XUITransportManager", "keyboardClick, xUILensComponent is null");
        }
    }

    @Override
    public void cancel() {
        LogCatLog.d("XUITransportManager", "stopSoundRecordHalfDuplex");
        if (lensComponent != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            // cancel mutes and onResume unmutes, both with auto_mic.bool true; shouldRetry passes
            // its argument as the mute state with auto_mic.bool false.
            params.put("auto_mic.bool", true);
            lensComponent.muteMic(true, params);
        }
    }

    @Override
    public void release() {
        LogCatLog.i("XUITransportManager", "keyboardFirstInput");
        if (lensComponent != null) {
            lensComponent.sendEvent("lens_inputBegin", new com.alibaba.fastjson.JSONObject());
        } else {
            LogCatLog.w("XUITransportManager", "keyboardFirstInput, xUILensComponent is null");
        }
    }

    @Override
    public void onResume() {
        LogCatLog.d("XUITransportManager", "startSoundRecordHalfDuplex");
        if (lensComponent != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("auto_mic.bool", true);
            lensComponent.muteMic(false, params);
        }
    }

    @Override
    public boolean shouldRetry(boolean shouldRetry) {
        LogCatLog.d("XUITransportManager", "muteLocalAudioDataHalfDuplex, isMute=" + shouldRetry);
        if (lensComponent != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("auto_mic.bool", false);
            // Returns true whenever a component exists, whichever mute state was requested.
            lensComponent.muteMic(shouldRetry, params);
            return true;
        }
        return false;
    }

    private void configXUILensComponent(Context ctx, boolean autoStart, boolean realtime, boolean needNetStatus) {
        LogCatLog.d("XUITransportManager", "configXUILensComponent, tts=" + autoStart + ", halfDuplex=" + realtime);
        if (lensComponent == null) {
            LogCatLog.e("XUITransportManager", "configXUILensComponent, xUILensComponent is null");
            return;
        }
        XUILensConfig lensConfig = new XUILensConfig();
        lensConfig.biz = "MEDIA_MULTIMODAL_TYT";
        lensConfig.subBiz = "MEDIA_MULTIMODAL_TYT";
        lensConfig.context = ctx;
        // realtime selects NOMAL, otherwise MANUAL; the same flag also sets isStreamMode and
        // useSpeechStart below.
        lensConfig.realtimeMode = realtime ? XUILensConfig.REALTIME_MODE.NOMAL : XUILensConfig.REALTIME_MODE.MANUAL;
        // Frames are supplied by this class through queryVideo in sendBizData.
        lensConfig.videoSource = XUILensConfig.XUILensVideoSource.VideoSourceCustom;
        lensConfig.appName = "LEOPARD";

        com.alibaba.fastjson.JSONObject videoParams = new com.alibaba.fastjson.JSONObject();
        videoParams.put("resolution", "720*1280");
        // This fps is only declared to the component; sendBizData throttles separately by
        // rtcFrameFps, which defaults to 60.
        videoParams.put("fps", 15);
        lensConfig.videoParams = videoParams;

        XUILensConfig.ACTION_TYPE actionType = autoStart ? XUILensConfig.ACTION_TYPE.TTS : XUILensConfig.ACTION_TYPE.NONE;
        lensConfig.actionType = actionType;

        lensConfig.audioParams = new com.alibaba.fastjson.JSONObject();
        lensConfig.audioParams.put("voiceCode", "15014");
        lensConfig.audioParams.put("isStreamMode", realtime);
        lensConfig.audioParams.put("useSpeechStart", realtime);
        // Audio input is off in the config; the microphone is driven afterwards through the
        // muteMic calls.
        lensConfig.enableAudioInput = false;

        lensConfig.needNetStatus = needNetStatus;

        // init must come before start; LensInitCallback is given this manager.
        lensComponent.init(lensConfig, new LensInitCallback(this));

        lensComponent.start(new com.alibaba.fastjson.JSONObject());
    }

    @Override
    public void close() {
        // The component reference is kept after release. Resetting lastSendTime lets the first
        // frame after a later restart pass the throttle.
        lensComponent.release();
        lastRequestId = "";
        lastSendTime = 0;
        LogCatLog.d("XUITransportManager", "releaseLensMultiModalChannel called");
    }

    @Override
    public boolean isSessionOpen() {
        if (lensComponent != null) {
            LogCatLog.d("XUITransportManager", "startSoundRecord");
            // Uses the one-argument muteMic to unmute, and returns whether a component existed.
            lensComponent.muteMic(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean switchChannel(boolean isMute) {
        // Only reports whether a component exists; isMute is logged and nothing is muted.
        boolean ret = lensComponent != null ? true : false;
        LogCatLog.d("XUITransportManager", "muteLocalAudioData isMute: " + isMute + ",ret: " + ret);
        return ret;
    }

    @Override
    public void sendBizData(MultiModalVideoBizData dataModel, Pair trackInfoPair, boolean pureVideoMode, long bornTimeStamp, long frameNum) {
        boolean needSendVideoFrame = true;
        // Cases: tracked pure video sends only with a non-empty tracked SEI, or with the existing
        // SEI when there is no track info and fixGenVideoSeiIfNoTracking is false. Untracked pure
        // video with fixGenVideoSeiIfNoTracking needs a track info and a non-empty audio SEI. With
        // both flags false, frames go as they are.
        if (pureVideoMode && enableVideoSubjectTracking) {
            // first says whether tracking info was passed at all; second is this frame's info and
            // may be null.
            boolean hasTrackInfo = (Boolean) trackInfoPair.first; //是否传递过追踪信息
            GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) trackInfoPair.second;//本次追踪信息
            if (hasTrackInfo) {//如果端上视频帧有追踪信息，则传递
                // An empty SEI here sets needSendVideoFrame to false, so the frame is dropped.
                String sei = FusionRTCreateEventUtils.generateSei(videoTrackInfoEnabled, dataModel, trackInfo, bornTimeStamp, frameNum, frameState, appId, traceId);
                if (!TextUtils.isEmpty(sei)) {
                    LogCatLog.d("XUITransportManager", "sendCustomVideoSourceData, pureVideoMode, generateSei, sei=" + sei);
                    dataModel.setSEI(sei);
                } else {
                    needSendVideoFrame = false;
                }
                // The task is posted even when sei is empty and the frame is dropped, so the view
                // model still gets the subject lists for that frame.
                if (trackInfo != null && transportCallback != null) {
                  EmeraldEyesVideoViewModel videoViewModel = (EmeraldEyesVideoViewModel) transportCallback;
                  videoViewModel.postRunnable(new VideoFrameTask(videoViewModel, trackInfo.frameId, dataModel.getWidth(), dataModel.getHeight(), dataModel.getRotateDegree()
                          , trackInfo.subjectUpList, trackInfo.subjectMatchList, trackInfo.subjectFocusList, sei));
                }
            } else if (fixGenVideoSeiIfNoTracking) { //端上无追踪，不发送视频帧
                needSendVideoFrame = false;
            }
        } else if (pureVideoMode && fixGenVideoSeiIfNoTracking) { //端上无追踪打点时，由配置控制是否回传假视频帧
            // The track info supplies the frame id for the audio SEI; without it there is nothing
            // to stamp and the frame is dropped.
            GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) trackInfoPair.second;
            if (trackInfo != null) {
                String sei = FusionRTCreateEventUtils.generateAudioSei(fixGenVideoSeiIfNoTracking, trackInfo.frameId, frameState);
                if (!TextUtils.isEmpty(sei)) {
                    LogCatLog.d("XUITransportManager", "sendCustomVideoSourceData, pureVideoMode, generateAudioSEI, sei=" + sei);
                    dataModel.setSEI(sei);
                } else {
                    needSendVideoFrame = false;
                }
            } else {
                needSendVideoFrame = false;
            }
        }
        // Non-pure frames never clear needSendVideoFrame; an empty generated SEI leaves the SEI
        // empty, but the frame is still sent.
        if (!pureVideoMode && TextUtils.isEmpty(dataModel.getSei())) { //非纯视频模式且无SEI时，生成音频SEI
            String sei = FusionRTCreateEventUtils.generateAudioSei(fixGenVideoSeiIfNoTracking, dataModel.getFrameId(), frameState);
            LogCatLog.d("XUITransportManager", "sendCustomVideoSourceData, !pureVideoMode, generateAudioSEI, sei=" + sei);
            if (!TextUtils.isEmpty(sei)) {
                dataModel.setSEI(sei);
            }
        }
        LogCatLog.i("XUITransportManager", "sendCustomVideoSourceData, enableVideoSubjectTracking=" + enableVideoSubjectTracking
                + ", needSendVideoFrame=" + needSendVideoFrame
                + ", pureVideoMode=" + pureVideoMode
                + ", mFrameState=" + frameState
                + ", mFixGenVideoSeiIfNoTracking=" + fixGenVideoSeiIfNoTracking
                + ", sei=" + dataModel.getSei());
        if (lensComponent != null && needSendVideoFrame) {
            long currentTime = System.currentTimeMillis();
            long timeDuration = currentTime - lastSendTime;
            // A frame passes only when at least 1000/fps ms have elapsed. At 60 fps, 16 ms gives
            // 960 and is dropped, while 17 ms gives 1020 and is sent. Dropped frames do not move
            // lastSendTime.
            if (rtcFrameFps * timeDuration < 1000) {
                LogCatLog.w("XUITransportManager", "sendVideoFrameAndBizData duration is too short, Abandon it. duration: " + timeDuration + ",rtcFrameFPS: " + rtcFrameFps);
                return;
            }
            XUIVideoInfo xuiVideoInfo = new XUIVideoInfo();
            xuiVideoInfo.data = dataModel.getYuvData();
            // Width is taken from getStrides rather than getWidth; when they differ, only the log
            // line below records it.
            xuiVideoInfo.width = dataModel.getStrides();
            xuiVideoInfo.height = dataModel.getHeight();
            xuiVideoInfo.rotate = dataModel.getRotateDegree();
            // The SEI string reaches the component through extParams.
            xuiVideoInfo.extParams = dataModel.getSei();
            if (dataModel.getStrides() != dataModel.getWidth()) {
                LogCatLog.d("XUITransportManager", "xui sendVideoFrameAndBizData width is not equal stride:" + dataModel.getStrides() + "," + dataModel.getWidth() + "," + dataModel.getHeight() + "," + (dataModel.getYuvData() != null ? dataModel.getYuvData().length : 0));
            }
            // The timestamp is taken after every drop check, so only frames actually handed to
            // queryVideo advance the throttle.
            lastSendTime = System.currentTimeMillis();
            lensComponent.queryVideo(xuiVideoInfo, new VideoQueryCallback());
        }
    }

    /**
     * 通过数据通道发送业务指令：开关麦克风，或发送文本查询并等待回调（最多2秒）
     */
    public void sendBizCommandByDataChannel(MultiModalDataChannelParams params) {
        // With no component, every command is ignored without a log entry.
        if (lensComponent == null) {
            return;
        }
        MultiModalInputCMD inputCMD = params.bizCommand;
        LogCatLog.d("XUITransportManager", "sendBizCommandByDataChannel inputCMD:" + inputCMD.name());
        try {
            // Start and stop record map to unmute and mute, and return at once.
            if (inputCMD == MultiModalInputCMD.CMD_AMA_START_RECORD) {
                lensComponent.muteMic(false);
            } else if (inputCMD == MultiModalInputCMD.CMD_AMA_STOP_RECORD) {
                lensComponent.muteMic(true);
            } else if (inputCMD == MultiModalInputCMD.CMD_AMA_RETRY_QUESTION || inputCMD == MultiModalInputCMD.CMD_AMA_KEYBOARD_START) {
                XUITextInfo xuiTextInfo = new XUITextInfo();
                xuiTextInfo.content = params.bizData;
                xuiTextInfo.itemId = params.queryId;
                // The calling thread blocks for up to 2000 ms until the latch, held only by the
                // TextQueryCallback, is counted down.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                lensComponent.queryText(xuiTextInfo, new TextQueryCallback(this, countDownLatch));
                if (!countDownLatch.await(2000, TimeUnit.MILLISECONDS)) {
                    // The timeout is caught just below and only logged, so the caller cannot tell
                    // a timed-out query from one that completed.
                    throw new TimeoutException("queryText timeout！");
                }
            }
        } catch (InterruptedException | TimeoutException e) {
            // An interrupt while waiting is caught and logged the same way.
            LogCatLog.e("XUITransportManager", e);
        }
    }

    /**
     * 重试提问：以文本查询的方式重新发送问题
     */
    @Override
    public void sendMessage(String word, JSONObject extInfo) {
        MultiModalDataChannelParams params = new MultiModalDataChannelParams();
        params.bizCommand = MultiModalInputCMD.CMD_AMA_RETRY_QUESTION;
        // Uses the queryId field as it stands, which may still be null because no method here
        // assigns it.
        params.queryId = queryId;
        try {
            JSONObject contentObj = new JSONObject();
            contentObj.put("scene", "audio");
            contentObj.put("chatCmd", "retry");
            contentObj.put("queryContent", word);
            // A null extInfo is replaced by an empty object, so the key is always present in the
            // payload.
            contentObj.put("extInfo", extInfo == null ? new JSONObject() : extInfo);
            params.bizData = contentObj.toString();
        } catch (JSONException e) {
            // Unlike setSessionId, a JSON failure here still sends the command, with bizData not
            // assigned by this method.
            LogCatLog.e("XUITransportManager", "retrySoundQuestion", e);
        }
        sendBizCommandByDataChannel(params);
    }

    @Override
    public void setSessionId(String sessionId) {
        MultiModalDataChannelParams params = new MultiModalDataChannelParams();
        // The argument becomes the queryContent of a keyboard_start text query; the sessionId
        // field is never assigned here.
        params.bizCommand = MultiModalInputCMD.CMD_AMA_KEYBOARD_START;
        params.queryId = queryId;
        try {
            JSONObject contentObj = new JSONObject();
            contentObj.put("scene", "audio");
            contentObj.put("chatCmd", "keyboard_start");
            contentObj.put("queryContent", sessionId);
            contentObj.put("extInfo", new JSONObject());
            params.bizData = contentObj.toString();
        } catch (JSONException e) {
            LogCatLog.e("XUITransportManager", "keyboardStart", e);
            return;
        }
        if (lensComponent != null) {
            // lens_inputEnd is sent before the text query. Without a component, this logs and
            // sendBizCommandByDataChannel then returns early.
            lensComponent.sendEvent("lens_inputEnd",new com.alibaba.fastjson.JSONObject());
        } else {
            LogCatLog.w("XUITransportManager", "keyboardStart, xUILensComponent is null");
        }
        sendBizCommandByDataChannel(params);
    }

    @Override
    public void setQueryId(String queryId) {
        LogCatLog.d("XUITransportManager", "setFrameState, state=" + queryId);
        // The value is stored in frameState, not queryId, and flows into every SEI generated by
        // sendBizData.
        frameState = queryId;
    }

    @Override
    public void bindVideoViewModel(EmeraldEyesVideoViewModel transportCallback) {
        // A null value turns off the VideoFrameTask posting in sendBizData.
        this.transportCallback = transportCallback;
    }

    @Override
    public String getBizData() {
        return appId;
    }

    @Override
    public String getSessionId() {
        // Returns the field as set from outside, since no method in this class writes sessionId.
        return sessionId;
    }

    @Override
    public String getQueryId() {
        return queryId;
    }

    @Override
    public String getRequestId() {
        return lastRequestId;
    }

    @Override
    public long getLastActiveTime() {
        return lastTextTime;
    }


    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getElapsedTime() {
        return lastAudioTime;
    }

    @Override
    public long getRecordDuration() {
        return lastVideoTime;
    }

    @Override
    public boolean isConnected() {
        if (lensComponent != null) {
            LogCatLog.d("XUITransportManager", "stopSoundRecord called, query:" + queryId);
            // Mutes through the one-argument muteMic and returns whether a component existed.
            lensComponent.muteMic(true);
            return true;
        }
        return false;
    }
}
