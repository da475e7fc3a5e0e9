/*
 * Runs one live-call session over a real-time transport and turns its callbacks into events for a
 * LiveCallChannelCallback. connect releases any old transport, checks the network and the
 * reconnect limit, then lets init build a fresh FusionRtTransportManager with this object as its
 * callback. Transport callbacks drive connection state, per-round timing stamps and chat data, and
 * releaseRtc or silentReleaseRtc detach the transport and drop it. roundStart resets the round
 * timing on speech begin, and the play-end handler reads it back; two main-thread watchdogs report
 * when no answer or no audio follows a finished user utterance. Topic questions take two steps:
 * askWithTopic stores the topic and sends TEXT_INPUT_START, and the INPUT_START reply sends it
 * through dispatchPendingTopic.
 */
package com.pelrilia.leopard.livecall.rtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.fusionrt.bean.FusionRTInsertAudioParams
import com.alipay.android.phone.fusionrt.bean.PreviewInfo
import com.alipay.android.phone.fusionrt.bean.StatsInfo
import com.alipay.mobile.beehive.utils.NetworkUtil
import com.alipay.mobile.common.logging.LogCatLog
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.wallet.gaze.video.model.GazeVideoOcrTrackInfo
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo
import com.alipay.wallet.gaze.video.model.SubjectInfo
import com.pelrilia.leopard.bottomnavi.mvi.LiveCallTabClickTimestampHolder
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper
import com.pelrilia.leopard.chat.conversation.rpc.pb.model.ChatAnswerItemVOPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.audio.PreCallAudioData
import com.pelrilia.leopard.livecall.audio.PreCallAudioHolder
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem
import com.pelrilia.leopard.livecall.monitor.LiveCallSpm
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.livecall.utils.LiveCallPerfMonitor
import com.pelrilia.leopard.livecall.utils.PowerAlertEvent
import com.pelrilia.leopard.livecall.utils.PowerSessionSummary
import com.pelrilia.leopard.mmkit.multimodal.EmeraldEyesAudioCaptureData
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils
import com.pelrilia.leopard.mmkit.multimodal.MultiModalTransportCallback
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalOutputCMD
import com.pelrilia.leopard.mmkit.multimodal.model.MultiModalDataChannelParams
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Receives both transport events and network changes through one instance. sessionId is fixed for
 * the instance's lifetime, while initQueryIdStr and source can be replaced by connect and by query
 * updates. hangupPerfSummaryProvider is optional: when it is null or returns null,
 * reportHangupPerfSummary sends nothing.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LiveCallChannelManager(
    private val sessionId: String,
    private var initQueryIdStr: String?,
    private var source: String,
    private var callback: LiveCallChannelCallback,
    private var hangupPerfSummaryProvider: (() -> PowerSessionSummary?)? = null
): MultiModalTransportCallback, NetworkUtil.NetworkListener {
    /**
     * Holds the current transport. init creates a new one on each connect and both release paths
     * set it to null, so every use either reads it into a local or goes through ?. and treats null
     * as not connected.
     */
    private var mTransportManager: FusionRtTransportManager? = null
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)
    /**
     * destroy sets this and init clears it. While it is true, connect does nothing and the
     * connect-success and error callbacks are ignored.
     */
    private var mIsDestroyed = false
    /**
     * Taken once at construction and sent as liveId by every init, so every reconnect of this
     * manager uses the same value.
     */
    private var liveId = "${System.currentTimeMillis()}"
    /**
     * When non-empty, buildQueryIdWithItemId appends it to the initial query id at the next init.
     */
    private var itemId = ""
    /**
     * Counts frames handed to sendVideoFrame while a transport exists. startVideoRecord resets it,
     * and its only use is in log lines.
     */
    private val videoFrameLogCount = AtomicInteger()
    /**
     * Counted apart from valid frames so that invalid-frame logs can be thinned to the first frame
     * and every tenth one.
     */
    private val invalidVideoFrameLogCount = AtomicInteger()
    private val KEY_CHAT_QUERY_ID = "chatQueryId"
    private val KEY_TIMESTAMP = "timestamp"

    /**
     * init overwrites this with the configured value, and it is sent to the transport as the
     * requested mode.
     */
    private var a3Type = "software"  //3A类型，默认 software

    /**
     * Holds the mode the transport reports after openSession. Release and init clear it.
     * buildBaseParams uses it only when there is no transport or the transport reports none.
     */
    private var a3RealType = ""

    /**
     * Elapsed realtime of the last logged valid frame. Zero means nothing has been logged yet, so
     * the next valid frame logs at once.
     */
    private var lastValidVideoFrameLogElapsed = 0L
    private var subSource = ""

    // 上次的 queryId
    private var lastQueryId: String = ""

    /**
     * An access-ordered LinkedHashMap used as an LRU cache. Lookups from onAmaAudioPlayProgress
     * refresh an entry, and when a put pushes the size past CHAT_QUERY_ID_MAP_MAX the least
     * recently used entry is removed; for example, the 129th distinct queryId evicts the oldest
     * one that was not touched. Values are already in queryId_itemId form.
     */
    private var chatQueryIdToItemIdMap = object : LinkedHashMap<String, String>(32, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > CHAT_QUERY_ID_MAP_MAX
        }
    }

    // 是否是首回
    @Volatile
    private var firstReceivedComplete = true

    // 是否首次收到ChatResult初始化的item
    @Volatile
    private var receivedFirstItem = true

    // 重连计数
    var mReconnectCount = 0

    // 是否多角色
    private var isMultipleRole = false

    // 角色选项，如果有值在init的时候设置
    private var roleOptions = ""

    // 预连接音频类型，默认 welcome
    private var audioType = "welcome"

    /**
     * init passes this to the transport when it is non-empty. The value HISTORY also switches the
     * mic-click SPM call mode to history.
     */
    private var sessionType = ""

    //结束原因
    private var endReason = ""

    //连接成功时间（ms），< 0 表示未连接
    private var connectSuccessTime = -1L

    //连接开始时间
    private var connectStartTime = -1L

    //会话开启开始时间
    private var openSessionStartTime = -1L

    //---------------------------- TTS 超时监控 ----------------------------
    private val ttsTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so that cancel removes exactly the posted instance from the handler. It is set to null
     * when the watchdog fires or is cancelled.
     */
    private var ttsTimeoutRunnable: Runnable? = null
    /**
     * The query id the TTS watchdog reports with. It is read when the runnable fires, not when it
     * is posted.
     */
    private var ttsTimeoutQueryId: String = ""

    //---------------------------- 大模型 超时监控 ----------------------------
    private val llmTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * The pending LLM watchdog runnable; it follows the same cancel and clear rules as the TTS
     * one.
     */
    private var llmTimeoutRunnable: Runnable? = null
    /**
     * The query id for the LLM watchdog report. It is read when the runnable fires.
     */
    private var llmTimeoutQueryId: String = ""

    //---------------------------- 缓存 AB 开关（构造时读一次）----------------------------
    private var cachedNoTtsTimeoutMs = LiveCallConfigUtils.getNoTtsTimeoutMs()
    /**
     * Delay before the LLM watchdog fires; it is fixed for this manager's lifetime.
     */
    private var cachedNoLlmTimeoutMs = LiveCallConfigUtils.getNoLlmTimeoutMs()
    /**
     * Decides the scene code, the choice of pre-call audio and whether audioType has any effect.
     */
    private var liveCallV2EnableCached = LiveCallConfigUtils.isLiveCallV2Enable()

    //---------------------------- 场景切换预连接音频 ----------------------------
    private var preCallAudioData: PreCallAudioData? = null
    /**
     * A first non-duplex connect sets this, and tryInsertPreCallAudio consumes it, so the pre-call
     * audio plays at most once for each such connect.
     */
    private var shouldPlayPreCallAudio = false
    /**
     * Set only by a first connect. It makes the tryInsertPreCallAudio fallback pick the welcome
     * audio.
     */
    private var isSceneSwitchConnect = false

    // ====== 静音状态 ======
    private var isMuteByUser = false

    // ====== 静音时 openSession 成功，待取消静音时恢复 ======
    private var mShouldResumeWhenUnmute = false

    // ====== RPC 层 tid ======
    private var tid: String = ""

    // ====== 生命周期时间戳（全部 server time ms，-1 表示未记录）======
    private var speechBeginTime     = -1L   // 用户开始说话
    /**
     * Set when the SPEECH_END command arrives. It appears as the SpeechEnd stage of the 4096
     * report.
     */
    private var speechEndTime       = -1L   // 用户结束说话
    private var asrFinishedTime     = -1L   // ASR finished=true
    private var answerFirstTokenTime     = -1L   // 回答首个 token
    private var answerDisplayTime   = -1L   // 文本展示
    private var audioPlayTime       = -1L   // 音频开始播放
    /**
     * Holds the raw eventQueryId of the latest speech begin or barge-in. It is the fallback id for
     * reports and getChatQueryId, and while it is non-empty tryInsertPreCallAudioIfReady skips the
     * audio.
     */
    private var currentRoundQueryId = ""

    //---------------------------- 提问按钮（topic）----------------------------
    // askWithTopic -> TEXT_INPUT_START -> CMD_AMA_INPUT_START -> dispatchPendingTopic
    @Volatile
    private var pendingTopic: SuggestedQueryItem? = null

    //当前页面Tab3点击时间
    private var tab3ClickTimestamp: Long = 0L

    //上次挂断时Tab3点击时间
    private var leaveRoomTab3ClickTimestamp: Long = 0L

    /**
     * Counts the rounds since connect success that produced a first assistant item. It is reported
     * as round in 4087 and reset on connect success and after each release.
     */
    private var chatRound: Int = 0

    /**
     * The topic id from the last askWithTopic. reportLeaveRoomEvent adds it as topic_id when it is
     * non-empty.
     */
    @Volatile
    private var currentTopicId: String = ""

    /**
     * 使用提问按钮发起提问：
     * - 只发 TEXT_INPUT_START，并将 topic 暂存；
     * - 等 CMD_AMA_INPUT_START 回包（带 queryId）到达后，由 [dispatchPendingTopic] 发出。
     *
     * 新点击的 topic 会覆盖尚未发出的旧 topic。
     */
    public fun askWithTopic(topic: SuggestedQueryItem): Boolean {
        // Both the transport and its fusionService must exist. Otherwise the topic is dropped, and
        // false tells the caller nothing was sent.
        val tm = mTransportManager
        if (tm == null) {
            logger.warn("askWithTopic: transport is null, drop")
            return false
        }
        if (tm.fusionService == null) {
            logger.warn("askWithTopic: RTC env not ready, drop topicId=${topic.queryId}")
            return false
        }
        try {
            tryStopPreCallAudio()
            // The topic is stored before the send so that the INPUT_START reply finds it. An
            // earlier topic that was never sent is overwritten here.
            pendingTopic = topic
            currentTopicId = topic.queryId
            tm.sendTextInputStart()
            logger.info("askWithTopic: sent TEXT_INPUT_START, waiting for queryId, topicId=${topic.queryId}")
            return true
        } catch (t: Throwable) {
            // On failure only pendingTopic is rolled back. currentTopicId keeps the new id and
            // will show up in the leave-room report.
            pendingTopic = null
            logger.error("askWithTopic: sendTextInputStart threw", t)
            return false
        }
    }

    /**
     * 公共参数：tid、sessionId、scene、source、subSource、3aType
     */
    fun buildBaseParams(): HashMap<String, String> = hashMapOf(
        "tid"       to tid,
        "sessionId" to sessionId,
        "scene" to getSceneCode(),
        "source"    to source,
        "subSource" to subSource,
        "3aType" to (mTransportManager?.audio3aMode ?: a3RealType),
    )

    /**
     * Sends CMD_AMA_CHANGE_CHAT_ROLE with the transport's current queryId and sessionId, and adds
     * roleOptions as bizData only when it is set. It needs a transport that reports connected. The
     * reply comes back through onChangeChatRole.
     */
    fun changeChatRole() {
        logger.info("changeChatRole: $roleOptions")
        val tm = mTransportManager ?: return
        if (!tm.isConnected) {
            LogCatLog.e("FusionRtTransportManager", "changeChatRole return, not connected")
            return
        }
        val msg = MultiModalDataChannelParams()
        msg.bizCommand = MultiModalInputCMD.CMD_AMA_CHANGE_CHAT_ROLE
        msg.queryId = tm.queryId
        msg.sessionId = tm.sessionId
        if (!TextUtils.isEmpty(roleOptions)) {
            msg.bizData = roleOptions
        }
        tm.sendBizCommand(msg)
        KeyChainLogUtils.logInfo("发送上行消息CHANGE_CHAT_ROLE，sessionId:${tm.sessionId}")
    }

    /**
     * 关闭扬声器，isClose 为 true 时上报 4098
     */
    fun closeSpeaker(isClose: Boolean) {
        // The metric is sent only for an explicit close, but playout is muted either way.
        if (isClose) reportSpeakerClick("close")
        mTransportManager?.mutePlayOut(true)
    }

    /**
     * Starts a first connection (isConnect false) or a reconnection (true). A first connect may
     * replace source and stores the Tab3 click in both timing fields; a reconnect zeroes
     * tab3ClickTimestamp, so only leaveRoomTab3ClickTimestamp remains. Any existing transport is
     * released silently, then the network and the reconnect limit are checked; if either fails, it
     * returns with no transport. Otherwise it chooses the pre-call audio, builds a transport
     * through init, raises mReconnectCount and reports CONNECTING or RECONNECTING. Success arrives
     * later in onConnectRtcSuccess.
     */
    fun connect(
        context: Context,
        isConnect: Boolean = false,
        initQueryIdStr: String?,
        from: String? = LiveCallHangupReason.OTHER.value,
        isDuplex: Boolean = false,
        isSceneSwitchConnect: Boolean = false,
        source: String = "",
        subSource: String = "",
        tab3ClickTimestamp: Long = 0L,
    ) {
        if (mIsDestroyed) {
            logger.error("connect: manager already destroyed, skip")
            return
        }
        if (!isConnect) {
            // 首次连接：传入的 source 非空时才覆盖
            if (source.isNotEmpty()) {
                this.source = source
            }
            this.tab3ClickTimestamp = tab3ClickTimestamp
            this.leaveRoomTab3ClickTimestamp = tab3ClickTimestamp
        } else {
            this.tab3ClickTimestamp = 0L
        }
        this.subSource = subSource
        // Start point for the 4124 open-session timing, which onAmaOpenSession reports on success.
        // Each attempt starts it again.
        openSessionStartTime = ServerTimeUtils.getCurrentServerTime()
        // Cancelling here keeps a watchdog posted during the previous connection from reporting
        // into the new one.
        cancelTtsTimeoutWatchdog()
        cancelLlmTimeoutWatchdog()
        val params = buildBaseParams()
        // Reads the parameter, not the field. tab3Duration is the time since the click; for
        // example, a click at 1000 and now at 1800 give 800. reconnect passes the default 0, so
        // the field is left out there.
        if (tab3ClickTimestamp > 0L) {
            params["tab3Duration"] = "${ServerTimeUtils.getCurrentServerTime() - tab3ClickTimestamp}"
        }
        LiveCallPerfMonitor.costPerfMonitor("4123", params)
        if (!isConnect) {
            // Set only on a first connect, and onConnectRtcSuccess resets it after use, so 4097
            // measures the time from a first connect to its success.
            connectStartTime = ServerTimeUtils.getCurrentServerTime()
            if (isDuplex) {
                reportMicClick("connect")
            }
        }
        // 若上一个 transport 实例仍在，先静默释放再连新实例
        if (mTransportManager != null) {
            logger.error("LiveCallFusionRT connect: 释放上一个实例")
            // silentReleaseRtc also saves the old queryId into lastQueryId and sends no
            // DISCONNECTED event.
            silentReleaseRtc()
        }
        // Registering twice has no effect. When there is no network, this also sends a
        // NETWORK_NONE change to the callback.
        registerNetworkChange()
        // Returning here leaves the manager with no transport, because the old one is already
        // released, and mReconnectCount is unchanged.
        if (!isNetworkAvailable() || mReconnectCount >= LiveCallConfigUtils.getLiveReconnectMaxCount) {
            logger.error("connect: network not available or reconnect count exceed max, isNetworkAvailable = ${isNetworkAvailable()}, mReconnectCount=$mReconnectCount")
            return
        }
        // Stored only after the checks pass, so a refused connect keeps the previous initial query
        // id.
        this.initQueryIdStr = initQueryIdStr
        // Pre-call audio is armed only for a first non-duplex connect, and a first duplex connect
        // turns it off. A reconnect leaves shouldPlayPreCallAudio and preCallAudioData unchanged.
        if (!isConnect && !isDuplex) {
            shouldPlayPreCallAudio = true
            this.isSceneSwitchConnect = isSceneSwitchConnect
            if (isSceneSwitchConnect) {
                // 场景切换：使用 welcome 音频
                preCallAudioData = PreCallAudioHolder.INSTANCE.audioData
                logger.info("connect preCallAudioData (sceneSwitch welcomeAudio): buffer=${preCallAudioData?.length}, sampleRate=${preCallAudioData?.sampleRate}")
            } else {
                // V2 且 audioType 为 welcome 时使用 welcome 音频，其余使用默认连接音频
                val effectiveAudioType = if (liveCallV2EnableCached && audioType == "welcome") "welcome" else "connect"
                preCallAudioData = if (effectiveAudioType == "welcome") {
                    PreCallAudioHolder.INSTANCE.audioData
                } else {
                    PreCallAudioHolder.INSTANCE.getDefaultConnectAudioData()
                }
                logger.info("connect preCallAudioData (v2=${liveCallV2EnableCached}, audioType=$audioType, effectiveAudioType=$effectiveAudioType): buffer=${preCallAudioData?.length}, sampleRate=${preCallAudioData?.sampleRate}")
            }
        } else if (!isConnect && isDuplex) {
            // 不播预连接音频
            shouldPlayPreCallAudio = false
            this.isSceneSwitchConnect = false
        }
        // init must run before initialize because it creates the transport that initialize is
        // called on.
        init()
        logger.info("LiveCallFusionRT connect sessionId=$sessionId")
        mReconnectCount++
        mTransportManager?.initialize(BIZ_TYPE, context, true, null, null)
        callback.onRtcEvent(LiveCallRTCEvent.ConnectStateEvent(if (isConnect) RTCConnectState.RECONNECTING else RTCConnectState.CONNECTING))
    }

    /**
     * Saves the transport's current queryId into lastQueryId before releasing, so a later
     * reconnect resumes that query. A blank id keeps the earlier value.
     */
    fun disconnect(from: String) {
        logger.info("disconnect")
        mTransportManager?.queryId?.let {
            if (!it.isNullOrBlank()) lastQueryId = it
        }
        releaseRtc(from)
    }

    /**
     * Cancelling the watchdogs and clearing lastQueryId happen on every call. releaseRtc and
     * unregistering the network listener happen only while mIsDestroyed is false. After this,
     * connect refuses to run until init clears the flag.
     */
    fun destroy(from: String) {
        logger.info("LiveCallFusionRT destroy mIsDestroyed=$mIsDestroyed  mTransportManager=$mTransportManager from=$from this=$this ")
        lastQueryId = ""
        cancelTtsTimeoutWatchdog()
        cancelLlmTimeoutWatchdog()
        if (!mIsDestroyed) {
            releaseRtc(from)
            mIsDestroyed = true
            unregisterNetworkChange()
        }
        clearTab3ClickTimestamp()
    }

    /**
     * Builds the uplink parameters and a new transport for the next connect. The transport gets
     * this manager as its callback and starts with local video muted. roleOptions and sessionType
     * are passed to it only when they are non-empty.
     */
    public fun init() {
        logger.info("init sessionId=$sessionId, initQueryIdStr=$initQueryIdStr, itemId=$itemId, source=$source, subSource=$subSource")
        mIsDestroyed = false
        a3RealType = ""
        // Re-read from config on each init, so a changed setting applies from the next connect.
        a3Type = LiveCallConfigUtils.get3AType()
        val location = LbsHelper.getLbsInfo()
        // 初始化-上行
        val mParams = HashMap<String, Any>()
        mParams["liveId"] = liveId
        mParams["initQueryId"] = 1
        mParams["isUserMute"] = false //入会时是否用户已经静音
        mParams["duplexMode"] = true
        mParams["liveCall"] = true
        mParams["isNewVideoEntity"] = false
        // A null location is sent as an empty string.
        mParams["location"] = location ?: ""
        mParams["sessionId"] = sessionId
        // Combines initQueryIdStr with itemId; for example, q1 and item 7 give q1_7.
        mParams["initQueryIdStr"] = buildQueryIdWithItemId(initQueryIdStr) ?: ""
        mParams["fusionDumpEnabled"] = LiveCallConfigUtils.getFusionDumpEnable()
        mParams["liveCallSceneCode"] = getSceneCode()
        mParams["3aType"] = a3Type
        mParams["source"] = source
        mParams["subSource"] = subSource
        mTransportManager = FusionRtTransportManager(mParams).also {
            it.callback = this@LiveCallChannelManager
            it.muteLocalVideoData(true)
        }
        if (roleOptions.isNotEmpty()) {
            mTransportManager?.openSessionData = roleOptions
        }
        if (sessionType.isNotEmpty()) {
            mTransportManager?.sessionType = sessionType
        }
    }

    /**
     * On failure it only forwards the code and message. On success it reports 4124 once per
     * connect attempt, because openSessionStartTime is reset afterwards. It then starts upstream
     * recording unless the user is muted; in that case openMic starts it later.
     */
    override fun onAmaOpenSession(
        isFusion: Boolean,
        success: Boolean,
        code: String?,
        msg: String?,
        role: String?
    ) {
        logger.info("onAmaOpenSession: isFusion=$isFusion, success=$success, code=$code, msg=$msg, isMuteByUser=$isMuteByUser, role=$role")

        if (!success) {
            callback.onRtcEvent(
                LiveCallRTCEvent.OpenSessionFailureEvent(
                    code,
                    msg
                )
            )
            return
        }
        callback.onRtcEvent(LiveCallRTCEvent.OpenSessionSuccessEvent(role))
        // The transport's actual 3A mode replaces a3RealType only when it is non-blank.
        mTransportManager?.audio3aMode?.takeIf { it.isNotBlank() }?.let { a3RealType = it }

        // 会话开启耗时 → 4124
        if (openSessionStartTime > 0) {
            val duration = ServerTimeUtils.getCurrentServerTime() - openSessionStartTime
            buildBaseParams().apply {
                put("duration", "$duration")
                if (tab3ClickTimestamp > 0L) {
                    this["tab3Duration"] = "${ServerTimeUtils.getCurrentServerTime() - tab3ClickTimestamp}"
                }
            }.let { LiveCallPerfMonitor.costPerfMonitor("4124", it) }
            openSessionStartTime = -1L
        }

        // 用户静音时：标记待恢复，取消静音时再上行
        if (isMuteByUser) {
            mShouldResumeWhenUnmute = true
        } else {
            mTransportManager?.innerStartRecord(null, true)
        }
    }

    override fun onAudioVolumeChanged(isFusion: Boolean, volume: Int) {
    }

    override fun onAudioVolumeStatus(isFusion: Boolean, status: String?) {
    }

    /**
     * Handles a working channel. It resets per-connection state and records connectSuccessTime,
     * which gates the leave-room and hangup reports and the late pre-call insert. It then sends
     * 4097 and 4112, announces CONNECTED and plays the pre-call audio if it is armed.
     */
    override fun onConnectRtcSuccess(
        isFusion: Boolean,
        connectRtcSuccessTimeMs: Long,
        role: String?
    ) {
        logger.info("onConnectRtcSuccess: isFusion=$isFusion, connectRtcSuccessTimeMs=$connectRtcSuccessTimeMs, role=$role")
        if (mIsDestroyed) {
            logger.error("onConnectRtcSuccess: manager is destroyed, skip callback")
            return
        }
        // 通道已建立，清空上次会话遗留的 queryId 映射
        chatQueryIdToItemIdMap.clear()
        chatRound = 0
        // 记录连接成功时刻，供后续 4087 计算 duration
        connectSuccessTime = ServerTimeUtils.getCurrentServerTime()
        // 记录 RPC 层 tid
        val newTid = mTransportManager?.tid.orEmpty()
        // A reconnect that returns the same non-blank tid is only logged; the tid is still
        // adopted.
        if (newTid.isNotBlank() && newTid == tid) {
            logger.error("onConnectRtcSuccess:  检测到重连使用了相同的 tid=$tid, 可能存在旧连接未完全断开")
        }
        tid = newTid

        // 入会耗时 → 4097
        if (connectStartTime > 0) {
            val duration = connectSuccessTime - connectStartTime
            buildQueryParams(initQueryIdStr.orEmpty()).apply {
                put("duration", "$duration")
            }.let { LiveCallPerfMonitor.costPerfMonitor("4097", it) }
            connectStartTime = -1L
        }

        callback.onRtcEvent(LiveCallRTCEvent.ConnectStateEvent(RTCConnectState.CONNECTED))
        // A success ends the run of failed attempts, so the reconnect limit is counted again from
        // zero.
        mReconnectCount = 0
        buildBaseParams().apply {
            put("initQueryId", initQueryIdStr.orEmpty())
        }.let { LiveCallPerfMonitor.costPerfMonitor("4112", it) }

        // 尝试插入预播欢迎语
        tryInsertPreCallAudio()
    }

    override fun onDataConnectionStateChanged(
        isFusion: Boolean,
        connected: Boolean,
        uplink: Boolean,
        role: String?
    ) {
        // Only logged; this state change is not forwarded to the callback.
        logger.info("onDataConnectionStateChanged: isFusion=$isFusion, connected=$connected, uplink=$uplink, role=$role")
    }

    override fun onDownlinkPreviewInfo(info: PreviewInfo?) {

    }

    override fun onEndRtcCallback(
        isFusion: Boolean,
        success: Boolean,
        code: String?,
        msg: String?
    ) {
        logger.info("onEndRtcCallback: isFusion=$isFusion ,success=$success, code=$code ,msg=$msg")

    }

    override fun onEnterRoom(
        isFusion: Boolean,
        roomId: String?,
        rtoken: String?,
        role: String?,
        list: List<*>?
    ) {
        // 不在日志中输出房间 token 原文
        logger.info("onEnterRoom: isFusion=$isFusion, roomId=$roomId, rtoken=${if (rtoken.isNullOrEmpty()) rtoken else "***"}, role=$role,")

    }

    override fun onFrameMatchOcrSubject(
        isFusion: Boolean,
        frameId: Int,
        width: Int,
        height: Int,
        rotation: Int,
        list: List<*>?,
        list1: List<*>?,
        list2: List<*>?,
        sei: String?
    ) {

    }

    override fun onFrameMatchSubject(
        isFusion: Boolean,
        frameId: Int,
        width: Int,
        height: Int,
        rotation: Int,
        subjectUpList: List<*>?,
        subjectMatchList: List<*>?,
        subjectFocusList: List<*>?,
        sei: String?
    ) {
        logger.info("onFrameMatchSubject: isFusion=$isFusion, frameId=$frameId, width=$width, height=$height, rotation=$rotation, subjectUpList=$subjectUpList, subjectMatchList=$subjectMatchList, subjectFocusList=$subjectFocusList, sei=$sei")
    }

    /**
     * Only a failed init is forwarded, as DISCONNECTED with code and msg packed into a JSON
     * object. A successful init is only logged.
     */
    override fun onInitRtcCallback(
        isFusion: Boolean,
        success: Boolean,
        code: String?,
        msg: String?,
        tid: String?
    ) {
        logger.info("onInitRtcCallback: isFusion=$isFusion ,success=$success, code=$code ,msg=$msg, tid=$tid")
        if (!success) {
            callback.onRtcEvent(
                LiveCallRTCEvent.ConnectStateEvent(
                    RTCConnectState.DISCONNECTED,
                    JSONObject().also {
                        it["code"] = code
                        it["msg"] = msg
                    }
                )
            )
        }
    }

    override fun onLeaveRoom(isFusion: Boolean) {
        logger.info("onLeaveRoom: isFusion=$isFusion")

    }

    override fun onMediaConnectionStateChanged(
        isFusion: Boolean,
        hasAudio: Boolean,
        hasVideo: Boolean,
        connected: Boolean,
        uplink: Boolean,
        role: String?
    ) {
        logger.info("onMediaConnectionStateChanged: isFusion=$isFusion, hasAudio=$hasAudio, hasVideo=$hasVideo, connected=$connected, uplink=$uplink, role=$role")
    }

    /**
     * Caches the new network for isNetworkAvailable before forwarding both values.
     * registerNetworkChange also calls this directly, with last null.
     */
    override fun onNetworkChanged(
        last: NetworkUtil.Network?,
        current: NetworkUtil.Network?
    ) {
        logger.info("onNetworkChanged: last=$last, current=$current")
        mCurrentNetwork = current
        callback.onNetworkChanged(last, current)
    }

    /**
     * Handles only the 3A-statistic event, whose content is itself a JSON string. For example,
     * {"event":5,"content":"{\"statistic\":\"s\"}"} leads to sendAudio3AConfig("s"). Other events,
     * blank input, a blank statistic and parse errors all end with a log.
     */
    override fun onNotifyEvent(eventJson: String?) {
        logger.info("onNotifyEvent: eventJson=$eventJson")
        if (eventJson.isNullOrBlank()) {
            logger.warn("onNotifyEvent: eventJson is empty")
            return
        }
        try {
            val jsonObj = JSON.parseObject(eventJson)
            // getIntValue gives 0 for a missing key, which does not match the statistic event.
            val event = jsonObj.getIntValue(KEY_EVENT)
            if (event != NOTIFY_EVENT_AUDIO_3A_STATISTIC) return
            val content = jsonObj.getString(KEY_CONTENT)
            val statistic = JSON.parseObject(content)?.getString(KEY_STATISTIC)
            if (statistic.isNullOrBlank()) {
                logger.warn("onNotifyEvent: statistic is empty")
                return
            }
            sendAudio3AConfig(statistic)
        } catch (t: Throwable) {
            logger.error("onNotifyEvent: parse event failed", t)
        }
    }

    override fun onPlaybackVolumeChanged(isFusion: Boolean, volume: Int) {
    }

    override fun onRTCAudioCaptureCallback(
        isFusion: Boolean,
        data: EmeraldEyesAudioCaptureData?
    ) {
        logger.info("onRTCAudioCaptureCallback: isFusion=$isFusion")

    }

    /**
     * Dispatches downstream data-channel commands. Most branches stamp round timestamps and send
     * timing metrics before forwarding an event to the callback. Commands not listed, including
     * null, are ignored.
     */
    override fun onReceivedRTCDataChannel(
        isFusion: Boolean,
        cmd: MultiModalOutputCMD?,
        eventQueryId: String?,
        data: String?,
        role: String?
    ) {
        logger.info("onReceivedRTCDataChannel: isFusion=$isFusion, cmd=$cmd, eventQueryId=$eventQueryId, role=$role")
        when (cmd) {
            MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_END -> {
                // 用户说话结束
                speechEndTime = ServerTimeUtils.getCurrentServerTime()

                callback.onRtcEvent(LiveCallRTCEvent.AMAStateEvent(AMAState.THINKING))
            }

            MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_BEGIN, MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_BARGEIN -> {
                // 用户说话开始 or 用户打断
                if (cmd == MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_BEGIN) {
                    // Only a real speech begin starts a new round. A barge-in keeps the running
                    // timestamps but still reports 4186, replaces currentRoundQueryId and re-arms
                    // the first-item check.
                    roundStart()
                    tryStopPreCallAudio() // 用户开口说话，停止预连接音频播放
                }
                reportSpeechBeginOrBargein(cmd, eventQueryId)
                currentRoundQueryId = eventQueryId.orEmpty()

                callback.onRtcEvent(
                    LiveCallRTCEvent.ShowLoadingEvent(
                        eventQueryId,
                        cmd == MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_BEGIN
                    )
                )
                // Arms the first-assistant-item branch, so the next assistant result counts a
                // round and cancels the LLM watchdog.
                receivedFirstItem = false
            }

            MultiModalOutputCMD.CMD_AMA_SOUND_RESULT -> {
                // assembleMessage turns the raw data into the object pushed to the callback. A
                // null result drops the data and logs an error.
                assembleMessage(data)?.apply {
                    if (chatResult.role == "user"){
                        val now = ServerTimeUtils.getCurrentServerTime()
                        // 首 token 耗时 → 4094
                        if (!asrFirstTokenReported && speechBeginTime > 0) {
                            val queryId = getChatQueryId(chatResult)
                            asrFirstTokenReported = true
                            buildQueryParams(queryId).apply {
                                put("duration", "${now - speechBeginTime}")
                            }.let { LiveCallPerfMonitor.costPerfMonitor("4094", it) }
                        }
                        // An unfinished user result returns from the whole handler, so it is not
                        // pushed to the callback and the branches below are skipped.
                        if (chatResult.finished){
                            if (asrFinishedTime < 0) asrFinishedTime = now
                        } else {
                            logger.error("onReceivedRTCDataChannel: assembleMessage return null, asrFinished=false")
                            return
                        }
                        val queryId = getChatQueryId(chatResult)
                        // On the first finished user result of a round, 4125 is sent and both
                        // watchdogs start with the sessionId_queryId id; for example, session s1
                        // and query q1 give s1_q1.
                        if (!speechEndReported){
                            speechEndReported = true
                            buildQueryParams(queryId).let {
                                LiveCallPerfMonitor.costPerfMonitor("4125", it)
                            }
                            startTtsTimeoutWatchdog(queryId)
                            startLlmTimeoutWatchdog(queryId)
                        }
                    }
                    // firstReceivedComplete starts true and is cleared here, so
                    // onFirstAnswerReceived fires for the first finished assistant result and the
                    // flag then stays false.
                    if (firstReceivedComplete && chatResult.finished && chatResult.role == "assistant") {
                        logger.info("onReceivedRTCDataChannel: first answer received, refreshHistoryList")
                        firstReceivedComplete = false
                        callback.onFirstAnswerReceived()
                    }
                    // Handles the first assistant item after a speech begin or barge-in. It counts
                    // a round, stops the LLM watchdog and reports 4095 as the gap from the ASR
                    // finish; for example, a finish at 2000 and a first item at 2600 give 600.
                    if (!receivedFirstItem && chatResult.role == "assistant") {
                        val now = ServerTimeUtils.getCurrentServerTime()
                        receivedFirstItem = true
                        chatRound++
                        cancelLlmTimeoutWatchdog()
                        //首字响应时间
                        if (answerFirstTokenTime < 0) answerFirstTokenTime = now
                        // ASR→首token 耗时 → 4095
                        if (asrFinishedTime > 0) {
                            buildQueryParams(getChatQueryId(chatResult)).apply {
                                put("duration", "${now - asrFinishedTime}")
                            }.let { LiveCallPerfMonitor.costPerfMonitor("4095", it) }
                        }
                    }
                    // Keeps the time of the first finished assistant result in the round.
                    if (chatResult.role == "assistant" && chatResult.finished && answerDisplayTime < 0) {
                        answerDisplayTime = ServerTimeUtils.getCurrentServerTime()

                    }
                    // 记录 queryId→itemId 映射，供音频播放进度回调反查
                    if (chatResult.role == "assistant") {
                        // Each item with a positive itemId overwrites the entry, so the map keeps
                        // the last such item for each queryId. For example, items 1 and 2 of q1
                        // leave q1 mapped to q1_2.
                        chatResult.chatList?.forEach { itemVO ->
                            if ((itemVO?.itemId ?: 0L) > 0L) {
                                chatQueryIdToItemIdMap[chatResult.queryId] =
                                    "${chatResult.queryId}_${itemVO!!.itemId}"
                            }
                        }
                    }
                    callback.onRtcEvent(LiveCallRTCEvent.PushRTCDataEvent(LiveCallRTCData(this)))
                } ?: logger.error("onReceivedRTCDataChannel: assembleMessage return null, data=$data")
            }

            // 收到 INPUT_START 回包，发出暂存的 topic
            MultiModalOutputCMD.CMD_AMA_INPUT_START -> {
                logger.info("onReceivedRTCDataChannel: CMD_AMA_INPUT_START, eventQueryId=$eventQueryId")
                // The reply's eventQueryId is cut down to the part after the first underscore, and
                // the stored topic is sent with that id.
                val queryId = parseQueryIdFromEventQueryId(eventQueryId)
                if (queryId.isNullOrBlank()) {
                    logger.warn("onReceivedRTCDataChannel: CMD_AMA_INPUT_START queryId is empty, eventQueryId=$eventQueryId")
                } else {
                    dispatchPendingTopic(queryId)
                }
            }

            MultiModalOutputCMD.CMD_START_VIDEO_RECORD_RESULT -> {
                handleStartVideoRecordResult(data)
            }

            MultiModalOutputCMD.CMD_ASR_ERROR -> {
                logger.error("onReceivedRTCDataChannel: asr error isMuteByUser=$isMuteByUser")
                // Skipped while muted, so restarting capture does not reopen a microphone the user
                // closed.
                if (!isMuteByUser) {
                    // ASR 出错：重启音频采集
                    mTransportManager?.stopAudioStream(true)
                    mTransportManager?.stopAudioStream(false)
                }

            }

            else -> {}
        }
    }

    /**
     * Errors go to onConnectFailure, not onRtcEvent, and are dropped after destroy.
     */
    override fun onRtcError(isFusion: Boolean, code: String, msg: String, role: String?) {
        logger.info("onRtcError: isFusion=$isFusion, code=$code, msg=$msg, role=$role")
        if (mIsDestroyed) {
            logger.error("onRtcError: manager is destroyed, skip callback")
            return
        }
        callback.onConnectFailure(code, msg)
    }

    override fun onStatsUpdate(statsInfo: StatsInfo) {
        callback.onRtcEvent(LiveCallRTCEvent.StatsInfoEvent(statsInfo))
    }

    override fun sendEvent(event: String?) {

    }

    override fun unSafeMsg(
        isFusion: Boolean,
        errorCode: String?,
        chatQueryId: String?,
        role: String?
    ) {
        logger.info("unSafeMsg: isFusion=$isFusion, errorCode=$errorCode, chatQueryId=$chatQueryId, role=$role")

    }

    /**
     * A non-blank id replaces both initQueryIdStr and lastQueryId, so later reconnects and click
     * reports use it. 4188 carries the normalized form; for example, q2 becomes s1_q2 in session
     * s1. Blank ids are ignored.
     */
    override fun onUpdateQueryId(initQueryIdStr: String?) {
        logger.info("onUpdateQueryId: queryId=$initQueryIdStr, old initQueryIdStr=${this.initQueryIdStr}, old lastQueryId=$lastQueryId")
        if (!initQueryIdStr.isNullOrBlank()){
            this@LiveCallChannelManager.initQueryIdStr = initQueryIdStr
            lastQueryId = initQueryIdStr
            buildQueryParams(buildNormalizedQueryId(initQueryIdStr)).apply {
            }.let { LiveCallPerfMonitor.costPerfMonitor("4188", it) }
            callback.onRtcEvent(LiveCallRTCEvent.UpdateQueryIdEvent(initQueryIdStr))
            callback.onRtcEvent(LiveCallRTCEvent.AMAStateEvent(AMAState.THINKING))
        }
    }

    /**
     * Success means the JSON code field is exactly the string 200. Blank, missing or unparseable
     * data gives success false with a null code and msg, and msg falls back to a message field.
     * The result event is sent in every case.
     */
    fun handleStartVideoRecordResult(data: String?) {
        val parseResult = runCatching {
            data?.takeIf { it.isNotBlank() }?.let { JSON.parseObject(it) }
        }
        if (parseResult.isFailure) {
            logger.error("handleStartVideoRecordResult parse failed, data=$data")
        }
        val json = parseResult.getOrNull()
        val code = json?.getString("code")
        val msg = json?.getString("msg") ?: json?.getString("message")
        val success = code == "200"
        logger.info(
            "$VIDEO_FRAME_LOG_PREFIX handleStartVideoRecordResult success=$success code=$code msg=$msg data=$data sessionId=$sessionId, tid=$tid"
        )
        callback.onRtcEvent(LiveCallRTCEvent.VideoRecordStartResultEvent(success, code, msg))
    }

    override fun updateMuteStatus(newMuteStatus: Boolean) {

    }

    /**
     * The stop click is reported before the transport call, so the metric is sent even when there
     * is no transport.
     */
    fun interruptSpeaking() {
        logger.info("interruptSpeaking")
        reportInterruptClick()
        mTransportManager?.switchMicrophone(true)
    }

    companion object {
        private const val TAG = "LiveCall_ChannelManager"
        private const val KEY_EVENT = "event"
        private const val KEY_CONTENT = "content"
        private const val KEY_AUDIO_3A_CONFIG = "audio_3a_config"
        private const val KEY_STATISTIC = "statistic"
        private const val EVENT_SET_AUDIO_3A_CONFIG = 23
        private const val NOTIFY_EVENT_AUDIO_3A_STATISTIC = 5
        private const val BIZ_TYPE = "LIVE_CALL"
        private const val SCENE_CODE_V1 = "LIVE_CALL"
        private const val SCENE_CODE_V2_SINGLE = "LIVE_CALL_SINGLE"
        private const val SCENE_CODE_V2_MULTIPLE = "LIVE_CALL_MULTIPLE"
        private const val VIDEO_FRAME_LOG_PREFIX = "LiveCallVideoFrame"
        /**
         * Minimum gap, in elapsed-realtime milliseconds, between logs of valid frames.
         */
        private const val NORMAL_FRAME_LOG_INTERVAL_MS = 5000L
        /**
         * Invalid frames are logged for the first one and for every count divisible by this value.
         */
        private const val INVALID_FRAME_LOG_INTERVAL = 10

        /**
         * queryId -> itemId 映射表最大条目数
         */
        private const val CHAT_QUERY_ID_MAP_MAX = 128

        /**
         * Shared empty track-info pairs passed with every video frame, so no new Pair is made per
         * frame.
         */
        private val EMPTY_TRACK_INFO_PAIR: Pair<Boolean, GazeVideoTrackInfo?> = Pair.create(false, null)
        private val EMPTY_OCR_TRACK_INFO_PAIR: Pair<Boolean, GazeVideoOcrTrackInfo?> = Pair.create(false, null)
        /**
         * isEmoji reads this as consecutive pairs of inclusive code-point bounds, so it must keep
         * an even length. isEmoji also checks the first bound as a literal before scanning, so
         * changing the first pair means changing that check too.
         */
        private val EMOJI_RANGES = intArrayOf(
            0x200D,
            0x200D,
            0x2600,
            0x26FF,
            0x2700,
            0x27BF,
            0xFE00,
            0xFE0F,
            0x1F300,
            0x1F5FF,
            0x1F600,
            0x1F64F,
            0x1F680,
            0x1F6FF,
            0x1F900,
            0x1F9FF,
            0x1FA00,
            0x1FA6F,
            0x1FA70,
            0x1FAFF,
            0xE0020,
            0xE007F,
        )

        // The watchdogs' runnables (lens LiveCallChannelRunnable2 and LiveCallChannelRunnable call them too).
        @JvmStatic
        fun runTtsTimeoutWatchdog(manager: LiveCallChannelManager) = with(manager) {
            // Runs on the main looper when the delay ends. The params are built there from the
            // current ttsTimeoutQueryId, 4126 is sent on an IO task, and the runnable reference is
            // cleared so a later cancel has nothing to remove.
            val params = buildQueryParams(ttsTimeoutQueryId)
            (ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO)).execute(Runnable {
                // 在 IO 线程上报
                reportTtsTimeoutPerf(params)
            })
            ttsTimeoutRunnable = null
        }

        @JvmStatic
        fun runLlmTimeoutWatchdog(manager: LiveCallChannelManager) = with(manager) {
            // Works like the TTS case, but reads llmTimeoutQueryId and sends 4129.
            val params = buildQueryParams(llmTimeoutQueryId)
            (ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO)).execute(Runnable {
                // 在 IO 线程上报
                reportLlmTimeoutPerf(params)
            })
            llmTimeoutRunnable = null
        }

        @JvmStatic
        fun reportTtsTimeoutPerf(params: HashMap<String, String>) = LiveCallPerfMonitor.costPerfMonitor("4126", params)

        @JvmStatic
        fun reportLlmTimeoutPerf(params: HashMap<String, String>) = LiveCallPerfMonitor.costPerfMonitor("4129", params)
    }

    fun isNetworkAvailable(): Boolean {
        // A known network other than NONE counts as available. When the cache is empty or NONE,
        // the system is asked, so a stale NONE can still be corrected.
        return if (mCurrentNetwork == null || mCurrentNetwork === NetworkUtil.Network.NETWORK_NONE) {
            NetworkUtils.isNetworkAvailable(LauncherApplicationAgent.getInstance().applicationContext)
        } else {
            true
        }
    }

    /**
     * Ends a playback: sets the ASKING state, forwards onPlayEnd, sends the round timing reports
     * and stops both watchdogs. A completed play reports 4092. An interrupted play reports 4091
     * with type vad or manual and starts a new round at once.
     */
    override fun onAmaAudioPlayEnd(
        isFusion: Boolean,
        chatQueryId: String?,
        isCompleted: Boolean,
        hasAudioPlay: Boolean,
        vadInterrupted: Boolean,
        role: String?
    ) {
        logger.info("onAmaAudioPlayEnd: isFusion=$isFusion, chatQueryId=$chatQueryId, currentRoundQueryId=$currentRoundQueryId, isCompleted=$isCompleted, hasAudioPlay=$hasAudioPlay, vadInterruptd=$vadInterrupted, role=$role")
        callback.onRtcEvent(LiveCallRTCEvent.AMAStateEvent(AMAState.ASKING))

        callback.onPlayEnd(chatQueryId)

        // ---- 链路上报 ----
        val playEndTime = ServerTimeUtils.getCurrentServerTime()
        // A null chatQueryId falls back to the round's raw eventQueryId.
        val resolvedQueryId = chatQueryId ?: currentRoundQueryId

        // 用户说话时长 → 4088 (SpeechBegin → PlayerEnd)
        if (speechBeginTime > 0) {
            buildBaseParams().apply {
                put("duration", "${playEndTime - speechBeginTime}")
            }.let { LiveCallPerfMonitor.costPerfMonitor("4088", it) }
        }

        // 音频播放时长 → 4089 (PlayerStart → PlayerEnd)
        if (audioPlayTime > 0) {
            buildQueryParams(resolvedQueryId).apply {
                put("duration", "${playEndTime - audioPlayTime}")
            }.let { LiveCallPerfMonitor.costPerfMonitor("4089", it) }
        }

        // 清除 TTS/LLM 超时监控
        cancelTtsTimeoutWatchdog()
        cancelLlmTimeoutWatchdog()

        // 端到端全链路耗时 → 4096 (包含详细各状态上报到monitor)
        if (speechBeginTime > 0) {
            // Each recorded stage goes in as a JSON string with timestamp and chatQueryId; for
            // example, SpeechBegin becomes {"timestamp":1000,"chatQueryId":"q1"}. Stages still at
            // -1 are left out.
            buildQueryParams(resolvedQueryId).apply {
                put("SpeechBegin", JSONObject().also {
                    it[KEY_TIMESTAMP] = speechBeginTime
                    it[KEY_CHAT_QUERY_ID] = resolvedQueryId
                }.toString())
                if (speechEndTime>0){
                    put("SpeechEnd", JSONObject().also {
                        it[KEY_TIMESTAMP] = speechEndTime
                        it[KEY_CHAT_QUERY_ID] = resolvedQueryId
                    }.toString())
                }
                if (asrFinishedTime>0){
                    put("QuestionDisplay", JSONObject().also {
                        it[KEY_TIMESTAMP] = asrFinishedTime
                        it[KEY_CHAT_QUERY_ID] = resolvedQueryId
                    }.toString())
                }
                if (answerFirstTokenTime>0){
                    put("AnswerFirstTokenDisplay", JSONObject().also {
                        it[KEY_TIMESTAMP] = answerFirstTokenTime
                        it[KEY_CHAT_QUERY_ID] = resolvedQueryId
                    }.toString())
                }
                if (answerDisplayTime>0){
                    put("AnswerDisplay", JSONObject().also {
                        it[KEY_TIMESTAMP] = answerDisplayTime
                        it[KEY_CHAT_QUERY_ID] = resolvedQueryId
                    }.toString())
                }
                if (audioPlayTime>0){
                    put("PlayerStart", JSONObject().also {
                        it[KEY_TIMESTAMP] = audioPlayTime
                        it[KEY_CHAT_QUERY_ID] = resolvedQueryId
                    }.toString())
                }
                if (playEndTime>0){
                    put("PlayerEnd", JSONObject().also {
                        it[KEY_TIMESTAMP] = playEndTime
                        it[KEY_CHAT_QUERY_ID] = resolvedQueryId
                    }.toString())
                }


                put("endReason", if (isCompleted) "completed" else "interrupted")
            }.let {
                LiveCallPerfMonitor.costPerfMonitor("4096", it)
                // Resetting here means a second play end without a new speech begin skips both
                // 4088 and 4096.
                speechBeginTime = -1L
            }
        }

        // The same params map is reused for 4090 and for the completed or interrupted report.
        val params = buildQueryParams(resolvedQueryId)
        // 播报结束（总事件）→ 4090
        LiveCallPerfMonitor.costPerfMonitor("4090", params)
        if (isCompleted) {
            LiveCallPerfMonitor.costPerfMonitor("4092", params)
        } else {
            // type=vad（被新问话打断）/ manual（手动打断）
            params["type"] = if (vadInterrupted) "vad" else "manual"
            LiveCallPerfMonitor.costPerfMonitor("4091", params)
            // roundStart sets speechBeginTime to now, so the next round is timed from the
            // interruption.
            roundStart()
        }
    }

    /**
     * Forwards playback progress with a business item id. For example, chatQueryId q1 with itemId
     * 3 gives q1_3. Without an itemId, the map lookup gives the last stored q1_n or an empty
     * string. endIdx 4 becomes 5, while a negative endIdx passes through unchanged.
     */
    override fun onAmaAudioPlayProgress(
        isFusion: Boolean,
        chatQueryId: String?,
        startIdx: Int,
        endIdx: Int,
        duration: Int,
        itemId: String?,
        role: String?,
    ) {
        logger.debug("onAmaAudioPlayProgress: isFusion=$isFusion, chatQueryId=$chatQueryId, startIdx=$startIdx, endIdx=$endIdx, duration=$duration, itemId=$itemId , role=$role")

        // 业务层使用的 queryId：
        //   优先用回传的 itemId 拼成 chatQueryId_itemId；
        //   itemId 缺失时从 chatQueryIdToItemIdMap 反查，查不到为空串。
        val queryId: String = when {
            !itemId.isNullOrEmpty() && !chatQueryId.isNullOrEmpty() -> "${chatQueryId}_$itemId"
            else -> chatQueryIdToItemIdMap[chatQueryId].orEmpty()
        }
        // 回调的 endIdx 为闭区间，换算成右开区间 [start, end)
        val safeEndIdx = if (endIdx >= 0) endIdx + 1 else endIdx

        callback.onRtcEvent(
            LiveCallRTCEvent.AudioPlayProgressEvent(
                chatQueryId = chatQueryId,
                startIdx = startIdx,
                endIdx = safeEndIdx,
                duration = duration,
                itemId = queryId
            )
        )
    }

    /**
     * Stamps audioPlayTime for 4089 and 4096 and stops the TTS watchdog. 4093 measures the time
     * from ASR finish to play start; for example, 2000 to 2900 gives 900. It is sent only when the
     * round's ASR has finished and the callback carried a chatQueryId, and it is keyed by
     * currentRoundQueryId.
     */
    override fun onAmaAudioPlayStart(
        isFusion: Boolean,
        chatQueryId: String?,
        role: String?
    ) {
        logger.info("onAmaAudioPlayStart: isFusion=$isFusion, chatQueryId=$chatQueryId, currentRoundQueryId=$currentRoundQueryId, role=$role")
        // 记录音频开始播放时间
        audioPlayTime = ServerTimeUtils.getCurrentServerTime()
        cancelTtsTimeoutWatchdog()
        callback.onPlayStart(chatQueryId)
        // TTS 首字耗时 → 4093 (ASR finished → AudioPlayStart)
        if (asrFinishedTime > 0 && chatQueryId!=null) {
            buildQueryParams(currentRoundQueryId).apply {
                put("duration", "${audioPlayTime - asrFinishedTime}")
            }.let { LiveCallPerfMonitor.costPerfMonitor("4093", it) }
        }
    }

    override fun onCheckRTCEnv(
        isFusion: Boolean,
        success: Boolean,
        code: String?,
        msg: String?
    ) {
        logger.info("onCheckRTCEnv: isFusion=$isFusion ,success=$success, code=$code ,msg=$msg")
    }

    /**
     * Removes the code points that isEmoji matches. It walks the string by code point so surrogate
     * pairs stay together, and a string made only of ASCII chars is returned as it is. For
     * example, "hi", then one code point inside a listed range, then "!" becomes "hi!".
     */
    fun removeEmoji(str: String): String {
        if (str.all { it.code <= 127 }) return str
        val builder = StringBuilder(str.length)
        var index = 0
        while (index < str.length) {
            val codePoint = Character.codePointAt(str, index)
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint)
            }
            index += Character.charCount(codePoint)
        }
        return builder.toString()
    }

    /**
     * Tests the code point against each inclusive pair in EMOJI_RANGES. Anything below the lowest
     * bound returns false without the scan.
     */
    fun isEmoji(codePoint: Int): Boolean {
        if (codePoint < 0x200D) return false

        var index = 0
        while (index < EMOJI_RANGES.size) {
            if (codePoint in EMOJI_RANGES[index]..EMOJI_RANGES[index + 1]) {
                return true
            }
            index += 2
        }
        return false
    }

    /**
     * Prefers a non-blank lastQueryId, then initQueryIdStr, then an empty string. The click
     * reports use it as their queryId.
     */
    fun getLastQueryId(): String {
        return lastQueryId.takeIf { it.isNotBlank() } ?: initQueryIdStr ?: ""
    }

    /**
     * Returns the part of the round's eventQueryId after the first underscore, or null when no
     * speech begin has set it.
     */
    fun getCurrentRoundQueryId(): String? {
        return parseQueryIdFromEventQueryId(currentRoundQueryId)
    }

    fun getTid(): String {
        return tid
    }

    fun getReconnectCount(): Int {
        return mReconnectCount
    }

    fun getPreCallAudioData(): PreCallAudioData? {
        return preCallAudioData
    }

    /**
     * Builds sessionId_queryId; for example, s1 and q1 give s1_q1. If either part is empty, it
     * falls back to the raw currentRoundQueryId.
     */
    fun getChatQueryId(chatResult: ChatResultPB): String {
        return if (chatResult.sessionId.isNotEmpty() && chatResult.queryId.isNotEmpty()){
            "${chatResult.sessionId}_${chatResult.queryId}"
        } else{
            currentRoundQueryId
        }
    }

    /**
     * 从 eventQueryId 中解析出 "_" 之后的 queryId；没有 "_" 时原样返回，解析为空时返回 null
     */
    fun parseQueryIdFromEventQueryId(eventQueryId: String?): String? {
        if (eventQueryId.isNullOrBlank()) return null
        // Splits at the first underscore only. For example, s1_q1 gives q1, a_b_c gives b_c and
        // s1_ gives null.
        val index = eventQueryId.indexOf('_')
        if (index < 0) return eventQueryId
        val queryId = eventQueryId.substring(index + 1)
        return if (queryId.isNotBlank()) queryId else null
    }

    /**
     * Calls connect with isConnect true. source and the Tab3 timestamp therefore come from
     * defaults, no pre-call audio is armed, and the state event is RECONNECTING.
     */
    fun reconnect(context: Context, subSource: String, from: String) {
        // 优先使用上一次的 queryId，为空时回退到 initQueryIdStr
        val queryId = lastQueryId.takeIf { it.isNotBlank() } ?: initQueryIdStr
        logger.info("reconnect, subSource=$subSource, from=$from, mIsDestroyed=$mIsDestroyed, lastQueryId=$lastQueryId, initQueryIdStr=$initQueryIdStr, queryId=$queryId")
        connect(context, true, queryId, from, subSource = subSource)
    }

    /**
     * Sends the 3A statistic upstream as CMD_SET_AUDIO_3A_CONFIG with the transport's queryId and
     * sessionId. It needs a connected transport and a non-empty statistic; otherwise it logs and
     * returns. The send result is only logged.
     */
    public fun sendAudio3AConfig(statistic: String) {
        val tm = mTransportManager
        if (tm == null) {
            logger.warn("sendAudio3AConfig: transport is null")
            return
        }
        logger.info("sendAudio3AConfig: statisticLength=${statistic.length}")
        if (!tm.isConnected) {
            LogCatLog.w(
                "FusionRtTransportManager",
                "setAudio3AConfig return, has not connected"
            )
            return
        }
        if (TextUtils.isEmpty(statistic)) {
            LogCatLog.w("FusionRtTransportManager", "setAudio3AConfig return, statistic is empty")
            return
        }
        val msg = MultiModalDataChannelParams()
        msg.bizCommand = MultiModalInputCMD.CMD_SET_AUDIO_3A_CONFIG
        msg.queryId = tm.queryId
        msg.sessionId = tm.sessionId
        msg.bizData = statistic
        val result = tm.sendBizCommand(msg)
        KeyChainLogUtils.logInfo("发送上行消息SET_AUDIO_3A_CONFIG，sessionId:${tm.sessionId}, statisticLength=${statistic.length}, sent=$result")
    }

    /**
     * 关闭麦克风（静音） → 4099 type=mute
     */
    fun closeMic() {
        reportMicClick("mute")
        mTransportManager?.sendCommand(null, true)
        // onAmaOpenSession and the ASR-error branch read this flag to hold capture back.
        isMuteByUser = true
    }

    /**
     * 开启麦克风（取消静音） → 4099 type=unmute / connect
     * 若 mShouldResumeWhenUnmute=true，补发上行
     */
    fun openMic(isConnect: Boolean = false) {
        logger.info("openMic, isMuteByUser=$isMuteByUser, mShouldResumeWhenUnmute=$mShouldResumeWhenUnmute, isConnect=$isConnect")
        // A reconnect-triggered call is reported as connect instead of unmute.
        reportMicClick(if (isConnect) "connect" else "unmute")
        mTransportManager?.sendCommand(null, false)
        mTransportManager?.updateMuteByUser(false)
        // When openSession succeeded while the user was muted, capture starts here instead, once,
        // and the flag is cleared.
        if (mShouldResumeWhenUnmute) {
            mTransportManager?.innerStartRecord(null, true)
            mShouldResumeWhenUnmute = false
        }
        isMuteByUser = false
    }

    /**
     * 开启扬声器 → 4098 type=open
     */
    fun openSpeaker(isOpen: Boolean) {
        if (isOpen) reportSpeakerClick("open")
        mTransportManager?.mutePlayOut(false)
    }

    /**
     * 播放预录音频数据
     */
    fun playAudioData(audioData: PreCallAudioData) {
        // With a transaction id, jsonExtra carries a tqid built from it; without one, jsonExtra is
        // empty.
        val transactId = mTransportManager?.tqId.orEmpty()
        val jsonExtra = if (transactId.isNotEmpty()) {
            "{\"tqid\":\"safe_${transactId}\"}"
        } else ""
        val params = FusionRTInsertAudioParams().apply {
            ssn = 1L
            buffer = audioData.buffer
            length = audioData.length
            sampleRate = audioData.sampleRate
            channels = audioData.channels
            resolutionByte = 2
            audioEnd = 1
            this.jsonExtra = jsonExtra
            volume = 100
        }
        // Without a transport the insert is skipped, and the result is logged as false.
        val result = mTransportManager?.insertPlayoutAudio(params) ?: false
        logger.info("playAudioData: result=$result, jsonExtra=$jsonExtra, length=${audioData.length}, sampleRate=${audioData.sampleRate}, channels=${audioData.channels}")
    }

    /**
     * 释放 RTC 连接
     */
    fun releaseRtc(endReason: String) {
        // The dump upload is scheduled first, while the transport and connectSuccessTime still
        // describe the connection that is ending.
        FusionDumpUploader.trySchedule(
            callKitClient = mTransportManager,
            tid       = tid,
            sessionId = sessionId,
            startTimestamp = connectSuccessTime,
        )
        mTransportManager?.closeSessionWithReason(endReason)
        KeyChainLogUtils.logInfo("LiveCallFusionRT releaseRtc sessionId=$sessionId, tid=$tid , mTransportManager is null=${mTransportManager == null}, from=$endReason")
        // The callback is detached before the transport is dropped, so late transport callbacks no
        // longer reach this manager.
        mTransportManager?.callback = null
        callback.onRtcEvent(LiveCallRTCEvent.ConnectStateEvent(
            RTCConnectState.DISCONNECTED,
            JSONObject().also {
                it["msg"] = endReason
            }
        ))
        mTransportManager = null
        // Must be stored before reportLeaveRoomEvent, which maps it to the reported reason.
        this.endReason = endReason
        // 连接成功过才上报 4087 与挂断汇总
        if (connectSuccessTime > 0) {
            reportLeaveRoomEvent()
            reportHangupPerfSummary()
        }
        // Sets connectSuccessTime to -1, so a second release without a new connection sends no
        // leave-room or hangup report.
        resetMonitorStateAfterDisconnect()
        a3RealType = ""
        clearTab3ClickTimestamp()
        chatQueryIdToItemIdMap.clear()
    }

    /**
     * 静默释放 RTC（用于重连前释放旧实例）
     *
     * 与 [releaseRtc] 的区别：
     * - 刷新 queryId 进 lastQueryId
     * - 不修改 endReason，不发 callback 事件，不触发 4087/resetMonitor/clearTab3
     */
    fun silentReleaseRtc() {
        mTransportManager?.queryId?.let {
            if (!it.isNullOrBlank()) lastQueryId = it
        }
        // Passes a null reason. connectSuccessTime and chatRound are kept until
        // onConnectRtcSuccess or a full release resets them.
        mTransportManager?.closeSessionWithReason(null)
        KeyChainLogUtils.logInfo("LiveCallFusionRT silentReleaseRtc sessionId=$sessionId, tid=$tid")
        mTransportManager?.callback = null
        mTransportManager = null
        a3RealType = ""
        chatQueryIdToItemIdMap.clear()
    }

    fun sendVideoFrame(
        frameId: Int,
        nv21: ByteArray,
        width: Int,
        height: Int,
        stride: Int,
        rotation: Int,
        isMirror: Boolean,
        frameValid: Boolean = true,
    ) {
        val transport = mTransportManager
        if (transport == null) {
            logger.warn(
                "$VIDEO_FRAME_LOG_PREFIX channelSendVideoFrameAbort transportNull frameId=$frameId frameValid=$frameValid sessionId=$sessionId"
            )
            return
        }
        // Valid frames log at most once every five seconds. Invalid frames log on counts 1, 10, 20
        // and so on, so the 15th invalid frame is silent.
        val sendCount = videoFrameLogCount.incrementAndGet()
        val shouldLog = if (frameValid) {
            shouldLogValidVideoFrame()
        } else {
            val invalidCount = invalidVideoFrameLogCount.incrementAndGet()
            invalidCount == 1 || invalidCount % INVALID_FRAME_LOG_INTERVAL == 0
        }
        if (shouldLog) {
            logger.info(
                "$VIDEO_FRAME_LOG_PREFIX channelSendVideoFrame count=$sendCount frameId=$frameId frameValid=$frameValid size=${width}x${height} stride=$stride rotation=$rotation mirror=$isMirror sessionId=$sessionId"
            )
        }
        // Each frame carries a SEI JSON string with its id and validity.
        val sei = buildVideoFrameSei(frameId, frameValid)
        val mVideoBizData = MultiModalVideoBizData().apply {
            setYuvData(frameId, nv21, stride, height, width)
            setRotateDegree(rotation)
            setMirror(isMirror)
            setSEI(sei)
        }
        transport.sendVideoFrame(
            mVideoBizData,
            EMPTY_TRACK_INFO_PAIR,
            EMPTY_OCR_TRACK_INFO_PAIR,
            false,
            0L,
            0L
        )

    }

    /**
     * Resets the frame log counters and the throttle before starting, so logging starts over with
     * each recording. The return value is the transport's isRecording state right after the call.
     */
    fun startVideoRecord(): Boolean {
        val transport = mTransportManager
        if (transport == null) {
            logger.warn("$VIDEO_FRAME_LOG_PREFIX channelStartVideoRecordAbort transportNull sessionId=$sessionId")
            return false
        }
        val videoFps = LiveCallConfigUtils.getVideoFps()
        videoFrameLogCount.set(0)
        invalidVideoFrameLogCount.set(0)
        lastValidVideoFrameLogElapsed = 0L
        logger.info("$VIDEO_FRAME_LOG_PREFIX channelStartVideoRecord sessionId=$sessionId fps=$videoFps")
        transport.onError(videoFps)
        return transport.isRecording()
    }

    /**
     * Returns false when there is no transport; otherwise it returns the transport's own result.
     */
    fun stopVideoRecord(): Boolean {
        val transport = mTransportManager
        if (transport == null) {
            logger.warn("$VIDEO_FRAME_LOG_PREFIX channelStopVideoRecordAbort transportNull sessionId=$sessionId")
            return false
        }
        val result = transport.stopVideoRecord()
        logger.info("$VIDEO_FRAME_LOG_PREFIX channelStopVideoRecordResult result=$result sessionId=$sessionId")
        return result
    }

    /**
     * For example, frame 12 marked valid gives
     * {"frameInfo":{"frameId":12,"needGrounding":false,"frameValid":true}}.
     */
    fun buildVideoFrameSei(frameId: Int, frameValid: Boolean): String {
        return """{"frameInfo":{"frameId":$frameId,"needGrounding":false,"frameValid":$frameValid}}"""
    }

    public fun setAudioType(audioType: String?) {
        // Null restores the welcome default. The value matters only with V2 on, and for connects
        // that are not scene switches.
        this.audioType = audioType ?: "welcome"
        logger.info("setAudioType: ${this.audioType}")
    }

    public fun setItemId(id: String) {
        // Takes effect at the next init, where it is appended to the initial query id.
        this.itemId = id
        logger.info("setItemId: $id")
    }

    public fun setMultipleRole(multipleRole: Boolean) {
        logger.info("setMultipleRole: $multipleRole")
        // Chooses between the single-role and multiple-role V2 scene codes in getSceneCode.
        this.isMultipleRole = multipleRole
    }

    /**
     * 设置预连接音频数据
     */
    public fun setPreCallAudioData(audioData: PreCallAudioData?) {
        // tryInsertPreCallAudio uses a value set here instead of its holder fallback. A first
        // non-duplex connect overwrites it.
        preCallAudioData = audioData
    }

    // 角色选项，如果有值在init的时候透传
    public fun setRoleOptions(options: String) {
        // Also sent as the bizData of changeChatRole.
        this.roleOptions = options
    }

    // 会话类型，如果有值在init的时候透传
    public fun setSessionType(type: String) {
        this.sessionType = type
    }

    /**
     * Returns true on the first call, then at most once per NORMAL_FRAME_LOG_INTERVAL_MS of
     * elapsed realtime. For example, after a log at 10000, a call at 14000 returns false and a
     * call at 15000 returns true and becomes the new mark.
     */
    fun shouldLogValidVideoFrame(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val lastLogTime = lastValidVideoFrameLogElapsed
        if (lastLogTime != 0L && now - lastLogTime < NORMAL_FRAME_LOG_INTERVAL_MS) {
            return false
        }
        lastValidVideoFrameLogElapsed = now
        return true
    }

    /**
     * 插入预连接音频（欢迎语）
     */
    fun tryInsertPreCallAudio() {
        // With the switch off, the armed state stays untouched. When the audio is not armed, any
        // stored audio is also dropped.
        if (!LiveCallConfigUtils.getWelcomeAudioEnable()) {
            logger.info("tryInsertPreCallAudio: welcome audio disabled")
            return
        }
        if (!shouldPlayPreCallAudio) {
            logger.info("tryInsertPreCallAudio: skipped, shouldPlayPreCallAudio=false")
            preCallAudioData = null
            return
        }
        var audioData = preCallAudioData
        if (audioData == null) {
            // Fallback when no audio was stored: the welcome audio for a scene switch, with V2
            // off, or with audioType welcome; otherwise the default connect audio.
            if (isSceneSwitchConnect || !liveCallV2EnableCached || audioType == "welcome") {
                audioData = PreCallAudioHolder.INSTANCE.audioData
            } else {
                audioData = PreCallAudioHolder.INSTANCE.getDefaultConnectAudioData()
                if (audioData == null) {
                    logger.info("tryInsertPreCallAudio: no audio data, audioType=$audioType")
                    return
                }
            }
        }
        if (audioData == null) return
        val params = FusionRTInsertAudioParams().apply {
            ssn = 1L
            buffer = audioData.buffer
            length = audioData.length
            sampleRate = audioData.sampleRate
            channels = audioData.channels
            resolutionByte = 2
            audioEnd = 1
            jsonExtra = ""
            volume = 100
        }
        val result = mTransportManager?.insertPlayoutAudio(params) ?: false
        logger.info("tryInsertPreCallAudio: result=$result, length=${audioData.length}, sampleRate=${audioData.sampleRate}, channels=${audioData.channels}")
        // Both are cleared after the attempt, even when the insert returned false, so the audio is
        // not retried.
        preCallAudioData = null
        shouldPlayPreCallAudio = false
    }

    fun tryInsertPreCallAudioIfReady() {
        // Waits until a connection exists. Once speech has begun in this connection, it disarms
        // the pre-call audio instead of playing it.
        if (connectSuccessTime <= 0L) {
            logger.info("tryInsertPreCallAudioIfReady: RTC not connected yet, skip")
            return
        }
        if (currentRoundQueryId.isNotEmpty()) {
            logger.info("tryInsertPreCallAudioIfReady: already speech_begin, skip")
            shouldPlayPreCallAudio = false
            return
        }
        tryInsertPreCallAudio()
    }

    /**
     * 停止预连接音频播放
     */
    fun tryStopPreCallAudio() {
        // The stop request goes through insertPlayoutAudio as a one-byte buffer with stopPlay in
        // jsonExtra. It is sent whenever a transport exists, whether or not anything is playing.
        val params = FusionRTInsertAudioParams().apply {
            buffer = byteArrayOf(1)
            jsonExtra = "{\"stopPlay\":1}"
        }
        val result = mTransportManager?.insertPlayoutAudio(params) ?: false
        logger.info("tryStopPreCallAudio: result=$result")
    }

    /**
     * Last known network, from registration or onNetworkChanged; unregistering sets it to null.
     */
    private var mCurrentNetwork: NetworkUtil.Network? = null
    /**
     * Keeps the listener from being added twice.
     */
    private var mIsNetworkRegistered = false

    fun registerNetworkChange() {
        if (mIsNetworkRegistered) {
            return
        }
        mIsNetworkRegistered = true
        mCurrentNetwork = NetworkUtil.getInstance()
            .getNetworkType(LauncherApplicationAgent.getInstance().applicationContext)
        logger.info("registerNetworkChange: mCurrentNetwork=$mCurrentNetwork")
        // With no network, the callback is told at once through onNetworkChanged(null,
        // NETWORK_NONE), before the listener is added.
        if (!isNetworkAvailable()) {
            onNetworkChanged(null, NetworkUtil.Network.NETWORK_NONE)
        }
        NetworkUtil.getInstance().addListener(this)
    }

    fun unregisterNetworkChange() {
        // Clears the cached network and the flag, so a later registerNetworkChange registers
        // again.
        logger.info("unregisterNetworkChange")
        mCurrentNetwork = null
        mIsNetworkRegistered = false
        NetworkUtil.getInstance().removeListener(this)
    }

    // ====== AMA 事件 ======

    override fun onChangeChatRole(
        isFusion: Boolean,
        role: String?
    ) {
        logger.info("onChangeChatRole: success=$isFusion")
        // isFusion is passed on as the event's first value, together with the role.
        callback.onRtcEvent(LiveCallRTCEvent.ChangeChatRoleEvent(isFusion, role))

    }

    /**
     * Starting again cancels the previous watchdog, so at most one TTS watchdog is pending. If no
     * audio starts within cachedNoTtsTimeoutMs, runTtsTimeoutWatchdog reports 4126 for queryId.
     */
    fun startTtsTimeoutWatchdog(queryId: String) {
        logger.info("startTtsTimeoutWatchdog queryId=$queryId")
        cancelTtsTimeoutWatchdog()
        ttsTimeoutQueryId = queryId
        ttsTimeoutRunnable = Runnable { runTtsTimeoutWatchdog(this) }.also { ttsTimeoutHandler.postDelayed(it, cachedNoTtsTimeoutMs) }
    }

    /**
     * Per-round once-flags for 4125 and 4094; roundStart clears both.
     */
    private var speechEndReported = false
    private var asrFirstTokenReported = false

    fun cancelTtsTimeoutWatchdog() {
        logger.info("cancelTtsTimeoutWatchdog")
        // When nothing is pending, the handler is not touched.
        ttsTimeoutRunnable?.let { ttsTimeoutHandler.removeCallbacks(it) }
        ttsTimeoutRunnable = null
    }

    /**
     * Works like the TTS watchdog but uses cachedNoLlmTimeoutMs and 4129. It is cancelled when the
     * first assistant item arrives.
     */
    fun startLlmTimeoutWatchdog(queryId: String) {
        logger.info("startLlmTimeoutWatchdog queryId=$queryId")
        cancelLlmTimeoutWatchdog()
        llmTimeoutQueryId = queryId
        llmTimeoutRunnable = Runnable { runLlmTimeoutWatchdog(this) }.also { llmTimeoutHandler.postDelayed(it, cachedNoLlmTimeoutMs) }
    }

    fun cancelLlmTimeoutWatchdog() {
        logger.info("cancelLlmTimeoutWatchdog")
        llmTimeoutRunnable?.let { llmTimeoutHandler.removeCallbacks(it) }
        llmTimeoutRunnable = null
    }

    fun buildNormalizedQueryId(queryId: String): String {
        // Adds the sessionId prefix unless the id already contains an underscore or sessionId is
        // blank. For example, q1 with s1 gives s1_q1, and s1_q1 stays as it is.
        return if (queryId.contains("_") || sessionId.isBlank()) {
            queryId
        } else {
            "${sessionId}_${queryId}"
        }
    }

    fun buildQueryIdWithItemId(queryId: String?): String? {
        // For example, q1 with itemId 7 gives q1_7, and a null queryId with itemId 7 gives _7.
        // Without an itemId the result is the query id or an empty string, so it is never null.
        return if (itemId.isNotEmpty()) "${queryId ?: ""}_$itemId" else queryId ?: ""
    }

    /**
     * 上报公共查询参数：在公共参数基础上补充 queryId
     */
    fun buildQueryParams(queryId: String): HashMap<String, String> =
        buildBaseParams().also { it["queryId"] = queryId }

    /**
     * 获取当前场景码（用于 scene 字段）
     */
    private fun getSceneCode(): String {
        // Uses the V1 code whenever V2 is off, whatever the roles are; otherwise the multiple-role
        // flag picks between the two V2 codes.
        if (!liveCallV2EnableCached) return SCENE_CODE_V1

        val isMultipleRole = isMultipleRole
        if (isMultipleRole) return SCENE_CODE_V2_MULTIPLE
        return SCENE_CODE_V2_SINGLE
    }

    // ====== UI 交互埋点 ======

    /**
     * 点击提问提示词 → 4187
     */
    fun reportTopicTagClick(sceneId: String, topic: SuggestedQueryItem) {
        buildBaseParams().apply {
            put("scene_id", sceneId)
            put("topic_id", topic.queryId)
            put("topic_text", topic.queryContent)
        }.let { LiveCallPerfMonitor.costPerfMonitor("4187", it) }
    }

    /**
     * 点击麦克风图标 → 4099，type(string): mute / unmute / connect
     */
    fun reportMicClick(type: String) {
        // Takes queryId from getLastQueryId, so before any update it may be the initial query id.
        buildQueryParams(getLastQueryId()).apply { put("type", type) }
            .let { LiveCallPerfMonitor.costPerfMonitor("4099", it) }
        // SPM：麦克风点击
        val callMode = if (sessionType == "HISTORY") "history" else "new"
        LiveCallSpm.micClick(callMode, sessionId)
    }

    /**
     * 点击扬声器图标 → 4098，type(string): open / close
     */
    fun reportSpeakerClick(type: String) {
        buildQueryParams(getLastQueryId()).apply { put("type", type) }
            .let { LiveCallPerfMonitor.costPerfMonitor("4098", it) }
    }

    /**
     * 点击停止播放按钮 → 4101
     */
    fun reportInterruptClick() {
        buildQueryParams(getLastQueryId()).let { LiveCallPerfMonitor.costPerfMonitor("4101", it) }
    }

    /**
     * 离开房间 → 4087
     *
     * endReason：白名单内的挂断原因原样上报，其余上报 OTHER
     * duration: ms，从连接成功到离开房间的时长
     * round: chatRound 轮次
     * topic_id(可选)：有 topic 时上报
     * tab3Duration(可选)：有 Tab3 点击时间时上报
     */
    fun reportLeaveRoomEvent() {
        val now = ServerTimeUtils.getCurrentServerTime()
        // duration counts from connect success; for example, connecting at 10000 and leaving at
        // 70000 gives 60000. releaseRtc calls this only when connectSuccessTime > 0.
        val duration = now - connectSuccessTime
        // Any reason outside the list, including an empty one, is reported as OTHER.
        val safeEndReason = when (endReason) {
            LiveCallHangupReason.ERROR.value,
            LiveCallHangupReason.SILENCE.value,
            LiveCallHangupReason.ENTERBACKGROUND.value,
            LiveCallHangupReason.HANGUP.value,
            LiveCallHangupReason.THEME_SWITCH.value,
            LiveCallHangupReason.SWITCH_SCENE.value,
            LiveCallHangupReason.CREATE_ROLE.value,
            LiveCallHangupReason.SWITCH_HISTORY.value,
            LiveCallHangupReason.NEW_CALL.value -> endReason
            else -> LiveCallHangupReason.OTHER.value
        }
        buildBaseParams().apply {
            put("duration", "$duration")
            put("endReason", safeEndReason)
            put("round", "$chatRound")
            if(currentTopicId.isNotEmpty()) put("topic_id", currentTopicId)
            // A reconnect zeroes tab3ClickTimestamp, so the copy saved at the first connect is
            // used. If both are zero, the field is left out.
            val effectiveTab3 = if (tab3ClickTimestamp > 0L) tab3ClickTimestamp else leaveRoomTab3ClickTimestamp
            if (effectiveTab3 > 0L) put("tab3Duration", "${ServerTimeUtils.getCurrentServerTime() - effectiveTab3}")
        }.let { LiveCallPerfMonitor.costPerfMonitor("4087", it) }
    }

    fun resetMonitorStateAfterDisconnect() {
        chatRound = 0
        // Zeroing this also makes tryInsertPreCallAudioIfReady skip until the next connect
        // success.
        connectSuccessTime = -1L
    }

    /**
     * usrspeechbegin / usrspeechbargein → 4186，speech_type(string): speech_begin / speech_bargein
     */
    fun reportSpeechBeginOrBargein(cmd: MultiModalOutputCMD?, eventQueryId: String?) {
        // Any command other than barge-in, including null, counts as speech_begin.
        val speechType = if (cmd == MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_BARGEIN) "speech_bargein" else "speech_begin"
        buildQueryParams(eventQueryId.orEmpty()).apply { put("speech_type", speechType) }
            .let { LiveCallPerfMonitor.costPerfMonitor("4186", it) }
    }

    /**
     * Starts timing a new round: speechBeginTime becomes now, and every other stage and once-flag
     * is cleared. It runs on speech begin and after an interrupted play end, and it leaves
     * currentRoundQueryId unchanged.
     */
    fun roundStart() {
        speechBeginTime     = ServerTimeUtils.getCurrentServerTime()
        asrFinishedTime     = -1L
        audioPlayTime       = -1L
        answerDisplayTime       = -1L
        answerFirstTokenTime       = -1L
        speechEndTime       = -1L
        asrFirstTokenReported = false
        speechEndReported = false
    }

    private fun clearTab3ClickTimestamp() {
        tab3ClickTimestamp = 0L
        leaveRoomTab3ClickTimestamp = 0L
        LiveCallTabClickTimestampHolder.clearTab3Click()
    }

    // ====== 稳定性埋点 ======

    /**
     * 挂断性能汇总 → 4157
     * 通过 hangupPerfSummaryProvider 获取汇总
     */
    fun reportHangupPerfSummary() {
        // Sends nothing when there is no provider or the summary is null.
        val summary = hangupPerfSummaryProvider?.invoke() ?: return
        val sessionDuration = ServerTimeUtils.getCurrentServerTime() - connectSuccessTime
        // 会话时长 < 5s 跳过上报
        if (sessionDuration < 5_000L) {
            logger.info("reportHangupPerfSummary skipped, duration=${sessionDuration}ms < 5000ms")
            return
        }
        buildBaseParams().apply {
            put("duration", "$sessionDuration")
            put("sample_count", summary.sampleCount.toString())
            put("battery_start", summary.batteryLevelStart.toString())
            put("battery_end", summary.batteryLevelEnd.toString())
            put("battery_drop", summary.batteryDropPercent.toString())
            put("battery_current_avg", summary.batteryCurrentAvgUa.toString())
            put("battery_current_max", summary.batteryCurrentMaxUa.toString())
            // Temperatures are formatted with one decimal; for example, 38.46 becomes 38.5.
            put("battery_temp_start", "%.1f".format(summary.batteryTempStartC))
            put("battery_temp_end", "%.1f".format(summary.batteryTempEndC))
            put("battery_temp_max", "%.1f".format(summary.batteryTempMaxC))
            put("battery_temp_rise", "%.1f".format(summary.batteryTempRiseC))
            put("thermal_status_max", summary.thermalStatusMax.toString())
            put("is_plugged", summary.isPlugged.toString())
        }.let { LiveCallPerfMonitor.costPerfMonitor("4157", it) }
    }

    /**
     * 耗电告警 → 4159（过热）/ 4160（耗电过快）/ 4158（高负载）
     */
    fun reportPowerAlert(event: PowerAlertEvent) {
        val report = event.report
        // Each alert type maps to its own report, and unknown types are ignored. Threshold and
        // count extras are sent as empty strings when they are absent.
        when (event.alertType) {
            "overheat" -> buildBaseParams().apply {
                put("battery_temp_c", "%.1f".format(report.batteryTempMaxC))
                put("overheat_threshold_c", event.extras["overheat_threshold_c"] ?: "")
                put("consecutive_count", event.extras["consecutive_count"] ?: "")
                put("thermal_status", report.thermalStatusMax.toString())
                put("battery_capacity", report.batteryLevelEnd.toString())
                put("is_plugged", report.isPlugged.toString())
                put("duration", report.sessionElapsedMs.toString())
            }.let { LiveCallPerfMonitor.costPerfMonitor("4159", it) }
            "drain_fast" -> buildBaseParams().apply {
                put("battery_start", report.batteryLevelStart.toString())
                put("battery_end", report.batteryLevelEnd.toString())
                // The drop is clamped at zero. A level that rose while charging, for example 80 to
                // 83, reports 0, while 80 to 72 reports 8.
                put("battery_drop_percent", (report.batteryLevelStart - report.batteryLevelEnd).coerceAtLeast(0).toString())
                put("drain_fast_threshold", event.extras["drain_fast_threshold"] ?: "")
                put("is_plugged", report.isPlugged.toString())
                put("battery_current_avg_ua", report.batteryCurrentAvgUa.toString())
                put("window_duration", report.durationMs.toString())
                put("duration", report.sessionElapsedMs.toString())
            }.let { LiveCallPerfMonitor.costPerfMonitor("4160", it) }
            "high_cpu" -> buildBaseParams().apply {
                put("alert_type", "high_cpu")
                put("high_cpu_threshold", event.extras["high_cpu_threshold"] ?: "")
                put("consecutive_count", event.extras["consecutive_count"] ?: "")
                put("battery_capacity", report.batteryLevelEnd.toString())
                put("battery_temp", "%.1f".format(report.batteryTempMaxC))
                put("is_plugged", report.isPlugged.toString())
                put("duration", report.sessionElapsedMs.toString())
            }.let { LiveCallPerfMonitor.costPerfMonitor("4158", it) }
            else -> {}
        }
    }

    // ====== 提问按钮（topic）======

    /**
     * 收到 INPUT_START 回包后，用回包中的 queryId 发出暂存的 topic。
     * 没有暂存 topic 或 transport 为空时直接丢弃。
     */
    fun dispatchPendingTopic(queryId: String) {
        // The topic is taken and cleared before any check, so a missing transport or a failed send
        // drops it, and it is sent at most once.
        val topic = pendingTopic ?: return
        pendingTopic = null
        val tm = mTransportManager
        if (tm == null) {
            logger.warn("dispatchPendingTopic: transport is null, drop topicId=${topic.queryId}")
            return
        }
        // Emoji are stripped before sending, and the same stripped text appears in the local
        // bubble.
        val normalizedText = removeEmoji(topic.queryContent)
        try {
            tm.keyboardStartOnly(queryId, topic.queryId, normalizedText)
            logger.info(
                "dispatchPendingTopic: sent keyboardStartOnly queryId=$queryId, topicId=${topic.queryId}, queryContent=$normalizedText"
            )
        } catch (t: Throwable) {
            logger.error("dispatchPendingTopic: keyboardStartOnly threw", t)
            // 发送失败，不插入本地用户气泡
            return
        }
        // 发送成功后本地插入用户问题气泡
        pushLocalUserMessage(queryId, normalizedText)
        // THINKING is set only after the local bubble is pushed, which happens only when the send
        // succeeded.
        callback.onRtcEvent(LiveCallRTCEvent.AMAStateEvent(AMAState.THINKING))
    }

    /** 本地合成一条用户身份的文本消息，封装为 ChatResultPB 喂给页面。 */
    fun pushLocalUserMessage(queryId: String, text: String) {
        // Gives the synthetic result the same shape as a finished user result: successful,
        // finished, from the user role and holding a single text item with itemId 1. Its sceneCode
        // is SCENE_CODE_V1 even when V2 scene codes are in use.
        val pb = ChatResultPB().apply {
            success = true
            resultCode = 200
            resultMsg = "成功"
            sceneCode = SCENE_CODE_V1
            this.queryId = queryId
            sessionId = this@LiveCallChannelManager.sessionId
            delta = true
            role = "user"
            finished = true
            chatList = listOf(
                ChatAnswerItemVOPB().apply {
                    itemId = 1L
                    type = "text"
                    content = text
                    this.finished = true
                }
            )
        }
        logger.info("pushLocalUserMessage: queryId=$queryId, content=$text")
        callback.onRtcEvent(
            LiveCallRTCEvent.PushRTCDataEvent(LiveCallRTCData(LiveCallItemData(pb)))
        )
    }


}
