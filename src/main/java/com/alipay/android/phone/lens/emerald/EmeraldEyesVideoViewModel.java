package com.alipay.android.phone.lens.emerald;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.VideoEntitySelector;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveConnectionDimension;
import com.alipay.android.phone.lens.obfuscated.ScanResultArrowTask;
import com.alipay.android.phone.lens.obfuscated.CallbackRunnable;
import com.alipay.android.phone.lens.obfuscated.OcrFrameMatchTask;
import com.alipay.android.phone.lens.obfuscated.DataChannelCmdTask;
import com.alipay.android.phone.lens.obfuscated.PlayEndRunnable;
import com.alipay.android.phone.lens.obfuscated.RtcSuccessReporter;
import com.alipay.android.phone.lens.obfuscated.RoomJoinTask;
import com.alipay.android.phone.lens.obfuscated.FrameSubjectMatchTask;
import com.alipay.android.phone.lens.obfuscated.DelayedActionRunnable;
import com.alipay.android.phone.lens.obfuscated.DataConnectionNotifier;
import com.alipay.android.phone.lens.obfuscated.VideoStateNotifyRunnable;
import com.alipay.android.phone.lens.obfuscated.RtcConnectSuccessTask;
import com.alipay.android.phone.lens.obfuscated.MediaConnectionStateTask;
import com.alipay.android.phone.lens.obfuscated.LiveBuryRecordTask;
import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.android.phone.lens.obfuscated.BuryRecordTask2;
import com.alipay.android.phone.lens.obfuscated.ImaginationTimingTask;
import com.alipay.android.phone.lens.obfuscated.BatchFilterTask;
import com.alipay.android.phone.lens.obfuscated.FocusRectRunnable;
import com.alipay.android.phone.lens.obfuscated.EyesVideoViewModelTask;
import com.alipay.android.phone.lens.obfuscated.VideoTracingRunnable;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.ViewModelActionTask;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesActionRunnable;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesTask;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesMuteAudioTask;
import com.alipay.android.phone.lens.obfuscated.SubmitRunnable;
import com.alipay.android.phone.lens.obfuscated.StartAudioRecordTask;
import com.alipay.android.phone.lens.obfuscated.ViewModelDisconnectTask;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.IFileService;
import com.alipay.android.phone.multimedia.rtcapi.interf.event.AuthContent;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;
import com.alipay.wallet.gaze.video.model.GroundingInfo;
import com.alipay.wallet.gaze.video.model.IMU;
import com.alipay.wallet.gaze.video.model.ImageInfo;
import com.pelrilia.leopard.api.model.SpeechState;
import com.pelrilia.leopard.infra.monitor.api.perfs.CommonCostPerfMonitor;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalSubjectTrackingCallback;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalSubjectTrackingManager;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalTransportCallback;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalOutputCMD;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;

import io.noties.markwon.Markwon;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives three kinds of events: subject-tracking results, transport events (RTC, room and data
 * channel) and motion-sensor readings. Each one becomes a worker task, a main-thread task or a
 * direct Callback call. Events from roles other than the cognicore role are mostly dropped; the
 * server_theta role has its own paths for connect success and errors.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoViewModel implements MultiModalSubjectTrackingCallback, MultiModalTransportCallback, SensorEventListener {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String algorithmLabel, audioTraceId, bizId, bizScene, curSpaceCode, currentState, imaginationFrameId,
            lastQueryId, latestQuestion, latestSession, mBizType, mPageId, mSceneCode, mSource, mVideoId, motionTag,
            promptTmplId, questionText, recordId, recordQueryId, scene, sceneCode, sessionToken, sourceType,
            thetaPublicUrl, thetaRoomId, thetaTraceId, traceId, trackConnectInfo, trackFailReason, trackStartInfo,
            trackUploadInfo, userId;
    public boolean allowInterruptThinking, audioConsumeEnabled, audioPublishRequested, enabledFlag,
            firstAnswerReceived, imaginationCustomAsr, imaginationTimingReported, isFullDuplex, isOnPauseBefore,
            isOnStopBefore, mIsAudioRecording, previewShown, publishRequested, rtcInitDone, soundRecordStarted,
            trackReported, trackingReset;
    public AmaOutputReceiver amaOutputReceiver;
    public long amaStartTime, answerEndTime, answerShowTime, answerStartTime, asrEndTime, asrStartTime,
            audioEndTime, audioPlayEndTime, audioPlayStartTime, connectEndTime, connectStartTime, firstAudioTime,
            firstContentTime, firstDisplayTextTime, firstPacketTime, firstTextTime, imaginationEndTime,
            imaginationFirstFrameTime, imaginationRequestTime, imaginationResponseTime, previewEndTime,
            previewStartTime, queryStartTime, rtcStatEndTime, rtcStatStartTime, trackConnectTime, trackStartTime,
            trackUploadTime;
    public int answerIndex, answerVersion, perfMonitorCounter, reconnectCount, retryCount, sceneVersion,
            speechIndex, trackStage;
    public JSONObject imaginationServerTiming;
    public Object lastResult;
    public Runnable previewTimeoutTask, timeoutTask, trackInfoRunnable;
    public RectF bounds = new RectF();
    public CopyOnWriteArraySet cancelledQueryIds = new CopyOnWriteArraySet();
    public RectF containerBounds = new RectF();
    public RectF contentBounds = new RectF();
    public ConcurrentHashMap entityCache = new ConcurrentHashMap();
    public CopyOnWriteArrayList entityItems = new CopyOnWriteArrayList();
    public RectF entityRoi = new RectF();
    public CopyOnWriteArraySet failedQueryIds = new CopyOnWriteArraySet();
    public CopyOnWriteArraySet handledQueryIds = new CopyOnWriteArraySet();
    public CopyOnWriteArraySet interruptedChatQueryIds = new CopyOnWriteArraySet();
    public CopyOnWriteArraySet interruptedQueryIds = new CopyOnWriteArraySet();
    public RectF mCenterRect = new RectF();
    public ConcurrentHashMap mEntityRects = new ConcurrentHashMap();
    public CopyOnWriteArrayList mFrameTags = new CopyOnWriteArrayList();
    public CopyOnWriteArrayList mLastFrameSubjects = new CopyOnWriteArrayList();
    public CopyOnWriteArrayList mLastMatchedSubjects = new CopyOnWriteArrayList();
    public ConcurrentHashMap mRecordExtra = new ConcurrentHashMap();
    public CopyOnWriteArrayList messages = new CopyOnWriteArrayList();
    public ConcurrentHashMap ocrPolygons = new ConcurrentHashMap();
    public CopyOnWriteArrayList pendingRequests = new CopyOnWriteArrayList();
    public ConcurrentHashMap perfLogParams = new ConcurrentHashMap();
    public RectF regionBounds = new RectF();
    public ConcurrentHashMap resultCache = new ConcurrentHashMap();
    public CopyOnWriteArraySet sentQueryIds = new CopyOnWriteArraySet();
    public CopyOnWriteArrayList sessionParams = new CopyOnWriteArrayList();
    public ConcurrentHashMap traceInfo = new ConcurrentHashMap();
    public CopyOnWriteArrayList videoItems = new CopyOnWriteArrayList();
    private static final String EMERALD_LIVE_CARD_TRACK_SP_KEY = "key_emerald_live_card_track";
    public static final String IDENTIFY_MODE_IMAGINATION = "imagination";
    public static final String IDENTIFY_MODE_KNOWLEDGE = "knowledge";
    private static final String TAG = "EmeraldEyesVideoViewModel";

    public float linearAccelY;
    /**
     * Bumped on every onVideoFrameDetected call past the overflow guard, including frames then
     * dropped for being destroyed or badly sized, so the ids the tracker sees can skip numbers. It
     * stops advancing at Integer.MAX_VALUE, and from then on every frame is refused.
     */
    public int frameId;
    public float linearAccelZ;
    public float gyroX;
    public float gyroY;
    public float gyroZ;
    public int pendingCount;
    public boolean hasStartAudioRecordOnce;
    public boolean videoRecording;
    public boolean mediaReady;
    public boolean frameFlag;
    public boolean previewReceived;
    public String roomId;
    public String sessionId;
    /**
     * Connection cost monitor. The tryEnd* methods do nothing while it is null, and
     * tryEndLiveConnectionPref nulls it after ending, so a given monitor is closed from here at
     * most once.
     */
    public CommonCostPerfMonitor costMonitor;
    public long joinRoomCache;
    public int sellPointType;
    public String tid;
    public String trackToken;
    /**
     * The query the interrupt path targets first. When this is empty, audioPlayQueryId is used
     * instead; that field is set on every play start and play end.
     */
    public String currentQueryId;
    public String audioPlayQueryId;
    public String stageName;
    /**
     * Volatile because resetTranslateSeiResendState writes it on whichever thread calls it, while
     * tasks on other threads read it. Every reset sets it to zero, the same value it holds before
     * any resend.
     */
    public volatile long lastTranslateSeiResendMs;
    public GroundingInfo groundingInfo;
    public String liveTanSessionId;
    public int latestFrameWidth;
    public int latestFrameHeight;
    public int latestFrameRotation;
    /**
     * The latest copied camera frame. It is replaced only when half-duplex snapshot caching is on,
     * and it is volatile so readers on other threads see the newest reference.
     */
    public volatile FrameSnapshot frameSnapshot;
    public APMultimediaTaskModel multimediaTask;
    public String cachedDataStr;
    public String cachedQueryId;
    public String cachedTarget;
    public int pendingFlowCount;
    public long imaginationClientStart;
    public long imaginationClientClick;
    public long imaginationClientReceiveStart;
    public long imaginationFirstFrame;
    public JSONObject imaginationContent;
    /**
     * Guards reportImaginationTimingOnce. disconnectThetaInternal clears it together with the
     * other imagination timestamps, so the next video-effect session can report its own timing.
     */
    public boolean imaginationReported;
    public boolean destroyed;
    /**
     * Mirror flag of the last frame passed to the tracker; when an incoming frame's flag differs,
     * the tracking manager is reset before the frame is used.
     */
    public boolean mirrored;
    public boolean establishReady;
    /**
     * Set by recordRtcSuccess. It blocks repeat non-fusion reports, but the fusion path never
     * checks it.
     */
    public boolean xuiRecorded;
    public boolean reportedDisconnect;
    /**
     * Uplink connection times. Zero means not connected, and isMediaAndDataConnected needs both to
     * be above zero. They are also copied into every receive-data and RTC-success record.
     */
    public long dataUplinkConnectedTs;
    public long mediaUplinkConnectedTs;
    public long initRtcCache;
    public IMultiModalTransportManager transportManager;
    public long amaOpenTs;
    public Markwon markwon;
    public long lastStatsTs;
    public DebugCallback debugCallback;
    public long lastPreviewTs;
    public long lastSensorTs;
    public long lastHintTs;
    public float linearAccelX;
    public long lastFrameLogMs;
    public Handler mainHandler;
    public VideoEntitySelector videoEntitySelector;
    public ConcurrentHashMap cardCache;
    public CopyOnWriteArrayList clientCardList;
    public CopyOnWriteArrayList serverCardList;
    public CopyOnWriteArrayList translateList;
    public CopyOnWriteArraySet queryIdSet;
    /**
     * Holds the queries whose audio must not be interrupted again. preUpdateCurrentQueryId and
     * onAmaAudioPlayEnd add to it, and interruptAudioPlayerInternal skips any id already in it.
     */
    public CopyOnWriteArraySet finishedQueryIds;
    public CopyOnWriteArraySet trackedIds;
    public Matrix matrix;
    /**
     * viewRect, or translateRect in translate mode, is the focus region measured in the coordinate
     * space of referenceRect. onVideoFrameDetected scales and rotates it into normalized frame
     * coordinates and skips that step if any of the rectangles is empty.
     */
    public RectF referenceRect;
    public RectF viewRect;
    public RectF translateRect;
    public int lastFrameIndex;
    /**
     * Starts at -1. sendStartVideoEffectAndRoleConnect stores the flow index here and
     * disconnectThetaInternal sets it back to -1; getTidIndexKey returns null while it is -1.
     */
    public int tidIndex;
    /**
     * A single shared instance, so connect can cancel a pending run with removeCallbacks before
     * posting it again. disconnectInternal and destroy cancel it the same way.
     */
    public DelayedActionRunnable delayedConnectTask;
    /**
     * Posted elsewhere; destroy, disconnectInternal and disconnectTheta each remove it from the
     * main handler.
     */
    public EyesVideoViewModelTask resetTask;
    public ConcurrentHashMap roleMap;
    public String sourceLang;
    public String targetLang;
    /**
     * Holds knowledge, imagination or translate. The mode picks the frame rate, the focus
     * rectangle source and the name getIdentifyModeName returns; the constructor starts in
     * knowledge.
     */
    public String identifyMode;
    public boolean translateFlag;
    public Context context;
    public Callback callback;
    public String liveId;
    public boolean isXui;
    public boolean useFusionRT;
    public boolean dualAiConversationalEnabled;
    public boolean dealBadNetwork;
    /** Device motion state from the gaze engine, passed with each tracked frame. */
    public int motionState;
    /** Id of the last OCR track the tracker reported (positive ids only); the translate overlay reports it. */
    public long ocrId;
    /** The first-tracked-frame cost (perf count 4110) is reported once per page. */
    public boolean canRecord4110 = true;
    /**
     * Set once in the constructor from remote config and never negative; it stays 0 when the key
     * is missing or cannot be parsed.
     */
    public long translateSeiResendIntervalMs;
    /**
     * The config value in seconds times 1000, or 60000 when the key is missing or cannot be
     * parsed.
     */
    public long imaginationPreviewTimeoutMs;
    public IMU imu;
    public MultiModalSubjectTrackingManager trackingManager;
    public SensorManager sensorManager;
    public String tag;
    /**
     * Handler on this instance's own HandlerThread. Tasks sent through postToWorker run there one
     * at a time, in the order they were posted.
     */
    public BizSpecificHandler workerHandler;
    public EmeraldLiveConnectionDimension connectionDimension;
    /**
     * The four state strings start as disconnected, disconnected, normal and video. The change*
     * methods and setVideoTracingEnabled update them, and the first three are compared with
     * TextUtils.equals throughout.
     */
    public String connectionState;
    public String thetaConnectionState;
    public String amaGenerateState;
    public String frameState;

    /**
     * Builds all collaborators on the calling thread, reads remote config, starts the worker
     * thread and then reports any track records a previous run left in preferences. Construction
     * must be allowed to touch preferences and remote config, and the result is ready for connect
     * only after it returns.
     */
    public EmeraldEyesVideoViewModel(Context context, Callback callback) {
        // Stays false when reading the config throws, so a broken config lookup turns fusion RT
        // off.
        boolean fusionRT = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.videoEntitySelector = new VideoEntitySelector();
        this.cardCache = new ConcurrentHashMap<>();
        this.clientCardList = new CopyOnWriteArrayList<>();
        this.serverCardList = new CopyOnWriteArrayList<>();
        this.translateList = new CopyOnWriteArrayList<>();
        this.queryIdSet = new CopyOnWriteArraySet<>();
        this.finishedQueryIds = new CopyOnWriteArraySet<>();
        this.trackedIds = new CopyOnWriteArraySet<>();
        this.matrix = new Matrix();
        this.referenceRect = new RectF();
        this.viewRect = new RectF();
        this.translateRect = new RectF();
        this.lastFrameIndex = -1;
        this.tidIndex = -1;
        this.delayedConnectTask = new DelayedActionRunnable(4, this);
        this.resetTask = new EyesVideoViewModelTask(this, 23);
        this.roleMap = new ConcurrentHashMap<>();
        this.sourceLang = null;
        this.targetLang = null;
        this.identifyMode = IDENTIFY_MODE_KNOWLEDGE;
        this.translateFlag = false;
        this.context = context;
        // A null callback is swapped for a no-op implementation, so later calls through
        // this.callback need no null check.
        this.callback = callback == null ? new VideoViewModelCallback() : callback;
        this.liveId = AutoTrackerUtils.retrieveLiveId();
        Toast toast = AlipayUtils.toast;
        this.isXui = true;
        try {
            // Only the text "true", in any letter case, turns fusion RT on. The result also goes
            // into the static AlipayUtils.fusionRT, which every instance shares.
            AlipayUtils.fusionRT = "true".equalsIgnoreCase(AlipayUtils.getConfig("lens_enable_fusion_rt"));
            LogCatLog.e("AlipayUtils", "enableFusionRTByConfig enableFusionRT=" + AlipayUtils.fusionRT);
            fusionRT = AlipayUtils.fusionRT;
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "enableFusionRTByConfig", e);
            AlipayUtils.fusionRT = false;
        }
        this.useFusionRT = fusionRT;
        this.dualAiConversationalEnabled = AlipayUtils.isDuplexModeEnabled();
        this.dealBadNetwork = AlipayUtils.isDealBadNetworkEnabled();
        // Negative values are clamped: "-5" gives 0 and "200" gives 200 ms. An empty or
        // non-numeric value leaves 0, since the parse error is caught and only logged.
        long resendInterval = 0L;
        try {
            String value = AlipayUtils.getConfig("config_emerald_live_translate_sei_resend_interval");
            if (!TextUtils.isEmpty(value)) {
                resendInterval = Math.max(Long.parseLong(value), 0L);
            }
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "getTranslateSeiResendIntervalMs", e);
        }
        this.translateSeiResendIntervalMs = resendInterval;
        // The config is in seconds and may be fractional: "2.5" becomes 2500 ms. An empty value
        // and a parse failure both fall back to 60 s, which is 60000 ms.
        double previewTimeout = 60.0;
        try {
            String value = AlipayUtils.getConfig("config_emerald_imagination_preview_timeout");
            double parsed;
            if (!TextUtils.isEmpty(value)) {
                parsed = Double.parseDouble(value);
            } else {
                parsed = 60.0;
            }
            LogCatLog.d("AlipayUtils", "getImaginationPreviewTimeout, timeout=" + parsed);
            previewTimeout = parsed;
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "getImaginationPreviewTimeout", e);
        }
        this.imaginationPreviewTimeoutMs = (long) (previewTimeout * 1000.0);
        LogCatLog.d(TAG, "init, mLiveId=" + this.liveId + ", mIsXUI=" + this.isXui + ", mTranslateSeiResendIntervalMs=" + this.translateSeiResendIntervalMs + ", mImaginationPreviewTimeoutMs=" + this.imaginationPreviewTimeoutMs + ", env=" + AlipayUtils.getNetworkEnvironmentLabel());
        this.imu = new IMU(50);
        this.trackingManager = new MultiModalSubjectTrackingManager(this, !LiveHalfDuplexMode.INSTANCE.enabled);
        this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
        this.tag = "";
        // The thread is started before getLooper is called, because a HandlerThread has no looper
        // until it runs. Each view model owns one such thread.
        HandlerThread thread = new HandlerThread("EmeraldEyesVideoViewModel");
        thread.start();
        this.workerHandler = new BizSpecificHandler(thread.getLooper());
        this.connectionDimension = new EmeraldLiveConnectionDimension();
        this.connectionState = "disconnected";
        this.thetaConnectionState = "disconnected";
        this.amaGenerateState = "normal";
        this.frameState = "video";
        // The mode label is chosen by checking translate, then imagination, then the fallback.
        // identifyMode was just set to knowledge, so the fallback label is the one posted here.
        postModeHint("\u5f53\u524d\u8bc6\u522b\u6a21\u5f0f\uff1a".concat(isTranslateMode() ? "\u7ffb\u8bd1\u6a21\u5f0f" : isImaginationMode() ? "\u60f3\u8c61\u6a21\u5f0f" : "\u77e5\u8bc6\u6a21\u5f0f"));

        // Flush a pending card track left behind by a killed session
        LogCatLog.d("EmeraldLiveCardTrackData", "reportLatest");
        // The stored record is cleared on every branch, including a parse failure, so a leftover
        // record is reported at most once. It is recorded only when it has neither a DescDisplay
        // nor a Leave entry; in that case a Leave entry with reason killed is added first.
        SP sp = SP.INSTANCE;
        SharedPreferences cardPreferences = sp.prefs;
        String unitString;
        if (cardPreferences != null) {
            unitString = cardPreferences.getString(EMERALD_LIVE_CARD_TRACK_SP_KEY, null);
        } else {
            unitString = null;
        }
        if (!TextUtils.isEmpty(unitString)) {
            try {
                JSONObject jSONObject = new JSONObject(unitString);
                if (!jSONObject.has("DescDisplay") && !jSONObject.has("Leave")) {
                    JSONObject obj = new JSONObject();
                    obj.put("reason", "killed");
                    jSONObject.put("Leave", obj);
                    // The preference is cleared before the record is sent, so a crash during
                    // recording cannot make the same record report again on the next start.
                    sp.setEmeraldLiveCardTrack(null);
                    BuryRecord.recordEmeraldLiveCardTrack(jSONObject);
                } else {
                    sp.setEmeraldLiveCardTrack(null);
                }
            } catch (Exception e) {
                LogCatLog.e("EmeraldLiveCardTrackData", "reportLatest", e);
                sp.setEmeraldLiveCardTrack(null);
            }
        }

        // Flush pending AMA track
        LogCatLog.d("EmeraldLiveAmaTrackData", "reportLatest");
        // A leftover AMA record gets endReason killed and loses endTimestamp before being sent on
        // a background task. As above, the key is cleared on both success and parse failure.
        SharedPreferences amaPreferences = sp.prefs;
        String amaString;
        if (amaPreferences != null) {
            amaString = amaPreferences.getString("key_emerald_live_ama_track", null);
        } else {
            amaString = null;
        }
        if (!TextUtils.isEmpty(amaString)) {
            try {
                JSONObject jSONObject = new JSONObject(amaString);
                jSONObject.put("endReason", "killed");
                jSONObject.remove("endTimestamp");
                sp.setEmeraldLiveAmaTrack(null);
                LogCatLog.d("BuryRecord_Lens", "recordEmeraldLiveAMATrack, trackData=" + jSONObject);
                CommonUtils.executeNormal(new BuryRecordTask2(jSONObject, 2));
            } catch (Exception e2) {
                LogCatLog.e("EmeraldLiveAmaTrackData", "reportLatest", e2);
                sp.setEmeraldLiveAmaTrack(null);
            }
        }

        // Flush pending HalfDuplex AMA track
        LogCatLog.d("EmeraldLiveAmaTrackData2", "reportLatest");
        // The half-duplex record gets an AMAEnd object with reason killed and empty error code and
        // message. It uses task variant 1, while the full-duplex record above uses variant 2.
        SharedPreferences halfDuplexPreferences = sp.prefs;
        String halfDuplexString;
        if (halfDuplexPreferences != null) {
            halfDuplexString = halfDuplexPreferences.getString("key_emerald_live_ama_track_half_duplex", null);
        } else {
            halfDuplexString = null;
        }
        if (!TextUtils.isEmpty(halfDuplexString)) {
            try {
                JSONObject resJson = new JSONObject(halfDuplexString);
                JSONObject amaEndJson = new JSONObject();
                amaEndJson.put("endReason", "killed");
                amaEndJson.put("endErrorCode", "");
                amaEndJson.put("endErrorMsg", "");
                resJson.put("AMAEnd", amaEndJson);
                sp.setEmeraldLiveAmaTrackHalfDuplex(null);
                LogCatLog.d("BuryRecord_Lens", "recordEmeraldLiveAMATrackHalfDuplex, trackData=" + resJson);
                CommonUtils.executeNormal(new BuryRecordTask2(resJson, 1));
            } catch (Exception e3) {
                LogCatLog.e("EmeraldLiveAmaTrackData2", "reportLatest", e3);
                sp.setEmeraldLiveAmaTrackHalfDuplex(null);
            }
        }
    }

    // An empty role counts as the cognicore role.
    public static boolean isCognicoreRole(String role) {
        return TextUtils.isEmpty(role) || TextUtils.equals(role, "server_cognicore");
    }

    /**
     * Marks a query as both seen and finished. Once that is done, interruptAudioPlayerInternal no
     * longer interrupts or records it. An empty id is ignored.
     */
    public final void preUpdateCurrentQueryId(String method, String chatQueryId) {
        if (!TextUtils.isEmpty(chatQueryId)) {
            LogCatLog.d(TAG, "preUpdateCurrentQueryId, method=" + method + ", chatQueryId=" + chatQueryId);
            this.queryIdSet.add(chatQueryId);
            this.finishedQueryIds.add(chatQueryId);
        }
    }

    /**
     * Reports a downlink data message, enriched with this session's connection timestamps and
     * per-card first-receive times, under the current room, session and tid. It needs a non-empty
     * payload and a live transport manager, and silently returns otherwise.
     */
    public final void recordReceiveData(boolean isFusion, String dataStr, ArrayList cards) {
        if (TextUtils.isEmpty(dataStr)) {
            LogCatLog.d(TAG, "recordReceiveData, dataStr is empty");
            return;
        }
        if (this.transportManager == null) {
            LogCatLog.w(TAG, "recordReceiveData, mTransportManager is null");
            return;
        }
        // The ids are captured before parsing, so the enriched path and the fallback path report
        // the same identifiers.
        String roomId2 = this.roomId;
        String sessionId2 = this.sessionId;
        String tid2 = this.tid;
        try {
            JSONObject jSONObject = new JSONObject(dataStr);
            JSONObject trackData = jSONObject.optJSONObject("trackData");
            if (trackData != null) {
                trackData.put("clientFrameReceive", AlipayUtils.getServerTimeMillis());
                trackData.put("initRtcStart", getInitRtcStartTs());
                trackData.put("initRtcEnd", getInitRtcEndTs());
                trackData.put("joinRoomStart", getJoinRoomStartTs());
                trackData.put("joinRoomEnd", getJoinRoomEndTs());
                trackData.put("dataUplinkConnected", this.dataUplinkConnectedTs);
                trackData.put("mediaUplinkConnected", this.mediaUplinkConnectedTs);
                trackData.put("connectOptimize", this.transportManager.isActive());
                if (cards != null && !cards.isEmpty()) {
                    JSONArray cardInfoList = new JSONArray();
                    int size = cards.size();
                    int index = 0;
                    while (index < size) {
                        Object item = cards.get(index);
                        index++;
                        VideoEntitySelector.ServerCardInfo cardInfo = (VideoEntitySelector.ServerCardInfo) item;
                        JSONObject cardJson = new JSONObject();
                        cardJson.put("mId", cardInfo.mId);
                        cardJson.put("clientPhotoFirstReceive", cardInfo.clientPhotoFirstReceive);
                        cardJson.put("clientTitleFirstReceive", cardInfo.clientTitleFirstReceive);
                        cardJson.put("clientDescFirstReceive", cardInfo.clientDescFirstReceive);
                        cardInfoList.put(cardJson);
                    }
                    trackData.put("cardInfo", cardInfoList);
                }
            }
            // When the payload has no trackData, this puts null, and org.json removes the key
            // instead of storing a value, so the payload is reported with no trackData entry.
            jSONObject.put("trackData", trackData);
            BuryRecord.recordLiveReceiveData(roomId2, sessionId2, tid2, this.trackToken, jSONObject.toString(), isFusion);
        } catch (JSONException e) {
            LogCatLog.e(TAG, "recordReceiveData", e);
            // On a JSON error the untouched original string is reported instead, so the record is
            // kept even when enrichment fails.
            BuryRecord.recordLiveReceiveData(roomId2, sessionId2, tid2, this.trackToken, dataStr, isFusion);
        }
    }

    /**
     * Returns true when a success record was posted. Off fusion it is posted once per instance and
     * needs a transport manager; the fusion path skips both checks. A missing session id or tid is
     * filled in from the transport before reporting.
     */
    public final boolean recordRtcSuccess(boolean isFusion) {
        if (!isFusion) {
            if (this.xuiRecorded) {
                LogCatLog.d(TAG, "recordRtcSuccess, XUI already recorded isFusion=false");
                return false;
            }
            if (this.transportManager == null) {
                LogCatLog.w(TAG, "recordRtcSuccess, XUI mTransportManager is null isFusion=false");
                return false;
            }
        }
        this.xuiRecorded = true;
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = this.transportManager.getSessionId();
        }
        if (TextUtils.isEmpty(this.tid)) {
            this.tid = this.transportManager.getTid();
        }
        LogCatLog.d(TAG, "recordRtcSuccess, isFusion=" + isFusion + ", mSessionId=" + this.sessionId);
        String roomId2 = this.roomId;
        String sessionId2 = this.sessionId;
        String tid2 = this.tid;
        String trackToken2 = this.trackToken;
        String rtcConnectOptimized = String.valueOf(this.transportManager.isActive());
        long initRtcStart = getInitRtcStartTs();
        long initRtcEnd = getInitRtcEndTs();
        long joinRoomStart = getJoinRoomStartTs();
        long joinRoomEnd = getJoinRoomEndTs();
        long dataUplinkConnected = this.dataUplinkConnectedTs;
        long mediaUplinkConnected = this.mediaUplinkConnectedTs;
        // The logged result is the data-uplink time minus the init start: for example, 1500 - 1000
        // = 500 ms.
        LogCatLog.d("BuryRecord_Lens", "recordLiveRTCSuccess, roomId=" + roomId2 + ", sessionId=" + sessionId2 + ", tid=" + tid2 + ", rtcConnectOptimized=" + rtcConnectOptimized + ", trackToken=" + trackToken2 + ", initRtcStart=" + initRtcStart + ", initRtcEnd=" + initRtcEnd + ", joinRoomStart=" + joinRoomStart + ", joinRoomEnd=" + joinRoomEnd + ", dataUplinkConnected=" + dataUplinkConnected + ", result=" + (dataUplinkConnected - initRtcStart) + ", mediaUplinkConnected=" + mediaUplinkConnected);
        Runnable task = new RtcSuccessReporter(isFusion, roomId2, sessionId2, tid2, trackToken2, initRtcStart, initRtcEnd, joinRoomStart, joinRoomEnd, rtcConnectOptimized, dataUplinkConnected, mediaUplinkConnected);
        CommonUtils.executeNormal(task);
        return true;
    }

    /**
     * Sends the video-effect timing record on a background task at most once per imagination
     * session. Success means a first frame arrived: an imaginationFirstFrame of 0 reports success
     * false together with the given error code and message.
     */
    public final void reportImaginationTimingOnce(String errorCode, String errorMsg) {
        if (this.imaginationReported) {
            LogCatLog.d(TAG, "reportImaginationTimingOnce, already reported, skip");
            return;
        }
        this.imaginationReported = true;
        long clientReceiveFirstFrame = this.imaginationFirstFrame;
        boolean success = clientReceiveFirstFrame != 0L;
        JSONObject content = this.imaginationContent;
        String tid = this.tid;
        int tidIndex = this.tidIndex;
        long clientStart = this.imaginationClientStart;
        long clientClick = this.imaginationClientClick;
        long clientReceiveStart = this.imaginationClientReceiveStart;
        LogCatLog.d("BuryRecord_Lens", "recordImaginationTiming, content=" + content + ", success=" + success + ", code=" + errorCode + ", msg=" + errorMsg + ", tid=" + tid + ", tidIndex=" + tidIndex + ", clientStart=" + clientStart + ", clientClick=" + clientClick + ", clientReceiveStart=" + clientReceiveStart + ", clientReceiveFirstFrame=" + clientReceiveFirstFrame);
        Runnable task = new ImaginationTimingTask(content, success, errorCode, errorMsg, tid, tidIndex, clientStart, clientClick, clientReceiveStart, clientReceiveFirstFrame);
        CommonUtils.executeNormal(task);
    }

    /**
     * The SEI resend state is cleared right away on the calling thread, while the tracking reset
     * itself (task 15) runs later on the worker.
     */
    public final void resetTracking() {
        LogCatLog.i(TAG, "resetTracking");
        resetTranslateSeiResendState("resetTracking");
        postToWorker(new EyesVideoViewModelTask(this, 15));
    }

    /**
     * Zeroes the last resend time and empties the selector's set of translate ids. Every
     * translate-mode switch and every tracking reset calls it.
     */
    public final void resetTranslateSeiResendState(String reason) {
        LogCatLog.d(TAG, "resetTranslateSeiResendState, reason=".concat(reason));
        this.lastTranslateSeiResendMs = 0L;
        CopyOnWriteArraySet subjectUpList = this.videoEntitySelector.translateIds;
        if (!subjectUpList.isEmpty()) {
            LogCatLog.d("VideoEntitySelector", "clearTranslateSubjectUpList");
            subjectUpList.clear();
        }
    }

    /**
     * Starts a video effect under the current tid. Without a transport manager or a tid it only
     * logs a warning. The number from getErrorCode becomes both tidIndex and the flow id string,
     * so getTidIndexKey returns tid_index afterwards, and the start time is stamped for the timing
     * report.
     */
    public final void sendStartVideoEffectAndRoleConnect(String prompt, String imgData, String promptTmplId) {
        if (this.transportManager == null) {
            LogCatLog.w(TAG, "sendStartVideoEffectAndRoleConnect, mTransportManager is null");
        } else if (TextUtils.isEmpty(this.tid)) {
            LogCatLog.w(TAG, "sendStartVideoEffectAndRoleConnect, mTid is empty");
        } else {
            int index = this.transportManager.getErrorCode("lingguang_imagination", "server_theta");
            this.tidIndex = index;
            String operateId = String.valueOf(index);
            this.imaginationClientStart = AutoTrackerUtils.getServerTimeMillis();
            LogCatLog.i(TAG, "sendStartVideoEffectAndRoleConnect, startVideoEffect, prompt=" + prompt + ", promptTmplId=" + promptTmplId + ", mTid=" + this.tid + ", flowId=" + operateId + ", refFrame=" + imgData + ", mImaginationClientClick=" + this.imaginationClientClick + ", mImaginationClientStart=" + this.imaginationClientStart);
            this.transportManager.startWithParams(prompt, this.tid, operateId, imgData, promptTmplId);
            this.transportManager.onSpeechStatus(index);
        }
    }

    /**
     * The callback hears about the change at once on the calling thread, before the worker task
     * (variant 0) has applied it.
     */
    public final void setAudioPlayerEnabled(boolean enabled) {
        LogCatLog.d(TAG, "setAudioPlayerEnabled, enabled=" + enabled);
        postToWorker(new ViewModelActionTask(this, enabled, 0));
        this.callback.onMuteChanged(enabled);
    }

    /**
     * Records entering or leaving the ama frame state only on an actual transition. A new tracing
     * session id is made from the current time only when none exists, so repeated enables keep the
     * same id, and a disable clears it.
     */
    public final void setVideoTracingEnabled(String frameState, boolean enableVideoTracing) {
        boolean wasAma = TextUtils.equals(this.frameState, "ama");
        boolean isFusion = this.useFusionRT;
        if (!wasAma && TextUtils.equals(frameState, "ama")) {
            BuryRecord.recordLiveInAma(isFusion, true, this.roomId, this.sessionId, this.tid);
        } else if (TextUtils.equals(this.frameState, "ama") && !TextUtils.equals(frameState, "ama")) {
            BuryRecord.recordLiveInAma(isFusion, false, this.roomId, this.sessionId, this.tid);
        }
        String prevState = this.frameState;
        this.frameState = frameState;
        if (enableVideoTracing) {
            if (TextUtils.isEmpty(this.liveTanSessionId)) {
                this.liveTanSessionId = String.valueOf(System.currentTimeMillis());
            }
        } else {
            this.liveTanSessionId = null;
        }
        LogCatLog.i(TAG, "setVideoTracingEnabled, prevState=" + prevState + ", state=" + frameState + ", enabled=" + enableVideoTracing + ", mLiveTanSessionId=" + this.liveTanSessionId);
        // Both flags stay false when the state stays inside or outside translate. For example,
        // going from translate to ama sets only disableTranslate, which resets SEI state and is
        // passed to the worker task.
        boolean disableTranslate = TextUtils.equals(prevState, "translate") && !TextUtils.equals(frameState, "translate");
        boolean enableTranslate = !TextUtils.equals(prevState, "translate") && TextUtils.equals(frameState, "translate");
        if (disableTranslate) {
            resetTranslateSeiResendState("setVideoTracingEnabled:disableTranslate");
        } else if (enableTranslate) {
            resetTranslateSeiResendState("setVideoTracingEnabled:enableTranslate");
        }
        postToWorker(new VideoTracingRunnable(this, disableTranslate, enableTranslate, frameState, enableVideoTracing));
    }

    public final void startAudioPublish() {
        LogCatLog.i(TAG, "startAudioPublish");
        postToWorker(new EyesVideoViewModelTask(this, 6));
    }

    /**
     * Recording starts on the worker. recordAuthInfo is passed through to the task unchanged.
     */
    public final void startAudioRecord(boolean recordAuthInfo) {
        LogCatLog.i(TAG, "startAudioRecord, trackData=null");
        postToWorker(new StartAudioRecordTask(this, recordAuthInfo));
    }

    /**
     * Every worker task is wrapped in SubmitRunnable variant 3 before being queued, so anything
     * posted here shares that wrapper's handling.
     */
    public final void postToWorker(Runnable task) {
        this.workerHandler.post(new SubmitRunnable(task, 3));
    }

    /**
     * Ends the establish step as failed, with the given code and message, in the connection
     * dimensions. It runs even if establish was already ended, which differs from the success
     * path's IfNotExist call.
     */
    public final void tryEndEstablishFailed(String errorCode, String errorMsg) {
        if (this.costMonitor != null) {
            LogCatLog.d(TAG, "tryEndEstablishFailed, code=" + errorCode + ", msg=" + errorMsg);
            long endTs = AutoTrackerUtils.getServerTimeMillis();
            this.connectionDimension.put("establishSuccess", String.valueOf(false));
            this.connectionDimension.put("establishErrorCode", errorCode);
            this.connectionDimension.put("establishErrorMsg", errorMsg);
            this.costMonitor.costStepEndData("establish", this.connectionDimension, endTs);
        }
    }

    /**
     * Ends establish as successful only after establishReady is set and both uplink timestamps are
     * non-zero. Calls before that are ignored, so each connection event can simply try it.
     */
    public final void tryEndEstablishSuccess(String successEvent) {
        if (this.costMonitor != null && this.establishReady && isMediaAndDataConnected()) {
            LogCatLog.d(TAG, "tryEndEstablishSuccess, reason=".concat(successEvent));
            long endTs = AutoTrackerUtils.getServerTimeMillis();
            this.connectionDimension.put("establishSuccess", String.valueOf(true));
            this.costMonitor.costStepEndDataIfNotExist("establish", this.connectionDimension, endTs);
        }
    }

    /**
     * Closes the whole connection cost record with the end reason and error details, then drops
     * the monitor, so later tryEnd* calls do nothing.
     */
    public final void tryEndLiveConnectionPref(String endReason, String endErrorCode, String endErrorMsg) {
        if (this.costMonitor != null) {
            long endTs = AutoTrackerUtils.getServerTimeMillis();
            this.connectionDimension.put("endReason", endReason);
            this.connectionDimension.put("endErrorCode", endErrorCode);
            this.connectionDimension.put("endErrorMsg", endErrorMsg);
            LogCatLog.d(TAG, "tryEndLiveConnectionPref, reason=" + endReason + ", errorCode=" + endErrorCode + ", errorMsg=" + endErrorMsg + ", mDimension=" + this.connectionDimension);
            this.costMonitor.costEndDataWithTs(endTs, this.connectionDimension);
            this.costMonitor = null;
        }
    }

    /**
     * Resumes the transport and moves the AMA state from normal to asking. Other states are left
     * alone because the change is not forced.
     */
    public final void unMuteOrStopAudio() {
        LogCatLog.i(TAG, "unMuteOrStopAudio mAmaGenerateState=" + this.amaGenerateState);
        this.hasStartAudioRecordOnce = true;
        if (this.transportManager != null) {
            this.transportManager.onResume();
        }
        if (TextUtils.equals(this.amaGenerateState, "normal")) {
            changeAmaGenerateState(0, this.currentQueryId, "asking", null, this.useFusionRT, false);
        }
    }

    /**
     * Uses the same task class as setAudioPlayerEnabled, but variant 2 and no callback
     * notification.
     */
    public final void updateMuteStatus(boolean mute) {
        LogCatLog.d(TAG, "updateMuteStatus, mute=" + mute);
        postToWorker(new ViewModelActionTask(this, mute, 2));
    }

    /**
     * Sets the source language to the empty string and the target to the given code. Tracking is
     * reset only when either value actually changed. The first call always resets, because
     * sourceLang starts as null and null does not equal "". The target language is saved to
     * preferences on every call, if preferences exist.
     */
    public final void updateTranslateLanguage(String languageCode) {
        LogCatLog.d(TAG, "updateTranslateLanguage, languageCode=" + languageCode);
        LogCatLog.d(TAG, "setTranslateLang, sourceLang=, targetLang=" + languageCode);
        boolean isChange = false;
        if (!TextUtils.equals(this.sourceLang, "")) {
            this.sourceLang = "";
            isChange = true;
        }
        if (!TextUtils.equals(this.targetLang, languageCode)) {
            this.targetLang = languageCode;
            isChange = true;
        }
        if (isChange) {
            resetTracking();
        }
        SP sp = SP.INSTANCE;
        LogCatLog.d("emerald_eyes_sp", "setTargetLanguage, languageCode=" + languageCode);
        SharedPreferences preferences = sp.prefs;
        if (preferences != null) {
            preferences.edit().putString("key_target_language", languageCode).apply();
        }
    }

    /**
     * Hints are always posted to the main thread, whatever thread the caller is on.
     */
    public final void postModeHint(String toastText) {
        this.mainHandler.post(new EmeraldEyesActionRunnable(this, toastText, 1));
    }

    /**
     * Imagination mode uses 30 fps and every other mode 15. The value is passed to
     * transportManager.onError. It runs again each time the connection becomes connected.
     */
    public final void applyVideoFpsForCurrentMode(String reason) {
        if (this.transportManager == null) {
            LogCatLog.w(TAG, "applyVideoFpsForCurrentMode, mTransportManager is null, reason=".concat(reason));
            return;
        }
        int fps = isImaginationMode() ? 30 : 15;
        LogCatLog.d(TAG, "applyVideoFpsForCurrentMode, fps=" + fps + ", reason=" + reason);
        this.transportManager.onError(fps);
    }

    /**
     * Changes the AMA state only when it differs or isForce is set, then posts the UI update with
     * the session id current at posting time. Repeating the same state without force posts
     * nothing.
     */
    public final void changeAmaGenerateState(int errorCode, String chatQueryId, String amaGenerateState2, String fileId, boolean isFusion, boolean isForce) {
        LogCatLog.i(TAG, "changeAmaGenerateState, isFusion=" + isFusion + ", chatQueryId=" + chatQueryId + ", current=" + this.amaGenerateState + ", next=" + amaGenerateState2 + ", errorCode=" + errorCode + ", memo=" + fileId + ", force=" + isForce);
        if (isForce || !TextUtils.equals(this.amaGenerateState, amaGenerateState2)) {
            if (TextUtils.equals(amaGenerateState2, "failure")) {
            }
            this.amaGenerateState = amaGenerateState2;
            this.mainHandler.post(new ScanResultArrowTask(this, isFusion, this.sessionId, chatQueryId, amaGenerateState2, errorCode, fileId));
        }
    }

    /**
     * Changes the main connection state only when it differs or force is set. On disconnected or
     * failed, playing audio is interrupted and the AMA state is set directly to normal or failure
     * without its own UI post. On connected, the frame rate is reapplied. A single UI task is then
     * posted.
     */
    public final void changeConnectionState(boolean isFusion, boolean force, String connectionState2, String code, String memo) {
        String current = this.connectionState;
        LogCatLog.i(TAG, "changeConnectionState, isFusion=" + isFusion + ", current=" + current + ", next=" + connectionState2 + ", code=" + code + ", msg=" + memo + ", force=" + force);
        if (force || !TextUtils.equals(current, connectionState2)) {
            if (isFusion) {
                TextUtils.equals(connectionState2, "connected");
                TextUtils.equals(connectionState2, "connected");
            }
            this.connectionState = connectionState2;
            if (TextUtils.equals(connectionState2, "disconnected")) {
                // The interrupt runs on the calling thread, before the UI hears about the new
                // state.
                interruptAudioPlayerInternal(true, false);
                this.amaGenerateState = "normal";
                this.reportedDisconnect = false;
            } else if (TextUtils.equals(connectionState2, "failed")) {
                interruptAudioPlayerInternal(true, false);
                this.amaGenerateState = "failure";
                this.reportedDisconnect = false;
            } else if (TextUtils.equals(connectionState2, "connected")) {
                applyVideoFpsForCurrentMode("changeConnectionState");
            }
            this.mainHandler.post(new DataChannelCmdTask(this, isFusion, connectionState2, code, memo, 1));
        }
    }

    /**
     * Changes the theta connection state with the same changed-or-forced rule. A failure reports
     * the video-effect timing, which does nothing if it was already reported. The UI task is then
     * posted to the main thread.
     */
    public final void changeThetaConnectionState(boolean force, String next, String code, String msg) {
        String current = this.thetaConnectionState;
        LogCatLog.i(TAG, "changeThetaConnectionState, current=" + current + ", next=" + next + ", code=" + code + ", msg=" + msg + ", force=" + force);
        if (force || !TextUtils.equals(current, next)) {
            this.thetaConnectionState = next;
            if (TextUtils.equals(next, "failed")) {
                reportImaginationTimingOnce(code, msg);
            }
            this.mainHandler.post(new ViewModelDisconnectTask(this, next, code, msg, 0));
        }
    }

    /**
     * Debounces the delayed connect task: a second connect within 1 s replaces the first schedule.
     * Connect at t=0 and again at t=400 gives one delayed run at t=1400, while each call still
     * posts its own immediate worker task.
     */
    public final void connect(String reason) {
        LogCatLog.i(TAG, "connect, reason=" + reason + ", useFusionRT=" + this.useFusionRT);
        this.mainHandler.removeCallbacks(this.delayedConnectTask);
        this.mainHandler.postDelayed(this.delayedConnectTask, 1000L);
        postToWorker(new EmeraldEyesActionRunnable(this, reason, 0));
    }

    /**
     * destroyed is set before teardown is queued, so frames, audio interrupts and theta
     * disconnects that arrive before the worker runs it are refused.
     */
    public final void destroy() {
        LogCatLog.i(TAG, "destroy");
        this.mainHandler.removeCallbacks(this.delayedConnectTask);
        this.mainHandler.removeCallbacks(this.resetTask);
        this.destroyed = true;
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        } else {
            LogCatLog.w(TAG, "destroy, mSensorManager is null");
        }
        postToWorker(new EyesVideoViewModelTask(this, 0));
    }

    /**
     * Cancels pending connect and reset runs before queuing the disconnect. The task takes the
     * code, the message and then the reason, which is not the order of this method's parameters.
     */
    public final void disconnectInternal(String reason, String errorCode, String errorMsg) {
        LogCatLog.i(TAG, "disconnectInternal, state=" + reason + ", code=" + errorCode + ", msg=" + errorMsg);
        this.mainHandler.removeCallbacks(this.delayedConnectTask);
        this.mainHandler.removeCallbacks(this.resetTask);
        postToWorker(new ViewModelDisconnectTask(this, errorCode, errorMsg, reason, 1));
    }

    /**
     * Cancels only the pending reset task; a delayed main connect stays scheduled.
     */
    public final void disconnectTheta(String code, String msg) {
        LogCatLog.i(TAG, "disconnectTheta, code=" + code + ", msg=" + msg);
        this.mainHandler.removeCallbacks(this.resetTask);
        postToWorker(new EmeraldEyesTask(this, code, msg, 0));
    }

    /**
     * Closes the video-effect (theta) side. It does nothing when destroyed, already disconnected
     * or without a transport. Timing is reported before the imagination fields are cleared, so the
     * report uses this session's values, and userLeave is the message when none is given. Any
     * upload is cancelled and any recording is stopped before the transport is shut down, and the
     * state change comes last.
     */
    public final void disconnectThetaInternal(String code, String msg) {
        LogCatLog.d(TAG, "disconnectThetaInternal, mConnectionState=" + this.connectionState + ", mThetaConnectionState=" + this.thetaConnectionState);
        if (this.destroyed) {
            LogCatLog.w(TAG, "disconnectThetaInternal, run, already destroyed");
        } else if (TextUtils.equals(this.thetaConnectionState, "disconnected")) {
            LogCatLog.w(TAG, "disconnectThetaInternal, run, already disconnected");
        } else if (this.transportManager == null) {
            LogCatLog.w(TAG, "disconnectThetaInternal, run, mTransportManager is null");
        } else {
            reportImaginationTimingOnce(code, !TextUtils.isEmpty(msg) ? msg : "userLeave");
            APMultimediaTaskModel aPMultimediaTaskModel = this.multimediaTask;
            if (aPMultimediaTaskModel != null) {
                String taskId = aPMultimediaTaskModel.getTaskId();
                LogCatLog.i(TAG, "disconnectThetaInternal, cancelUp, taskId=" + taskId);
                IFileService fileService = (MultimediaFileService) ServiceFactory.getService(MultimediaFileService.class);
                if (fileService != null && !TextUtils.isEmpty(taskId)) {
                    fileService.cancelUp(taskId);
                }
                this.multimediaTask = null;
            }
            if (this.videoRecording) {
                LogCatLog.i(TAG, "disconnectThetaInternal, stopVideoRecord before disconnect");
                this.videoRecording = false;
                this.transportManager.stopVideoRecord();
            }
            this.transportManager.onDestroy();
            this.transportManager.stopVideoEffect();
            this.tidIndex = -1;
            this.imaginationClientStart = 0L;
            this.imaginationClientClick = 0L;
            this.imaginationClientReceiveStart = 0L;
            this.imaginationFirstFrame = 0L;
            this.imaginationContent = null;
            this.imaginationReported = false;
            this.cachedDataStr = null;
            this.cachedQueryId = null;
            this.cachedTarget = null;
            this.pendingFlowCount = 0;
            changeThetaConnectionState(false, "disconnected", code, msg);
        }
    }

    /**
     * The next four getters return what the transport reports, or 0 before a transport exists.
     * Each one is mapped to a differently named transport method, so check the mapping before
     * changing any of them.
     */
    public final long getJoinRoomEndTs() {
        if (this.transportManager != null) {
            return this.transportManager.getVideoTimestamp();
        }
        return 0L;
    }

    public final long getJoinRoomStartTs() {
        if (this.transportManager != null) {
            return this.transportManager.getStartTimeMillis();
        }
        return 0L;
    }

    /**
     * Translate is checked first, then imagination. Knowledge mode, and any other value, gives
     * "video".
     */
    public final String getIdentifyModeName() {
        if (isTranslateMode()) {
            return "translate";
        }
        if (isImaginationMode()) {
            return "videoEffect";
        }
        return "video";
    }

    public final long getInitRtcEndTs() {
        if (this.transportManager != null) {
            return this.transportManager.getEndTimeMillis();
        }
        return 0L;
    }

    public final long getInitRtcStartTs() {
        if (this.transportManager != null) {
            return this.transportManager.getDurationMillis();
        }
        return 0L;
    }

    @Override
    public final void onAmaAudioPlayEnd(boolean isFusion, String chatQueryId, boolean isCompleted, boolean needRecord, boolean vadInterruptd, String role) {
        LogCatLog.i(TAG, "onAmaAudioPlayEnd, isFusion=" + isFusion + ", chatQueryId=" + chatQueryId + ", isCompleted=" + isCompleted + ", mCurrentQueryId=" + this.currentQueryId + ", needRecord=" + needRecord + ", vadInterruptd=" + vadInterruptd + ", role=" + role + ", mHasStartAudioRecordOnce=" + this.hasStartAudioRecordOnce + ", mConnectionState=" + this.connectionState + ", mAmaGenerateState=" + this.amaGenerateState);
        if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onAmaAudioPlayEnd, skip non-cognicore role=" + role);
            return;
        }
        String sessionId2 = this.sessionId;
        String roomId2 = this.roomId;
        String tid2 = this.tid;
        if (needRecord) {
            LogCatLog.d("BuryRecord_Lens", "recordLiveAMAAudioPlayEnd, isFusion=" + isFusion + ", roomId=" + roomId2 + ", sessionId=" + sessionId2 + ", tid=" + tid2 + ", chatQueryId=" + chatQueryId);
            CommonUtils.executeNormal(new LiveBuryRecordTask(5, roomId2, sessionId2, tid2, chatQueryId, isFusion));
        }
        preUpdateCurrentQueryId("onAmaAudioPlayEnd", chatQueryId);
        this.finishedQueryIds.add(chatQueryId);
        this.audioPlayQueryId = chatQueryId;
        this.mainHandler.post(new PlayEndRunnable(this, isFusion, sessionId2, chatQueryId, isCompleted, needRecord));
    }

    @Override
    public final void onAmaAudioPlayStart(boolean isFusion, String chatQueryId, String role) {
        LogCatLog.i(TAG, "onAmaAudioPlayStart, isFusion=" + isFusion + ", chatQueryId=" + chatQueryId + ", role=" + role);
        if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onAmaAudioPlayStart, skip non-cognicore role=" + role);
            return;
        }
        String sessionId2 = this.sessionId;
        String roomId2 = this.roomId;
        String tid2 = this.tid;
        LogCatLog.d("BuryRecord_Lens", "recordLiveAMAAudioPlayStart, isFusion=" + isFusion + ", roomId=" + roomId2 + ", sessionId=" + sessionId2 + ", tid=" + tid2 + ", chatQueryId=" + chatQueryId);
        CommonUtils.executeNormal(new LiveBuryRecordTask(4, roomId2, sessionId2, tid2, chatQueryId, isFusion));
        this.audioPlayQueryId = chatQueryId;
        postModeHint("tts\u64ad\u62a5\u5f00\u59cb");
        this.mainHandler.post(new EmeraldEyesTask(this, isFusion, sessionId2, chatQueryId, 5));
    }

    @Override
    public final void onConnectRtcSuccess(boolean isFusion, long connectSuccessEnd, String role) {
        LogCatLog.d(TAG, "onConnectRtcSuccess, isFusion=true, role=" + role + ", thread=" + Thread.currentThread().getName());
        if (TextUtils.equals(role, "server_theta")) {
            this.mainHandler.post(new EyesVideoViewModelTask(this, this.sessionId));
        } else if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onConnectRtcSuccess, skip non-cognicore role=" + role);
        } else {
            String roomId2 = this.roomId;
            String sessionId2 = this.sessionId;
            String tid2 = this.tid;
            String trackToken2 = this.trackToken;
            String rtcConnectOptimized = this.transportManager != null ? String.valueOf(this.transportManager.isActive()) : "";
            long initRtcStart = getInitRtcStartTs();
            long initRtcEnd = getInitRtcEndTs();
            long joinRoomStart = getJoinRoomStartTs();
            long joinRoomEnd = getJoinRoomEndTs();
            LogCatLog.d("BuryRecord_Lens", "recordLiveRTCConnectSuccess, roomId=" + roomId2 + ", sessionId=" + sessionId2 + ", tid=" + tid2 + ", rtcConnectOptimized=" + rtcConnectOptimized + ", trackToken=" + trackToken2 + ", initRtcStart=" + initRtcStart + ", initRtcEnd=" + initRtcEnd + ", joinRoomStart=" + joinRoomStart + ", joinRoomEnd=" + joinRoomEnd + ", connectSuccessEnd=" + connectSuccessEnd);
            CommonUtils.executeNormal(new RtcConnectSuccessTask(roomId2, sessionId2, tid2, trackToken2, initRtcStart, initRtcEnd, joinRoomStart, joinRoomEnd, rtcConnectOptimized, connectSuccessEnd));
            this.mainHandler.post(new EyesVideoViewModelTask(this, 21));
        }
    }

    @Override
    public final void onRtcError(boolean isFusion, String code, String msg, String role) {
        LogCatLog.w(TAG, "onRtcError, isFusion=" + isFusion + " code=" + code + ", msg=" + msg + ", role=" + role);
        if (TextUtils.equals(role, "server_theta")) {
            LogCatLog.d(TAG, "onThetaRtcError, code=" + code + ", msg=" + msg);
            postToWorker(new EmeraldEyesTask(this, code, msg, 6));
        } else if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onRtcError, skip non-cognicore role=" + role);
        } else {
            postToWorker(new RoomJoinTask(this, isFusion, code, msg));
        }
    }

    /**
     * Builds the per-flow key from the tid and the flow index: tid "abc" with tidIndex 3 gives
     * "abc_3". It returns null when the tid is empty or no flow has been started.
     */
    public final String getTidIndexKey() {
        if (!TextUtils.isEmpty(this.tid) && this.tidIndex != -1) {
            return this.tid + "_" + this.tidIndex;
        }
        return null;
    }

    /**
     * Interrupts the query now playing, at most once per query id. It uses currentQueryId, or
     * audioPlayQueryId when that is empty. Ids that are empty or already finished are skipped;
     * otherwise the id is marked finished first, an interrupt is recorded, and switchMicrophone
     * gets the reset flag. Example: currentQueryId empty and q1 playing → q1 is interrupted; a
     * second call finds q1 finished and does nothing.
     */
    public final void interruptAudioPlayerInternal(boolean checkSP, boolean resetConnection) {
        LogCatLog.d(TAG, "interruptAudioPlayerInternal, checkSP=" + checkSP + ", reset=" + resetConnection + ", mCurrentQueryId=" + this.currentQueryId + ", mAudioPlayQueryId=" + this.audioPlayQueryId);
        if (this.destroyed) {
            LogCatLog.w(TAG, "interruptAudioPlayerInternal, already destroyed");
        } else if (this.transportManager == null) {
            LogCatLog.w(TAG, "interruptAudioPlayerInternal, mTransportManager is null");
        } else {
            String interruptQueryId = !TextUtils.isEmpty(this.currentQueryId) ? this.currentQueryId : this.audioPlayQueryId;
            CopyOnWriteArraySet finished = this.finishedQueryIds;
            LogCatLog.w(TAG, "interruptAudioPlayerInternal, interruptQueryId=" + interruptQueryId + ", result=" + !finished.contains(interruptQueryId));
            if (!TextUtils.isEmpty(interruptQueryId) && !finished.contains(interruptQueryId)) {
                preUpdateCurrentQueryId("interruptAudioPlayerInternal", interruptQueryId);
                String roomId2 = this.roomId;
                String sessionId2 = this.sessionId;
                String tid2 = this.tid;
                boolean isFusion = this.useFusionRT;
                LogCatLog.d("BuryRecord_Lens", "recordLiveAMAAudioPlayInterrupt, isFusion=" + isFusion + ", roomId=" + roomId2 + ", sessionId=" + sessionId2 + ", tid=" + tid2 + ", chatQueryId=" + interruptQueryId);
                CommonUtils.executeNormal(new LiveBuryRecordTask(0, roomId2, sessionId2, tid2, interruptQueryId, isFusion));
                this.transportManager.switchMicrophone(resetConnection);
            }
        }
    }

    /**
     * True only once both the data and media uplinks have reported a connect time above zero.
     */
    public final boolean isMediaAndDataConnected() {
        return this.dataUplinkConnectedTs > 0L && this.mediaUplinkConnectedTs > 0L;
    }

    public final boolean isImaginationMode() {
        return TextUtils.equals(this.identifyMode, IDENTIFY_MODE_IMAGINATION);
    }

    public final boolean isKnowledgeMode() {
        return TextUtils.equals(this.identifyMode, IDENTIFY_MODE_KNOWLEDGE);
    }

    public final boolean isTranslateMode() {
        return TextUtils.equals(this.identifyMode, "translate");
    }

    /**
     * Muting is applied on the worker; the endpoint may be null.
     */
    public final void muteLocalAudioDataHalfDuplex(String audioEndpoint, boolean mute) {
        LogCatLog.d(TAG, "muteLocalAudioDataHalfDuplex, mute=" + mute + ", audioEndpoint=" + audioEndpoint);
        postToWorker(new EmeraldEyesMuteAudioTask(this, mute, audioEndpoint, 0));
    }

    /**
     * Mutes with a null endpoint. The log text names the half-duplex method because this method
     * delegates to it.
     */
    public final void muteLocalAudio(boolean mute) {
        LogCatLog.d(TAG, "muteLocalAudioDataHalfDuplex, mute=" + mute);
        String rAudioEndPoint = null;
        muteLocalAudioDataHalfDuplex(rAudioEndPoint, mute);
    }

    /**
     * Turns one camera frame into tracker input. Frames are dropped when destroyed or when width
     * or height is not positive. A wrong connection state is only logged, and the frame still goes
     * on.
     */
    public final void onVideoFrameDetected(BaseFrameMetaInfo metaInfo, int rotation, boolean isMirror) {
        if (this.frameId >= Integer.MAX_VALUE) {
            LogCatLog.w(TAG, "onVideoFrameDetected, mFrameId overflow");
            return;
        }
        int i = this.frameId;
        this.frameId = i + 1;
        if (this.destroyed) {
            LogCatLog.w(TAG, "onVideoFrameDetected, mIsDestroyed");
        } else if (metaInfo.width <= 0 || metaInfo.height <= 0) {
            LogCatLog.w(TAG, "onVideoFrameDetected, width or height is invalid");
        } else {
            if (!TextUtils.equals(this.connectionState, "connected") || this.mediaUplinkConnectedTs <= 0L) {
                LogCatLog.w(TAG, "onVideoFrameDetected, invalid state, mConnectionState=" + this.connectionState + ", mMediaUplinkConnectedTimestamp=" + this.mediaUplinkConnectedTs);
            }
            long currentTime = System.currentTimeMillis();
            // Log frame details at most every 5 seconds
            if (this.lastFrameLogMs <= 0L || currentTime - this.lastFrameLogMs >= 5000L) {
                this.lastFrameLogMs = currentTime;
                byte[] bArr = metaInfo.data;
                int dataLength = bArr != null ? bArr.length : 0;
                LogCatLog.i(TAG, new StringBuilder("EmeraldEyesVideoFrame frameId=").append(this.frameId).append(" size=").append(metaInfo.width).append("x").append(metaInfo.height).append(" stride=").append(metaInfo.strides).append(" rotation=").append(rotation).append(" mirror=").append(isMirror).append(" dataLength=").append(dataLength).append(" frameState=").append(this.frameState).append(" identifyMode=").append(this.identifyMode).append(" videoRecording=").append(this.videoRecording).append(" connectionState=").append(this.connectionState).append(" mediaConnected=").append(this.mediaUplinkConnectedTs > 0L).toString());
            }
            // A frame is used only when the tracker's executor has no active task. Frames arriving
            // while it is busy are dropped, not queued, so the backlog cannot grow.
            if (this.trackingManager.subjectWSExec.getActiveCount() == 0) {
                if (this.mirrored != isMirror) {
                    this.mirrored = isMirror;
                    this.trackingManager.reset();
                }
                int width = metaInfo.width;
                int height = metaInfo.height;
                int strides = metaInfo.strides;
                int length = metaInfo.data.length;
                if (this.latestFrameWidth != width || this.latestFrameHeight != height) {
                    LogCatLog.d(TAG, "onVideoFrameDetected, frame size changed, mLatestFrameWidth=" + this.latestFrameWidth + ", mLatestFrameHeight=" + this.latestFrameHeight + ", metaWidth=" + width + ", metaHeight=" + height);
                    this.latestFrameWidth = width;
                    this.latestFrameHeight = height;
                }
                if (this.latestFrameRotation != rotation) {
                    LogCatLog.d(TAG, "onVideoFrameDetected, frame rotation changed, mLatestFrameRotation=" + this.latestFrameRotation + ", rotation=" + rotation);
                    this.latestFrameRotation = rotation;
                }
                // The bytes are copied into a fresh array, so the tracker, the snapshot and the
                // flip below all work on this copy rather than the caller's buffer.
                ByteBuffer byteBuffer = ByteBuffer.allocate(length);
                byteBuffer.put(metaInfo.data, 0, length);
                byte[] data = byteBuffer.array();
                if (LiveHalfDuplexMode.INSTANCE.cacheFrameSnapshot) {
                    this.frameSnapshot = new FrameSnapshot(data, height, strides, rotation, isMirror);
                }
                MultiModalVideoBizData dataBizData = new MultiModalVideoBizData();
                dataBizData.setYuvData(this.frameId, data, strides, height, width);
                dataBizData.setRotateDegree(rotation);
                dataBizData.setSourceLang(this.sourceLang);
                dataBizData.setTargetLang(this.targetLang);
                dataBizData.setFrameState(this.frameState);
                // Mirrored frames are flipped through GazeVideoFlowingManager. The mirror flag
                // goes into the biz data only in the translate frame state.
                if (isMirror) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.frameId = dataBizData.getFrameId();
                    imageInfo.yuvData = dataBizData.getYuvData();
                    imageInfo.format = 5;
                    imageInfo.width = dataBizData.getStrides();
                    imageInfo.height = dataBizData.getHeight();
                    imageInfo.stride = dataBizData.getStrides();
                    imageInfo.length = dataBizData.getYuvData().length;
                    imageInfo.rotation = dataBizData.getRotateDegree();
                    imageInfo.isMirror = true;
                    GazeVideoFlowingManager.flipMirror(imageInfo);
                    if (TextUtils.equals(this.frameState, "translate")) {
                        dataBizData.setMirror(true);
                    }
                }
                // Map the focus rect from view coordinates into normalized frame coordinates
                RectF frameRect = new RectF(0.0f, 0.0f, (float) width, (float) height);
                RectF viewRect2 = new RectF(isTranslateMode() ? this.translateRect : this.viewRect);
                RectF referenceRect2 = new RectF(this.referenceRect);
                if (!frameRect.isEmpty() && !viewRect2.isEmpty() && !referenceRect2.isEmpty()) {
                    Matrix matrix = new Matrix();
                    // Rotating about the origin moves the rect into negative coordinates, so each
                    // rotation is followed by a translate that puts the frame's top-left back at
                    // (0,0) before sizes are read.
                    matrix.postRotate((float) rotation);
                    matrix.mapRect(frameRect);
                    matrix.reset();
                    matrix.postTranslate(-frameRect.left, -frameRect.top);
                    matrix.mapRect(frameRect);
                    float scaleX = frameRect.width() / referenceRect2.width();
                    float scaleY = frameRect.height() / referenceRect2.height();
                    matrix.reset();
                    matrix.postScale(scaleX, scaleY);
                    matrix.mapRect(viewRect2);
                    matrix.reset();
                    matrix.postRotate((float) (-rotation));
                    matrix.mapRect(frameRect);
                    matrix.mapRect(viewRect2);
                    matrix.reset();
                    matrix.postTranslate(-frameRect.left, -frameRect.top);
                    matrix.mapRect(frameRect);
                    matrix.mapRect(viewRect2);
                    float left = viewRect2.left / frameRect.width();
                    float top = viewRect2.top / frameRect.height();
                    float width2 = viewRect2.width() / frameRect.width();
                    float height2 = viewRect2.height() / frameRect.height();
                    // The focus rect is queued before the frame, so the tracker has the current
                    // region when it handles that frame.
                    this.trackingManager.execute(new FocusRectRunnable(this.trackingManager, left, top, width2, height2));
                }
                this.trackingManager.execute(new RunnableDispatcher(this.trackingManager, dataBizData, 13));
            }
        }
    }

    /**
     * The runnable is wrapped in the same task class used for audio recording and posted to the
     * main thread.
     */
    public final void runOnMainHandler(Runnable runnable) {
        this.mainHandler.post(new StartAudioRecordTask(this, runnable));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        LogCatLog.d(TAG, "onAccuracyChanged, sensor=" + sensor + ", accuracy=" + accuracy);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event != null) {
            Sensor sensor = event.sensor;
            if (sensor != null) {
                EyesVideoViewModelTask task = new EyesVideoViewModelTask(this, 3);
                String message;
                if (sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                    float[] values = event.values;
                    if (values != null && values.length >= 3) {
                        this.linearAccelX = values[0];
                        this.linearAccelY = values[1];
                        this.linearAccelZ = values[2];
                        task.run();
                        return;
                    }
                    message = "onSensorChanged, TYPE_LINEAR_ACCELERATION, values is invalid";
                } else {
                    if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
                        return;
                    }
                    float[] values = event.values;
                    if (values != null && values.length >= 3) {
                        this.gyroX = values[0];
                        this.gyroY = values[1];
                        this.gyroZ = values[2];
                        task.run();
                        return;
                    }
                    message = "onSensorChanged, TYPE_GYROSCOPE, values is invalid";
                }
                LogCatLog.w(TAG, message);
                return;
            }
        }
        LogCatLog.w(TAG, "onSensorChanged, event is invalid");
    }

    @Override
    public final void onAmaAudioPlayProgress(boolean isFusion, String chatQueryId, int startIdx, int endIdx, int duration, String itemId, String role) {
        LogCatLog.i(TAG, "onAmaAudioPlayProgress, isFusion=" + isFusion + ", chatQueryId=" + chatQueryId + ", startIdx=" + startIdx + ", endIdx=" + endIdx + ", duration=" + duration + ", itemId=" + itemId + ", role=" + role);
        if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onAmaAudioPlayProgress, skip non-cognicore role=" + role);
            return;
        }
        this.mainHandler.post(new VideoStateNotifyRunnable(this, isFusion, this.sessionId, chatQueryId, startIdx, endIdx, duration));
    }

    @Override
    public final void onAmaOpenSession(boolean isFusion, boolean success, String errorCode, String errorMsg, String role) {
        LogCatLog.i(TAG, "onAmaOpenSession, isFusion=" + isFusion + ", success=" + success + ", code=" + errorCode + ", msg=" + errorMsg + ", role=" + role);
        if (!success) {
            LogCatLog.w(TAG, "onAmaOpenSession, not success");
        } else if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onAmaOpenSession, skip non-cognicore role=" + role);
        } else {
            this.amaOpenTs = AlipayUtils.getServerTimeMillis();
            if (isFusion) {
                this.mainHandler.post(new EyesVideoViewModelTask(this, 14));
            }
        }
    }

    @Override
    public final void onAudioVolumeChanged(boolean isFusion, int volume) {
        this.callback.onAudioVolumeChanged(volume);
    }

    @Override
    public final void onDataConnectionStateChanged(boolean isFusion, boolean connected, boolean uplink, String role) {
        LogCatLog.i(TAG, "onDataConnectionStateChanged, isFusion=" + isFusion + ", connected=" + connected + ", uplink=" + uplink + ", role=" + role);
        if (TextUtils.equals(role, "server_theta")) {
            return;
        }
        if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onDataConnectionStateChanged, skip non-cognicore role=" + role);
            return;
        }
        postToWorker(new DataConnectionNotifier(this, connected, uplink, isFusion));
    }

    @Override
    public final void onDownlinkPreviewInfo(PreviewInfo previewInfo) {
        LogCatLog.i(TAG, "onDownlinkPreviewInfo, previewInfo=" + previewInfo);
        long current = AutoTrackerUtils.getServerTimeMillis();
        postToWorker(new BatchFilterTask(this, current, previewInfo));
    }

    @Override
    public final void onEndRtcCallback(boolean isFusion, boolean success, String errorCode, String errorMsg) {
        LogCatLog.i(TAG, "onEndRtcCallback, success=" + success + ", code=" + errorCode + ", msg=" + errorMsg);
    }

    @Override
    public final void onEnterRoom(boolean isFusion, String roomId, String rtoken, String role, List roleList) {
        LogCatLog.i(TAG, new StringBuilder("onEnterRoom, isFusion=").append(isFusion).append(", roomId=").append(roomId).append(", rtoken=").append(rtoken).append(", role=").append(role).append(", roleList=").append(roleList == null ? "null" : "[" + TextUtils.join(",", roleList) + "]").toString());
        if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onEnterRoom, skip non-cognicore role=" + role);
            return;
        }
        postToWorker(new RoomJoinTask(this, roomId, isFusion, rtoken));
    }

    @Override
    public final void onFrameMatchOcrSubject(boolean isFusion, int frameId, int width, int height, int rotation, List subjects, List boxes, List texts, String role) {
        postToWorker(new OcrFrameMatchTask(this, frameId, width, height, rotation, subjects, boxes, texts, role));
    }

    @Override
    public final void onFrameMatchSubject(boolean isFusion, int frameId, int width, int height, int rotation, List subjects, List boxes, List texts, String role) {
        postToWorker(new FrameSubjectMatchTask(this, frameId, width, height, rotation, subjects, boxes, texts, role));
    }

    @Override
    public final void onInitRtcCallback(boolean isFusion, boolean success, String errorCode, String errorMsg, String tid) {
        LogCatLog.i(TAG, "onInitRtcCallback, isFusion=" + isFusion + " success=" + success + ", code=" + errorCode + ", msg=" + errorMsg + ", tid=" + tid);
        postToWorker(new CallbackRunnable(this, tid, isFusion, success, errorCode, errorMsg, 1));
    }

    @Override
    public final void onLeaveRoom(boolean isFusion) {
        KeyChainLogUtils.logError("\u9000\u51fa\u623f\u95f4\u6210\u529f isFusion" + isFusion + ", mConnectionState=" + this.connectionState);
        postToWorker(new ViewModelActionTask(this, isFusion, 3));
    }

    @Override
    public final void onMediaConnectionStateChanged(boolean isFusion, boolean hasAudio, boolean hasVideo, boolean connected, boolean uplink, String role) {
        LogCatLog.i(TAG, "onMediaConnectionStateChanged, isFusion=" + isFusion + ", hasAudio=" + hasAudio + ", hasVideo=" + hasVideo + ", connected=" + connected + ", uplink=" + uplink + ", role=" + role);
        if (TextUtils.equals(role, "server_theta")) {
            return;
        }
        if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onMediaConnectionStateChanged, skip non-cognicore role=" + role);
            return;
        }
        postToWorker(new MediaConnectionStateTask(this, connected, uplink, hasVideo, isFusion, hasAudio));
    }

    @Override
    public final void onNotifyEvent(String eventJson) {
        LogCatLog.d(TAG, "onNotifyEvent, eventJson=" + eventJson);
        postToWorker(new EmeraldEyesActionRunnable(this, eventJson, 3));
    }

    @Override
    public final void onReceivedRTCDataChannel(boolean isFusion, MultiModalOutputCMD cmd, String eventQueryId, String dataStr, String role) {
        LogCatLog.i(TAG, "onReceivedRTCDataChannel, cmd=" + cmd + ", eventQueryId=" + eventQueryId + ", dataStr=" + dataStr + ", role=" + role);
        if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "onReceivedRTCDataChannel, skip non-cognicore role=" + role);
            return;
        }
        postToWorker(new DataChannelCmdTask(this, isFusion, cmd, eventQueryId, dataStr));
    }

    @Override
    public final void onStatsUpdate(StatsInfo statsInfo) {
        boolean enableDealBadNetwork = this.dealBadNetwork;
        if (statsInfo != null && enableDealBadNetwork) {
            LogCatLog.i(TAG, "onStatsUpdate: audioSendKbps=" + statsInfo.audioSendKbps + ", videoSendFps=" + statsInfo.videoSendFps + ", audioSendTotalEnergy=" + statsInfo.audioSendTotalEnergy + ", rtt=" + statsInfo.rtt + ", lostrate=" + statsInfo.lostrate + ", availableBandwidth=" + statsInfo.availableBandwidth);
            this.mainHandler.post(new BitmapPostRunnable(this, statsInfo, 14));
            return;
        }
        LogCatLog.i(TAG, "onStatsUpdate: statsInfo = " + statsInfo + " enableDealBadNetwork = " + enableDealBadNetwork);
    }

    @Override
    public final void unSafeMsg(boolean isFusion, String errorCode, String chatQueryId, String role) {
        LogCatLog.d(TAG, "unSafeMsg isFusion=true, errorCode=" + errorCode + ", chatQueryId=" + chatQueryId + ", role=" + role);
        if (!isCognicoreRole(role)) {
            LogCatLog.w(TAG, "unSafeMsg, skip non-cognicore role=" + role);
            return;
        }
        this.mainHandler.post(new EmeraldEyesTask(this, this.sessionId, chatQueryId, 7));
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it shows.
     * Calls arrive either from posted main-thread tasks or directly on the caller's thread, as
     * with onMuteChanged and onAudioVolumeChanged.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
        // The live container's events (EmeraldEyesVideoContainer4 overrides them; the no-op VideoViewModelCallback stands in).
        default void onStopVideoEffectResult(String sessionId, JSONObject obj) {}

        default void onImaginationResultUpdated(String result, boolean isFinal) {}

        default void onAmaAnswerContentUpdated(boolean isFusion, String sessionId, String chatQueryId, CharSequence sequence, String status, boolean first, boolean hasNext, boolean securityAnswer, boolean isDelta) {}

        default void onNotifyEvent(AuthContent authContent) {}

        default void onUpsertVideoEntityInfo(EmeraldEyesVideoEntityInfo emeraldEyesVideoEntityInfo) {}

        default void onAmaAudioPlayEnd(boolean isInterrupted, String sessionId, String queryId, boolean isCompleted, boolean needRecord) {}

        default void onConnectionStateChanged(boolean z, String str, String str2, String str3) {}

        default void onThetaConnectionStateChanged(String state, String code, String msg) {}

        default void onRemoveEntityInfo(String id, boolean ocr) {}

        default void amaOpenSession(String sessionId) {}

        default void onAmaSpeechEnd(String sessionId, String chatQueryId) {}

        default void onAmaAudioPlayStart(String sessionId, String chatQueryId) {}

        default void onDarknessChanged(float value) {}

        default void onAmaHalfDuplexNoSpeech(String sessionId, String chatQueryId) {}

        default void onAmaHalfDuplexHasSpeech(String sessionId, String chatQueryId) {}

        default void onConnectRtcSuccess(String sessionId) {}

        default void onGenerateQuestionContent(boolean onlyWhenAsking, boolean asrFinished, String sessionId, String chatQueryId, String content) {}

        default void runOnUIThread(Runnable runnable) {}

        default void onAmaAudioPlayProgress(String sessionId, int startIdx, int endIdx, int duration, String chatQueryId) {}

        default void onDownlinkPreviewInfo(String sessionId, PreviewInfo previewInfo, long previewTimeoutMs) {}

        default void onStartVideoRecordResult(String sessionId, JSONObject msg) {}

        default void onAudioVolumeStatus(String status) {}

        default void onAmaGenerateStateChanged(int errorCode, String sessionId, String chatQueryId, String state, String memo, boolean isFusion) {}

        default void onStopVideoRecordResult(String sessionId, JSONObject data) {}

        default void onImuStateChanged(int prev, int curr) {}

        default void onEmeraldEyesRpcFailed(String sign, String errCode, String errMsg) {}

        default void onAsrError(String queryId, boolean fusion) {}

        default void onEnterRoom(String roomId) {}

        default void onStartVideoEffectResult(String sessionId, JSONObject data) {}

        default void onObjectData(String text, JSONObject json) {}

        default void onRoleChange(String role, boolean enabled) {}

        default void onAmaState(boolean isFusion, String chatQueryId, String amaMsg, CharSequence innerText, String errorCode, boolean needCollections, boolean isCompleted, boolean drop, boolean sendCancel) {}

        default void onAuthContent(AuthContent authContent) {}

        default void onEntityInfo(EmeraldEyesVideoEntityInfo entityInfo) {}

        default void onSpeechReady(boolean isFusion, String event, String userId, boolean speaking, boolean audioCheck) {}

        default void onCognicoreState(boolean isFusion, String event, String key, String data) {}

        default void onTextInput(String queryId, String text, String mark) {}

        default void onCardToggle(String text, boolean open) {}

        default void onLabel(String label) {}

        default void onSpeechState(SpeechState speechState) {}

        default void onAnswer(String answer, String msg) {}

        default void onTip(String tip, String tag) {}

        default void onProgress(float progress) {}

        default void onDisplayText(String dialogText, String translateText) {}

        default void onItemSelect(String itemType, String payload) {}

        default void onWareInfo(String wareIds) {}

        default void onConnectionChange(boolean isFusion, boolean force, String state, String code, String msg) {}

        default void onAudioPlayProgress(String chatQueryId, int startIdx, int endIdx, int duration, String itemId) {}

        default void onMuteChanged(boolean enabled) {}

        default void onPreviewInfo(String key, PreviewInfo previewInfo, long timestamp) {}

        default void onEvent(String name, JSONObject json) {}

        default void onHint(String text) {}

        default void onAudioVolumeChanged(int volume) {}

        default void onStatsUpdate(StatsInfo statsInfo) {}

        default void onError(int errorCode, String tag, String deviceId, String payload, String text, boolean playTts) {}

        default void onNovelObjectData(String text, JSONObject json) {}

        default void onFlag(String mark, boolean enabled) {}

        // Events the view model's task pieces (obfuscated/*) post; a container overrides those it shows.
        default void onRecordStateChanged(String state) {}
        default void dispatchSessionId(String sessionId) {}
        default void syncSessionId(String sessionId) {}
        default void onContentReceived(boolean isFinal, boolean isReplace, String source, String chatQueryId, String content) {}
        default void onAudioPlayerStateChanged(String audioEndpoint, boolean playing) {}
        default void onAudioEndpointChanged(String audioEndpoint, boolean mute) {}
        default void onMuteStateChanged(String audioEndpoint, boolean mute) {}
        default void onDisconnectedNotify(String code, String msg) {}
        default void onReconnected(String code, String msg) {}
        default void onDisconnected(String code, String msg) {}
        default void onStateEvent(String event) {}
        default void onPlayStateChanged(String state) {}
        default void onResult(int rotation, String container, String imageView, String bitmap, String results, boolean fromCamera) {}
        default void notifyVideoState(String sessionId, int code, int status, int mode, String frameTag) {}
        default void onConnectionClosed(String errorCode, String errorMessage, String source) {}

        default void onNotifyData(String text, JSONObject json) {}
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    /** Takes the raw AMA output the data channel delivers (DataChannelCmdTask). */
    public interface AmaOutputReceiver {
        void onReceiveAmaOutput(boolean isFusion, String queryId, String data, String payload);
    }

    // Members the live container calls (written from its call sites).
    /** The live (RTC) session is up: media and data are both connected. */
    public final boolean isLiveMode() {
        return isMediaAndDataConnected();
    }

    /**
     * true mutes and false unmutes the local microphone through the worker, with a null endpoint.
     */
    public final void setMicMuted(boolean muted) {
        muteLocalAudio(muted);
    }

    public final String getSessionId() {
        return sessionId;
    }

    /** Back to a session (the latest one before feedback); reconnects when asked. */
    public final void switchSession(String session, boolean reconnect) {
        // The session id is replaced on the calling thread before connect runs, so the tasks
        // connect posts see the new id.
        LogCatLog.d(TAG, "switchSession, session=" + session + ", reconnect=" + reconnect);
        this.sessionId = session;
        if (reconnect) {
            connect("switchSession");
        }
    }

    /** The assistant failed (errors 1000/1100): its session restarts, tracking as asked. */
    public final void restartAma(String session, boolean trackingEnabled) {
        // Always reconnects, then reapplies tracing for the current mode name. If the frame state
        // was ama, that also records leaving ama.
        switchSession(session, true);
        setVideoTracingEnabled(getIdentifyModeName(), trackingEnabled);
    }

    public final void startAudioRecord() {
        startAudioRecord(false);
    }

    /** The mic toggle's first use starts recording (the option says whether auth info is recorded). */
    public final void ttsToggleMicOn(boolean recordAuthInfo) {
        startAudioRecord(recordAuthInfo);
    }

    public final void stopRecording() {
        // Only clears the recording flag; it does not post a task or touch the transport.
        LogCatLog.i(TAG, "stopRecording");
        this.mIsAudioRecording = false;
    }

    /** A line of the session timeline: shown in the debug output. */
    public final void appendTimeline(String line) {
        // Does nothing until a debugCallback is set, because the field starts as null.
        if (debugCallback != null) {
            debugCallback.onDebugLog(line);
        }
    }

    /** The state the page returns to: the current identify mode. */
    public final String getDefaultState() {
        return getIdentifyModeName();
    }

    /** Enters a page state ("detail" or a mode); video tracing follows it. */
    public final void switchState(String state, boolean tracingEnabled) {
        // The page state is stored in currentState and also becomes the frame state through
        // setVideoTracingEnabled, so the ama and translate transition rules apply to it.
        LogCatLog.d(TAG, "switchState, state=" + state + ", tracing=" + tracingEnabled);
        this.currentState = state;
        setVideoTracingEnabled(state, tracingEnabled);
    }

    /**
     * Receiver for debug output. The debugCallback field starts as null, and appendTimeline
     * reports to onDebugLog only once it is set.
     */
    public interface DebugCallback {
        void onVideoSize(int width, int height);

        void onDebugInfo(String message);

        void onDebugLog(String message);
    }
}
