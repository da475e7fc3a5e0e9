/*
 * Runs one real-time media and data-channel session through an IFusionRTService. The constructor
 * reads tuning flags from ConfigService, and initialize() starts the service for the signed-in
 * user. Command methods build a payload per MultiModalInputCMD and send it through
 * sendDataChannelCommand. sendBizData throttles YUV frames, tags them with SEI strings and pushes
 * them to the media engine, while handleRtcOutputData routes JSON results by "scene" to the bound
 * view model. The methods share connected, sessionId, the queryId counter, hasStartRecord,
 * muteByUser and audioStreamStopped. bindVideoViewModel must run before any path that casts
 * callback, and nothing in this class sets connected, which gates opening, stopping and closing.
 */
package com.alipay.android.phone.lens.multimodal;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.fusionrt.bean.CustomMessage;
import com.alipay.android.phone.fusionrt.bean.CustomVideoParams;
import com.alipay.android.phone.fusionrt.bean.InitOptions;
import com.alipay.android.phone.fusionrt.interf.IFusionRTService;
import com.alipay.android.phone.fusionrt.interf.IMediaEngineApi;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.multimodal.cmd.MultiModalInputCMD;
import com.alipay.android.phone.lens.multimodal.cmd.MultiModalOutputCMD;
import com.alipay.android.phone.lens.multimodal.model.MultiModalDataChannelParams;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.alipay.android.phone.lens.obfuscated.ConnectSuccessRecordTask;
import com.alipay.android.phone.lens.obfuscated.RtcInitCallback;
import com.alipay.android.phone.lens.obfuscated.SendCommandCallback;
import com.alipay.android.phone.lens.obfuscated.SendVideoCallback;
import com.alipay.android.phone.lens.obfuscated.SeiConfigHolder;
import com.alipay.android.phone.lens.obfuscated.ViewModelTask;
import com.alipay.android.phone.lens.obfuscated.VideoFrameTask;
import com.alipay.android.phone.lens.rtc.model.MmgwCloseSessionReqModel;
import com.alipay.android.phone.lens.rtc.model.MmgwCmdModel;
import com.alipay.android.phone.lens.rtc.model.MmgwDataInputModel;
import com.alipay.android.phone.lens.rtc.model.MmgwOpenSessionReqModel;
import com.alipay.android.phone.lens.rtc.model.MmgwTextModel;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.helper.UserInfoHelper;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several interface methods here do something other than what their names say (for example
 * isRunning interrupts playback and setQueryId sets the frame state), so the comment on each
 * method describes what its body actually does.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FusionRtTransportManager implements IMultiModalTransportManager {
   private static final String TAG = "FusionRtTransportManager";

   public String userId;
   /**
    * Upper bound on frames per second for sendBizData's throttle; defaults to 15 and can be
    * overridden by CONFIG_RTC_FRAME_FPS.
    */
   public int rtcFrameFps;
   /**
    * Minimum milliseconds between two accepted innerStartRecord calls; defaults to 100 and falls
    * back to 100 when the config value does not parse.
    */
   public long startRecordValidInterval;
   public boolean enableVideoSubjectTracking;
   /**
    * Set to the wall clock when initialize gets past the user checks; returned by getStartTime.
    */
   public long startTimeMillis;
   /**
    * Reset to 0 by initialize and only read back through getElapsedTime in this class.
    */
   public long joinRoomStartMillis;
   /**
    * Reset to 0 by initialize and only read back through getRecordDuration in this class.
    */
   public long initRtcStartMillis;
   /**
    * Wall-clock time recorded by onConnectRtcSuccess and passed on in the connect-success record.
    */
   public long connectSuccessMillis;
   /**
    * Reset to 0 by initialize and only read back through getLastActiveTime in this class.
    */
   public long rtcReadyMillis;
   /**
    * Wall-clock milliseconds of the last frame handed to the engine; 0 (initial value, restored by
    * close) lets the next frame pass the throttle at once.
    */
   public long lastVideoSendTime;

   /**
    * Gates close, isConnected, isSessionOpen and onConnectRtcSuccess; this class only reads it.
    */
   public boolean connected;
   public String sessionId;
   public String bizScene;
   /**
    * Next turn number; nextQueryId copies it into queryId and then increments it. It starts at 1
    * and close resets it to 1.
    */
   public int queryIdCounter;
   /**
    * Decimal string of the counter taken by the last nextQueryId; stays null until the first call
    * and is empty after close.
    */
   public String queryId;
   /**
    * Turn id in the form sessionId + "_" + queryId, pushed to the service by nextQueryId.
    */
   public String tqId;
   public String videoTrackId;
   /**
    * Frame state embedded in every generated SEI; starts as "video" and is replaced through
    * setQueryId.
    */
   public String frameState;
   public boolean videoTrackInfoEnabled;
   public boolean rtcConnectOptimized;
   public boolean initMuteFlag;
   public long lastStartRecordTime;
   public boolean hasStartRecord;
   /**
    * Holds the negation of the last argument given to stopAudioStream; innerStartRecord reads it
    * to choose between reopening the stream and unmuting the channel.
    */
   public boolean audioStreamStopped;
   public boolean audioPlaying;
   public boolean rtcInitialized;
   /**
    * Set by close when fusionReleaseEnabled is on; once true, initialize returns before calling
    * init, and nothing here clears it.
    */
   public boolean destroyed;
   public String trackToken;
   /**
    * Returned by getRequestId; within this class it is only cleared by close.
    */
   public String lastOutput;
   public SeiConfigHolder seiConfig;
   /**
    * While true, innerStartRecord refuses to start. It defaults to true, so recording needs
    * setAudioEnabled(false), shouldRetry(false) or a connected close first.
    */
   public boolean muteByUser;
   public IFusionRTService fusionRtService;
   /**
    * Cast to EmeraldEyesVideoViewModel wherever it is used, so it must hold that type;
    * bindVideoViewModel is the setter here that guarantees it.
    */
   public MultiModalTransportCallback callback;
   public BizSpecificHandler rtcHandler;
   /**
    * Background thread started by the constructor and stopped by close; it is not recreated
    * afterwards.
    */
   public HandlerThread rtcThread;

   /**
    * When on, frames in skip mode without usable tracking are dropped or get a fallback SEI
    * instead of being sent untagged.
    */
   public boolean fixGenVideoSeiIfNoTracking;
   /**
    * When on, close marks the instance destroyed so it cannot be initialized again.
    */
   public boolean fusionReleaseEnabled;

   /**
    * Sets defaults first, so every field has a value even when ConfigService is missing, then
    * overrides the configurable ones.
    */
   public FusionRtTransportManager(String bizScene) {
      this.fusionRtService = ComponentService.get(IFusionRTService.class);
      this.destroyed = false;
      this.rtcFrameFps = 15;
      this.startRecordValidInterval = 100;

      this.rtcConnectOptimized = false;
      this.seiConfig = null;
      this.connected = false;
      this.audioPlaying = false;
      this.rtcInitialized = false;
      this.hasStartRecord = false;
      this.audioStreamStopped = false;
      this.videoTrackInfoEnabled = true;
      this.fixGenVideoSeiIfNoTracking = true;
      this.initMuteFlag = true;
      this.fusionReleaseEnabled = true;
      this.lastStartRecordTime = 0;
      this.bizScene = bizScene;
      this.queryIdCounter = 1;
      this.muteByUser = true;
      this.enableVideoSubjectTracking = true;
      this.lastVideoSendTime = 0;
      this.frameState = "video";
      // A freshly built object always has a null rtcHandler, so every instance starts its own
      // thread at priority -10.
      if (this.rtcHandler == null) {
         this.rtcThread = new HandlerThread("lensFusionRpcThread", -10);
         // The thread must be started before getLooper, since a HandlerThread that is not running
         // hands back no looper.
         DexAOPEntry.threadStartProxy(this.rtcThread);
         this.rtcHandler = new BizSpecificHandler(this.rtcThread.getLooper());
      }

      // init config
      ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
      // Without a ConfigService all defaults stand and no config values are logged.
      if (configService != null) {
         String frameFPSStr = configService.getConfig("CONFIG_RTC_FRAME_FPS");
         if (!TextUtils.isEmpty(frameFPSStr)) {
            try {
               // A non-numeric value keeps 15. A value of 0 or less makes duration * fps always
               // below 1000, so sendBizData would then drop every frame.
               this.rtcFrameFps = Integer.parseInt(frameFPSStr);
            } catch (Exception e) {
               LogCatLog.e(TAG, "initConfig KEY_CONFIG_RTC_FRAME_FPS error:" + e.getMessage());
            }
         }

         String rtcConnectOptimizeStr = configService.getConfig("lensrtc_connect_optimize");
         // A missing key counts as "true"; any value other than "true" in any letter case turns
         // the optimization off.
         if (TextUtils.isEmpty(rtcConnectOptimizeStr)) {
            rtcConnectOptimizeStr = "true";
         }
         LogCatLog.d(TAG, "KEY_RTC_CONNECT_OPTIMIZED: " + rtcConnectOptimizeStr);
         this.rtcConnectOptimized = "true".equalsIgnoreCase(rtcConnectOptimizeStr);

         String fusionReleaseStr = configService.getConfig("lens_fusion_release");
         // Empty or "true" (any case) enables release-on-close; any other text disables it.
         this.fusionReleaseEnabled = TextUtils.isEmpty(fusionReleaseStr) || "true".equalsIgnoreCase(fusionReleaseStr);
         String startRecordValidIntervalStr = configService.getConfig("config_ama_start_record_valid_interval");
         if (!TextUtils.isEmpty(startRecordValidIntervalStr)) {
            try {
               this.startRecordValidInterval = Long.parseLong(startRecordValidIntervalStr);
            } catch (Exception e) {
               // A value that does not parse is reset to 100 explicitly rather than keeping a
               // partly applied value.
               this.startRecordValidInterval = 100;
               LogCatLog.e(TAG, "initConfig CONFIG_EMERALD_START_RECORD_VALID_INTERVAL error:" + e.getMessage());
            }
         }

         String fixGenVideoSeiFlagConfig = configService.getConfig("config_emerald_fix_gen_video_sei_if_no_tracking");
         // Empty means on. Otherwise Boolean.parseBoolean applies, which is true only for "true"
         // ignoring case.
         fixGenVideoSeiIfNoTracking = TextUtils.isEmpty(fixGenVideoSeiFlagConfig) || Boolean.parseBoolean(fixGenVideoSeiFlagConfig);

         LogCatLog.d(TAG, "initConfig, rtcFrameFPS=" + rtcFrameFps +
                 ", startRecordValidInterval=" + startRecordValidInterval +
                 ", rtcConnectOptimized=" + rtcConnectOptimized +
                 ", mFixGenVideoSeiIfNoTracking=" + fixGenVideoSeiIfNoTracking);
      }
      LogCatLog.d(TAG, "FusionRtTransportManager new success, " +
              "productId: " + AppInfo.getInstance().getProductID() +
              ", queryIdCounter=" + queryIdCounter +
              ", isMuteByUser=" + muteByUser);
   }

   /**
    * Interrupts output rather than reporting state: it mutes the uplink audio, clears the turn id
    * with an empty tqId and stops the engine speaking. It returns true only when both the service
    * and its media engine exist.
    */
   @Override
   public final boolean isRunning() {
      IFusionRTService service = this.fusionRtService;
      if (service != null && service.getMediaEngine() != null) {
         LogCatLog.d(TAG, "interruptAudioPlayer");
         this.switchChannel(true);

         // reset queryID
         if (service.getMediaEngine() != null) {
            LogCatLog.i(TAG, "removeTqId");
            service.updateTurnInfoWithTqId("", null, null);
         }

         service.getMediaEngine().interruptSpeaking(null);
         return true;
      } else {
         LogCatLog.d(TAG, "interruptAudioPlayer return, has not Connected");
         return false;
      }
   }

   /**
    * Returns the lensrtc_connect_optimize config flag; onConnectRtcSuccess reports this value as a
    * string.
    */
   @Override
   public final boolean isReady() {
      return rtcConnectOptimized;
   }

   /**
    * Decides whether a frame is sent and which SEI it carries, then applies the frame-rate
    * throttle and pushes the frame to the engine. Pair is read only when isSkipMode is true; its
    * first element must then be a non-null Boolean and its second a GazeVideoTrackInfo or null.
    */
   @Override
   public final void sendBizData(MultiModalVideoBizData videoBizData, Pair pair,
                           boolean isSkipMode, long startTime, long endTime) {
      // Nothing in this class sets rtcInitialized, so frames are dropped until some other code
      // marks the service ready.
      if (!this.rtcInitialized) {
         LogCatLog.d(TAG, "sendCustomVideoSourceData return rtc has not Init");
         return;
      }
      boolean isNeedSend = true;
      if (isSkipMode && this.enableVideoSubjectTracking) {
         boolean ok = (Boolean) pair.first;
         GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) pair.second;
         // Tracking succeeded: the SEI is built from the track info, time range, frame state and
         // ids. An empty result means the frame is not sent.
         if (ok) {
            String sei = FusionRTCreateEventUtils.generateSei(this.videoTrackInfoEnabled, videoBizData, trackInfo, startTime, endTime, this.frameState, trackToken, videoTrackId);
            if (!TextUtils.isEmpty(sei)) {
               LogCatLog.d(TAG, "sendCustomVideoSourceData, pureVideoMode, generateSei, sei=" + sei);
               videoBizData.setSEI(sei);
            } else {
               isNeedSend = false;
            }
            // The view model still gets the tracking result even when the frame itself will be
            // dropped because its SEI came back empty.
            if (null != trackInfo && callback != null) {
               ((EmeraldEyesVideoViewModel) callback).postTask(new VideoFrameTask((EmeraldEyesVideoViewModel)callback,
                       trackInfo.frameId,
                       videoBizData.getWidth(),
                       videoBizData.getHeight(),
                       videoBizData.getRotateDegree(),
                       trackInfo.subjectUpList,
                       trackInfo.subjectMatchList,
                       trackInfo.subjectFocusList,
                       sei));
            }
         } else if (fixGenVideoSeiIfNoTracking) {
            isNeedSend = false;
         }
      } else {
         // Reached when tracking is disabled or not in skip mode. Skip-mode frames with the fix
         // flag on get a fallback SEI from the frame id, or are dropped when track info or the SEI
         // is missing.
         if (isSkipMode && this.fixGenVideoSeiIfNoTracking) {
            GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) pair.second;
            if (null != trackInfo) {
               String sei = FusionRTCreateEventUtils.generateAudioSei(fixGenVideoSeiIfNoTracking, trackInfo.frameId, frameState);
               if (!TextUtils.isEmpty(sei)) {
                  LogCatLog.d(TAG, "sendCustomVideoSourceData1, pureVideoMode, generateAudioSEI, sei=" + sei);
                  videoBizData.setSEI(sei);
               } else {
                  isNeedSend = false;
               }
            } else {
               isNeedSend = false;
            }
         }
      }

      // Outside skip mode a SEI is added only when none is set. An empty result leaves the frame
      // untagged, but it is still sent.
      if(!isSkipMode && TextUtils.isEmpty(videoBizData.getSei())){
         String sei = FusionRTCreateEventUtils.generateAudioSei(fixGenVideoSeiIfNoTracking, videoBizData.getFrameId(), frameState);
         LogCatLog.d(TAG, "audio AMA sei print: " + sei);
         if (!TextUtils.isEmpty(sei)) {
            videoBizData.setSEI(sei);
         }
      }

      LogCatLog.w(TAG,"sendCustomVideoSourceData called, enableVideoSubjectTracking: "
              + enableVideoSubjectTracking
              + ",needSendVideoFrame:"+isNeedSend
              + ",pureVideoMode:"+isSkipMode
              + ",frameState:"+frameState
              + ", sei:"+videoBizData.getSei());
      IFusionRTService rtService = this.fusionRtService;
      if (rtService != null && isNeedSend) {
         // Throttle: a frame passes only when duration * fps is at least 1000. At 15 fps, 60 ms
         // gives 900 and is dropped, while 67 ms gives 1005 and is sent.
         long duration = System.currentTimeMillis() - lastVideoSendTime;
         if ((duration * rtcFrameFps) < 1000l) {
            LogCatLog.w(TAG, "sendVideoFrameAndBizData duration is too short, Abandon it. duration: " + duration + ",rtcFrameFPS: " + rtcFrameFps);
            return;
         }
         CustomVideoParams customVideoParams = new CustomVideoParams();
         customVideoParams.yuvData = videoBizData.getYuvData();
         // Width is taken from the stride, so the engine receives the padded row length. The log
         // below flags frames whose stride and width differ.
         customVideoParams.width = videoBizData.getStrides();
         customVideoParams.height = videoBizData.getHeight();
         customVideoParams.orientation = videoBizData.getRotateDegree();
         customVideoParams.sei = videoBizData.getSei();
         if (videoBizData.getStrides() != videoBizData.getWidth()) {
           LogCatLog.d(TAG,"sendVideoFrameAndBizData width is not equal stride:" + videoBizData.getStrides()
                    + "," + videoBizData.getWidth()
                    + "," + videoBizData.getHeight()
                    + "," + (videoBizData.getYuvData() != null ? videoBizData.getYuvData().length : 0)
           );
         }
         IMediaEngineApi engineApi = rtService.getMediaEngine();
         if (engineApi != null) {
            // The send time is recorded only when an engine exists and is taken before the
            // asynchronous send, whatever the callback later reports.
            lastVideoSendTime = System.currentTimeMillis();
            engineApi.sendCustomVideo(customVideoParams, new SendVideoCallback());
         }
      }
   }

   /**
    * When connected, sends CLOSE_SESSION and resets recording state. In every case it then hangs
    * up, stops the worker thread and clears the session and turn ids, so the next turn numbering
    * starts at "1".
    */
   @Override
   public final void close() {
      boolean sessionOpen = this.connected;
      if (!sessionOpen) {
         LogCatLog.d(TAG, "closeSession return, has not Connected");
      } else {
         LogCatLog.d(TAG, "closeSession");
         MultiModalDataChannelParams params = new MultiModalDataChannelParams();
         params.bizCommand = MultiModalInputCMD.CMD_AMA_CLOSE_SESSION;
         params.sessionId = this.sessionId;
         this.sendDataChannelCommand(params);

         // reset state
         this.muteByUser = false;
         this.hasStartRecord = false;

         // mute audio stream
         this.stopAudioStream(true);

         KeyChainLogUtils.logDebug("发送上行消息CLOSE_SESSION，queryId:" + this.queryId + ", sessionId:" + this.sessionId);
      }

      // destroy flag opt
      if (fusionReleaseEnabled) {
         // From here on initialize returns early, so this instance cannot be brought back after
         // close.
         this.destroyed = true;
      }

      IFusionRTService renderTransportService = this.fusionRtService;
      if (renderTransportService != null) {
         renderTransportService.hangup();
         KeyChainLogUtils.logDebug("挂断RTC通道");
      }

      if (this.rtcThread != null) {
         this.rtcThread.quitSafely();
      }
      this.sessionId = "";
      this.queryIdCounter = 1;
      this.queryId = "";
      this.lastVideoSendTime = 0;
      this.lastOutput = "";
      KeyChainLogUtils.logDebug("销毁RTC实例");
   }

   @Override
   public final String getSessionId() {
      return this.sessionId;
   }

   /**
    * Treats its argument as typed question text, not a session id: it opens a new turn, then sends
    * TEXT_INPUT_END followed by KEYBOARD_START carrying the text. sessionId itself is left
    * unchanged.
    */
   @Override
   public final void setSessionId(String trackId) {
      KeyChainLogUtils.logDebug("点击键盘提问");

      // reset queryID
      this.nextQueryId();

      // input ending
      MultiModalDataChannelParams endParams = new MultiModalDataChannelParams();
      endParams.bizCommand = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_END;
      endParams.queryId = queryId;
      endParams.sessionId = sessionId;
      sendDataChannelCommand(endParams);

      // input keyboard
      MultiModalDataChannelParams keyboardParams = new MultiModalDataChannelParams();
      keyboardParams.bizCommand = MultiModalInputCMD.CMD_AMA_KEYBOARD_START;
      keyboardParams.queryId = queryId;
      keyboardParams.sessionId = sessionId;
      // keyboard biz data
      try {
         JSONObject data = new JSONObject();
         data.put("scene", "audio");
         data.put("chatCmd", "keyboard_start");
         data.put("queryContent", trackId);
         data.put("extInfo", new JSONObject());
         keyboardParams.bizData = data.toString();
      } catch (JSONException e) {
         LogCatLog.e("KeyChainLogUtils", "keyboardStart", e);
      }
      sendDataChannelCommand(keyboardParams);
      KeyChainLogUtils.logDebug("发送上行消息KEYBOARD_START，queryId:" + queryId + ", sessionId:" + sessionId + ", queryContent:" + trackId);
   }

   /**
    * Same format as tqId; with sessionId "s1" and queryId "3" it returns "s1_3". Before the first
    * turn it yields "s1_null", and after close it yields "_".
    */
   @Override
   public final String getQueryId() {
      return sessionId + "_" + queryId;
   }

   /**
    * Sets the frame state that sendBizData writes into every SEI; the argument is not a query id.
    */
   @Override
   public final void setQueryId(String state) {
      LogCatLog.d(TAG, "setFrameState, state=" + state);
      this.frameState = state;
   }

   @Override
   public final String getBizData() {
      // Returns trackToken, which this class only reads (into generateSei).
      return this.trackToken;
   }

   @Override
   public final void setTrackingEnabled(boolean enabled) {
      LogCatLog.d(TAG, "enableVideoSubjectTracing, enable=" + enabled);
      this.enableVideoSubjectTracking = enabled;
   }

   /**
    * Only logs; it always returns false and changes nothing.
    */
   @Override
   public final boolean setRecording(boolean enabled) {
      LogCatLog.d(TAG, "setAudioPlayerEnabled, enabled=" + enabled);
      return false;
   }

   @Override
   public final long getStartTime() {
      return this.startTimeMillis;
   }

   @Override
   public final long getElapsedTime() {
      // Returns the join-room start time, which initialize resets to 0.
      return this.joinRoomStartMillis;
   }

   @Override
   public final long getRecordDuration() {
      // Returns the RTC-init start time, which initialize resets to 0.
      return this.initRtcStartMillis;
   }

   @Override
   public final long getLastActiveTime() {
      // Returns the RTC-ready time, which initialize resets to 0.
      return this.rtcReadyMillis;
   }

   @Override
   public final void bindVideoViewModel(EmeraldEyesVideoViewModel model) {
      this.callback = model;
   }

   /**
    * Needs an application context and a non-empty user id, and returns silently without either. It
    * then resets the timing fields, stores the mute flag and starts the service unless it is
    * missing or the instance was destroyed. The init result arrives through RtcInitCallback.
    */
   @Override
   public final void initialize(Context context, boolean isReconnect, boolean isLiteRtc, boolean isMuteInit) {
      MicroApplicationContext appContext = AlipayApplication.getInstance().getMicroApplicationContext();
      if (appContext == null) {
         return;
      }
      UserInfo userInfo = UserInfoHelper.getInstance().getUserInfo(appContext);
      this.userId = userInfo != null ? userInfo.getUserId() : null;
      if (TextUtils.isEmpty(this.userId)) {
         return;
      }

      // The timing fields are reset before the service and destroyed checks, so they change even
      // when init is never called.
      this.startTimeMillis = System.currentTimeMillis();
      this.joinRoomStartMillis = 0;
      this.initRtcStartMillis = 0;
      this.connectSuccessMillis = 0;
      this.rtcReadyMillis = 0;

      this.initMuteFlag = isMuteInit;
      IFusionRTService rtService = this.fusionRtService;
      if (rtService == null) {
         KeyChainLogUtils.logError("初始化FusionRT实例: fusionRTService是空的");
         return;
      }
      KeyChainLogUtils.logInfo("初始化FusionRT实例: isRtcConnectOptimized=" + rtcConnectOptimized + ", mIsDestroyed=" + destroyed);

      InitOptions options = new InitOptions();
      options.bizName = "cognicore_lingguang";
      options.subBiz = "N";
      options.uid = this.userId;
      // Checked after the options are built; after close with release enabled, init is never
      // reached.
      if (this.destroyed) {
         KeyChainLogUtils.logInfo("初始化FusionRT实例失败: 实力已经销毁");
         return;
      }
      rtService.init(context, options, new RtcInitCallback(this, context));
   }

   /**
    * The argument goes straight to muteAudio, so true mutes the uplink audio. The result says
    * whether an engine was there to act on.
    */
   @Override
   public final boolean switchChannel(boolean isSpeakerMode) {
      IFusionRTService rtService = this.fusionRtService;
      if (rtService != null) {
         IMediaEngineApi engineApi = rtService.getMediaEngine();
         if (engineApi != null) {
            String logMsg = isSpeakerMode ? "开启静音" : "关闭静音";
            KeyChainLogUtils.logDebug(logMsg);
            engineApi.muteAudio(isSpeakerMode);
            return true;
         }
      }
      return false;
   }

   /**
    * Sets videoTrackInfoEnabled, which sendBizData passes to generateSei; it pauses nothing.
    */
   @Override
   public final void setPaused(boolean isMuted) {
      LogCatLog.d(TAG, "setVideoTrackInfoEnabled, enabled=" + isMuted);
      this.videoTrackInfoEnabled = isMuted;
   }

   /**
    * Tries to start recording; the call is skipped when the service or engine is missing, and
    * innerStartRecord applies its own gates.
    */
   @Override
   public final void resetState() {
      LogCatLog.d(TAG, "resumeAudioPlayer");
      IFusionRTService rtService = this.fusionRtService;
      if (rtService != null && rtService.getMediaEngine() != null) {
         this.innerStartRecord();
      }
   }

   @Override
   public final String getRequestId() {
      return lastOutput;
   }

   @Override
   public final void setAudioEnabled(boolean isMute) {
      // True blocks innerStartRecord until it is cleared again.
      KeyChainLogUtils.logDebug("updateMuteByUser muteByUser:" + isMute);
      this.muteByUser = isMute;
   }

   @Override
   public final void startSession() {
      // Only logs; publishing is not started here.
      LogCatLog.d(TAG, "startMediaPublish");
   }

   /**
    * Opens a new turn and sends RETRY_QUESTION whose bizData carries the question text; a null
    * clientContext becomes an empty extInfo object.
    */
   @Override
   public final void sendMessage(String inputContent, JSONObject clientContext) {
      nextQueryId();
      // retry question
      MultiModalDataChannelParams retryParams = new MultiModalDataChannelParams();
      retryParams.bizCommand = MultiModalInputCMD.CMD_AMA_RETRY_QUESTION;
      retryParams.queryId = queryId;
      retryParams.sessionId = sessionId;
      // retry question biz data
      try {
         JSONObject retryData = new JSONObject();
         retryData.put("scene", "audio");
         retryData.put("chatCmd", "retry");
         retryData.put("queryContent", inputContent);
         retryData.put("extInfo", clientContext == null ? new JSONObject() : clientContext);
         retryParams.bizData = retryData.toString();
      } catch (JSONException e) {
         LogCatLog.e(TAG, "retrySoundQuestion", e);
      }
      sendDataChannelCommand(retryParams);
   }

   @Override
   public final void onResume() {
      // Equivalent to shouldRetry(false): clears the user mute and tries to start recording.
      KeyChainLogUtils.logError("startSoundRecordHalfDuplex");
      this.shouldRetry(false);
   }

   /**
    * Sets muteByUser to the argument and returns it. True mutes the uplink audio and tells the
    * view model SOUND_RECORD_END for the current queryId; false tries to start recording through
    * resetState.
    */
   @Override
   public final boolean shouldRetry(boolean isForeground) {
      muteByUser = isForeground;
      KeyChainLogUtils.logInfo("muteLocalAudioDataHalfDuplex isMute:" + isForeground);
      if (isForeground) {
         switchChannel(true);
         EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = (EmeraldEyesVideoViewModel)callback;
         if (emeraldEyesVideoViewModel != null) {
            emeraldEyesVideoViewModel.onMultiModalOutput(true, MultiModalOutputCMD.CMD_AMA_SOUND_RECORD_END, queryId, "");
         }
         return true;
      } else {
         resetState();
         return false;
      }
   }

   @Override
   public final void cancel() {
      // Equivalent to shouldRetry(true): mutes and reports the end of recording.
      KeyChainLogUtils.logError("stopSoundRecordHalfDuplex");
      this.shouldRetry(true);
   }

   /**
    * Mutes the uplink audio, then sends TEXT_INPUT_START with the current ids; the query id is not
    * advanced here.
    */
   @Override
   public final void stop() {
      KeyChainLogUtils.logDebug("点击键盘");
      // mute channel
      this.switchChannel(true);
      // input start
      MultiModalDataChannelParams params = new MultiModalDataChannelParams();
      params.bizCommand = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_START;
      params.queryId = queryId;
      params.sessionId = sessionId;
      sendDataChannelCommand(params);
      KeyChainLogUtils.logDebug("发送上行消息INPUT_START，queryId:" + queryId + ", sessionId:" + sessionId);
   }

   /**
    * When connected and recording, sends STOP_RECORD and mutes both audio and video. It always
    * clears hasStartRecord when connected, and returns whether the session was connected.
    */
   @Override
   public final boolean isConnected() {
      boolean sessionOpen = this.connected;
      if (!sessionOpen) {
         LogCatLog.d(TAG, "stopSoundRecord return, has not Connected");
      } else {
         if (hasStartRecord) {
            // input before stop voice
            MultiModalDataChannelParams endParams = new MultiModalDataChannelParams();
            endParams.bizCommand = MultiModalInputCMD.CMD_AMA_STOP_RECORD;
            endParams.queryId = queryId;
            endParams.sessionId = sessionId;
            sendDataChannelCommand(endParams);
            // mute channel
            switchChannel(true);
            // mute video frame data
            muteLocalVideo(true);
         }

         KeyChainLogUtils.logDebug("发送上行消息STOP_RECORD，queryId:" + queryId + ", sessionId:" + sessionId + ", hasStartRecord=" + hasStartRecord);
         hasStartRecord = false;
      }
      return sessionOpen;
   }

   /**
    * Sends TEXT_INPUT_BEGIN with the current ids; unlike setSessionId and sendMessage, it does not
    * open a new turn.
    */
   @Override
   public final void release() {
      KeyChainLogUtils.logDebug("用户输入第一个字符");
      // input first word
      MultiModalDataChannelParams params = new MultiModalDataChannelParams();
      params.bizCommand = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_BEGIN;
      params.queryId = queryId;
      params.sessionId = sessionId;
      sendDataChannelCommand(params);
      KeyChainLogUtils.logDebug("发送上行消息INPUT_BEGIN，queryId:" + queryId + ", sessionId:" + sessionId);
   }

   /**
    * Sends OPEN_SESSION when connected and returns whether it was sent.
    */
   @Override
   public final boolean isSessionOpen() {
      if (!this.connected) {
         LogCatLog.e(TAG, "startSoundRecord OPEN_SESSION return , queryId:" + this.queryId + ", sessionId:" + this.sessionId);
         return false;
      } else {
         MultiModalDataChannelParams params = new MultiModalDataChannelParams();
         params.bizCommand = MultiModalInputCMD.CMD_AMA_OPEN_SESSION;
         params.sessionId = this.sessionId;
         this.sendDataChannelCommand(params);
         KeyChainLogUtils.logInfo("发送上行消息OPEN_SESSION，sessionId:" + this.sessionId);
         return true;
      }
   }

   /**
    * Starts a voice turn past three gates: the record-audio permission, muteByUser and the minimum
    * interval. Unlike stop recording, it does not check connected. On success it sends
    * START_RECORD, opens audio and video, and tells the view model SOUND_RECORD_START.
    */
   public final void innerStartRecord() {
      if (!LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.RECORD_AUDIO)) {
         LogCatLog.e(TAG, "innerStartRecord START_RECORD return , has no RecordAudioPermission"
                 + ", queryId:" + this.queryId
                 + ", sessionId:" + this.sessionId);
      } else if (this.muteByUser) {
         LogCatLog.e(TAG, "innerStartRecord START_RECORD return , isMuteByUser=true"
                 + ", queryId:" + this.queryId
                 + ", sessionId:" + this.sessionId);
      } else {
         long interval = FusionRTCreateEventUtils.getClientTimestamp() - this.lastStartRecordTime;
         // With an interval of 100 and a last start at 1000, a call at 1050 gives 50 and is
         // rejected, while one at 1100 is accepted. The initial value of 0 lets the first call
         // through.
         if (interval >= startRecordValidInterval) {
            // 记录startRecord时间
            lastStartRecordTime = FusionRTCreateEventUtils.getClientTimestamp();
            // reset queryID
            nextQueryId();
            // record start
            MultiModalDataChannelParams params = new MultiModalDataChannelParams();
            params.bizCommand = MultiModalInputCMD.CMD_AMA_START_RECORD;
            params.queryId = this.queryId;
            params.sessionId = this.sessionId;
            sendDataChannelCommand(params);
            // 记录start状态
            hasStartRecord = true;
            // open audio stream
            if (!audioStreamStopped) {
               stopAudioStream(false);
            } else {
               switchChannel(false);
            }
            // 开启视频帧
            this.muteLocalVideo(false);
            KeyChainLogUtils.logDebug("发送上行消息START_RECORD，queryId:" + this.queryId + ", sessionId:" + this.sessionId);
            EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = (EmeraldEyesVideoViewModel) callback;
            if (emeraldEyesVideoViewModel != null) {
              emeraldEyesVideoViewModel.onMultiModalOutput(true, MultiModalOutputCMD.CMD_AMA_SOUND_RECORD_START, queryId, "");
            }
         } else {
            LogCatLog.e(TAG, "innerStartRecord START_RECORD return , interval time too short!"
                    + " queryId:" + this.queryId
                    + ", sessionId:" + this.sessionId
                    + ", interval=" + interval);
         }
      }
   }

   /**
    * Passes the flag to the engine's muteVideo; it does nothing when there is no service or
    * engine.
    */
   public final void muteLocalVideo(boolean isMuted) {
      IFusionRTService rtService = this.fusionRtService;
      if (rtService != null) {
         IMediaEngineApi engineApi = rtService.getMediaEngine();
         if (engineApi != null) {
            KeyChainLogUtils.logDebug("muteLocalVideoData muteVideo: " + isMuted);
            engineApi.muteVideo(isMuted);
         }
      }
   }

   /**
    * Passes the flag to stopAudio and records its negation. The field changes only when an engine
    * exists.
    */
   public final void stopAudioStream(boolean isStopped) {
      IFusionRTService rtService = this.fusionRtService;
      if (rtService != null && rtService.getMediaEngine() != null) {
         String logMsg = isStopped ? "关闭音频流" : "开启音频流";
         KeyChainLogUtils.logInfo(logMsg);
         audioStreamStopped = !isStopped;
         rtService.getMediaEngine().stopAudio(isStopped);
      }
   }

   /**
    *  发送DataChannel指令
    * @param params
    */
   public final void sendDataChannelCommand(MultiModalDataChannelParams params) {
      IFusionRTService rtService = this.fusionRtService;
      if (rtService != null) {
         MultiModalInputCMD inputCMD = params.bizCommand;
         String inputData = params.bizData;
         String qId = params.queryId;
         String sId = params.sessionId;
         byte[] mmgwData = null;
         if (inputCMD == MultiModalInputCMD.CMD_AMA_START_RECORD || inputCMD == MultiModalInputCMD.CMD_AMA_STOP_RECORD) {
            // start record
            mmgwData = FusionRTCreateEventUtils.createEventBinData(inputCMD, qId, sId, this.userId);
         } else if (inputCMD == MultiModalInputCMD.CMD_AMA_RETRY_QUESTION || inputCMD == MultiModalInputCMD.CMD_AMA_KEYBOARD_START) {
            // text input
            MmgwCmdModel cmdModel = new MmgwCmdModel();
            // Retry and keyboard both travel as one DATA command whose text is the JSON bizData
            // built by the caller.
            cmdModel.mmgw_cmd_type = MmgwCmdTypePB.DATA;
            cmdModel.version = "1";
            // A fresh random UUID for each message makes every command distinct even when its
            // other fields repeat.
            cmdModel.unique_id = UUID.randomUUID().toString();
            cmdModel.user_id = this.userId;
            cmdModel.product_id = AppInfo.getInstance().getProductID();
            cmdModel.biz = "cognicore_lingguang";
            MmgwDataInputModel dataInputModel = new MmgwDataInputModel();
            dataInputModel.audio_data = null;
            dataInputModel.session_id = sId;
            dataInputModel.query_id = qId;
            MmgwTextModel textModel = new MmgwTextModel();
            textModel.text = inputData;
            // The whole text goes out as a single chunk numbered 0 with end set to false.
            textModel.end = Boolean.FALSE;
            textModel.chunk_id = 0;
            dataInputModel.biz_stream_text = textModel;
            dataInputModel.ext_attr = null;
            // pb_data holds the inner model as a JSON string, and the outer model is serialized
            // again; getBytes uses the platform default charset, UTF-8 on Android.
            cmdModel.pb_data = JSON.toJSONString(dataInputModel);
            LogCatLog.e("FusionRTCreateEventUtils", "createDataInputBinData mmgwEvent=" + JSON.toJSONString(cmdModel));
            mmgwData = JSON.toJSONString(cmdModel).getBytes();
         } else if (inputCMD == MultiModalInputCMD.CMD_AMA_OPEN_SESSION) {
            // open session
            MmgwCmdModel cmdModel = new MmgwCmdModel();
            cmdModel.mmgw_cmd_type = MmgwCmdTypePB.OPEN_SESSION;
            cmdModel.version = "1";
            cmdModel.unique_id = UUID.randomUUID().toString();
            cmdModel.user_id = this.userId;
            cmdModel.product_id = AppInfo.getInstance().getProductID();
            cmdModel.biz = "cognicore_lingguang";
            String serverConfig;
            try {
               // The server config becomes {"asr":{"useSpeechStart":true}}; if building it throws,
               // null is sent instead.
               JSONObject serverParams = new JSONObject();
               JSONObject asrParams = new JSONObject();
               asrParams.put("useSpeechStart", true);
               serverParams.put("asr", asrParams);
               serverConfig = serverParams.toString();
            } catch (Throwable e) {
               LogCatLog.e("FusionRTCreateEventUtils", "createOpenSessionServerParams error: " + e.getMessage());
               serverConfig = null;
            }
            MmgwOpenSessionReqModel openSessionModel = new MmgwOpenSessionReqModel();
            openSessionModel.biz = "cognicore_lingguang";
            openSessionModel.session_id = sId;
            openSessionModel.product_id = AppInfo.getInstance().getProductID();
            openSessionModel.uid = this.userId;
            openSessionModel.server_config = serverConfig;
            // The open-session request always asks for an unmuted session, whatever muteByUser
            // holds.
            openSessionModel.mute = Boolean.FALSE;
            openSessionModel.biz_param = null;
            cmdModel.pb_data = JSON.toJSONString(openSessionModel);
            LogCatLog.e("FusionRTCreateEventUtils", "createOpenSessionRequest mmgwEvent=" + JSON.toJSONString(cmdModel));
            mmgwData = JSON.toJSONString(cmdModel).getBytes();
         } else if (inputCMD == MultiModalInputCMD.CMD_AMA_CLOSE_SESSION) {
            // close session
            MmgwCmdModel cmdModel = new MmgwCmdModel();
            cmdModel.mmgw_cmd_type = MmgwCmdTypePB.CLOSE_SESSION;
            cmdModel.version = "1";
            cmdModel.unique_id = UUID.randomUUID().toString();
            cmdModel.user_id = this.userId;
            cmdModel.product_id = AppInfo.getInstance().getProductID();
            cmdModel.biz = "cognicore_lingguang";
            MmgwCloseSessionReqModel closeSessionModel = new MmgwCloseSessionReqModel();
            closeSessionModel.session_id = sId;
            // Unlike the other models, the close request's bytes are decoded into a String with
            // the default charset before being placed in pb_data.
            cmdModel.pb_data = new String(closeSessionModel.toByteArray());
            LogCatLog.e("FusionRTCreateEventUtils", "createCloseSessionRequest mmgwEvent=" + JSON.toJSONString(cmdModel));
            mmgwData = JSON.toJSONString(cmdModel).getBytes();
         } else if (inputCMD == MultiModalInputCMD.CMD_AMA_TEXT_INPUT_START || inputCMD == MultiModalInputCMD.CMD_AMA_TEXT_INPUT_BEGIN || inputCMD == MultiModalInputCMD.CMD_AMA_TEXT_INPUT_END) {
            // begin input biz data
            mmgwData = FusionRTCreateEventUtils.createEventBinData(inputCMD, qId, sId, this.userId);
         } else {
            LogCatLog.e(TAG, "inputCMD is not support " + inputCMD.name());
         }
         CustomMessage msgData = CustomMessage.create(mmgwData);
         LogCatLog.d(TAG, "sendBizCommandByDataChannel called, sendParams: " +
                 "inputCMD=" + inputCMD.name() + ", queryId=" + qId + ", sessionId=" + sId
                 + ", inputData len:" + (mmgwData != null ? mmgwData.length : "0")
                 + JSON.toJSONString(msgData));
         // Each send gets its own SendCommandCallback built with the command.
         rtService.sendCustomMessage(msgData, new SendCommandCallback(inputCMD));
      }
   }

   /**
    * Takes the counter as the new queryId, then increments it. With counter 1 and sessionId "s",
    * queryId becomes "1", tqId "s_1" and the counter 2. The service is updated only when it has an
    * engine.
    */
   public final void nextQueryId() {
      this.queryId = String.valueOf(this.queryIdCounter);
      this.tqId = (this.sessionId + "_") + this.queryId;
      IFusionRTService rtService = this.fusionRtService;
      if (rtService != null) {
         IMediaEngineApi engineApi = rtService.getMediaEngine();
         if (engineApi != null) {
            rtService.updateTurnInfoWithTqId(this.tqId, null, null);
         }
      }
      this.queryIdCounter++;
   }

   /**
    * Returns early until connected is true. Otherwise it records the connect time, sends
    * OPEN_SESSION and, when a view model is bound, reports the timings and posts task 12 to the
    * model's handler.
    */
   public final void onConnectRtcSuccess() {
      if (!connected) {
         KeyChainLogUtils.logError("RTC链接还没有成功，继续等待...");
         return;
      }
      KeyChainLogUtils.logError("RTC链接成功");
      this.connectSuccessMillis = System.currentTimeMillis();
      // open session
      this.isSessionOpen();

      // success callback
      if(callback != null) {
         long connectSuccessEnd = this.connectSuccessMillis;
         EmeraldEyesVideoViewModel model = (EmeraldEyesVideoViewModel) callback;
         LogCatLog.d("EmeraldEyesVideoViewModel",
                 "onConnectRtcSuccess, isFusion=true, thread=" + Thread.currentThread().getName());
         String roomId = model.roomId;
         String modelSessionId = model.sessionId;
         String tid = model.tid;
         String modelTrackToken = model.trackToken;
         IMultiModalTransportManager transportManager = model.transportManager;
         // Reports the transport's isReady value, which is this class's optimize flag, as a
         // string; the empty string means the model has no transport.
         String optimizedFlag = transportManager != null ? String.valueOf(transportManager.isReady()) : "";
         long initRtcStart = model.getInitRtcStart();
         long initRtcEnd = model.getInitRtcEnd();
         long joinRoomStart = model.getJoinRoomStart();
         long joinRoomEnd = model.getJoinRoomEnd();
         LogCatLog.d("BuryRecord_Lens", "recordLiveRTCConnectSuccess, roomId=" + roomId
                 + ", sessionId=" + modelSessionId
                 + ", tid=" + tid
                 + ", rtcConnectOptimized=" + optimizedFlag
                 + ", trackToken=" + modelTrackToken
                 + ", initRtcStart=" + initRtcStart
                 + ", initRtcEnd=" + initRtcEnd
                 + ", joinRoomStart=" + joinRoomStart
                 + ", joinRoomEnd=" + joinRoomEnd
                 + ", connectSuccessEnd=" + connectSuccessEnd);
         // The timing record runs through CommonUtils.execute off the calling thread, using values
         // read from the model just above.
         CommonUtils.execute(new ConnectSuccessRecordTask(roomId, modelSessionId, tid, modelTrackToken,
                 initRtcStart, initRtcEnd, joinRoomStart, joinRoomEnd, optimizedFlag, connectSuccessEnd));
         Handler handler = model.handler;
         DexAOPEntry.hanlerPostProxy(handler, new ViewModelTask(model, 12));
      }
   }


   /**
    * Parses the text as JSON and forwards the raw string to the view model, with the output
    * command chosen by "scene". Null input and a missing view model are ignored, while unknown
    * scenes and parse errors are only logged.
    */
   public final void handleRtcOutputData(String outputData){
      if(outputData == null){
         return;
      }
      try {
         JSONObject resultData = new JSONObject(outputData);
         // getString throws JSONException when "scene" is missing, which the catch below logs.
         String scene = resultData.getString("scene");
         if("audio".equals(scene)){
            if(callback == null) return;
            ((EmeraldEyesVideoViewModel) callback).onMultiModalOutput(true, MultiModalOutputCMD.CMD_AMA_SOUND_RESULT, null, outputData);
         } else if ("video".equals(scene)){
            if(callback == null) return;
            ((EmeraldEyesVideoViewModel) callback).onMultiModalOutput(true, MultiModalOutputCMD.CMD_VIDEO_SUBJECT_RESULT, null, outputData);
         } else if ("grounding".equals(scene)){
            if(callback == null) return;
            ((EmeraldEyesVideoViewModel) callback).onMultiModalOutput(true, MultiModalOutputCMD.CMD_VIDEO_GROUNDING_RESULT, null, outputData);
         } else {
            LogCatLog.e(TAG, "handleRTCOutputData error, others scene: " + scene);
         }
      } catch (JSONException e) {
         LogCatLog.e(TAG, "handleRTCOutputData error: "+e.getMessage());
      }
   }

}
