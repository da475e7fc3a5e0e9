/*
 * Runs a real-time audio and video session over IFusionRTService: it opens and closes a server
 * session, numbers user turns with query ids, sends control commands on the data channel, toggles
 * the local microphone and video, and pushes camera frames tagged with SEI. The constructors read
 * config and start a handler thread, initialize hands InitOptions to FusionRtInitCallback,
 * onRtcConnected can send OPEN_SESSION, and closeSessionWithReason hangs up and resets ids. Most
 * commands go through sendBizCommand, which encodes each as JSON or binary. Turn and recording
 * state such as queryId, tqId, hasStartRecord and retryCount is shared by these paths.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import android.app.Application;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.fusionrt.bean.ChannelType;
import com.alipay.android.phone.fusionrt.bean.CustomMessage;
import com.alipay.android.phone.fusionrt.bean.CustomVideoParams;
import com.alipay.android.phone.fusionrt.bean.FusionRTInsertAudioParams;
import com.alipay.android.phone.fusionrt.bean.FusionRTInterruptSpeakingOptions;
import com.alipay.android.phone.fusionrt.bean.FusionRTRoleConnectConfig;
import com.alipay.android.phone.fusionrt.bean.FusionRTTidIndexConfig;
import com.alipay.android.phone.fusionrt.bean.InitOptions;
import com.alipay.android.phone.fusionrt.bean.Mode;
import com.alipay.android.phone.fusionrt.interf.IFusionRTService;
import com.alipay.android.phone.fusionrt.interf.IMediaEngineApi;
import com.alipay.android.phone.lens.obfuscated.FusionRtCallbackHandler;
import com.alipay.android.phone.lens.obfuscated.FusionRtInitCallback;
import com.alipay.android.phone.lens.obfuscated.FusionRtResultCallback;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.TransportCallback;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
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
import com.alipay.wallet.gaze.video.model.GazeVideoOcrTrackInfo;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.alipay.wallet.gaze.video.model.OcrSubjectInfo;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;
import com.pelrilia.leopard.mmkit.MMPerfMonitor;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalOutputCMD;
import com.pelrilia.leopard.mmkit.multimodal.model.MultiModalDataChannelParams;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwCloseSessionReqModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwCmdModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwDataInputModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwEventModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwOpenSessionReqModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwTextModel;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public class FusionRtTransportManager
implements IMultiModalTransportManager {
    /**
     * Static, so the upload throttle in uploadFusionRtLog is shared by every instance: a new
     * manager still waits out an interval started by an earlier one.
     */
    public static long lastLogUploadTime;
    /**
     * When set, each method and constructor first offers its call to PatchProxy with this target
     * and a string index; if the result reports isSupported, the proxy's result is returned and
     * the body below is skipped.
     */
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Used as InitOptions.bizName when initialize turns lingWorldMode on.
     */
    private static final String LINGWORLD_BIZNAME = "lingword";
    /**
     * Scene reported in the common params and used as InitOptions.sceneCode whenever liveCall is
     * false.
     */
    private static final String SCENE_REALTIME = "REALTIME";
    /**
     * 3A mode string put into START_RECORD and into the common params, but only in live-call mode;
     * starts empty.
     */
    public String audio3aMode;
    /**
     * Endpoint of the last accepted START_RECORD; set to null whenever recording state is cleared,
     * and reused by onKeyboardClicked in full duplex.
     */
    public String audioEndpoint;
    /**
     * Returned by getEndTimeMillis; initialize zeroes it.
     */
    public long audioStartTime;
    /**
     * Whether the audio start arrived for the current query; onQueryIdChanged reads it to decide
     * on a -1 endIndex report and then clears it.
     */
    public boolean audioStartReceived;
    public boolean audioFeedbackEnabled;
    public BizSpecificHandler handler;
    /**
     * String forms of the error codes that may trigger a log upload; null unless the error-upload
     * config lists at least one code, and while null no upload ever happens.
     */
    public HashSet errorUploadCodes;
    /**
     * Minimum gap in milliseconds between log uploads; 600000 ms is ten minutes, replaced only by
     * a positive configured interval.
     */
    public long errorUploadInterval;
    /**
     * Frame-rate cap for sendVideoFrame: unforced frames closer together than 1000/frameFps ms are
     * dropped.
     */
    public int frameFps;
    /**
     * Frame state written by setTid; "videoEffect" switches sendVideoFrame to effect SEI and
     * forced sending, while the OCR SEI always reports "translate" whatever is stored here.
     */
    public String frameState;
    public long frameStartTime;
    /**
     * Chooses the duplex link mode and how query ids are made: in full duplex START_RECORD carries
     * no query id and generateQueryId does not update the service's turn id.
     */
    public boolean fullDuplex;
    public boolean liveCall;
    /**
     * Sent as role_options of OPEN_SESSION when not empty.
     */
    public String openSessionData;
    public String sessionType;
    /**
     * Play end index still to be reported; -1 means none, and closeSessionWithReason sends any
     * pending value and resets it to -1.
     */
    public int pendingEndIndex;
    public FusionRtCallbackHandler fusionRtMsgHandler;
    public String initAudioEndpoint;
    /**
     * Wall-clock time of the last initialize that found a user id; getDurationMillis returns it as
     * is.
     */
    public long initTimeMillis;
    /**
     * Set when onRtcConnected passes its wait check and handed to onConnectRtcSuccess; initialize
     * zeroes it.
     */
    public long connectSuccessTime;
    public long recordStartTime;
    /**
     * Mirrors the last stopAudioStream call that reached the engine: true after opening the
     * stream, after which resetAudioInput only unmutes instead of reopening.
     */
    public boolean hasStartAudio;
    /**
     * Item id sent with a play end index; sendPlayEndIndex resets it to "1" after every report.
     */
    public String itemId;
    /**
     * Throttles the dropped-frame warning to once per 5000 ms of elapsedRealtime; 0 means the next
     * one is logged.
     */
    public long lastShortDurationLogTime;
    /**
     * Server-clock time of the last START_RECORD sent, measured against startRecordInterval.
     */
    public long lastStartRecordTime;
    /**
     * Throttles the per-frame summary log to once per 5000 ms; isRecording zeroes it so the first
     * frame after START_VIDEO_RECORD is logged.
     */
    public long lastVideoLogTime;
    /**
     * elapsedRealtime of the last effect frame marked valid; 0 makes the next effect frame valid
     * at once.
     */
    public long lastVideoEffectTime;
    /**
     * Wall-clock time of the last frame handed to the engine; the fps gate measures from it, and
     * close sets it to 0 so the next frame passes.
     */
    public long lastVideoSendTime;
    /**
     * Scene code used instead of REALTIME when liveCall is true; the map constructor replaces the
     * default only with a non-empty code.
     */
    public String liveCallScene;
    /**
     * 3A type from the map; initialize maps "hardware" and "auto" to their Type3A values and
     * anything else, empty included, to Software, but reads it only for a full-duplex live call.
     */
    public String init3aType;
    public String source;
    public String subSource;
    /**
     * In live call, keeps the audio stream open and toggles only the mic mute, both in
     * resetAudioInput and on close; only a config value of "false" turns it off.
     */
    public boolean micphoneOnOpt;
    /**
     * Passed through to FusionRTCreateEventUtils.generateSei with each subject-tracked frame.
     */
    public boolean isNewVideoEntity;
    public String location;
    /**
     * Number of START_RECORD messages sent since the last close; innerStartRecord stops sending
     * once it reaches startRecordReconnectMaxCount.
     */
    public int retryCount;
    /**
     * Gates OPEN_SESSION, CLOSE_SESSION, STOP_RECORD and the video commands; none of them are sent
     * while it is false.
     */
    public boolean connected;
    /**
     * Read from lensrtc_connect_optimize, true when the key is empty; isActive returns it.
     */
    public boolean connectOptimized;
    public boolean dumpEnabled;
    /**
     * Keeps the enabled flag last passed to initialize.
     */
    public boolean enableOnInit;
    /**
     * Live-call switch for the -1 endIndex reports; only a config value of "false" turns it off.
     */
    public boolean endIndexReportEnabled;
    /**
     * When true, pure video frames without tracking data are withheld or given an audio SEI, per
     * sendVideoFrame's branches; an empty config value means true.
     */
    public boolean fixGenVideoSei;
    /**
     * When true, closeSessionWithReason sets destroyed, so any later initialize on this instance
     * returns before calling the service.
     */
    public boolean fusionRelease;
    /**
     * Once true, initialize stops just before IFusionRTService.init.
     */
    public boolean destroyed;
    /**
     * Looked up once in the constructor; may be null, and every use checks it and falls back to
     * doing nothing or returning false.
     */
    public IFusionRTService fusionService;
    public String initQueryIdStr;
    public String liveId;
    /**
     * Set by initialize from bizScene; in this mode onRtcConnected notifies without waiting for
     * connected and sends no OPEN_SESSION.
     */
    public boolean lingWorldMode;
    /**
     * Current turn id, a decimal string taken from queryIdCounter, or empty in full duplex after
     * innerStartRecord.
     */
    public String queryId;
    public MultiModalTransportCallback callback;
    /**
     * Next query id to hand out; starts at 1 or the map's initQueryId and returns to 1 on close.
     */
    public int queryIdCounter;
    public boolean ready;
    public boolean speechEndReceived;
    public String roomId;
    public String sessionId;
    /**
     * Minimum server-clock gap in ms between START_RECORD messages, default 100; an unparseable
     * config value also gives 100.
     */
    public long startRecordInterval;
    /**
     * Cap on START_RECORD sends per session, default 6; once retryCount reaches it,
     * innerStartRecord returns until close resets the count.
     */
    public int startRecordReconnectMaxCount;
    public String tid;
    /**
     * sessionId and queryId joined by "_", set by generateQueryId and passed as the turn id to
     * updateTurnInfoWithTqId and interruptSpeaking.
     */
    public String tqId;
    /**
     * True after START_RECORD is sent until onReady, onFinish or close clears it; in full duplex
     * it blocks a second START_RECORD, and isSupported returns it.
     */
    public boolean hasStartRecord;
    /**
     * Written into every OCR SEI's trackData, as an empty string when unset; getQueryId returns
     * it.
     */
    public String trackToken;
    public boolean videoTrackEnabled;
    /**
     * When true, innerStartRecord refuses to open the mic; starts true and is overwritten by
     * sendCommand, updateMuteByUser and close.
     */
    public boolean muteByUser;
    /**
     * sendVideoFrame drops every frame until this is true.
     */
    public boolean initialized;
    /**
     * Selects the tracking branch of sendVideoFrame for pure video frames; setMute writes it.
     */
    public boolean videoSubjectTracking;
    /**
     * Runs the BizSpecificHandler that log uploads are posted to; close quits it.
     */
    public HandlerThread workThread;
    /**
     * User id from the current UserInfo; initialize stops without it, and every command carries
     * it.
     */
    public String userId;
    // Call ids the lens obfuscated init piece (FusionRtInitCallback) builds and keeps here.
    public String bizId, callId;

    /**
     * Builds a manager from a live id and two flags, sets every field to its default, then starts
     * the worker thread and reads config; liveCall stays false here, so initConfig skips its
     * live-call keys.
     */
    public FusionRtTransportManager(String pLiveId, boolean pDuplexMode, boolean pIsNewVideoEntity) {
        // When a redirect target exists PatchProxy may return a ConstructorCode; running its
        // afterSuper and returning leaves every field below at its Java default.
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{pLiveId, Boolean.valueOf(pDuplexMode), Boolean.valueOf(pIsNewVideoEntity)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // May be null; every later use checks for that.
        this.fusionService = ComponentService.get(IFusionRTService.class);
        this.destroyed = false;
        // 15 fps means the send gate needs 1000/15, about 67 ms, between unforced frames.
        this.frameFps = 15;
        this.startRecordInterval = 100L;
        this.lastVideoEffectTime = 0L;
        this.connectOptimized = false;
        this.dumpEnabled = false;
        this.fusionRtMsgHandler = null;
        this.connected = false;
        this.ready = false;
        this.initialized = false;
        this.hasStartRecord = false;
        this.hasStartAudio = false;
        this.videoTrackEnabled = true;
        this.fixGenVideoSei = true;
        this.enableOnInit = true;
        this.fusionRelease = true;
        this.lastStartRecordTime = 0L;
        this.liveCallScene = "LIVE_CALL";
        this.audio3aMode = "";
        this.init3aType = "";
        this.source = "";
        this.subSource = "";
        this.audioFeedbackEnabled = false;
        this.micphoneOnOpt = true;
        this.errorUploadCodes = null;
        this.errorUploadInterval = 600000L;
        this.openSessionData = "";
        this.sessionType = "";
        this.pendingEndIndex = -1;
        this.audioStartReceived = false;
        this.speechEndReceived = false;
        this.itemId = "1";
        this.endIndexReportEnabled = true;
        this.startRecordReconnectMaxCount = 6;
        this.retryCount = 0;
        this.liveId = pLiveId;
        // Query ids start at 1, so the first generateQueryId yields "1".
        this.queryIdCounter = 1;
        // The mic starts as muted by user, so innerStartRecord with openMic refuses until
        // sendCommand or updateMuteByUser clears this.
        this.muteByUser = true;
        this.videoSubjectTracking = true;
        this.lastVideoSendTime = 0L;
        this.sessionId = "";
        this.fullDuplex = pDuplexMode;
        this.liveCall = false;
        this.frameState = "video";
        this.location = "";
        this.initQueryIdStr = "";
        this.isNewVideoEntity = pIsNewVideoEntity;
        // The thread must exist before anything is posted to handler, and initConfig runs after
        // all defaults so configured values replace them.
        this.initThread();
        this.initConfig();
        LogCatLog.d("FusionRtTransportManager", "LiveCallFusionRT FusionRtTransportManager new success, productId: " + AppInfo.getInstance().getProductID() + ", queryIdCounter=" + this.queryIdCounter + ", isMuteByUser=" + this.muteByUser + ", sessionId=" + this.sessionId + ", initQueryIdStr=" + this.initQueryIdStr);
    }

    /**
     * Same defaults as the other constructor, then overrides from the map; because liveCall is
     * read from the map before initConfig runs, a live-call map also picks up the live-call config
     * keys.
     */
    public FusionRtTransportManager(HashMap hashMap) {
        String defaultExternalBiz;
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{hashMap});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.fusionService = ComponentService.get(IFusionRTService.class);
        this.destroyed = false;
        // Replaced a few lines below by the map's initQueryId or 1.
        this.queryIdCounter = 1;
        this.frameFps = 15;
        this.startRecordInterval = 100L;
        this.lastVideoEffectTime = 0L;
        this.connectOptimized = false;
        this.dumpEnabled = false;
        this.fusionRtMsgHandler = null;
        this.connected = false;
        this.ready = false;
        this.initialized = false;
        this.hasStartRecord = false;
        this.hasStartAudio = false;
        this.videoTrackEnabled = true;
        this.fixGenVideoSei = true;
        this.enableOnInit = true;
        this.fusionRelease = true;
        this.lastStartRecordTime = 0L;
        this.fullDuplex = false;
        this.liveCall = false;
        this.liveCallScene = "LIVE_CALL";
        this.audio3aMode = "";
        this.init3aType = "";
        this.source = "";
        this.subSource = "";
        this.audioFeedbackEnabled = false;
        this.micphoneOnOpt = true;
        this.isNewVideoEntity = false;
        this.errorUploadCodes = null;
        this.errorUploadInterval = 600000L;
        this.location = "";
        this.initQueryIdStr = "";
        this.openSessionData = "";
        this.sessionType = "";
        this.pendingEndIndex = -1;
        this.audioStartReceived = false;
        this.speechEndReceived = false;
        this.itemId = "1";
        this.endIndexReportEnabled = true;
        this.startRecordReconnectMaxCount = 6;
        this.retryCount = 0;
        this.liveId = MapParamUtils.getString(hashMap, "liveId", "");
        Object initQueryId = hashMap.get("initQueryId");
        // Any Number is accepted and truncated by intValue; anything else, including a string or a
        // missing key, yields 1. For example Integer 5 gives 5, Long 7 gives 7, Double 2.9 gives
        // 2, and the string "3" gives 1.
        this.queryIdCounter = initQueryId instanceof Integer ? ((Integer) initQueryId).intValue() : (initQueryId instanceof Number ? ((Number) initQueryId).intValue() : 1);
        // A missing isUserMute keeps the mic muted by user.
        this.muteByUser = MapParamUtils.getBoolean(hashMap, "isUserMute", true);
        this.videoSubjectTracking = true;
        this.lastVideoSendTime = 0L;
        this.sessionId = MapParamUtils.getString(hashMap, "sessionId", "");
        this.fullDuplex = MapParamUtils.getBoolean(hashMap, "duplexMode", false);
        this.liveCall = MapParamUtils.getBoolean(hashMap, "liveCall", false);
        this.frameState = "video";
        this.location = MapParamUtils.getString(hashMap, "location", "");
        this.initQueryIdStr = MapParamUtils.getString(hashMap, "initQueryIdStr", "");
        this.isNewVideoEntity = MapParamUtils.getBoolean(hashMap, "isNewVideoEntity", false);
        this.dumpEnabled = MapParamUtils.getBoolean(hashMap, "fusionDumpEnabled", false);
        // An empty or missing scene code keeps "LIVE_CALL".
        defaultExternalBiz = MapParamUtils.getString(hashMap, "liveCallSceneCode", "");
        if (defaultExternalBiz != null && !defaultExternalBiz.isEmpty()) {
            this.liveCallScene = defaultExternalBiz;
        }
        // Passes "software" as the fallback; a non-empty result replaces init3aType, which
        // initialize reads only for a full-duplex live call.
        defaultExternalBiz = MapParamUtils.getString(hashMap, "3aType", "software");
        if (defaultExternalBiz != null && !defaultExternalBiz.isEmpty()) {
            this.init3aType = defaultExternalBiz;
        }
        this.source = MapParamUtils.getString(hashMap, "source", "");
        this.subSource = MapParamUtils.getString(hashMap, "subSource", "");
        // Same order as the other constructor: thread first, then config.
        this.initThread();
        this.initConfig();
        LogCatLog.d("FusionRtTransportManager", "LiveCallFusionRT FusionRtTransportManager new(map) success, productId: " + AppInfo.getInstance().getProductID() + ", queryIdCounter=" + this.queryIdCounter + ", isMuteByUser=" + this.muteByUser + ", sessionId=" + this.sessionId + ", initQueryIdStr=" + this.initQueryIdStr + ", mFusionDumpEnabled=" + this.dumpEnabled + ", mInit3aType=" + this.init3aType);
    }

    /**
     * Builds a fresh map of session fields for perf reporting; null strings become empty for the
     * first five keys, and 3aType is added only in live call. Example: liveCall false, sessionId
     * "abc" and tid null give sessionId "abc", tid "" and scene REALTIME.
     */
    public final HashMap getCommonParams() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "16", HashMap.class);
            if (proxyResult.isSupported) {
                return (HashMap) proxyResult.result;
            }
        }
        HashMap hashMap = new HashMap();
        String string = this.sessionId;
        hashMap.put("sessionId", string == null ? "" : string);
        string = this.tid;
        hashMap.put("tid", string == null ? "" : string);
        string = this.liveCall ? this.liveCallScene : SCENE_REALTIME;
        hashMap.put("scene", string);
        string = this.source;
        hashMap.put("source", string == null ? "" : string);
        string = this.subSource;
        hashMap.put("subSource", string == null ? "" : string);
        if (this.liveCall) {
            hashMap.put("3aType", this.audio3aMode);
        }
        return hashMap;
    }

    /**
     * Takes the previous query id. In live call with endIndex reporting on, if the old query never
     * got its audio start, reports endIndex -1 for it under the current itemId, which
     * sendPlayEndIndex then resets to "1". The flag is cleared every time, so the next query
     * starts without an audio start.
     */
    public final void onQueryIdChanged(String oldQueryId) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(oldQueryId, this, changeQuickRedirect, "17", String.class, void.class).isSupported) {
            return;
        }
        if (this.liveCall && this.endIndexReportEnabled && !this.audioStartReceived && !TextUtils.isEmpty(oldQueryId)) {
            KeyChainLogUtils.logInfo("queryId变更但未收到AudioStart，上报endIndex=-1, oldQueryId=" + oldQueryId + ", oldItemId=" + this.itemId);
            this.sendPlayEndIndex(-1, oldQueryId, this.itemId);
        }
        this.audioStartReceived = false;
    }

    /**
     * Outside lingWorldMode it returns early, with no callback, until connected is true; then it
     * stamps the connect time, sends OPEN_SESSION with the optional initial query id and
     * open-session data, and notifies the callback. In lingWorldMode it skips both the wait and
     * OPEN_SESSION and only stamps and notifies.
     */
    public final void onRtcConnected(String extra) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(extra, this, changeQuickRedirect, "18", String.class, void.class).isSupported) {
            return;
        }
        if (!this.connected && !this.lingWorldMode) {
            KeyChainLogUtils.logError("RTC链接还没有成功，继续等待...");
            return;
        }
        KeyChainLogUtils.logError("RTC链接成功");
        this.connectSuccessTime = System.currentTimeMillis();
        if (!this.lingWorldMode) {
            if (!this.connected) {
                LogCatLog.e("FusionRtTransportManager", "startSoundRecord OPEN_SESSION return , queryId:" + this.queryId + ", sessionId:" + this.sessionId);
            } else {
                MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
                multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_OPEN_SESSION;
                multiModalDataChannelParams.sessionId = this.sessionId;
                String initQueryId = this.initQueryIdStr;
                // An empty initQueryIdStr leaves queryId unset, so the request omits query_id.
                if (!TextUtils.isEmpty(initQueryId)) {
                    multiModalDataChannelParams.queryId = initQueryId;
                }
                if (!TextUtils.isEmpty(this.openSessionData)) {
                    multiModalDataChannelParams.bizData = this.openSessionData;
                }
                // sendBizCommand encodes this as a JSON OPEN_SESSION request whose role_options
                // come from bizData.
                this.sendBizCommand(multiModalDataChannelParams);
                KeyChainLogUtils.logInfo("发送上行消息OPEN_SESSION，sessionId:" + this.sessionId + ", initQueryIdStr=" + initQueryId + ", sessionType=" + this.sessionType);
            }
        }
        // The callback gets the wall-clock connect time and the extra string passed in.
        MultiModalTransportCallback multiModalTransportCallback = this.callback;
        if (multiModalTransportCallback != null) {
            multiModalTransportCallback.onConnectRtcSuccess(true, this.connectSuccessTime, extra);
        }
    }

    @Override
    public final String createQueryId() {
        // Advances the counter and returns the new id; see generateQueryId.
        this.generateQueryId();
        return this.queryId;
    }

    /**
     * Hands out the next numeric query id and rebuilds tqId from it. Example: sessionId "abc" and
     * queryIdCounter 3 give queryId "3" and tqId "abc_3", and leave the counter at 4. In half
     * duplex the service gets the new turn id through updateTurnInfoWithTqId, but only when a
     * media engine exists.
     */
    public final void generateQueryId() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "19", void.class).isSupported) {
            return;
        }
        this.queryId = String.valueOf(this.queryIdCounter);
        this.tqId = this.sessionId + "_" + this.queryId;
        if (!this.fullDuplex) {
            IFusionRTService iFusionRTService = this.fusionService;
            if (iFusionRTService != null && iFusionRTService.getMediaEngine() != null) {
                iFusionRTService.updateTurnInfoWithTqId(this.tqId, null, null);
            }
        }
        // Incremented after use, so ids are not reused until close resets the counter to 1.
        ++this.queryIdCounter;
    }

    /**
     * Classifies one JSON message from the RTC output by its scene, falling back to its role, and
     * forwards the raw string with the chosen output command to the callback. Null input is
     * ignored; parse errors and unknown scenes are logged and dropped.
     */
    public final void handleRtcOutputData(String data, String extra) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{data, extra, String.class, String.class, void.class};
            if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "20").isSupported) {
                return;
            }
        }
        if (data == null) {
            return;
        }
        try {
            // fastjson throws on text that is not a JSON object, which the catch below logs.
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
            String scene = jsonObject.getString("scene");
            String role = jsonObject.getString("role");
            MultiModalOutputCMD outputCmd;
            // scene takes precedence: a message with scene "video" and role "assistant" goes out
            // as a video subject result. Only when scene is none of audio, video and grounding
            // does an assistant role map to the sound result.
            if ("audio".equals(scene)) {
                outputCmd = MultiModalOutputCMD.CMD_AMA_SOUND_RESULT;
            } else if ("video".equals(scene)) {
                outputCmd = MultiModalOutputCMD.CMD_VIDEO_SUBJECT_RESULT;
            } else if ("grounding".equals(scene)) {
                outputCmd = MultiModalOutputCMD.CMD_VIDEO_GROUNDING_RESULT;
            } else if ("assistant".equals(role)) {
                outputCmd = MultiModalOutputCMD.CMD_AMA_SOUND_RESULT;
            } else {
                LogCatLog.e("FusionRtTransportManager", "handleRTCOutputData error, others scene: " + scene);
                return;
            }
            MultiModalTransportCallback multiModalTransportCallback = this.callback;
            if (multiModalTransportCallback != null) {
                // The original string is forwarded, not the parsed object, and the query id
                // argument is null.
                multiModalTransportCallback.onReceivedRTCDataChannel(true, outputCmd, null, data, extra);
            }
        }
        catch (Throwable throwable) {
            LogCatLog.e("FusionRtTransportManager", "handleRTCOutputData3 error: " + throwable.getMessage());
        }
    }

    /**
     * Reads optional remote config keys into fields; an unreadable value keeps the constructor
     * default, and without a ConfigService nothing changes. The live-call keys are read only when
     * liveCall is already true, which the map constructor arranges by setting it first.
     */
    public final void initConfig() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "21", void.class).isSupported) {
            return;
        }
        // Looked up by interface name on the micro application context.
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            String string = configService.getConfig("CONFIG_RTC_FRAME_FPS");
            if (!TextUtils.isEmpty(string)) {
                try {
                    // A non-numeric value keeps 15; zero or negative values are stored as read,
                    // and 0 makes every unforced frame fail the fps gate in sendVideoFrame.
                    this.frameFps = Integer.parseInt(string);
                }
                catch (Exception exception) {
                    LogCatLog.e("FusionRtTransportManager", "initConfig KEY_CONFIG_RTC_FRAME_FPS error:" + exception.getMessage());
                }
            }
            string = configService.getConfig("lensrtc_connect_optimize");
            // A missing key counts as "true", so optimized connect is on by default.
            if (TextUtils.isEmpty(string)) {
                string = "true";
            }
            LogCatLog.d("FusionRtTransportManager", "KEY_RTC_CONNECT_OPTIMIZED: " + string);
            this.connectOptimized = "true".equalsIgnoreCase(string);
            string = configService.getConfig("lens_fusion_release");
            // Empty or "true" in any case enables release; any other text disables it.
            this.fusionRelease = TextUtils.isEmpty(string) || "true".equalsIgnoreCase(string);
            string = configService.getConfig("config_ama_start_record_valid_interval");
            if (!TextUtils.isEmpty(string)) {
                try {
                    // Unparseable text falls back to 100 ms.
                    this.startRecordInterval = Long.parseLong(string);
                }
                catch (Exception exception) {
                    this.startRecordInterval = 100L;
                    LogCatLog.e("FusionRtTransportManager", "initConfig CONFIG_EMERALD_START_RECORD_VALID_INTERVAL error:" + exception.getMessage());
                }
            }
            string = configService.getConfig("config_emerald_fix_gen_video_sei_if_no_tracking");
            // Empty means true; otherwise Boolean.parseBoolean decides, so only "true" in any case
            // enables it.
            this.fixGenVideoSei = TextUtils.isEmpty(string) || Boolean.parseBoolean(string);
            if (this.liveCall) {
                // Needs an explicit "true"; anything else, empty included, leaves audio feedback
                // off.
                this.audioFeedbackEnabled = "true".equalsIgnoreCase(configService.getConfig("lp_live_call_audio_feedback"));
                string = configService.getConfig("lp_live_call_exception_report_endindex");
                // Only an explicit "false" disables endIndex reporting; empty or other text keeps
                // it on.
                this.endIndexReportEnabled = TextUtils.isEmpty(string) || !"false".equalsIgnoreCase(string);
                string = configService.getConfig("lp_live_call_micphone_on_opt");
                // Same rule: only "false" turns the live-call mic optimisation off.
                this.micphoneOnOpt = !(!TextUtils.isEmpty(string) && "false".equalsIgnoreCase(string));
            }
            // Expects JSON such as {"errors":["1001"],"interval":"300000"}, which yields
            // errorUploadCodes {"1001"} and a 300000 ms interval. An empty errors array leaves the
            // codes null, and an exception after the codes are filled keeps them but leaves the
            // interval unchanged.
            string = configService.getConfig("lp_lens_fusion_rt_error_upload");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    JSONArray errors = jSONObject.optJSONArray("errors");
                    if (errors != null && errors.length() > 0) {
                        this.errorUploadCodes = new HashSet();
                        for (int n = 0; n < errors.length(); ++n) {
                            this.errorUploadCodes.add(errors.getString(n));
                        }
                    }
                    string = jSONObject.optString("interval", "");
                    if (!TextUtils.isEmpty(string)) {
                        // optString also turns a numeric interval into text, so 300000 and
                        // "300000" both parse; a zero or negative value keeps the current
                        // interval.
                        long interval = Long.parseLong(string);
                        if (interval > 0L) {
                            this.errorUploadInterval = interval;
                        }
                    }
                    LogCatLog.i("FusionRtTransportManager", "initConfig CONFIG_LP_LENS_FUSION_RT_ERROR_UPLOAD mErrorUploadCodes:" + this.errorUploadCodes + ", mErrorUploadInterval:" + this.errorUploadInterval);
                }
                catch (Exception exception) {
                    LogCatLog.e("FusionRtTransportManager", "initConfig CONFIG_LP_LENS_FUSION_RT_ERROR_UPLOAD error:" + exception.getMessage());
                }
            }
            string = configService.getConfig("lp_start_record_reconnect_max_count");
            if (!TextUtils.isEmpty(string)) {
                try {
                    // Zero or negative values are stored too; with 0, retryCount 0 already meets
                    // the cap and innerStartRecord never sends.
                    this.startRecordReconnectMaxCount = Integer.parseInt(string);
                }
                catch (Exception exception) {
                    LogCatLog.e("FusionRtTransportManager", "initConfig CONFIG_LP_START_RECORD_RECONNECT_MAX_COUNT error:" + exception.getMessage());
                }
            }
            LogCatLog.d("FusionRtTransportManager", "initConfig, isLiveCall=" + this.liveCall + ", rtcFrameFPS=" + this.frameFps + ", startRecordValidInterval=" + this.startRecordInterval + ", rtcConnectOptimized=" + this.connectOptimized + ", mFixGenVideoSeiIfNoTracking=" + this.fixGenVideoSei + ", audioFeedbackEnabled=" + this.audioFeedbackEnabled + ", micphoneOnOptEnabled=" + this.micphoneOnOpt + ", mStartRecordReconnectMaxCount=" + this.startRecordReconnectMaxCount);
        }
    }

    /**
     * Creates the worker HandlerThread at priority -10 and a BizSpecificHandler on its looper,
     * only while handler is null, so repeat calls reuse the first pair. getLooper returns null for
     * a thread that is not alive, so the start call must come before it.
     */
    public final void initThread() {
        try {
            ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "22", void.class).isSupported) {
                return;
            }
            if (this.handler == null) {
                HandlerThread handlerThread = new HandlerThread("lensFusionRpcThread", -10);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(handlerThread);
                this.workThread = handlerThread;
                DexAOPEntry.threadStartProxy(handlerThread);
                this.handler = new BizSpecificHandler(this.workThread.getLooper());
            }
        }
        catch (Throwable throwable) {
            // Rethrows any throwable unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends START_RECORD if gates pass, in this order: the per-session send cap, an already
     * running record in full duplex, mic permission and user mute (only with openMic), and the
     * minimum gap since the last start. On success it records the endpoint, counts the send and,
     * with openMic, reopens audio input and tells the callback recording started. Each refusal
     * only logs and returns, changing no state.
     */
    public final void innerStartRecord(String audioEndpoint, boolean openMic) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{audioEndpoint, openMic, String.class, boolean.class, void.class};
            if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "23").isSupported) {
                return;
            }
        }
        LogCatLog.d("FusionRtTransportManager", "innerStartRecord, openMic=" + openMic + ", audioEndpoint=" + audioEndpoint + ", hasStartRecord=" + this.hasStartRecord + ", mAudioEndpoint=" + this.audioEndpoint + ", isMuteByUser=" + this.muteByUser);
        // With the default cap of 6 the seventh call in a session stops here;
        // closeSessionWithReason resets retryCount to 0.
        if (this.retryCount >= this.startRecordReconnectMaxCount) {
            KeyChainLogUtils.logDebug("innerStartRecord 已达到最大重试次数，不再startRecord，retryCount:" + this.retryCount + "/" + this.startRecordReconnectMaxCount);
            return;
        }
        boolean duplex = this.fullDuplex;
        // Full duplex keeps one running record, so once started no further START_RECORD is sent
        // until hasStartRecord is cleared.
        if (duplex && this.hasStartRecord) {
            LogCatLog.d("FusionRtTransportManager", "innerStartRecord START_RECORD return , duplex mode and has started audio, queryId:" + this.queryId + ", hasStartRecord=" + this.hasStartRecord + ", mAudioEndpoint=" + this.audioEndpoint);
            return;
        }
        // openMic false, as onKeyboardClicked passes, skips the permission and user-mute checks.
        if (openMic) {
            if (!LeopardPermissionHelper.INSTANCE.checkHasSinglePermission("android.permission.RECORD_AUDIO")) {
                LogCatLog.e("FusionRtTransportManager", "innerStartRecord START_RECORD return , has no RecordAudioPermission, queryId:" + this.queryId + ", sessionId:" + this.sessionId);
                return;
            }
            if (this.muteByUser) {
                LogCatLog.e("FusionRtTransportManager", "innerStartRecord START_RECORD return , isMuteByUser=true, queryId:" + this.queryId + ", sessionId:" + this.sessionId);
                return;
            }
        }
        // Measured on the server clock. Example: last start at 1000, now 1050, interval 100: 50 is
        // too short and returns without updating lastStartRecordTime, so a call at 1100 passes.
        long interval = FusionRTCreateEventUtils.currentServerTime() - this.lastStartRecordTime;
        if (interval < this.startRecordInterval) {
            LogCatLog.e("FusionRtTransportManager", "innerStartRecord START_RECORD return , interval time too short! queryId:" + this.queryId + ", sessionId:" + this.sessionId + ", interval=" + interval);
            return;
        }
        // Stamped only for accepted starts, so the next gate measures from this one.
        this.lastStartRecordTime = FusionRTCreateEventUtils.currentServerTime();
        // Full duplex sends no query id, since the empty string is skipped below; half duplex
        // starts a new turn here.
        if (duplex) {
            this.queryId = "";
        } else {
            this.generateQueryId();
        }
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_START_RECORD;
        if (!TextUtils.isEmpty(this.queryId)) {
            multiModalDataChannelParams.queryId = this.queryId;
        }
        multiModalDataChannelParams.sessionId = this.sessionId;
        if (this.liveCall) {
            multiModalDataChannelParams.audio3aMode = this.audio3aMode;
        }
        multiModalDataChannelParams.audioEndpoint = audioEndpoint;
        this.sendBizCommand(multiModalDataChannelParams);
        // These updates follow the send regardless of sendBizCommand's return value.
        this.hasStartRecord = true;
        this.audioEndpoint = audioEndpoint;
        ++this.retryCount;
        if (openMic) {
            // Reopens the mic or audio stream and unmutes video, then announces the start with the
            // current query id, which is empty in full duplex.
            this.resetAudioInput();
            MultiModalTransportCallback multiModalTransportCallback = this.callback;
            if (multiModalTransportCallback != null) {
                multiModalTransportCallback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_AMA_SOUND_RECORD_START, this.queryId, "", null);
            }
        }
        KeyChainLogUtils.logDebug("发送上行消息START_RECORD，queryId:" + this.queryId + ", sessionId:" + this.sessionId + ", openMic=" + openMic);
    }

    /**
     * Hands the params to the media engine; returns true once handed over, and false when there is
     * no service or engine.
     */
    public final boolean insertPlayoutAudio(FusionRTInsertAudioParams fusionRTInsertAudioParams) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fusionRTInsertAudioParams, this, changeQuickRedirect, "24", FusionRTInsertAudioParams.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null) {
            IMediaEngineApi mediaEngine = iFusionRTService.getMediaEngine();
            if (mediaEngine != null) {
                KeyChainLogUtils.logDebug("insertPlayoutAudio");
                mediaEngine.insertPlayoutAudio(fusionRTInsertAudioParams);
                return true;
            }
        }
        return false;
    }

    /**
     * Sends KEYBOARD_START for a caller-chosen query id without touching this manager's queryId,
     * the mic or TEXT_INPUT_END, carrying the query text and topic id in JSON bizData.
     */
    public final void keyboardStartOnly(String queryId, String topicId, String queryContent) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{queryId, topicId, queryContent, String.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "25").isSupported) {
                return;
            }
        }
        KeyChainLogUtils.logDebug("keyboardStartOnly queryId:" + queryId + ", topicId:" + topicId + ", queryContent:" + queryContent);
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_KEYBOARD_START;
        multiModalDataChannelParams.queryId = queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject extInfo = new JSONObject();
            extInfo.put("topic_id", topicId);
            jSONObject.put("scene", "audio");
            jSONObject.put("chatCmd", "keyboard_start");
            jSONObject.put("queryContent", queryContent);
            jSONObject.put("extInfo", extInfo);
            // If JSON building fails, bizData stays unset and the command still goes out, with
            // null as its text.
            multiModalDataChannelParams.bizData = jSONObject.toString();
        }
        catch (JSONException jSONException) {
            LogCatLog.e("KeyChainLogUtils", "keyboardStartOnly", jSONException);
        }
        // KEYBOARD_START is encoded by sendBizCommand as a JSON DATA message whose streamed text
        // is this bizData.
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息KEYBOARD_START(only)，mQueryId:" + this.queryId + ", queryId:" + queryId + ", sessionId:" + this.sessionId + ", topicId:" + topicId + ", queryContent:" + queryContent);
    }

    /**
     * Mutes or unmutes the outgoing video through the media engine; does nothing without one.
     */
    public final void muteLocalVideoData(boolean muteVideo) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(muteVideo), this, changeQuickRedirect, "26", boolean.class, void.class).isSupported) {
            return;
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null) {
            IMediaEngineApi mediaEngine = iFusionRTService.getMediaEngine();
            if (mediaEngine != null) {
                KeyChainLogUtils.logDebug("muteLocalVideoData muteVideo: " + muteVideo);
                mediaEngine.muteVideo(muteVideo);
            }
        }
    }

    /**
     * Mutes or unmutes remote audio playback; the second argument is always an empty string here.
     */
    public final void mutePlayOut(boolean mute) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(mute), this, changeQuickRedirect, "27", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FusionRtTransportManager", "mutePlayOut, mute=" + mute + ", extra=");
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null && iFusionRTService.getMediaEngine() != null) {
            iFusionRTService.getMediaEngine().mutePlayout(mute, "");
        }
    }

    @Override
    public final void setCallback(MultiModalTransportCallback multiModalTransportCallback) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(multiModalTransportCallback, this, changeQuickRedirect, "28", MultiModalTransportCallback.class, void.class).isSupported) {
            return;
        }
        this.callback = multiModalTransportCallback;
    }

    /**
     * Reopens local audio and video. In live call with micphoneOnOpt, or once the stream has been
     * opened, it only unmutes the mic; otherwise it opens the audio stream, which sets
     * hasStartAudio, so the next call takes the unmute path. Video is unmuted in every case.
     */
    public final void resetAudioInput() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "29", void.class).isSupported) {
            return;
        }
        // && binds tighter than ||, so this reads (liveCall && micphoneOnOpt) || hasStartAudio.
        if (this.liveCall && this.micphoneOnOpt || this.hasStartAudio) {
            this.startRecording(false);
        } else {
            this.stopAudioStream(false);
        }
        this.muteLocalVideoData(false);
    }

    /**
     * Only in full duplex: unmutes the mic and sends KEYBOARD_CLOSE for the current query; in half
     * duplex it does nothing.
     */
    @Override
    public final void onStart() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "30", void.class).isSupported) {
            return;
        }
        if (!this.fullDuplex) {
            return;
        }
        KeyChainLogUtils.logDebug("隐藏键盘");
        this.startRecording(false);
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_KEYBOARD_CLOSE;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息KEYBOARD_CLOSE，queryId:" + this.queryId + ", sessionId:" + this.sessionId);
    }

    /**
     * Ends the session. If connected, it first reports a pending live-call play end index, sends
     * CLOSE_SESSION, clears recording state and either mutes the mic or stops the audio stream.
     * Connected or not, it then hangs up the service, quits the worker thread and resets the ids,
     * so turns count from 1 again; with fusionRelease it also marks the instance destroyed.
     */
    public final void closeSessionWithReason(String reason) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(reason, this, changeQuickRedirect, "31", String.class, void.class).isSupported) {
            return;
        }
        if (!this.connected) {
            LogCatLog.d("FusionRtTransportManager", "LiveCallFusionRT closeSession return, has not Connected");
        } else {
            LogCatLog.d("FusionRtTransportManager", "LiveCallFusionRT closeSession, reason=" + reason);
            if (this.liveCall && !TextUtils.isEmpty(this.queryId)) {
                // A known end index takes priority; otherwise a received speech end without audio
                // start reports -1. sendPlayEndIndex resets itemId and speechEndReceived either
                // way.
                if (this.pendingEndIndex > -1) {
                    KeyChainLogUtils.logDebug("closeSession 当前有音频播报，发送endIndex, queryId:" + this.queryId + ", mEndIndex:" + this.pendingEndIndex);
                    this.sendPlayEndIndex(this.pendingEndIndex, this.queryId, this.itemId);
                    this.pendingEndIndex = -1;
                } else if (this.speechEndReceived) {
                    KeyChainLogUtils.logDebug("closeSession 已收到speechEnd但未收到audioStart，上报endIndex=-1, queryId:" + this.queryId);
                    this.sendPlayEndIndex(-1, this.queryId, this.itemId);
                }
            }
            MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
            multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_CLOSE_SESSION;
            multiModalDataChannelParams.sessionId = this.sessionId;
            multiModalDataChannelParams.reason = reason;
            this.sendBizCommand(multiModalDataChannelParams);
            // After close the mic is no longer treated as muted by user.
            this.muteByUser = false;
            this.hasStartRecord = false;
            this.audioEndpoint = null;
            // Live call with micphoneOnOpt keeps the stream but mutes the mic; otherwise the
            // stream is stopped, which clears hasStartAudio.
            if (this.liveCall && this.micphoneOnOpt) {
                this.startRecording(true);
            } else {
                this.stopAudioStream(true);
            }
            KeyChainLogUtils.logDebug("LiveCallFusionRT 发送上行消息CLOSE_SESSION，queryId:" + this.queryId + ", sessionId:" + this.sessionId + ", reason:" + reason);
        }
        // initialize checks destroyed and refuses to init again.
        if (this.fusionRelease) {
            this.destroyed = true;
        }
        // Resetting here lifts the START_RECORD cap for the next session.
        this.retryCount = 0;
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null) {
            iFusionRTService.hangup();
        }
        HandlerThread handlerThread = this.workThread;
        if (handlerThread != null) {
            // quitSafely lets messages already due, such as a posted log upload, run before the
            // looper stops.
            handlerThread.quitSafely();
        }
        KeyChainLogUtils.logDebug("LiveCallFusionRT 销毁RTC实例成功 sessionId=" + this.sessionId + ", tid=" + this.tid + ", isLiveCall=" + this.liveCall);
        // Ids go back to their constructor values so a reused instance numbers turns from "1";
        // lastVideoSendTime 0 lets the next frame pass the fps gate at once.
        this.sessionId = "";
        this.queryIdCounter = 1;
        this.queryId = "";
        this.tid = "";
        this.liveCall = false;
        this.lastVideoSendTime = 0L;
    }

    /**
     * Returns sessionId and queryId joined by "_", built on each call: "abc_3", or "abc_" when
     * queryId is empty in full duplex.
     */
    @Override
    public final String getTransportType() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "32", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.sessionId + "_" + this.queryId;
    }

    /**
     * Encodes one command and sends it as a custom data-channel message. Session, role-change and
     * text commands become a JSON MmgwCmdModel with a fresh UUID plus user and product ids;
     * recording, text-state, end-index, video and 3A commands go through
     * FusionRTCreateEventUtils.createEventCommandBinData. Returns false only when there is no
     * service; every other path sends and returns true, an unlisted command included, whose
     * payload is null.
     */
    public final boolean sendBizCommand(MultiModalDataChannelParams multiModalDataChannelParams) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(multiModalDataChannelParams, this, changeQuickRedirect, "33", MultiModalDataChannelParams.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService == null) {
            return false;
        }
        MultiModalInputCMD multiModalInputCMD = multiModalDataChannelParams.bizCommand;
        String bizData = multiModalDataChannelParams.bizData;
        String queryId = multiModalDataChannelParams.queryId;
        String sessionId = multiModalDataChannelParams.sessionId;
        String endIndex = multiModalDataChannelParams.endIndex;
        String itemId = multiModalDataChannelParams.itemId;
        byte[] messageBytes;
        // Only START_RECORD carries the 3A mode and audio endpoint into the binary event.
        if (multiModalInputCMD == MultiModalInputCMD.CMD_AMA_START_RECORD) {
            messageBytes = FusionRTCreateEventUtils.createEventCommandBinData(multiModalInputCMD, queryId, sessionId, this.userId, "", "", multiModalDataChannelParams.audio3aMode, multiModalDataChannelParams.audioEndpoint);
        } else if (multiModalInputCMD == MultiModalInputCMD.CMD_AMA_STOP_RECORD) {
            messageBytes = FusionRTCreateEventUtils.createEventCommandBinData(multiModalInputCMD, queryId, sessionId, this.userId, "", "", null, null);
        } else if (multiModalInputCMD != MultiModalInputCMD.CMD_AMA_RETRY_QUESTION && multiModalInputCMD != MultiModalInputCMD.CMD_AMA_KEYBOARD_START) {
            if (multiModalInputCMD == MultiModalInputCMD.CMD_AMA_OPEN_SESSION) {
                String uid = this.userId;
                String type = this.sessionType;
                MmgwCmdModel mmgwCmdModel = new MmgwCmdModel();
                mmgwCmdModel.mmgw_cmd_type = MmgwCmdTypePB.OPEN_SESSION;
                mmgwCmdModel.version = "1";
                mmgwCmdModel.unique_id = UUID.randomUUID().toString();
                mmgwCmdModel.user_id = uid;
                mmgwCmdModel.product_id = AppInfo.getInstance().getProductID();
                mmgwCmdModel.biz = "cognicore_lingguang";
                String serverConfig;
                // server_config is {"asr":{"useSpeechStart":true}}; if building it throws,
                // server_config is null and the request still goes out.
                try {
                    JSONObject jSONObject = new JSONObject();
                    JSONObject asrConfig = new JSONObject();
                    asrConfig.put("useSpeechStart", true);
                    jSONObject.put("asr", asrConfig);
                    serverConfig = jSONObject.toString();
                }
                catch (Throwable throwable) {
                    LogCatLog.e("FusionRTCreateEventUtils", "createOpenSessionServerParams error: " + throwable.getMessage());
                    serverConfig = null;
                }
                MmgwOpenSessionReqModel openSessionReqModel = new MmgwOpenSessionReqModel();
                openSessionReqModel.biz = "cognicore_lingguang";
                openSessionReqModel.session_id = sessionId;
                if (!TextUtils.isEmpty(queryId)) {
                    openSessionReqModel.query_id = queryId;
                }
                openSessionReqModel.product_id = AppInfo.getInstance().getProductID();
                openSessionReqModel.uid = uid;
                openSessionReqModel.server_config = serverConfig;
                // The session always opens unmuted, whatever muteByUser holds.
                openSessionReqModel.mute = Boolean.FALSE;
                openSessionReqModel.biz_param = null;
                // role_options carries the open-session data that onRtcConnected put in bizData.
                openSessionReqModel.role_options = bizData;
                if (!TextUtils.isEmpty(type)) {
                    openSessionReqModel.type = type;
                }
                // The inner request is serialised to a JSON string nested as pb_data, and the
                // outer model is serialised again for the bytes.
                mmgwCmdModel.pb_data = JSON.toJSONString(openSessionReqModel);
                LogCatLog.e("FusionRTCreateEventUtils", "createOpenSessionRequest mmgwEvent=" + JSON.toJSONString(mmgwCmdModel));
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                messageBytes = JSON.toJSONString(mmgwCmdModel).getBytes();
            } else if (multiModalInputCMD == MultiModalInputCMD.CMD_AMA_CLOSE_SESSION) {
                String uid = this.userId;
                String reason = multiModalDataChannelParams.reason;
                MmgwCmdModel mmgwCmdModel = new MmgwCmdModel();
                mmgwCmdModel.mmgw_cmd_type = MmgwCmdTypePB.CLOSE_SESSION;
                mmgwCmdModel.version = "1";
                mmgwCmdModel.unique_id = UUID.randomUUID().toString();
                mmgwCmdModel.user_id = uid;
                mmgwCmdModel.product_id = AppInfo.getInstance().getProductID();
                mmgwCmdModel.biz = "cognicore_lingguang";
                MmgwCloseSessionReqModel closeSessionReqModel = new MmgwCloseSessionReqModel();
                closeSessionReqModel.session_id = sessionId;
                closeSessionReqModel.reason = reason;
                mmgwCmdModel.pb_data = JSON.toJSONString(closeSessionReqModel);
                LogCatLog.e("FusionRTCreateEventUtils", "createCloseSessionRequest mmgwEvent=" + JSON.toJSONString(mmgwCmdModel));
                messageBytes = JSON.toJSONString(mmgwCmdModel).getBytes();
            } else if (multiModalInputCMD == MultiModalInputCMD.CMD_AMA_CHANGE_CHAT_ROLE) {
                String uid = this.userId;
                MmgwCmdModel mmgwCmdModel = new MmgwCmdModel();
                mmgwCmdModel.mmgw_cmd_type = MmgwCmdTypePB.EVENT;
                mmgwCmdModel.version = "1";
                mmgwCmdModel.unique_id = UUID.randomUUID().toString();
                mmgwCmdModel.user_id = uid;
                mmgwCmdModel.product_id = AppInfo.getInstance().getProductID();
                mmgwCmdModel.biz = "cognicore_lingguang";
                MmgwEventModel eventModel = new MmgwEventModel();
                eventModel.query_id = queryId;
                // A role change goes as a generic EVENT with code "10" and the new role options
                // from bizData.
                eventModel.code = "10";
                eventModel.role_options = bizData;
                eventModel.session_id = sessionId;
                mmgwCmdModel.pb_data = JSON.toJSONString(eventModel);
                LogCatLog.e("FusionRTCreateEventUtils", "createChangeChatRoleCommandBinData mmgwEvent=" + JSON.toJSONString(mmgwCmdModel));
                messageBytes = JSON.toJSONString(mmgwCmdModel).getBytes();
            } else if (multiModalInputCMD != MultiModalInputCMD.CMD_AMA_TEXT_INPUT_START && multiModalInputCMD != MultiModalInputCMD.CMD_AMA_TEXT_INPUT_BEGIN && multiModalInputCMD != MultiModalInputCMD.CMD_AMA_TEXT_INPUT_END && multiModalInputCMD != MultiModalInputCMD.CMD_AMA_KEYBOARD_CLOSE && multiModalInputCMD != MultiModalInputCMD.CMD_AMA_RESET && multiModalInputCMD != MultiModalInputCMD.CMD_SEND_PLAY_END_INDEX) {
                if (multiModalInputCMD != MultiModalInputCMD.CMD_START_VIDEO_EFFECT && multiModalInputCMD != MultiModalInputCMD.CMD_STOP_VIDEO_EFFECT && multiModalInputCMD != MultiModalInputCMD.CMD_START_VIDEO_RECORD && multiModalInputCMD != MultiModalInputCMD.CMD_STOP_VIDEO_RECORD) {
                    if (multiModalInputCMD == MultiModalInputCMD.CMD_SET_AUDIO_3A_CONFIG) {
                        // SET_AUDIO_3A_CONFIG uses the same binary form, with its config in
                        // bizData.
                        messageBytes = FusionRTCreateEventUtils.createEventCommandBinData(multiModalInputCMD, queryId, sessionId, this.userId, bizData, "", null, null);
                    } else {
                        LogCatLog.e("FusionRtTransportManager", "inputCMD is not support " + multiModalInputCMD.name());
                        // An unlisted command leaves the payload null; it is still wrapped and
                        // sent below.
                        messageBytes = null;
                    }
                } else {
                    // The four video commands pass bizData, such as START_VIDEO_EFFECT's creative
                    // options, in the first data slot.
                    messageBytes = FusionRTCreateEventUtils.createEventCommandBinData(multiModalInputCMD, queryId, sessionId, this.userId, bizData, "", null, null);
                }
            } else {
                // Reached by the six text-state and end-index commands: the two data slots carry
                // endIndex and itemId, which in this class only sendPlayEndIndex sets.
                messageBytes = FusionRTCreateEventUtils.createEventCommandBinData(multiModalInputCMD, queryId, sessionId, this.userId, endIndex, itemId, null, null);
            }
        } else {
            // Reached by RETRY_QUESTION and KEYBOARD_START: a JSON DATA message streaming bizData
            // as text.
            String uid = this.userId;
            MmgwCmdModel mmgwCmdModel = new MmgwCmdModel();
            mmgwCmdModel.mmgw_cmd_type = MmgwCmdTypePB.DATA;
            mmgwCmdModel.version = "1";
            mmgwCmdModel.unique_id = UUID.randomUUID().toString();
            mmgwCmdModel.user_id = uid;
            mmgwCmdModel.product_id = AppInfo.getInstance().getProductID();
            mmgwCmdModel.biz = "cognicore_lingguang";
            MmgwDataInputModel dataInputModel = new MmgwDataInputModel();
            dataInputModel.audio_data = null;
            dataInputModel.session_id = sessionId;
            dataInputModel.query_id = queryId;
            MmgwTextModel textModel = new MmgwTextModel();
            // The whole bizData goes as a single chunk, chunk 0, with end false.
            textModel.text = bizData;
            textModel.end = Boolean.FALSE;
            textModel.chunk_id = 0;
            dataInputModel.biz_stream_text = textModel;
            dataInputModel.ext_attr = null;
            mmgwCmdModel.pb_data = JSON.toJSONString(dataInputModel);
            LogCatLog.e("FusionRTCreateEventUtils", "createDataInputBinData mmgwEvent=" + JSON.toJSONString(mmgwCmdModel));
            messageBytes = JSON.toJSONString(mmgwCmdModel).getBytes();
        }
        CustomMessage customMessage = CustomMessage.create(messageBytes);
        // Logs the payload length, or "0" when it is null, followed by the message as JSON.
        LogCatLog.d("FusionRtTransportManager", new StringBuilder("sendBizCommandByDataChannel called, sendParams: inputCMD=").append(multiModalInputCMD.name()).append(", queryId=").append(queryId).append(", sessionId=").append(sessionId).append(", inputData len:").append(messageBytes != null ? (Object) Integer.valueOf(messageBytes.length) : "0").append(JSON.toJSONString(customMessage)).toString());
        // The return value does not depend on the send outcome; a TransportCallback tagged with
        // the command is passed along instead.
        iFusionRTService.sendCustomMessage(customMessage, new TransportCallback(0, multiModalInputCMD));
        return true;
    }

    /**
     * Stores the frame state used by sendVideoFrame. Entering "videoEffect" from any other state
     * zeroes lastVideoEffectTime so the first effect frame is valid; setting "videoEffect" again
     * keeps the one-second timer running.
     */
    @Override
    public final void setTid(String state) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(state, this, changeQuickRedirect, "34", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FusionRtTransportManager", "setFrameState, state=" + state);
        if (TextUtils.equals(state, "videoEffect") && !TextUtils.equals(this.frameState, "videoEffect")) {
            this.lastVideoEffectTime = 0L;
        }
        this.frameState = state;
    }

    /**
     * Sends SEND_PLAY_END_INDEX for the given query and item, then reports it through
     * MMPerfMonitor with the common params plus queryId, endIndex and itemId. Afterwards itemId
     * returns to "1" and speechEndReceived is cleared, ready for the next playback.
     */
    public final void sendPlayEndIndex(int endIndex, String queryId, String itemId) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{endIndex, queryId, itemId, int.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "35").isSupported) {
                return;
            }
        }
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_SEND_PLAY_END_INDEX;
        multiModalDataChannelParams.queryId = queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        multiModalDataChannelParams.endIndex = String.valueOf(endIndex);
        multiModalDataChannelParams.itemId = itemId;
        this.sendBizCommand(multiModalDataChannelParams);
        HashMap hashMap = this.getCommonParams();
        String fullQueryId = queryId;
        // A bare query id is prefixed with the session: "3" with sessionId "abc" reports "abc_3";
        // "abc_3" already holds "_" and stays, and an empty id or session leaves it as given.
        if (!TextUtils.isEmpty(queryId) && !queryId.contains("_") && !TextUtils.isEmpty(this.sessionId)) {
            fullQueryId = this.sessionId + "_" + queryId;
        }
        hashMap.put("queryId", fullQueryId);
        hashMap.put("endIndex", String.valueOf(endIndex));
        // A null itemId is reported as an empty string, while the command itself carries the null.
        hashMap.put("itemId", itemId != null ? itemId : "");
        MMPerfMonitor.reportPerfCount("4113", hashMap);
        KeyChainLogUtils.logDebug("sendPlayEndIndex，queryId:" + queryId + ", mQueryId = " + this.queryId + ", sessionId:" + this.sessionId + ", endIndex:" + endIndex + ", itemId:" + itemId);
        this.itemId = "1";
        this.speechEndReceived = false;
    }

    /**
     * Mutes (true) or unmutes (false) the local mic through the media engine; it sends no command
     * and leaves hasStartRecord alone. Returns false when there is no service or engine.
     */
    @Override
    public final boolean startRecording(boolean mute) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(mute), this, changeQuickRedirect, "36", boolean.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null) {
            IMediaEngineApi mediaEngine = iFusionRTService.getMediaEngine();
            if (mediaEngine != null) {
                KeyChainLogUtils.logDebug(mute ? "开启静音" : "关闭静音");
                mediaEngine.muteAudio(mute);
                return true;
            }
        }
        return false;
    }

    /**
     * Sends TEXT_INPUT_START for the current query without muting the mic, unlike
     * onKeyboardClicked.
     */
    public final void sendTextInputStart() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "37", void.class).isSupported) {
            return;
        }
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_START;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("sendTextInputStart，queryId:" + this.queryId + ", sessionId:" + this.sessionId);
    }

    /**
     * Switches to typing: mutes the mic and sends TEXT_INPUT_START. In full duplex it also tries
     * START_RECORD with openMic false, which skips the permission and mute checks but is refused
     * while a record is already running.
     */
    @Override
    public final void onKeyboardClicked() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "38", void.class).isSupported) {
            return;
        }
        KeyChainLogUtils.logDebug("点击键盘");
        this.startRecording(true);
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_START;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息INPUT_START，queryId:" + this.queryId + ", sessionId:" + this.sessionId);
        if (this.fullDuplex) {
            this.innerStartRecord(this.audioEndpoint, false);
        }
    }

    /**
     * Stops (true) or opens (false) the local audio stream and records the outcome in
     * hasStartAudio; without an engine neither happens and hasStartAudio keeps its value.
     */
    public final void stopAudioStream(boolean stop) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(stop), this, changeQuickRedirect, "39", boolean.class, void.class).isSupported) {
            return;
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null && iFusionRTService.getMediaEngine() != null) {
            KeyChainLogUtils.logInfo(stop ? "关闭音频流" : "开启音频流");
            this.hasStartAudio = !stop;
            iFusionRTService.getMediaEngine().stopAudio(stop);
        }
    }

    /**
     * Returns the wall-clock time of the last initialize that found a user id, not an elapsed
     * duration; 0 before any.
     */
    @Override
    public final long getDurationMillis() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "40", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        return this.initTimeMillis;
    }

    /**
     * Half-duplex stop: the mute path of sendCommand, which mutes the mic, sets muteByUser and
     * reports SOUND_RECORD_END.
     */
    public final void stopSoundRecordHalfDuplex() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "41", void.class).isSupported) {
            return;
        }
        KeyChainLogUtils.logError("stopSoundRecordHalfDuplex");
        this.sendCommand(null, true);
    }

    @Override
    public final void updateMuteByUser(boolean muteByUser) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(muteByUser), this, changeQuickRedirect, "44", boolean.class, void.class).isSupported) {
            return;
        }
        KeyChainLogUtils.logDebug("updateMuteByUser muteByUser:" + muteByUser);
        // Only stored; it takes effect at the next innerStartRecord with openMic.
        this.muteByUser = muteByUser;
    }

    /**
     * Posts a log upload to the worker thread when errorCode, as a string, is among the configured
     * codes and the static interval has passed. Example with 600000 ms: an upload at T makes a
     * listed code at T+300000 only log, and the next upload is allowed from T+600000. Unlisted
     * codes and a null code set do nothing.
     */
    public final void uploadFusionRtLog(int errorCode) {
        try {
            ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
            if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(errorCode), this, changeQuickRedirect, "45", int.class, void.class).isSupported) {
                return;
            }
            HashSet uploadCodes = this.errorUploadCodes;
            if (uploadCodes != null && uploadCodes.contains(String.valueOf(errorCode))) {
                long now = System.currentTimeMillis();
                if (now - lastLogUploadTime >= this.errorUploadInterval) {
                    // The time is stored before the handler check, so with no handler the slot is
                    // used up and nothing is posted.
                    lastLogUploadTime = now;
                    BizSpecificHandler bizSpecificHandler = this.handler;
                    if (bizSpecificHandler != null) {
                        LocationAndBuryRunnable runnable = new LocationAndBuryRunnable(6);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                        DexAOPEntry.hanlerPostProxy(bizSpecificHandler, runnable);
                        return;
                    }
                } else {
                    LogCatLog.i("FusionRtTransportManager", "uploadFusionRTLogFile 太频繁了");
                }
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Half-duplex start: sendCommand's unmute path, which clears muteByUser and calls onNotice
     * with a null endpoint to attempt START_RECORD.
     */
    @Override
    public final void startSoundRecordHalfDuplex() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "46", void.class).isSupported) {
            return;
        }
        KeyChainLogUtils.logError("startSoundRecordHalfDuplex");
        this.sendCommand(null, false);
    }

    /**
     * Sends TEXT_INPUT_BEGIN for the current query and nothing else.
     */
    @Override
    public final void startSession() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "47", void.class).isSupported) {
            return;
        }
        KeyChainLogUtils.logDebug("用户输入第一个字符");
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_BEGIN;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息INPUT_BEGIN，queryId:" + this.queryId + ", sessionId:" + this.sessionId);
    }

    /**
     * Prepares and starts the service init. It returns early, with no callback, when there is no
     * application context, no user id, no service, or the instance is destroyed. Otherwise it
     * passes InitOptions and a FusionRtInitCallback built from this manager, the context, the flow
     * tracer id and the connect role to IFusionRTService.init.
     */
    @Override
    public final void initialize(String bizScene, Context context, boolean enabled, String pFlowTracerId, String pConnectRole) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{bizScene, context, enabled, pFlowTracerId, pConnectRole, String.class, Context.class, boolean.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "48").isSupported) {
                return;
            }
        }
        KeyChainLogUtils.logDebug("LiveCallFusionRT initLensMultiModalChannel sessionId=" + this.sessionId + ", tid=" + this.tid + ", isLiveCall=" + this.liveCall);
        MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
        if (microApplicationContext == null) {
            return;
        }
        UserInfo userInfo = UserInfoHelper.getInstance().getUserInfo(microApplicationContext);
        // A missing UserInfo or empty user id stops here, before the timers are reset.
        this.userId = userInfo != null ? userInfo.getUserId() : null;
        if (TextUtils.isEmpty(this.userId)) {
            return;
        }
        // These resets happen on every attempt that has a user id, even when a later check stops
        // the init.
        this.initTimeMillis = System.currentTimeMillis();
        this.audioStartTime = 0L;
        this.frameStartTime = 0L;
        this.connectSuccessTime = 0L;
        this.recordStartTime = 0L;
        this.initAudioEndpoint = null;
        this.enableOnInit = enabled;
        // Exact, case-sensitive match; any other scene, null included, leaves lingWorldMode off.
        this.lingWorldMode = TextUtils.equals(bizScene, "LingWorld");
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService == null) {
            KeyChainLogUtils.logError("初始化FusionRT实例: fusionRTService是空的");
            return;
        }
        String sceneCode = this.liveCall ? this.liveCallScene : SCENE_REALTIME;
        boolean rtcConnectOptimized = this.connectOptimized;
        boolean duplex = this.fullDuplex;
        KeyChainLogUtils.logInfo("初始化FusionRT实例: isRtcConnectOptimized=" + rtcConnectOptimized + ", fullDuplex=" + duplex + ", isLiveCall=" + this.liveCall + ", mIsDestroyed=" + this.destroyed + ", sceneCode=" + sceneCode);
        InitOptions initOptions = new InitOptions();
        // LINGWORLD_BIZNAME in lingWorldMode, the fixed core biz otherwise; bizId keeps a copy.
        initOptions.bizName = this.lingWorldMode ? LINGWORLD_BIZNAME : "cognicore_lingguang";
        this.bizId = initOptions.bizName;
        initOptions.subBiz = "N";
        initOptions.uid = this.userId;
        initOptions.sceneCode = sceneCode;
        initOptions.linkDuplexMode = duplex ? Mode.DuplexMode.DUPLEX : Mode.DuplexMode.HALF_DUPLEX;
        // The 3A type is set only in full duplex; half duplex leaves the InitOptions default. A
        // full-duplex call outside live call always uses Software, while a live call maps
        // init3aType "hardware" and "auto" and treats anything else as Software.
        if (duplex) {
            Mode.Type3A type3A;
            if (this.liveCall) {
                String init3a = this.init3aType;
                if ("hardware".equals(init3a)) {
                    type3A = Mode.Type3A.Hardware;
                } else if ("auto".equals(init3a)) {
                    type3A = Mode.Type3A.Auto;
                } else {
                    type3A = Mode.Type3A.Software;
                }
            } else {
                type3A = Mode.Type3A.Software;
            }
            initOptions.type3A = type3A;
        }
        // Checked after the options are built, so a destroyed instance still updates its timers
        // and mode flags but never inits.
        if (this.destroyed) {
            KeyChainLogUtils.logInfo("初始化FusionRT实例失败: 实力已经销毁");
            return;
        }
        iFusionRTService.init(context, initOptions, new FusionRtInitCallback(this, context, pFlowTracerId, pConnectRole));
    }

    /**
     * Logs and always returns false; no state changes.
     */
    @Override
    public final boolean setPaused(boolean enabled) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(enabled), this, changeQuickRedirect, "49", boolean.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        LogCatLog.d("FusionRtTransportManager", "setAudioPlayerEnabled, enabled=" + enabled);
        return false;
    }

    @Override
    public final void onResume() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "50", void.class).isSupported) {
            return;
        }
        // Reopens audio and video input through resetAudioInput.
        this.resetAudioInput();
    }

    @Override
    public final long getVideoTimestamp() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "51", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // Returns recordStartTime, which initialize zeroes.
        return this.recordStartTime;
    }

    @Override
    public final boolean isSupported() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "52", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        LogCatLog.d("FusionRtTransportManager", "hasStartAudio=" + this.hasStartAudio + ", hasStartRecord=" + this.hasStartRecord);
        // Reports whether a START_RECORD is outstanding, that is hasStartRecord.
        return this.hasStartRecord;
    }

    /**
     * Decides whether a camera frame is sent and which SEI it carries, then sends it through the
     * media engine behind an fps gate. Pure video frames with tracking use subject, OCR or effect
     * SEI; pure frames without tracking use an audio SEI or none; other frames always go and get
     * an audio SEI if they have none. trackPair and ocrTrackPair must be non-null, with Boolean
     * first values when tracking, since they are dereferenced unchecked.
     */
    @Override
    public final void sendVideoFrame(MultiModalVideoBizData bizData, Pair trackPair, Pair ocrTrackPair, boolean pureVideoMode, long clientFrameStart, long clientFrameEnd) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{bizData, trackPair, ocrTrackPair, pureVideoMode, clientFrameStart, clientFrameEnd, MultiModalVideoBizData.class, Pair.class, Pair.class, boolean.class, long.class, long.class, void.class};
            if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "53").isSupported) {
                return;
            }
        }
        // Frames are dropped until initialized is true.
        if (!this.initialized) {
            LogCatLog.d("FusionRtTransportManager", "sendCustomVideoSourceData return rtc has not Init");
            return;
        }
        boolean needSendVideoFrame;
        String sei = null;
        if (pureVideoMode && this.videoSubjectTracking) {
            // Either tracker reporting counts; the subject track info is tried before the OCR
            // info.
            boolean hasTracking = ((Boolean) trackPair.first).booleanValue() || ((Boolean) ocrTrackPair.first).booleanValue();
            GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) trackPair.second;
            GazeVideoOcrTrackInfo ocrTrackInfo = (GazeVideoOcrTrackInfo) ocrTrackPair.second;
            if (hasTracking) {
                if (trackInfo != null) {
                    String trackSei = FusionRTCreateEventUtils.generateSei(this.videoTrackEnabled, bizData, trackInfo, clientFrameStart, clientFrameEnd, this.frameState, this.trackToken, this.roomId, this.isNewVideoEntity);
                    // An empty subject SEI withholds the frame, but the callback below still
                    // receives the lists with that empty SEI.
                    if (!TextUtils.isEmpty(trackSei)) {
                        LogCatLog.d("FusionRtTransportManager", "sendCustomVideoSourceData, pureVideoMode, generateSei, sei=" + trackSei);
                        bizData.setSEI(trackSei);
                        needSendVideoFrame = true;
                    } else {
                        needSendVideoFrame = false;
                    }
                    MultiModalTransportCallback multiModalTransportCallback = this.callback;
                    if (multiModalTransportCallback != null) {
                        multiModalTransportCallback.onFrameMatchSubject(true, trackInfo.frameId, bizData.getWidth(), bizData.getHeight(), bizData.getRotateDegree(), trackInfo.subjectUpList, trackInfo.subjectMatchList, trackInfo.subjectFocusList, trackSei);
                    }
                } else if (ocrTrackInfo != null) {
                    // The OCR SEI is built inline from the OCR lists, the language pair, token and
                    // room.
                    boolean trackEnabled = this.videoTrackEnabled;
                    String state = this.frameState;
                    String sourceLang = bizData.getSourceLang();
                    String targetLang = bizData.getTargetLang();
                    String token = this.trackToken;
                    String room = this.roomId;
                    try {
                        JSONObject seiObject = new JSONObject();
                        seiObject.put("scene", "video");
                        seiObject.put("version", "20250918");
                        JSONObject frameInfo = new JSONObject();
                        frameInfo.put("frameId", ocrTrackInfo.frameId);
                        // frameValid and needGrounding are forced false when videoTrackEnabled is
                        // off; trustGrounding passes through unchanged.
                        frameInfo.put("frameValid", trackEnabled && ocrTrackInfo.frameValid);
                        frameInfo.put("needGrounding", trackEnabled && ocrTrackInfo.needGrounding);
                        frameInfo.put("trustGrounding", ocrTrackInfo.trustGrounding);
                        // The OCR SEI always reports state "translate"; any other frameState is
                        // logged and replaced.
                        if (TextUtils.equals(state, "translate")) {
                            frameInfo.put("state", state);
                        } else {
                            frameInfo.put("state", "translate");
                            LogCatLog.w("FusionRTCreateEventUtils", "generateOcrSei, frameState=" + state + ", change to translate");
                        }
                        JSONArray currentSubjects = new JSONArray();
                        List<OcrSubjectInfo> subjectMatchList = ocrTrackInfo.subjectMatchList;
                        // Null lists are treated as empty and give empty JSON arrays.
                        if (subjectMatchList == null) {
                            subjectMatchList = Collections.emptyList();
                        }
                        for (OcrSubjectInfo info : subjectMatchList) {
                            JSONObject subject = new JSONObject();
                            subject.put("mId", info.mId);
                            currentSubjects.put(subject);
                        }
                        JSONArray focusSubjects = new JSONArray();
                        List<OcrSubjectInfo> subjectFocusList = ocrTrackInfo.subjectFocusList;
                        if (subjectFocusList == null) {
                            subjectFocusList = Collections.emptyList();
                        }
                        for (OcrSubjectInfo info : subjectFocusList) {
                            JSONObject subject = new JSONObject();
                            subject.put("mId", info.mId);
                            focusSubjects.put(subject);
                        }
                        JSONArray subjectInfoList = new JSONArray();
                        List<OcrSubjectInfo> subjectUpList = ocrTrackInfo.subjectUpList;
                        if (subjectUpList == null) {
                            subjectUpList = Collections.emptyList();
                        }
                        for (OcrSubjectInfo info : subjectUpList) {
                            // frameRect starts as the unrotated frame and is rebuilt for each
                            // subject, because the mapping below changes it.
                            RectF frameRect = new RectF(0.0F, 0.0F, bizData.getWidth(), bizData.getHeight());
                            int length = info.polygon.length;
                            // The polygon is copied because mapPoints rewrites its array in place,
                            // and the same info objects go to the callback below.
                            float[] points = new float[length];
                            for (int index = 0; index < info.polygon.length; index++) {
                                points[index] = info.polygon[index];
                            }
                            // rotate the polygon into the upright frame, then move it to the origin
                            Matrix matrix = new Matrix();
                            // Rotation is about the origin, so the rect can land at negative
                            // coordinates. Example: a 640x480 frame rotated 90 maps to the rect
                            // (-480,0)-(0,640), and point (100,50) maps to (-50,100).
                            matrix.postRotate(bizData.getRotateDegree());
                            matrix.mapRect(frameRect);
                            matrix.mapPoints(points);
                            matrix.reset();
                            // Shifting by minus the rect's top-left, here (480,0), brings the rect
                            // to (0,0)-(480,640) and the point to (430,100).
                            matrix.postTranslate(-frameRect.left, -frameRect.top);
                            matrix.mapRect(frameRect);
                            matrix.mapPoints(points);
                            // normalize x by width and y by height
                            JSONArray recPoints = new JSONArray();
                            for (int index = 0; index < length; index++) {
                                double coordinate;
                                if (index % 2 == 0) {
                                    // Even indices are x values and are divided by the rotated
                                    // width; odd indices are divided by the rotated height.
                                    // Continuing the example, (430,100) in the upright 480x640
                                    // frame gives 430/480 ≈ 0.896 and 100/640 = 0.156, before
                                    // clampUnit is applied.
                                    coordinate = FusionRTCreateEventUtils.clampUnit(points[index] / frameRect.width());
                                } else {
                                    coordinate = FusionRTCreateEventUtils.clampUnit(points[index] / frameRect.height());
                                }
                                recPoints.put(coordinate);
                            }
                            JSONObject subject = new JSONObject();
                            subject.put("mId", info.mId);
                            subject.put("recPoints", recPoints);
                            // Null or empty text is sent as an empty string.
                            subject.put("sourceText", !TextUtils.isEmpty(info.text) ? info.text : "");
                            subjectInfoList.put(subject);
                        }
                        JSONObject extInfo = new JSONObject();
                        extInfo.put("sourceLang", sourceLang);
                        extInfo.put("targetLang", targetLang);
                        frameInfo.put("currentSubjects", currentSubjects);
                        frameInfo.put("focusSubjects", focusSubjects);
                        frameInfo.put("subjectInfoList", subjectInfoList);
                        frameInfo.put("extInfo", extInfo);
                        seiObject.put("frameInfo", frameInfo);
                        JSONObject trackData = new JSONObject();
                        // Null or empty token and room are sent as empty strings.
                        trackData.put("trackToken", !TextUtils.isEmpty(token) ? token : "");
                        trackData.put("roomId", !TextUtils.isEmpty(room) ? room : "");
                        trackData.put("clientFrameStart", clientFrameStart);
                        trackData.put("clientFrameEnd", clientFrameEnd);
                        seiObject.put("trackData", trackData);
                        // Any throwable while building leaves sei null, so the frame is withheld.
                        sei = seiObject.toString();
                    }
                    catch (Throwable throwable) {
                        LogCatLog.e("FusionRTCreateEventUtils", "generateOcrSei", throwable);
                    }
                    // As with subject SEI, the callback runs even when the SEI is empty and the
                    // frame is withheld.
                    if (!TextUtils.isEmpty(sei)) {
                        LogCatLog.d("FusionRtTransportManager", "sendCustomVideoSourceData, pureVideoMode, generateOcrSei, sei=" + sei);
                        bizData.setSEI(sei);
                        needSendVideoFrame = true;
                    } else {
                        needSendVideoFrame = false;
                    }
                    MultiModalTransportCallback multiModalTransportCallback = this.callback;
                    if (multiModalTransportCallback != null) {
                        multiModalTransportCallback.onFrameMatchOcrSubject(true, ocrTrackInfo.frameId, bizData.getWidth(), bizData.getHeight(), bizData.getRotateDegree(), ocrTrackInfo.subjectUpList, ocrTrackInfo.subjectMatchList, ocrTrackInfo.subjectFocusList, sei);
                    }
                } else {
                    // Tracking reported but neither info present: the frame goes without new SEI.
                    needSendVideoFrame = true;
                }
            } else if (!TextUtils.equals(this.frameState, "videoEffect")) {
                // No tracking outside effect state: the frame is withheld when fixGenVideoSei is
                // true and sent bare when it is false.
                needSendVideoFrame = !this.fixGenVideoSei;
            } else {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // at most one valid video effect frame per second
                boolean frameValid = elapsedRealtime - this.lastVideoEffectTime >= 1000L;
                // Invalid effect frames still carry SEI and are sent; frameValid only marks them.
                // Example: a valid frame at 5000 ms makes one at 5600 invalid, and the next at
                // 6000 valid again.
                if (frameValid) {
                    this.lastVideoEffectTime = elapsedRealtime;
                }
                int frameId = bizData.getFrameId();
                try {
                    JSONObject seiObject = new JSONObject();
                    seiObject.put("scene", "video");
                    seiObject.put("version", "20250918");
                    JSONObject frameInfo = new JSONObject();
                    frameInfo.put("frameId", frameId);
                    frameInfo.put("frameValid", frameValid);
                    frameInfo.put("state", "videoEffect");
                    seiObject.put("frameInfo", frameInfo);
                    JSONObject trackData = new JSONObject();
                    // Both trackData times are the current server time, not the client frame times
                    // passed in.
                    long now = FusionRTCreateEventUtils.currentServerTime();
                    trackData.put("clientFrameStart", now);
                    trackData.put("clientFrameEnd", now);
                    seiObject.put("trackData", trackData);
                    sei = seiObject.toString();
                }
                catch (Throwable throwable) {
                    LogCatLog.e("FusionRTCreateEventUtils", "generateImaginationSEI", throwable);
                }
                if (TextUtils.isEmpty(sei)) {
                    needSendVideoFrame = false;
                } else {
                    LogCatLog.d("FusionRtTransportManager", "sendCustomVideoSourceData, imagination SEI frameValid=" + frameValid + ", sei=" + sei);
                    bizData.setSEI(sei);
                    needSendVideoFrame = true;
                }
            }
        } else if (!pureVideoMode) {
            // Frames that are not pure video always go; their SEI is filled in after this chain.
            needSendVideoFrame = true;
        } else {
            // Pure video with tracking off: with fixGenVideoSei false every frame goes bare; with
            // it true only frames with subject track info go, carrying an audio SEI built from
            // that info's frameId.
            boolean fixGenSei = this.fixGenVideoSei;
            if (!fixGenSei) {
                needSendVideoFrame = true;
            } else {
                GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) trackPair.second;
                if (trackInfo == null) {
                    needSendVideoFrame = false;
                } else {
                    sei = FusionRTCreateEventUtils.generateAudioSei(fixGenSei, trackInfo.frameId, this.frameState);
                    if (TextUtils.isEmpty(sei)) {
                        needSendVideoFrame = false;
                    } else {
                        LogCatLog.d("FusionRtTransportManager", "sendCustomVideoSourceData1, pureVideoMode, generateAudioSEI, sei=" + sei);
                        bizData.setSEI(sei);
                        needSendVideoFrame = true;
                    }
                }
            }
        }
        // Only non-pure frames get this audio SEI, and only when none was set earlier; its frame
        // id comes from bizData.
        if (!pureVideoMode && TextUtils.isEmpty(bizData.getSei())) {
            String audioSei = FusionRTCreateEventUtils.generateAudioSei(this.fixGenVideoSei, bizData.getFrameId(), this.frameState);
            LogCatLog.d("FusionRtTransportManager", "audio AMA sei print: " + audioSei);
            if (!TextUtils.isEmpty(audioSei)) {
                bizData.setSEI(audioSei);
            }
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long lastLogTime = this.lastVideoLogTime;
        // The summary log appears at most once per 5000 ms of elapsedRealtime.
        if (lastLogTime == 0L || elapsedRealtime - lastLogTime >= 5000L) {
            this.lastVideoLogTime = elapsedRealtime;
            LogCatLog.w("FusionRtTransportManager", "sendCustomVideoSourceData called, enableVideoSubjectTracking: " + this.videoSubjectTracking + ",needSendVideoFrame:" + needSendVideoFrame + ",pureVideoMode:" + pureVideoMode + ",frameState:" + this.frameState + ", sei:" + bizData.getSei());
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null && needSendVideoFrame) {
            // Forced frames skip the fps gate: every frame in "videoEffect" state, and frames
            // whose OCR info has a non-empty subjectUpList.
            GazeVideoOcrTrackInfo ocrTrackInfo = (GazeVideoOcrTrackInfo) ocrTrackPair.second;
            boolean forceSend;
            if (!TextUtils.equals(this.frameState, "videoEffect")) {
                if (ocrTrackInfo != null) {
                    List<OcrSubjectInfo> subjectUpList = ocrTrackInfo.subjectUpList;
                    forceSend = subjectUpList != null && !subjectUpList.isEmpty();
                } else {
                    forceSend = false;
                }
            } else {
                forceSend = true;
            }
            // Example with frameFps 15: 50 ms since the last send gives 750, below 1000, so an
            // unforced frame is dropped; 67 ms gives 1005 and it is sent.
            long duration = System.currentTimeMillis() - this.lastVideoSendTime;
            // drop frames that arrive faster than the configured fps
            if (this.frameFps * duration < 1000L && !forceSend) {
                long lastShortLogTime = this.lastShortDurationLogTime;
                if (lastShortLogTime == 0L || elapsedRealtime - lastShortLogTime >= 5000L) {
                    this.lastShortDurationLogTime = elapsedRealtime;
                    LogCatLog.w("FusionRtTransportManager", "sendVideoFrameAndBizData duration is too short, Abandon it. duration: " + duration + ",rtcFrameFPS: " + this.frameFps);
                }
            } else {
                CustomVideoParams customVideoParams = new CustomVideoParams();
                customVideoParams.yuvData = bizData.getYuvData();
                // width carries the row stride, not the pixel width; a difference between the two
                // is only logged.
                customVideoParams.width = bizData.getStrides();
                customVideoParams.height = bizData.getHeight();
                customVideoParams.orientation = bizData.getRotateDegree();
                customVideoParams.sei = bizData.getSei();
                if (bizData.getStrides() != bizData.getWidth()) {
                    LogCatLog.d("FusionRtTransportManager", new StringBuilder("sendVideoFrameAndBizData width is not equal stride:").append(bizData.getStrides()).append(",").append(bizData.getWidth()).append(",").append(bizData.getHeight()).append(",").append(bizData.getYuvData() != null ? bizData.getYuvData().length : 0).toString());
                }
                IMediaEngineApi mediaEngine = iFusionRTService.getMediaEngine();
                if (mediaEngine != null) {
                    // The timestamp moves only when the frame reaches the engine, so a frame with
                    // no engine does not restart the fps window.
                    this.lastVideoSendTime = System.currentTimeMillis();
                    mediaEngine.sendCustomVideo(customVideoParams, new FusionRtResultCallback(1));
                }
            }
        }
    }

    /**
     * Sends a typed question. Half duplex starts a new query id; full duplex keeps the id and
     * unmutes the mic unless the user muted it. TEXT_INPUT_END and KEYBOARD_START then go out in
     * that order under the same query id, the second carrying the question in JSON.
     */
    @Override
    public final void sendText(String question) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(question, this, changeQuickRedirect, "54", String.class, void.class).isSupported) {
            return;
        }
        boolean bl = this.fullDuplex;
        KeyChainLogUtils.logDebug("点击键盘提问 question:" + question + ", fullDuplex:" + bl + ", isMuteByUser:" + this.muteByUser);
        if (!bl) {
            this.generateQueryId();
        } else if (!this.muteByUser) {
            this.startRecording(false);
        }
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_END;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        this.sendBizCommand(multiModalDataChannelParams);
        multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_KEYBOARD_START;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("scene", "audio");
            jSONObject.put("chatCmd", "keyboard_start");
            jSONObject.put("queryContent", question);
            jSONObject.put("extInfo", new JSONObject());
            multiModalDataChannelParams.bizData = jSONObject.toString();
        }
        catch (JSONException jSONException) {
            LogCatLog.e("KeyChainLogUtils", "keyboardStart", jSONException);
        }
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息KEYBOARD_START，queryId:" + this.queryId + ", sessionId:" + this.sessionId + ", queryContent:" + question);
    }

    /**
     * Sets the video frame rate: a positive value also updates the local fps gate, while the raw
     * value, even 0 or negative, goes to the engine for the custom video channel. Example: 10
     * gives a 100 ms minimum gap between unforced frames.
     */
    @Override
    public final void onError(int fps) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(fps), this, changeQuickRedirect, "55", int.class, void.class).isSupported) {
            return;
        }
        if (fps > 0) {
            this.frameFps = fps;
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null) {
            IMediaEngineApi mediaEngine = iFusionRTService.getMediaEngine();
            if (mediaEngine != null) {
                LogCatLog.d("FusionRtTransportManager", "setVideoFps, fps=" + fps);
                mediaEngine.setVideoFps(fps, ChannelType.Video.Custom);
            }
        }
    }

    @Override
    public final boolean isActive() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "56", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Returns the connect-optimize flag read by initConfig.
        return this.connectOptimized;
    }

    @Override
    public final boolean startWithIds(String prompt, String tid, String flowId, String refFrame) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{prompt, tid, flowId, refFrame, String.class, String.class, String.class, String.class, boolean.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "57");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Same as startWithParams with no prompt template id.
        return this.startWithParams(prompt, tid, flowId, refFrame, null);
    }

    /**
     * Sets user mute and acts on it. Muting mutes the mic, reports SOUND_RECORD_END for the
     * current query and returns true, without STOP_RECORD and leaving hasStartRecord set. Unmuting
     * unmutes the mic in full duplex, asks onNotice to send START_RECORD for the given endpoint,
     * and returns false.
     */
    @Override
    public final boolean sendCommand(String audioEndpoint, boolean muteLocalAudio) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{audioEndpoint, muteLocalAudio, String.class, boolean.class, boolean.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "58");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        boolean startedRecord = this.hasStartRecord;
        String currentEndpoint = this.audioEndpoint;
        boolean duplex = this.fullDuplex;
        LogCatLog.d("FusionRtTransportManager", "muteLocalAudioDataHalfDuplex, isMute=" + muteLocalAudio + ", audioEndpoint=" + audioEndpoint + ", hasStartRecord=" + startedRecord + ", mAudioEndpoint=" + currentEndpoint + ", fullDuplex=" + duplex);
        // Stored first, so on the unmute path the user-mute gate in innerStartRecord sees false.
        this.muteByUser = muteLocalAudio;
        if (muteLocalAudio) {
            this.startRecording(true);
            MultiModalTransportCallback multiModalTransportCallback = this.callback;
            if (multiModalTransportCallback != null) {
                multiModalTransportCallback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_AMA_SOUND_RECORD_END, this.queryId, "", null);
            }
            return true;
        }
        if (duplex) {
            this.startRecording(false);
        }
        this.onNotice(audioEndpoint);
        return false;
    }

    @Override
    public final void stopVideoEffect() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "59", void.class).isSupported) {
            return;
        }
        // Requires connected; then sends STOP_VIDEO_EFFECT for the current session.
        if (!this.connected) {
            LogCatLog.d("FusionRtTransportManager", "stopVideoEffect return, has not Connected");
            return;
        }
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_STOP_VIDEO_EFFECT;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息STOP_VIDEO_EFFECT，sessionId:" + this.sessionId);
    }

    /**
     * Stops the role connection for the fixed "server_theta" role through the media engine,
     * logging and returning when service or engine is missing; no session is closed.
     */
    @Override
    public final void onDestroy() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "60", void.class).isSupported) {
            return;
        }
        String role = "server_theta";
        if (TextUtils.isEmpty(role)) {
            LogCatLog.w("FusionRtTransportManager", "stopRoleConnect, role is empty");
            return;
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService == null) {
            LogCatLog.w("FusionRtTransportManager", "stopRoleConnect, service is null");
            return;
        }
        IMediaEngineApi mediaEngine = iFusionRTService.getMediaEngine();
        if (mediaEngine == null) {
            LogCatLog.w("FusionRtTransportManager", "stopRoleConnect, engine is null");
            return;
        }
        LogCatLog.d("FusionRtTransportManager", "stopRoleConnect, role=" + role);
        mediaEngine.stopRoleConnect(role, new FusionRtResultCallback(0));
    }

    /**
     * Resolves dirName under a fusionrt_dump folder in the external cache, or the internal cache
     * when there is none, and returns the absolute path only if that directory already exists.
     * Example: dirName "a" checks <cache>/fusionrt_dump/a. Empty names, missing directories and
     * any error give null; nothing is created.
     */
    @Override
    public final String getExtra(String dirName) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(dirName, this, changeQuickRedirect, "61", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (!TextUtils.isEmpty(dirName)) {
            try {
                Application applicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
                if (applicationContext != null) {
                    File cacheDir = DexAOPEntry.android_content_Context_getExternalCacheDir_proxy(applicationContext);
                    if (cacheDir == null) {
                        cacheDir = DexAOPEntry.android_content_Context_getCacheDir_proxy(applicationContext);
                    }
                    File dumpDir = new File(new File(cacheDir, "fusionrt_dump"), dirName);
                    if (dumpDir.exists() && dumpDir.isDirectory()) {
                        return dumpDir.getAbsolutePath();
                    }
                }
            }
            catch (Throwable throwable) {
                KeyChainLogUtils.logError("getDumpDirPath error: " + throwable.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Clears local recording state without sending STOP_RECORD or muting, so the next full-duplex
     * innerStartRecord is not blocked.
     */
    @Override
    public final void onFinish() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "62", void.class).isSupported) {
            return;
        }
        LogCatLog.d("FusionRtTransportManager", "clearStartRecordStatus");
        this.hasStartRecord = false;
        this.audioEndpoint = null;
    }

    @Override
    public final void cancel() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "63", void.class).isSupported) {
            return;
        }
        // Only logs; no state changes.
        LogCatLog.d("FusionRtTransportManager", "startMediaPublish");
    }

    /**
     * Sends START_VIDEO_EFFECT carrying a JSON creative_options built from prompt, tid, flow id,
     * reference frame and an optional template id. Returns false when not connected, any of the
     * four required values is empty, or serialisation fails; otherwise true once handed to
     * sendBizCommand, whose result is not checked.
     */
    @Override
    public final boolean startWithParams(String prompt, String tid, String flowId, String refFrame, String promptTmplId) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{prompt, tid, flowId, refFrame, promptTmplId, String.class, String.class, String.class, String.class, String.class, boolean.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "2");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (!this.connected) {
            LogCatLog.d("FusionRtTransportManager", "startVideoEffect return, has not Connected");
            return false;
        }
        if (TextUtils.isEmpty(prompt) || TextUtils.isEmpty(tid) || TextUtils.isEmpty(flowId) || TextUtils.isEmpty(refFrame)) {
            LogCatLog.e("FusionRtTransportManager", "startVideoEffect return, empty prompt/tid/flowId/refFrame, sessionId=" + this.sessionId);
            return false;
        }
        String creativeOptions;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("prompt", prompt);
            jSONObject.put("tid", tid);
            jSONObject.put("flowId", flowId);
            jSONObject.put("refFrame", refFrame);
            // promptTmplId is optional and left out when empty.
            if (!TextUtils.isEmpty(promptTmplId)) {
                jSONObject.put("promptTmplId", promptTmplId);
            }
            creativeOptions = jSONObject.toString();
        }
        catch (JSONException jSONException) {
            LogCatLog.e("FusionRtTransportManager", "startVideoEffect serialize creative_options failed", jSONException);
            return false;
        }
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_START_VIDEO_EFFECT;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        multiModalDataChannelParams.bizData = creativeOptions;
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息START_VIDEO_EFFECT，sessionId:" + this.sessionId + ", flowId=" + flowId);
        return true;
    }

    @Override
    public final long getStartTimeMillis() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // Returns frameStartTime, which initialize zeroes.
        return this.frameStartTime;
    }

    @Override
    public final long getEndTimeMillis() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // Returns audioStartTime, which initialize zeroes.
        return this.audioStartTime;
    }

    /**
     * Interrupts the spoken reply for tqId. Half duplex first mutes the mic and clears the
     * service's turn id; full duplex with resetState sends AMA_RESET afterwards. Returns false
     * only when there is no service or engine.
     */
    @Override
    public final boolean switchMicrophone(boolean resetState) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(resetState), this, changeQuickRedirect, "5", boolean.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService == null || iFusionRTService.getMediaEngine() == null) {
            return false;
        }
        LogCatLog.d("FusionRtTransportManager", "interruptAudioPlayer tqId=" + this.tqId);
        boolean duplex = this.fullDuplex;
        if (!duplex) {
            this.startRecording(true);
        }
        if (!duplex && iFusionRTService.getMediaEngine() != null) {
            LogCatLog.i("FusionRtTransportManager", "removeTqId");
            iFusionRTService.updateTurnInfoWithTqId("", null, null);
        }
        FusionRTInterruptSpeakingOptions fusionRTInterruptSpeakingOptions = new FusionRTInterruptSpeakingOptions();
        // The options still carry this.tqId, which clearing the service's turn id above does not
        // change.
        fusionRTInterruptSpeakingOptions.tqid = this.tqId;
        iFusionRTService.getMediaEngine().interruptSpeaking(fusionRTInterruptSpeakingOptions);
        if (duplex && resetState) {
            KeyChainLogUtils.logDebug("状态重置");
            MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
            multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_RESET;
            multiModalDataChannelParams.queryId = this.queryId;
            multiModalDataChannelParams.sessionId = this.sessionId;
            this.sendBizCommand(multiModalDataChannelParams);
            KeyChainLogUtils.logDebug("发送上行消息AMA_RESET，queryId:" + this.queryId + ", sessionId:" + this.sessionId);
        }
        return true;
    }

    @Override
    public final String getQueryId() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "6", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Returns trackToken.
        return this.trackToken;
    }

    /**
     * Asks the service for a tid index for the flow scheme and role, using the current tid. -1
     * signals a missing argument, tid or service; otherwise the service's value is returned as is.
     * onSpeechStatus rejects negative indexes, so -1 never starts a role connection there.
     */
    @Override
    public final int getErrorCode(String flowSchemeId, String role) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] proxyArgs = new Object[]{flowSchemeId, role, String.class, String.class, int.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "7");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(flowSchemeId)) {
            LogCatLog.w("FusionRtTransportManager", "generateTidIndex, flowSchemeId is empty");
            return -1;
        }
        if (TextUtils.isEmpty(role)) {
            LogCatLog.w("FusionRtTransportManager", "generateTidIndex, role is empty");
            return -1;
        }
        String string = this.tid;
        if (TextUtils.isEmpty(string)) {
            LogCatLog.w("FusionRtTransportManager", "generateTidIndex, tid is empty");
            return -1;
        }
        FusionRTTidIndexConfig fusionRTTidIndexConfig = new FusionRTTidIndexConfig();
        fusionRTTidIndexConfig.flowSchemeId = flowSchemeId;
        fusionRTTidIndexConfig.role = role;
        fusionRTTidIndexConfig.tid = string;
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null) {
            int n = iFusionRTService.generateTidIndex(fusionRTTidIndexConfig);
            LogCatLog.d("FusionRtTransportManager", "generateTidIndex, index=" + n);
            return n;
        }
        LogCatLog.w("FusionRtTransportManager", "generateTidIndex, service is null");
        return -1;
    }

    @Override
    public final void setMute(boolean enable) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, changeQuickRedirect, "8", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FusionRtTransportManager", "enableVideoSubjectTracing, enable=" + enable);
        // Writes videoSubjectTracking, which selects sendVideoFrame's tracking branch.
        this.videoSubjectTracking = enable;
    }

    /**
     * Attempts START_RECORD with the mic opened for the given endpoint, but only when a media
     * engine exists.
     */
    @Override
    public final void onNotice(String audioEndpoint) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(audioEndpoint, this, changeQuickRedirect, "9", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FusionRtTransportManager", "resumeAudioPlayer, audioEndpoint=" + audioEndpoint + ", fullDuplex=" + this.fullDuplex + ", mAsrErrorRetryCount=" + this.retryCount + ", mStartRecordReconnectMaxCount=" + this.startRecordReconnectMaxCount);
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService != null && iFusionRTService.getMediaEngine() != null) {
            this.innerStartRecord(audioEndpoint, true);
        }
    }

    @Override
    public final boolean stopVideoRecord() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "10", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Requires connected; then sends STOP_VIDEO_RECORD.
        if (!this.connected) {
            LogCatLog.d("FusionRtTransportManager", "stopVideoRecord return, has not Connected");
            return false;
        }
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_STOP_VIDEO_RECORD;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息STOP_VIDEO_RECORD，sessionId:" + this.sessionId);
        return true;
    }

    @Override
    public final void release() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "11", void.class).isSupported) {
            return;
        }
        // Closes with a null reason, which goes into CLOSE_SESSION as is.
        this.closeSessionWithReason(null);
    }

    /**
     * Starts the role connection for "server_theta" at the given tid index, such as one from
     * getErrorCode; negative indexes and a missing service or engine are logged and ignored.
     */
    @Override
    public final void onSpeechStatus(int tidIndex) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(tidIndex), this, changeQuickRedirect, "12", int.class, void.class).isSupported) {
            return;
        }
        String role = "server_theta";
        if (TextUtils.isEmpty(role)) {
            LogCatLog.w("FusionRtTransportManager", "startRoleConnect, role is empty");
            return;
        }
        if (tidIndex < 0) {
            LogCatLog.w("FusionRtTransportManager", "startRoleConnect, tidIndex is invalid");
            return;
        }
        IFusionRTService iFusionRTService = this.fusionService;
        if (iFusionRTService == null) {
            LogCatLog.w("FusionRtTransportManager", "startRoleConnect, service is null");
            return;
        }
        IMediaEngineApi mediaEngine = iFusionRTService.getMediaEngine();
        if (mediaEngine == null) {
            LogCatLog.w("FusionRtTransportManager", "startRoleConnect, engine is null");
            return;
        }
        FusionRTRoleConnectConfig fusionRTRoleConnectConfig = new FusionRTRoleConnectConfig();
        fusionRTRoleConnectConfig.role = role;
        fusionRTRoleConnectConfig.tidIndex = tidIndex;
        LogCatLog.d("FusionRtTransportManager", "startRoleConnect, role=" + role + ", tidIndex=" + tidIndex);
        mediaEngine.startRoleConnect(fusionRTRoleConnectConfig, new FusionRtResultCallback(2));
    }

    /**
     * Requires connected; resets both video log throttles so the next frames log at once, then
     * sends START_VIDEO_RECORD and returns true.
     */
    @Override
    public final boolean isRecording() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "13", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (!this.connected) {
            LogCatLog.d("FusionRtTransportManager", "startVideoRecord return, has not Connected");
            return false;
        }
        this.lastVideoLogTime = 0L;
        this.lastShortDurationLogTime = 0L;
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_START_VIDEO_RECORD;
        multiModalDataChannelParams.queryId = this.queryId;
        multiModalDataChannelParams.sessionId = this.sessionId;
        this.sendBizCommand(multiModalDataChannelParams);
        KeyChainLogUtils.logDebug("发送上行消息START_VIDEO_RECORD，sessionId:" + this.sessionId);
        return true;
    }

    @Override
    public final void setEchoCancel(boolean enabled) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(enabled), this, changeQuickRedirect, "14", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FusionRtTransportManager", "setVideoTrackInfoEnabled, enabled=" + enabled);
        // Writes videoTrackEnabled, which is passed to generateSei and ANDed into the OCR SEI's
        // frameValid and needGrounding.
        this.videoTrackEnabled = enabled;
    }

    /**
     * Stops recording when connected: if a START_RECORD is outstanding it sends STOP_RECORD and
     * mutes the mic, and in every connected case it clears hasStartRecord and audioEndpoint. When
     * not connected nothing is cleared.
     */
    @Override
    public final void onReady() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "15", void.class).isSupported) {
            return;
        }
        if (!this.connected) {
            LogCatLog.d("FusionRtTransportManager", "stopSoundRecord return, has not Connected");
            return;
        }
        LogCatLog.d("FusionRtTransportManager", "stopSoundRecord, muteVideoToo=false");
        if (this.hasStartRecord) {
            MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
            multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_STOP_RECORD;
            multiModalDataChannelParams.queryId = this.queryId;
            multiModalDataChannelParams.sessionId = this.sessionId;
            this.sendBizCommand(multiModalDataChannelParams);
            this.startRecording(true);
        }
        KeyChainLogUtils.logDebug("发送上行消息STOP_RECORD，queryId:" + this.queryId + ", sessionId:" + this.sessionId + ", hasStartRecord=" + this.hasStartRecord);
        this.hasStartRecord = false;
        this.audioEndpoint = null;
    }

    @Override
    public final String getSessionId() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "42", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.sessionId;
    }

    @Override
    public final String getTid() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "43", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.tid;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged;
        // callers write throw sneakyThrow(t) only so the compiler sees the path end.
        throw (T) thrown;
    }
}
