/*
 * Runs one multimodal session over an RTC connection: the constructor reads frame-rate and
 * connect-mode config and starts a background handler thread. initialize resolves the user and
 * then takes one of two paths. It either requests an RTC room synchronously, or it generates a tid
 * and posts a ChannelTaskRunnable. Either way it builds trackToken and configures the RTC service,
 * whose environment check continues setup in RtcEnvCheckCallback. Video frames pass through
 * sendBizData, which attaches a JSON SEI string and throttles to rtcFrameFps before sending.
 * Session, text and record commands are wrapped in MmgwCmdPB protobuf messages and sent over the
 * data channel, and incoming JSON is routed by its "scene" to the bound view model.
 */
package com.alipay.android.phone.lens.multimodal;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.multimodal.cmd.MultiModalInputCMD;
import com.alipay.android.phone.lens.multimodal.cmd.MultiModalOutputCMD;
import com.alipay.android.phone.lens.multimodal.model.MultiModalDataChannelParams;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;
import com.alipay.android.phone.lens.multimodal.pb.MmgwCloseSessionReqPB;
import com.alipay.android.phone.lens.multimodal.pb.MmgwCmdPB;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.alipay.android.phone.lens.multimodal.pb.MmgwDataInputPB;
import com.alipay.android.phone.lens.multimodal.pb.MmgwEventPB;
import com.alipay.android.phone.lens.multimodal.pb.MmgwOpenSessionReqPB;
import com.alipay.android.phone.lens.multimodal.pb.MmgwTextPB;
import com.alipay.android.phone.lens.obfuscated.VideoFrameTask;
import com.alipay.android.phone.lens.obfuscated.RtcResultCallback;
import com.alipay.android.phone.lens.obfuscated.ChannelTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.SendDataCallback;
import com.alipay.android.phone.lens.obfuscated.RtcEnvCheckCallback;
import com.alipay.android.phone.multimedia.rtcapi.interf.IRtcApi;
import com.alipay.android.phone.multimedia.rtcapi.interf.IRtcApiService;
import com.alipay.android.phone.multimedia.rtcapi.interf.IRtcMediaService;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.CustomVideoSourceSendParams;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.DataSourceSendParams;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.PermissionItem;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcDynamicBundleCheckConfig;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcEnvCheckOptions;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcMediaPublishOptions;
import com.alipay.mediactrl.biz.rpc.RtcRoomService;
import com.alipay.mediactrl.biz.rpc.model.EntryStringString;
import com.alipay.mediactrl.biz.rpc.model.MapStringString;
import com.alipay.mediactrl.biz.rpc.model.req.InitRtcRoomReqPB;
import com.alipay.mediactrl.biz.rpc.model.resp.InitRtcRoomRespPB;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.helper.UserInfoHelper;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.alipay.wallet.gaze.video.model.SubjectInfo;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
public class MultiModalTransportManager implements IMultiModalTransportManager {
    /**
     * Background handler on handlerThread that runs the ChannelTaskRunnable posted by initialize
     * and close; initHandlers creates it in the constructor so it exists before either posts.
     */
    public BizSpecificHandler handler;

    /**
     * Incoming parameters
     */
    public String bizTag;
    /**
     * Every use casts this to EmeraldEyesVideoViewModel, so whatever is bound here must be that
     * type; bindVideoViewModel is the setter.
     */
    public MultiModalTransportCallback callback;

    public HandlerThread handlerThread;
    /**
     * Interface / channel status
     */
    public String tid;
    /**
     * Set by initialize only on the synchronous room path; its sessionId is copied into every
     * data-channel command and its roomId into the video SEI. Several command methods dereference
     * it without a null check, so it must be non-null before they are called.
     */
    public InitRtcRoomRespPB roomResp;
    public long startTime;
    /**
     * Wall-clock time when the synchronous room request returned; it stays 0 on the tid path and
     * getElapsedTime returns it.
     */
    public long rtcInitTime;
    public String userId;

    /**
     * trackToken, format: android_${roomId or tid:${tid}}_${bizTag}_${userId}.
     */
    public String trackToken;
    /**
     * Every send path (video, data channel, mute, publish) checks this and quietly does nothing
     * while it is null.
     */
    public IRtcApi rtcApi;

    /**
     * Counter appended to queryId; nextQueryId reads and then increments it, so the first id uses
     * 0.
     */
    public int queryIndex = 0;
    public String queryId;
    /**
     * Creation time in milliseconds as a string, used as the prefix of every queryId built by this
     * instance.
     */
    public String startTimestamp;

    /**
     * Gates SEI generation and tracking tasks in sendBizData when lite mode is on;
     * setTrackingEnabled toggles it.
     */
    public boolean subjectTrackingEnabled;
    /**
     * Written by setQueryId and embedded as "state" in both SEI formats; the audio SEI marks a
     * frame valid only when this equals "ama".
     */
    public String frameState;
    /**
     * Time of the last video frame handed to the media service, used for the fps throttle; 0 means
     * the next frame always passes, and close resets it.
     */
    public long lastSendTime;
    public long roomConnectTime;
    public long sessionTime;

    /**
     * Constants
     */
    private static final String TAG = "MultiModalTransportManager";
    /**
     * Sent as bizType in the room request and as biz in every MmgwCmdPB and open-session request.
     */
    private static final String BIZ = "MEDIA_MULTIMODAL_TYT";
    /**
     * Version field stamped on every outgoing MmgwCmdPB.
     */
    private static final String VERSION = "1";


    /**
     * When true, initialize generates a tid and does room setup asynchronously instead of a
     * blocking RPC; isReady returns this value.
     */
    public boolean connectOptimized = false;
    /**
     * Upper bound on video frames per second in sendBizData; with 60, frames less than about 16.7
     * ms apart are dropped.
     */
    public int rtcFrameFps = 60;

    /**
     * Order matters: initHandlers must run before initConfig and before any initialize call, since
     * initialize and close post to handler.
     */
    public MultiModalTransportManager(String bizTag) {
        this.bizTag = bizTag;
        startTimestamp = String.valueOf(System.currentTimeMillis());
        subjectTrackingEnabled = true;
        lastSendTime = 0;
        frameState = "video";
        initHandlers();
        initConfig();
        LogCatLog.d(TAG, "MultiModalTransportManager new success, productId: " + AppInfo.getInstance().getProductID());
    }

    /**
     * Reads two remote config keys; if ConfigService is missing, both fields keep their defaults
     * (60 fps, connectOptimized false).
     */
    private void initConfig() {
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            String frameFPSStr = configService.getConfig("CONFIG_RTC_FRAME_FPS");
            if (!TextUtils.isEmpty(frameFPSStr)) {
                try {
                    // A non-numeric value is logged and the previous rtcFrameFps (60) is kept.
                    this.rtcFrameFps = Integer.parseInt(frameFPSStr);
                } catch (Exception e) {
                    LogCatLog.e(TAG, "initConfig, KEY_CONFIG_RTC_FRAME_FPS=" + frameFPSStr, e);
                }
            }

            String rtcConnectOptimized = configService.getConfig("lensrtc_connect_optimize");
            // A missing or empty value counts as enabled; otherwise only a case-insensitive "true"
            // enables it, e.g. "TRUE" gives true and "1" gives false.
            if (TextUtils.isEmpty(rtcConnectOptimized)) {
                rtcConnectOptimized = "true";
            }
            this.connectOptimized = "true".equalsIgnoreCase(rtcConnectOptimized);
            LogCatLog.d(TAG, "initConfig, rtcFrameFPS=" + this.rtcFrameFps + ", rtcConnectOptimized=" + this.connectOptimized);
        }
    }

    /**
     * Needs a context and a logged-in user id; without either it returns before any timer, token
     * or RTC setup. The audio and duplex flags are only logged here.
     */
    @Override
    public void initialize(Context activityContext, boolean audioNoiseSuppress, boolean isOverSea, boolean needSendMp3DataInPureMode) {
        LogCatLog.d(TAG, "initLensMultiModalChannel, 0, tts=" + audioNoiseSuppress + ", halfDuplex=" + isOverSea);
        MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
        if (microApplicationContext == null) {
            return;
        }
        LogCatLog.d(TAG, "initLensMultiModalChannel, 1");

        UserInfo userInfo = UserInfoHelper.getInstance().getUserInfo(microApplicationContext);
        // A null UserInfo or empty user id aborts setup, because the id feeds the tid, trackToken
        // and every command's user_id.
        this.userId = userInfo != null ? userInfo.getUserId() : null;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        LogCatLog.d(TAG, "initLensMultiModalChannel, 2");

        // Timing fields are reset per initialize so getters report this attempt only.
        startTime = System.currentTimeMillis();
        rtcInitTime = 0;
        roomConnectTime = 0;
        sessionTime = 0;

        InitRtcRoomRespPB result = null;

        String requestId = "";
        // requestId stays "" unless optimization is on and IRtcApiService is available; that
        // emptiness later selects the synchronous path, the token format and the configRTCService
        // validation.
        if (connectOptimized) {
            IRtcApiService rtcApiService = ComponentService.get(IRtcApiService.class);
            if (rtcApiService != null) {
                requestId = rtcApiService.generateTid(this.userId);
                this.tid = requestId;
            }
        }
        LogCatLog.d(TAG, "initLensMultiModalChannel, 3");
        // Synchronous path: initRtcRoom blocks the calling thread on an RPC with a 5 s timeout,
        // and a null result aborts before trackToken is built.
        if (TextUtils.isEmpty(requestId)) {
            result = initRtcRoom(requestId);
            rtcInitTime = System.currentTimeMillis();
            LogCatLog.d(TAG, "initRtcMM sync, duration=" + (rtcInitTime - startTime));
            if (result == null) {
                return;
            }
            roomResp = result;
        } else {
            // Asynchronous path: the room work runs on handler via ChannelTaskRunnable in mode 0,
            // so result stays null and configRTCService receives a null resp alongside a non-empty
            // tid.
            handler.post(new ChannelTaskRunnable(this, requestId, 0));
        }

        StringBuilder stringBuilder;
        if (TextUtils.isEmpty(requestId)) {
            // Example: roomId "r1", bizTag "lens", userId "u9" gives "android_r1_lens_u9"; on the
            // tid path with tid "t1" it gives "android_tid:t1_lens_u9".
            stringBuilder = new StringBuilder("android_").append(result.roomId);
        } else {
            stringBuilder = new StringBuilder("android_tid:").append(requestId);
        }

        trackToken = stringBuilder.append("_").append(bizTag).append("_").append(userId).toString();
        configRTCService(activityContext, result, requestId, this.userId);
    }

    /**
     * Requests an RTC room from the media control service; returns null on failure.
     */
    public final InitRtcRoomRespPB initRtcRoom(String requestId) {
        // Without an application context or RpcService it returns null without calling the
        // callback.
        MicroApplicationContext context = AlipayApplication.getInstance().getMicroApplicationContext();
        if (context != null) {
            RpcService rpcService = (RpcService) context.findServiceByInterface(RpcService.class.getName());
            if (rpcService == null) {
                return null;
            }
            LogCatLog.d(TAG, "initRtcMM called, tid: " + requestId);
            RtcRoomService rtcRoomService = rpcService.getRpcProxy(RtcRoomService.class);
            if (rtcRoomService != null) {
                // Caps this RPC at 5000 ms so a blocking initialize call cannot hang indefinitely.
                rpcService.getRpcInvokeContext(rtcRoomService).setTimeout(5000L);
                InitRtcRoomReqPB initRtcRoomReqPB = new InitRtcRoomReqPB();
                initRtcRoomReqPB.bizType = BIZ;
                initRtcRoomReqPB.appName = "LEOPARD";
                MapStringString mapStringString = new MapStringString();
                mapStringString.entries = new ArrayList<>();
                // The tid entry is added only when non-empty, while the "time" entry (local
                // milliseconds) is always added.
                if (!TextUtils.isEmpty(requestId)) {
                    EntryStringString actionTid = new EntryStringString();
                    actionTid.key = "tid";
                    actionTid.value = requestId;
                    mapStringString.entries.add(actionTid);
                }
                EntryStringString actionTime = new EntryStringString();
                actionTime.key = "time";
                actionTime.value = String.valueOf(System.currentTimeMillis());
                mapStringString.entries.add(actionTime);
                initRtcRoomReqPB.extInfo = mapStringString;
                try {
                    InitRtcRoomRespPB resp = rtcRoomService.initRtc(initRtcRoomReqPB);
                    // The callback hears the server's code and message even when success is false,
                    // but only a successful response is returned; otherwise execution falls
                    // through to return null.
                    if (callback != null) {
                        ((EmeraldEyesVideoViewModel) callback).onInitRtcResult(resp.code, resp.msg, requestId, false, resp.success);
                    }
                    if (resp.success) {
                        return resp;
                    }
                } catch (RpcException e) {
                    // RpcException reports code "-1" and any other exception reports "-2", each
                    // with its own fixed message and success false.
                    LogCatLog.e(TAG, "initRtc rpc timeout, " + e.getMessage());
                    if (callback != null) {
                        ((EmeraldEyesVideoViewModel) callback).onInitRtcResult("-1", "\u7f51\u7edc\u8d85\u65f6", requestId, false, false);
                    }
                } catch (Exception e) {
                    LogCatLog.e(TAG, "initRtc rpc error, " + e.getMessage());
                    if (callback != null) {
                        ((EmeraldEyesVideoViewModel) callback).onInitRtcResult("-2", "\u7f51\u7edc\u5f02\u5e38", requestId, false, false);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The null check makes it create the thread and handler only once per instance.
     */
    private void initHandlers() {
        if (handler == null) {
            handlerThread = new HandlerThread("lensMMGWRpcThread", -10);
            handlerThread.start();
            handler = new BizSpecificHandler(handlerThread.getLooper());
        }
    }

    /**
     * With an empty tid (room path) it requires complete room fields and bizName/subBiz from
     * extInfo; with a tid it skips validation, leaves bizName and subBiz as "", and resp may be
     * null.
     */
    private void configRTCService(final Context activityContext, final InitRtcRoomRespPB resp, final String tid, final String uid) {
        LogCatLog.d(TAG, "configRTCService, 0");
        String bizName = "";
        String subBiz = "";
        if (TextUtils.isEmpty(tid)) {
            if (resp.extInfo == null || TextUtils.isEmpty(resp.roomId) || TextUtils.isEmpty(resp.rtoken) ||
                    TextUtils.isEmpty(resp.sign) || TextUtils.isEmpty(uid) || activityContext == null) {
                LogCatLog.e(TAG, "configRTCService params error, "
                        + "roomId: " + resp.roomId
                        + " rToken: " + resp.rtoken
                        + " sign: " + resp.sign
                        + " uid: " + uid
                        + " extInfo NULL: " + (resp.extInfo == null)
                );
                return;
            }

            // extInfo carries the bizName and subBiz entries.
            for (EntryStringString item : resp.extInfo.entries) {
                // Entries with an empty key or value are skipped; if a key repeats, the last value
                // wins.
                if (TextUtils.isEmpty(item.key) || TextUtils.isEmpty(item.value)) {
                    continue;
                }
                if (item.key.equals("bizName")) {
                    bizName = item.value;
                } else if (item.key.equals("subBiz")) {
                    subBiz = item.value;
                }
            }

            if (TextUtils.isEmpty(subBiz) || TextUtils.isEmpty(bizName)) {
                LogCatLog.e(TAG, "configRTCService params error, subBiz or bizName is empty");
                return;
            }
        }

        LogCatLog.d(TAG, "configRTCService, 1");
        IRtcApiService rtcApiService = ComponentService.get(IRtcApiService.class);
        if (rtcApiService == null) {
            LogCatLog.e(TAG, "IRtcApiService error, rtcApiService is null");
            return;
        }
        LogCatLog.d(TAG, "configRTCService, 2");
        if (activityContext != null) {
            BizSpecificHandler bizSpecificHandler;
            // Shared transport handler, created lazily once.
            synchronized (LensRtcTransportHandler.class) {
                if (LensRtcTransportHandler.bizSpecificHandler == null) {
                    HandlerThread transportThread = new HandlerThread("lensTransportThread", -10);
                    transportThread.start();
                    LensRtcTransportHandler.bizSpecificHandler = new BizSpecificHandler(transportThread.getLooper());
                }
                bizSpecificHandler = LensRtcTransportHandler.bizSpecificHandler;
            }
            // The same transport handler is passed for both handler parameters.
            rtcApiService.configApiService(activityContext, bizSpecificHandler, bizSpecificHandler);
        } else {
            LogCatLog.e(TAG, "configApiService error, activityContext is null");
            return;
        }
        LogCatLog.d(TAG, "configRTCService, 3");
        RtcEnvCheckOptions rtcEnvCheckOptions = new RtcEnvCheckOptions();
        PermissionItem checkPermissionItems = new PermissionItem();
        rtcEnvCheckOptions.checkPermissionItems = checkPermissionItems;
        // The environment check is told not to verify camera or microphone permissions.
        checkPermissionItems.camera = false;
        checkPermissionItems.microphone = false;
        rtcEnvCheckOptions.dynamicBundleCheckConfig = new RtcDynamicBundleCheckConfig();
        // The required dynamic bundle is downloaded synchronously, with a 5 second limit.
        rtcEnvCheckOptions.dynamicBundleCheckConfig.syncDownload = true;
        rtcEnvCheckOptions.dynamicBundleCheckConfig.syncDownloadTimeoutSecond = 5;
        LogCatLog.d(TAG, "checkRtcEnv");
        // Setup continues asynchronously in RtcEnvCheckCallback, which receives this manager, the
        // tid twice, the service, the biz names, the room response and the user id.
        rtcApiService.checkRtcEnv(rtcEnvCheckOptions, new RtcEnvCheckCallback(this, tid, rtcApiService, tid, bizName, subBiz, resp, uid));
    }

    /**
     * Sends a KEYBOARD_START text command under a fresh queryId; a JSON failure is logged and the
     * command is still sent with bizData left null.
     */
    @Override
    public void setSessionId(String content) {
        nextQueryId();
        MultiModalDataChannelParams channelParams = new MultiModalDataChannelParams();
        channelParams.bizCommand = MultiModalInputCMD.CMD_AMA_KEYBOARD_START;
        channelParams.queryId = this.queryId;
        channelParams.sessionId = roomResp.sessionId;

        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("scene", "audio");
            dataJson.put("chatCmd", "keyboard_start");
            dataJson.put("queryContent", content);
            dataJson.put("extInfo", new JSONObject());
            channelParams.bizData = dataJson.toString();
        } catch (JSONException e) {
            LogCatLog.e(TAG, "keyboardStart", e);
        }
        sendBizCommandByDataChannel(channelParams);
    }

    /**
     * Example: startTimestamp "123" with queryIndex 0 yields "123_0_0" and leaves queryIndex at 1;
     * the trailing "_0" is constant.
     */
    public final void nextQueryId() {
        queryId = startTimestamp + "_" + queryIndex + "_0";
        queryIndex++;
    }

    /**
     * Only logs and always returns false.
     */
    @Override
    public boolean isRunning() {
        LogCatLog.d(TAG, "interruptAudioPlayer");
        return false;
    }

    /**
     * trackInfoPair must hold a Boolean tracking-started flag first and a GazeVideoTrackInfo
     * second; both are cast unchecked. olFrame and olTime become the SEI's clientFrameStart and
     * clientFrameEnd.
     */
    @Override
    public void sendBizData(MultiModalVideoBizData model, Pair trackInfoPair, boolean isAMALiteOpen, long olFrame, long olTime) {
        String sei = null;
        boolean needSendVideoFrame = true;
        // The video SEI path runs only in lite mode with tracking enabled and tracking started;
        // otherwise any SEI already on the model is kept.
        if (isAMALiteOpen && subjectTrackingEnabled) {
            boolean isTrackingStart = (Boolean) trackInfoPair.first;
            GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) trackInfoPair.second;
            if (isTrackingStart) {
                sei = generateSei(frameState, trackInfo, model, trackToken, roomResp, olFrame, olTime);
                // The model's SEI is overwritten even when generation returned null.
                model.setSEI(sei);
                if (!TextUtils.isEmpty(sei)) {
                    LogCatLog.d(TAG, "VIDEO sei print:, sei=" + sei + ", " + "trackInfo=" + trackInfo);
                } else {
                    // An empty SEI (null trackInfo or a JSON error) drops this frame from sending,
                    // although the tracking task below is still posted when trackInfo exists.
                    needSendVideoFrame = false;
                }

                if (trackInfo != null && this.callback != null) {
                    EmeraldEyesVideoViewModel viewModel = (EmeraldEyesVideoViewModel) callback;
                    // Hands the frame's subject lists and the SEI to the view model for its own
                    // processing, independent of whether the frame is sent.
                    VideoFrameTask task = new VideoFrameTask(
                            viewModel,
                            trackInfo.frameId,
                            model.getWidth(),
                            model.getHeight(),
                            model.getRotateDegree(),
                            trackInfo.subjectUpList,
                            trackInfo.subjectMatchList,
                            trackInfo.subjectFocusList,
                            sei);
                    viewModel.postTask(task);
                }
            }
        }
        // Outside lite mode an audio-style SEI is built only when the model has none yet, and it
        // is applied only if generation succeeded.
        if (!isAMALiteOpen && TextUtils.isEmpty(model.getSei())) {
            sei = generateAudioSEI(frameState, model.getFrameId());
            LogCatLog.d(TAG, "audio AMA sei print: " + sei);
            if (!TextUtils.isEmpty(sei)) {
                model.setSEI(sei);
            }
        }

        LogCatLog.w(TAG, "sendCustomVideoSourceData called, enableVideoSubjectTracking: " + subjectTrackingEnabled + ","
                + "needSendVideoFrame:" + needSendVideoFrame + ",pureVideoMode:" + isAMALiteOpen + ",frameState:" + frameState);
        if (rtcApi != null && needSendVideoFrame) {
            long duration = System.currentTimeMillis() - lastSendTime;
            // Throttle check: with fps 60, a 10 ms gap gives 600 < 1000 and the frame is dropped,
            // while a 17 ms gap gives 1020 and it is sent.
            if (rtcFrameFps * duration < 1000) {
                LogCatLog.w(TAG, "sendVideoFrameAndBizData duration is too short, Abandon it. duration: " + duration + ",rtcFrameFPS: " + rtcFrameFps);
                return;
            }
            CustomVideoSourceSendParams sendParams = new CustomVideoSourceSendParams();
            sendParams.bytes = model.getYuvData();
            // The row stride is sent as the frame width.
            sendParams.width = model.getStrides();
            sendParams.height = model.getHeight();
            sendParams.rotation = model.getRotateDegree();
            sendParams.userData = model.getSei();
            if (model.getStrides() != model.getWidth()) {
                LogCatLog.d(TAG, "sendVideoFrameAndBizData width is not equal stride:" + model.getStrides()
                        + "," + model.getWidth() + "," + model.getHeight() + ","
                        + (model.getYuvData() != null ? model.getYuvData().length : 0));
            }
            // lastSendTime is set before sending, so the throttle counts attempted sends whatever
            // the callback later reports.
            lastSendTime = System.currentTimeMillis();
            rtcApi.obtainRtcMediaService().sendCustomVideoSourceData(sendParams, new RtcResultCallback(0));
        }
    }

    /**
     * Builds the video SEI JSON from the tracking info; returns null when there is no track info or on error.
     */
    private static String generateSei(String frameState, GazeVideoTrackInfo trackInfo, MultiModalVideoBizData model,
                                      String trackToken, InitRtcRoomRespPB roomResp, long frameStart, long frameEnd) {
        if (trackInfo == null) {
            LogCatLog.w(TAG, "trackInfo is null");
            return null;
        }
        try {
            JSONObject seiJson = new JSONObject();
            seiJson.put("scene", "video");
            // A fixed version tag shared with generateAudioSEI.
            seiJson.put("version", "20250918");
            JSONObject frameInfo = new JSONObject();
            frameInfo.put("frameId", trackInfo.frameId);
            frameInfo.put("frameValid", trackInfo.frameValid);
            frameInfo.put("needGrounding", trackInfo.needGrounding);
            frameInfo.put("trustGrounding", trackInfo.trustGrounding);
            frameInfo.put("state", frameState);

            // currentSubjects carries only the ids from the match list; a null list is treated as
            // empty.
            JSONArray currentSubjects = new JSONArray();
            List<SubjectInfo> subjectMatchList = trackInfo.subjectMatchList;
            if (subjectMatchList == null) {
                subjectMatchList = Collections.emptyList();
            }
            for (SubjectInfo info : subjectMatchList) {
                JSONObject subject = new JSONObject();
                subject.put("mId", info.mid);
                currentSubjects.put(subject);
            }

            JSONArray focusSubjects = new JSONArray();
            List<SubjectInfo> subjectFocusList = trackInfo.subjectFocusList;
            if (subjectFocusList == null) {
                subjectFocusList = Collections.emptyList();
            }
            for (SubjectInfo info : subjectFocusList) {
                JSONObject subject = new JSONObject();
                subject.put("mId", info.mid);
                focusSubjects.put(subject);
            }

            // subjectInfoList carries the up-list subjects, each with its rectangle normalized to
            // the rotated frame.
            JSONArray subjectInfoList = new JSONArray();
            List<SubjectInfo> subjectUpList = trackInfo.subjectUpList;
            if (subjectUpList == null) {
                subjectUpList = Collections.emptyList();
            }
            for (SubjectInfo info : subjectUpList) {
                // Rotate frame and subject rect, move the frame to the origin, then normalize to [0, 1].
                RectF frameRect = new RectF(0.0F, 0.0F, model.getWidth(), model.getHeight());
                RectF subjectRect = new RectF(info.rect);
                Matrix matrix = new Matrix();
                // Example: a 640x480 frame at 90 degrees maps to (-480,0,0,640), and subject
                // (100,50,200,150) maps to (-150,100,-50,200). The translate by (480,0) then gives
                // frame (0,0,480,640) and subject (330,100,430,200).
                matrix.postRotate(model.getRotateDegree());
                matrix.mapRect(frameRect);
                matrix.mapRect(subjectRect);
                matrix.reset();
                matrix.postTranslate(-frameRect.left, -frameRect.top);
                matrix.mapRect(frameRect);
                matrix.mapRect(subjectRect);
                JSONArray recPoints = new JSONArray();
                // recPoints is [left, top, width, height] as fractions of the rotated frame,
                // clamped to [0, 1]. The example above gives about [0.6875, 0.156, 0.208, 0.156].
                recPoints.put(Math.min(Math.max((subjectRect.left - frameRect.left) / frameRect.width(), 0.0), 1.0));
                recPoints.put(Math.min(Math.max((subjectRect.top - frameRect.top) / frameRect.height(), 0.0), 1.0));
                recPoints.put(Math.min(Math.max(subjectRect.width() / frameRect.width(), 0.0), 1.0));
                recPoints.put(Math.min(Math.max(subjectRect.height() / frameRect.height(), 0.0), 1.0));
                JSONObject subject = new JSONObject();
                subject.put("mId", info.mid);
                subject.put("recPoints", recPoints);
                subjectInfoList.put(subject);
            }

            frameInfo.put("currentSubjects", currentSubjects);
            frameInfo.put("focusSubjects", focusSubjects);
            frameInfo.put("subjectInfoList", subjectInfoList);
            seiJson.put("frameInfo", frameInfo);
            JSONObject trackData = new JSONObject();
            // Null or empty values fall back to "", so trackToken and roomId are always present in
            // trackData.
            trackData.put("trackToken", !TextUtils.isEmpty(trackToken) ? trackToken : "");
            String roomId = "";
            // On the tid path roomResp may still be null, which yields an empty roomId.
            if (roomResp != null) {
                roomId = roomResp.roomId;
            }
            trackData.put("roomId", roomId);
            trackData.put("clientFrameStart", frameStart);
            trackData.put("clientFrameEnd", frameEnd);
            seiJson.put("trackData", trackData);
            return seiJson.toString();
        } catch (Throwable e) {
            LogCatLog.e(TAG, "generateSei", e);
        }
        return null;
    }

    /**
     * Builds the audio-mode SEI JSON stamped with the server time; returns null on error.
     */
    private static String generateAudioSEI(String frameState, int frameId) {
        String sei = null;
        try {
            JSONObject seiJson = new JSONObject();
            // The scene is "video" even for this audio-mode SEI, with no subject lists and no
            // token or room id.
            seiJson.put("scene", "video");
            seiJson.put("version", "20250918");
            JSONObject frameInfo = new JSONObject();
            frameInfo.put("frameId", frameId);
            // frameValid is true only when frameState equals "ama".
            frameInfo.put("frameValid", TextUtils.equals(frameState, "ama"));
            frameInfo.put("state", frameState);
            seiJson.put("frameInfo", frameInfo);
            JSONObject trackData = new JSONObject();
            MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
            TimeService timeService;
            long serverTime;
            // Prefers server time; a missing service or a non-positive result falls back to the
            // local clock.
            if (microApplicationContext != null
                    && (timeService = (TimeService) microApplicationContext.findServiceByInterface(TimeService.class.getName())) != null) {
                serverTime = timeService.getServerTime();
            } else {
                serverTime = 0L;
            }
            if (serverTime <= 0L) {
                serverTime = System.currentTimeMillis();
            }
            // Start and end carry the same instant, since there is no capture interval here.
            trackData.put("clientFrameStart", serverTime);
            trackData.put("clientFrameEnd", serverTime);
            seiJson.put("trackData", trackData);
            sei = seiJson.toString();
        } catch (Throwable e) {
            LogCatLog.e(TAG, "generateAudioSEI", e);
        }
        return sei;
    }

    /**
     * Only logs.
     */
    @Override
    public void stop() {
        LogCatLog.d(TAG, "keyboardClick");
    }

    @Override
    public void setTrackingEnabled(boolean enable) {
        LogCatLog.d(TAG, "enableVideoSubjectTracing, enable=" + enable);
        // Takes effect on the next sendBizData call; it is read there without synchronization.
        subjectTrackingEnabled = enable;
    }

    @Override
    public void bindVideoViewModel(EmeraldEyesVideoViewModel model) {
        callback = model;
    }

    /**
     * Mutes or unmutes local audio publishing; returns whether the media service was available.
     */
    @Override
    public boolean switchChannel(boolean mute) {
        boolean ret = false;
        if (rtcApi != null) {
            IRtcMediaService mediaService = rtcApi.obtainRtcMediaService();
            if (mediaService != null) {
                // ret becomes true as soon as a media service is obtained, before the mute call
                // runs.
                ret = true;
                mediaService.muteAudioSourcePublish(mute);
            }
        }
        LogCatLog.d(TAG, "muteLocalAudioData isMute: " + mute + ",ret: " + ret);
        return ret;
    }

    /**
     * Starts publishing with default options and does nothing beyond logging while rtcApi is null.
     */
    @Override
    public void startSession() {
        LogCatLog.d(TAG, "startMediaPublish");
        if (rtcApi != null) {
            RtcMediaPublishOptions rtcMediaPublishOptions = new RtcMediaPublishOptions();
            rtcApi.obtainRtcMediaService().startMediaPublish(rtcMediaPublishOptions, new RtcResultCallback(1));
        } else {
            LogCatLog.w(TAG, "startMediaPublish, not connected");
        }
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getQueryId() {
        return queryId;
    }

    /**
     * Stores the argument as frameState, which later SEI strings carry; queryId is not changed.
     */
    @Override
    public void setQueryId(String state) {
        LogCatLog.d(TAG, "setFrameState, state=" + state);
        frameState = state;
    }

    @Override
    public long getRecordDuration() {
        // Returns roomConnectTime, which initialize resets to 0.
        return roomConnectTime;
    }

    @Override
    public long getElapsedTime() {
        // An absolute wall-clock timestamp, not a duration; 0 on the tid path.
        return rtcInitTime;
    }

    @Override
    public long getLastActiveTime() {
        // Returns sessionTime, which initialize resets to 0.
        return sessionTime;
    }

    @Override
    public String getRequestId() {
        // The generated tid on the optimized path, null before initialize, and "" after close.
        return tid;
    }

    @Override
    public String getSessionId() {
        return roomResp != null ? roomResp.sessionId : null;
    }

    /**
     * Returns the trackToken built in initialize, or null before it.
     */
    @Override
    public String getBizData() {
        return trackToken;
    }

    /**
     * Allocates a fresh queryId, sends OPEN_SESSION and always returns true, whether or not
     * anything was sent.
     */
    @Override
    public boolean isSessionOpen() {
        nextQueryId();
        MultiModalDataChannelParams channelParams = new MultiModalDataChannelParams();
        channelParams.bizCommand = MultiModalInputCMD.CMD_AMA_OPEN_SESSION;
        channelParams.queryId = this.queryId;
        channelParams.sessionId = roomResp.sessionId;
        sendBizCommandByDataChannel(channelParams);
        return true;
    }

    /**
     * Sends a STOP_RECORD event and then CLOSE_SESSION, both under the current queryId without
     * allocating a new one, and always returns true.
     */
    @Override
    public boolean isConnected() {
        MultiModalDataChannelParams channelParams = new MultiModalDataChannelParams();
        channelParams.bizCommand = MultiModalInputCMD.CMD_AMA_STOP_RECORD;
        channelParams.queryId = queryId;
        channelParams.sessionId = roomResp.sessionId;
        sendBizCommandByDataChannel(channelParams);

        MultiModalDataChannelParams closeChannelParams = new MultiModalDataChannelParams();
        closeChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_CLOSE_SESSION;
        closeChannelParams.queryId = queryId;
        closeChannelParams.sessionId = roomResp.sessionId;
        sendBizCommandByDataChannel(closeChannelParams);
        LogCatLog.d(TAG, "stopSoundRecord called, query:" + queryId + ",session:" + roomResp.sessionId);
        return true;
    }

    /**
     * Only logs.
     */
    @Override
    public void release() {
        LogCatLog.d(TAG, "keyboardFirstInput");
    }

    @Override
    public void close() {
        // destroy RTC Engine.
        if (rtcApi != null) {
            // The engine is released before the close task is posted.
            rtcApi.releaseRtcEngine();
        }
        // The close task (mode 1) is posted only when a room response exists or a tid is
        // non-empty.
        if ((this.roomResp != null || this.tid != null && !TextUtils.isEmpty(this.tid))) {
            handler.post(new ChannelTaskRunnable(this, this.tid, 1));
        }

        // RPC Thread.
        if (handlerThread != null) {
            // quitSafely still runs messages already due, so the close task posted just above
            // executes before the thread exits.
            handlerThread.quitSafely();
        }
        // tid is cleared after posting, so the runnable already holds the old tid value.
        this.tid = "";
        this.lastSendTime = 0;
        LogCatLog.d(TAG, "releaseLensMultiModalChannel called");
    }

    /**
     * Only logs and always returns false.
     */
    @Override
    public boolean setRecording(boolean enabled) {
        LogCatLog.d(TAG, "setAudioPlayerEnabled, enabled=" + enabled);
        return false;
    }

    @Override
    public boolean isReady() {
        return connectOptimized;
    }

    /**
     * Sends a RETRY_QUESTION text command under a fresh queryId; a null extInfo is replaced with
     * an empty object.
     */
    @Override
    public void sendMessage(String queryContent, JSONObject extInfo) {
        nextQueryId();
        MultiModalDataChannelParams channelParams = new MultiModalDataChannelParams();
        channelParams.bizCommand = MultiModalInputCMD.CMD_AMA_RETRY_QUESTION;
        channelParams.queryId = this.queryId;
        channelParams.sessionId = roomResp.sessionId;

        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("scene", "audio");
            dataJson.put("chatCmd", "retry");
            dataJson.put("queryContent", queryContent);
            dataJson.put("extInfo", (extInfo == null ? new JSONObject() : extInfo));
            channelParams.bizData = dataJson.toString();
        } catch (JSONException e) {
            LogCatLog.e(TAG, "retrySoundQuestion", e);
        }
        sendBizCommandByDataChannel(channelParams);
    }

    /**
     * send Biz Command By DataChannel.
     */
    public final void sendBizCommandByDataChannel(MultiModalDataChannelParams channelParams) {
        // Command mapping: START/STOP_RECORD become EVENT messages with codes "2"/"3";
        // RETRY_QUESTION and KEYBOARD_START become DATA messages carrying bizData as text chunk 0
        // with end false. OPEN_SESSION and CLOSE_SESSION become their session requests, and any
        // other command is logged, leaving cmdData null.
        if (rtcApi != null) {
            MultiModalInputCMD inputCMD = channelParams.bizCommand;
            String inputData = channelParams.bizData;
            String queryId = channelParams.queryId;
            String sessionId = channelParams.sessionId;
            byte[] cmdData = null;
            if (inputCMD != MultiModalInputCMD.CMD_AMA_START_RECORD && inputCMD != MultiModalInputCMD.CMD_AMA_STOP_RECORD) {
                if (inputCMD == MultiModalInputCMD.CMD_AMA_RETRY_QUESTION || inputCMD == MultiModalInputCMD.CMD_AMA_KEYBOARD_START) {
                    MmgwCmdPB cmdPB = new MmgwCmdPB();
                    cmdPB.mmgw_cmd_type = MmgwCmdTypePB.DATA;
                    cmdPB.version = VERSION;
                    // Each command gets a fresh random unique_id, so repeated sends are distinct
                    // messages.
                    cmdPB.unique_id = UUID.randomUUID().toString();
                    cmdPB.user_id = this.userId;
                    cmdPB.product_id = AppInfo.getInstance().getProductID();
                    cmdPB.biz = BIZ;
                    MmgwDataInputPB mmgwDataInputPB = new MmgwDataInputPB();
                    mmgwDataInputPB.audio_data = null;
                    mmgwDataInputPB.session_id = sessionId;
                    mmgwDataInputPB.query_id = queryId;
                    MmgwTextPB mmgwTextPB = new MmgwTextPB();
                    mmgwTextPB.text = inputData;
                    mmgwTextPB.end = false;
                    mmgwTextPB.chunk_id = 0;
                    mmgwDataInputPB.biz_stream_text = mmgwTextPB;
                    mmgwDataInputPB.ext_attr = null;
                    // The inner request is serialized first and nested as bytes in the outer
                    // command's data field.
                    cmdPB.data = ByteString.of(mmgwDataInputPB.toByteArray());
                    cmdData = cmdPB.toByteArray();
                } else if (inputCMD == MultiModalInputCMD.CMD_AMA_OPEN_SESSION) {
                    MmgwCmdPB cmdPB = new MmgwCmdPB();
                    cmdPB.mmgw_cmd_type = MmgwCmdTypePB.OPEN_SESSION;
                    cmdPB.version = VERSION;
                    cmdPB.unique_id = UUID.randomUUID().toString();
                    cmdPB.user_id = this.userId;
                    cmdPB.product_id = AppInfo.getInstance().getProductID();
                    cmdPB.biz = BIZ;
                    // The open request carries the JSON from createOpenSessionServerParams, which
                    // is null if that method failed.
                    String openServerParams = createOpenSessionServerParams();
                    String uid = this.userId;
                    MmgwOpenSessionReqPB mmgwOpenSessionReqPB = new MmgwOpenSessionReqPB();
                    mmgwOpenSessionReqPB.biz = BIZ;
                    mmgwOpenSessionReqPB.session_id = sessionId;
                    mmgwOpenSessionReqPB.product_id = AppInfo.getInstance().getProductID();
                    mmgwOpenSessionReqPB.uid = uid;
                    mmgwOpenSessionReqPB.server_config = openServerParams;
                    mmgwOpenSessionReqPB.mute = false;
                    mmgwOpenSessionReqPB.biz_param = null;
                    cmdPB.data = ByteString.of(mmgwOpenSessionReqPB.toByteArray());
                    cmdData = cmdPB.toByteArray();
                } else if (inputCMD == MultiModalInputCMD.CMD_AMA_CLOSE_SESSION) {
                    MmgwCmdPB cmdPB = new MmgwCmdPB();
                    cmdPB.mmgw_cmd_type = MmgwCmdTypePB.CLOSE_SESSION;
                    cmdPB.version = VERSION;
                    cmdPB.unique_id = UUID.randomUUID().toString();
                    cmdPB.user_id = this.userId;
                    cmdPB.product_id = AppInfo.getInstance().getProductID();
                    cmdPB.biz = BIZ;
                    MmgwCloseSessionReqPB mmgwCloseSessionReqPB = new MmgwCloseSessionReqPB();
                    mmgwCloseSessionReqPB.session_id = sessionId;
                    cmdPB.data = ByteString.of(mmgwCloseSessionReqPB.toByteArray());
                    cmdData = cmdPB.toByteArray();
                } else {
                    LogCatLog.e(TAG, "inputCMD is not support " + inputCMD.name());
                }
            } else {
                if (inputCMD != null) {
                    MmgwCmdPB cmdPB = new MmgwCmdPB();
                    cmdPB.mmgw_cmd_type = MmgwCmdTypePB.EVENT;
                    cmdPB.version = VERSION;
                    cmdPB.unique_id = UUID.randomUUID().toString();
                    cmdPB.user_id = this.userId;
                    cmdPB.product_id = AppInfo.getInstance().getProductID();
                    cmdPB.biz = BIZ;
                    cmdPB.data = null;

                    String eventQueryId = queryId;
                    // Event commands take the session id from roomResp rather than from
                    // channelParams.
                    String eventSessionId = roomResp.sessionId;
                    String eventCode = null;
                    if (MultiModalInputCMD.CMD_AMA_START_RECORD == inputCMD) {
                        eventCode = "2";
                    } else if (MultiModalInputCMD.CMD_AMA_STOP_RECORD == inputCMD) {
                        eventCode = "3";
                    }
                    MmgwEventPB eventPB = null;
                    if (!TextUtils.isEmpty(eventCode)) {
                        eventPB = new MmgwEventPB();
                        eventPB.code = eventCode;
                        eventPB.query_id = eventQueryId;
                        eventPB.data = "";
                        eventPB.session_id = eventSessionId;
                    }
                    cmdPB.data = ByteString.of(eventPB.toByteArray());
                    cmdData = cmdPB.toByteArray();
                }
            }
            // The serialized command always goes out as binary data on the RTC data source.
            DataSourceSendParams sendParams = new DataSourceSendParams();
            sendParams.data = cmdData;
            sendParams.isBinary = true;
            LogCatLog.d(TAG, "sendBizCommandByDataChannel called, sendParams: inputCMD="
                    + inputCMD.name() + ",queryId=" + queryId + ",sessionId=" + sessionId
                    + ",inputData len:" + (cmdData != null ? cmdData.length : 0));
            // SendDataCallback receives the command type so results can be attributed to it.
            rtcApi.obtainRtcMediaService().sendDataSourceData(sendParams, new SendDataCallback(inputCMD));
        }
    }

    /**
     * Builds the server config JSON sent when opening a session; returns null on error.
     */
    private String createOpenSessionServerParams() {
        // On success this produces {"asr":{"useSpeechStart":true}}; any failure is logged and null
        // is returned.
        String serverParams = null;
        try {
            JSONObject serverJson = new JSONObject();
            JSONObject asrConfig = new JSONObject();
            asrConfig.put("useSpeechStart", true);

            serverJson.put("asr", asrConfig);
            serverParams = serverJson.toString();
        } catch (Throwable e) {
            LogCatLog.e(TAG, "createOpenSessionServerParams error: " + e.getMessage());
        }

        return serverParams;
    }

    /**
     * Routes server JSON by its "scene": audio, video and grounding go to the view model as sound,
     * subject and grounding results with the raw string. Other scenes are logged. Null input, a
     * null callback or JSON lacking "scene" leads to no dispatch.
     */
    public final void handleRtcOutputData(String dataJson) {
        if (dataJson != null) {
            try {
                JSONObject recvDataJson = new JSONObject(dataJson);
                String scene = recvDataJson.getString("scene");
                MultiModalOutputCMD outputCMD;
                if ("audio".equals(scene)) {
                    if (this.callback == null) {
                        return;
                    }
                    outputCMD = MultiModalOutputCMD.CMD_AMA_SOUND_RESULT;
                    ((EmeraldEyesVideoViewModel) callback).onTransportResult(false, outputCMD, null, dataJson);
                } else if ("video".equals(scene)) {
                    if (this.callback == null) {
                        return;
                    }
                    outputCMD = MultiModalOutputCMD.CMD_VIDEO_SUBJECT_RESULT;
                    ((EmeraldEyesVideoViewModel) callback).onTransportResult(false, outputCMD, null, dataJson);
                } else if ("grounding".equals(scene)) {
                    if (this.callback == null) {
                        return;
                    }
                    outputCMD = MultiModalOutputCMD.CMD_VIDEO_GROUNDING_RESULT;
                    ((EmeraldEyesVideoViewModel) callback).onTransportResult(false, outputCMD, null, dataJson);
                } else {
                    LogCatLog.e(TAG, "handleRTCOutputData error, others scene: " + scene);
                }
            } catch (JSONException exception) {
                LogCatLog.e(TAG, "handleRTCOutputData error: " + exception.getMessage());
            }
        }
    }

    /**
     * Sends a START_RECORD event under the current queryId without allocating a new one; roomResp
     * must be non-null.
     */
    public final void innerStartRecord() {
        MultiModalDataChannelParams channelParams = new MultiModalDataChannelParams();
        channelParams.bizCommand = MultiModalInputCMD.CMD_AMA_START_RECORD;
        channelParams.queryId = this.queryId;
        channelParams.sessionId = roomResp.sessionId;
        sendBizCommandByDataChannel(channelParams);
        LogCatLog.d(TAG, "innerStartRecord called, query:" + queryId + ",session:" + roomResp.sessionId);
    }

    /**
     * Returns null for null or empty bytes, for a parse error, or when the parsed message is not
     * an instance of targetClass; otherwise it returns the parsed message.
     */
    public static Message parseProtoBuf(byte[] data, Class targetClass) {
        if (data != null && data.length != 0) {
            try {
                Wire wire = new Wire(new Class[0]);
                Message message = wire.parseFrom(data, targetClass);

                if (!targetClass.isInstance(message)) {
                    LogCatLog.e(TAG, "Type mismatch. Expected: " + targetClass.getSimpleName());
                    return null;
                }

                return (Message) targetClass.cast(message);
            } catch (Throwable throwable) {
                LogCatLog.e(TAG, "parseProtoBuf error: " + throwable.getMessage());
            }
        }
        return null;
    }
}
