/*
 * Wraps one live call: it holds the call's identifiers, a state machine whose state flow drives
 * call timing, and a channel manager that does the connect, microphone, speaker, video and topic
 * work. Several public calls read the state from the state machine's pair and then forward to the
 * channel manager, so a session already on the call skips reconnecting, while one that isn't gets
 * connected instead. A main-thread coroutine scope hosts the state collector, retries and outgoing
 * RTC events. The release method runs its teardown only on its first call. Instances come only
 * from the nested Builder, which fills in a session id and repo when none is given.
 */
package com.pelrilia.leopard.livecall.session

import com.pelrilia.leopard.livecall.utils.PowerAlertEvent
import android.content.Context
import android.os.SystemClock
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.audio.PreCallAudioData
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem
import com.pelrilia.leopard.livecall.rtc.LiveCallChannelManager
import com.pelrilia.leopard.livecall.rtc.LiveCallItemData
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent
import com.pelrilia.leopard.livecall.sessionstatehandler.BaseLiveCallSessionHandler
import com.pelrilia.leopard.livecall.sessionstatehandler.LiveCallStateHandlerFactory
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionEvent
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionStateMachine
import com.pelrilia.leopard.livecall.utils.LiveCallPowerSampler
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Locale
import java.util.UUID

/**
 * The constructor is private, so every session is created through Builder.build.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LiveCallSession private constructor(
    private val _sessionId: String,
    private val _queryId: String,
    public val sessionType: LiveCallSessionType,
    public val repo: LiveCallSessionRepo,
    public val context: Context
) : ILiveCallSession {

    /**
     * Set to a SystemClock elapsed-realtime mark by the first connectRTC call only; later connect
     * attempts keep the first value.
     */
    @Volatile
    private var connectStartElapsed: Long = 0L

    /**
     * Zero means the session has never reached an on-the-call state; the collector started in init
     * sets it once, and computeDisconnectedCallDurationMs reads it.
     */
    var firstEnteredOnTheCallElapsed: Long = 0L

    var mHasToastVolumeSilence: Boolean = false

    /**
     * Volatile, so a write from release on one thread is visible to readers such as the retry
     * coroutine in reconnectAfterConnectFailure.
     */
    @Volatile
    var released: Boolean = false

    val logger: Logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag(TAG)

    public val stateMachine = LiveCallSessionStateMachine()

    public val sessionState = stateMachine.getLiveCallSessionState()

    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so launched work runs on the main
     * thread and one child's failure does not cancel the others; release cancels the whole scope.
     */
    val liveCallSessionScope: CoroutineScope = MainScope()

    /**
     * The lambda captures this session and forwards each power alert to the channel manager
     * through the companion helper.
     */
    val powerSampler: LiveCallPowerSampler =
        LiveCallPowerSampler(context.applicationContext, sessionId) { reportPowerAlert(this, it) }

    /**
     * The third argument is "history" only for HISTORY sessions and empty otherwise; the trailing
     * lambda lets the channel manager pull the power sampler's summary on demand.
     */
    val mLiveCallChannelManager: LiveCallChannelManager = LiveCallChannelManager(
        sessionId,
        _queryId,
        if (sessionType == LiveCallSessionType.HISTORY) "history" else "",
        LiveCallSessionChannelCallback(this)
    ) { getPowerSessionSummary(this) }

    /**
     * Created on first access through the factory, which receives both the session and its scope.
     */
    val stateHandler: BaseLiveCallSessionHandler by lazy { stateHandlerFor(this) }

    /**
     * Kotlin runs property initializers and init blocks in source order, and the collector
     * launched here reads sessionState and liveCallSessionScope, so this block must stay below
     * those declarations.
     */
    init {
        processLiveCallSessionStateChange()
    }

    /**
     * With no replay and 64 extra buffer slots, emitters don't suspend until 64 events are waiting
     * on the slowest subscriber; a new subscriber sees only events emitted after it subscribes.
     */
    val mLiveCallRTCEventFlow = MutableSharedFlow<LiveCallRTCEvent>(extraBufferCapacity = 64)

    /**
     * Changed only by askWithTopic; volatile so other threads read the newest id.
     */
    @Volatile
    public override var currentTopicId: String = ""
        private set

    /**
     * Insertion-ordered set wrapped for synchronized access; adding an id that is already present
     * changes nothing.
     */
    private val topicHiddenScenes: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

    /**
     * Holds the reason given to terminateSession until release passes it to the channel manager's
     * destroy and resets it to empty.
     */
    private var terminateFrom: String = ""

    public override val sessionId: String
        get() = _sessionId

    public override val queryId: String
        get() = _queryId

    public override val liveCallSessionType: LiveCallSessionType
        get() = sessionType

    public fun getCurrentRoundQueryId(): String? {
        return this.mLiveCallChannelManager.getCurrentRoundQueryId()
    }

    public fun getLiveCallRtcEventFlow(): SharedFlow<LiveCallRTCEvent> {
        return this.mLiveCallRTCEventFlow.asSharedFlow()
    }

    public fun getLiveCallSessionRepo(): LiveCallSessionRepo {
        return this.repo
    }

    public override val tid: String
        get() = this.mLiveCallChannelManager.getTid()

    /**
     * Example: if the call was first established at elapsed 10_000 ms and the clock now reads
     * 25_000 ms, the result is 15_000. Before the first on-the-call state it returns 0, and the
     * clamp keeps the result from going negative.
     */
    public override fun computeDisconnectedCallDurationMs(): Long {
        if (firstEnteredOnTheCallElapsed <= 0L) {
            return 0L
        }
        return (SystemClock.elapsedRealtime() - firstEnteredOnTheCallElapsed).coerceAtLeast(0L)
    }

    /**
     * currentTopicId changes only when the channel manager reports success, so a rejected topic
     * leaves the previous id in place.
     */
    public override fun askWithTopic(topic: SuggestedQueryItem): Boolean {
        logger.info("askWithTopic: sessionId=$sessionId, topicId=${topic.queryId}")
        val result = this.mLiveCallChannelManager.askWithTopic(topic)
        if (result) {
            this.currentTopicId = topic.queryId
        }
        return result
    }

    public fun buildBaseParams(): HashMap<String, String> {
        return this.mLiveCallChannelManager.buildBaseParams()
    }

    /**
     * Off the call, no role change happens; the method starts a connect with the session's query
     * id instead.
     */
    public override fun changeChatRole() {
        logger.info("changeChatRole: sessionId=$sessionId, currentState=${this.sessionState.value.second}")
        if (this.sessionState.value.second.isOnTheCall()) {
            this.mLiveCallChannelManager.changeChatRole()
        } else {
            logger.info("changeChatRole: not in OnTheCall state, openMic to connect RTC and open mic")
            this.mLiveCallChannelManager.connect(context, initQueryIdStr = this.queryId)
        }
    }

    public override fun closeMic() {
        this.mLiveCallChannelManager.closeMic()
    }

    public override fun closeSpeaker(close: Boolean) {
        this.mLiveCallChannelManager.closeSpeaker(close)
    }

    /**
     * Interface entry point; it forwards with an empty source and subSource and no click
     * timestamp.
     */
    public override fun connectRTC(fromUserMicClick: Boolean, isSceneSwitch: Boolean) {
        connectRTC("", "", fromUserMicClick, isSceneSwitch)
    }

    public fun connectRTC(
        source: String,
        subSource: String,
        fromUserMicClick: Boolean = false,
        isSceneSwitch: Boolean = false,
        tab3ClickTimestamp: Long = 0L
    ) {
        logger.info("LiveCallFusionRT connectRTC: sessionId=$sessionId, source=$source, subSource=$subSource, tab3ClickTimestamp=$tab3ClickTimestamp, fromUserMicClick=$fromUserMicClick, isSceneSwitch=$isSceneSwitch, currentState=${this.sessionState.value.second}")
        // Only the first attempt stamps the start time, so retries do not reset it.
        if (this.connectStartElapsed == 0L) {
            this.connectStartElapsed = SystemClock.elapsedRealtime()
        }
        // The early return comes after the stamp, so a call made while already on the call still
        // sets the start time if none was set.
        if (this.sessionState.value.second.isOnTheCall()) {
            return
        }
        this.mLiveCallChannelManager.connect(
            context,
            initQueryIdStr = this.queryId,
            isSceneSwitchConnect = isSceneSwitch,
            source = source,
            subSource = subSource,
            tab3ClickTimestamp = tab3ClickTimestamp
        )
    }

    public override fun reconnect(from: String) {
        reconnect("", from)
    }

    public fun reconnect(subSource: String, from: String) {
        logger.info("reconnect: sessionId=$sessionId, subSource=$subSource, currentState=${this.sessionState.value.second}")
        // Skipped while on the call; otherwise the channel manager reconnects with the given
        // subSource and origin label.
        if (this.sessionState.value.second.isOnTheCall()) {
            return
        }
        this.mLiveCallChannelManager.reconnect(context, subSource, from)
    }

    public override fun disconnect(from: String) {
        logger.info("LiveCallFusionRT disconnect: sessionId=$sessionId, currentState=${this.sessionState.value.second}")
        // Off the call this does nothing. On the call, the state machine is moved first and the
        // channel manager disconnects afterwards.
        if (this.sessionState.value.second.isOnTheCall()) {
            this.stateMachine.transition(LiveCallSessionEvent.OnDisconnectSessionEvent)
            this.mLiveCallChannelManager.disconnect(from)
        }
    }

    public override fun interruptSpeaking() {
        logger.info("interruptSpeaking: sessionId=$sessionId")
        this.mLiveCallChannelManager.interruptSpeaking()
    }

    /**
     * True only for the two fixed codes shown; a null code always gives false.
     */
    public fun isLimitTraffic(code: String?): Boolean {
        return code != null && (code == "1002" || code == "150000")
    }

    /**
     * A null code never equals the constant, so it counts as retryable.
     */
    public fun isNonRetryableError(code: String?): Boolean {
        return code == AUDIO_TRACK_INIT_FAILED_CODE
    }

    public override fun isTopicHiddenInScene(sceneId: String): Boolean {
        // Empty scene ids are never stored, so they always read as not hidden.
        if (sceneId.length == 0) {
            return false
        }
        return this.topicHiddenScenes.contains(sceneId)
    }

    public override fun markTopicHiddenInScene(sceneId: String) {
        if (sceneId.length == 0) {
            return
        }
        this.topicHiddenScenes.add(sceneId)
    }

    public override fun openMic() {
        logger.info("openMic: sessionId=$sessionId, currentState=${this.sessionState.value.second}")
        // Same pattern as changeChatRole: the mic is opened only when on the call, and otherwise
        // the session starts a connect.
        if (this.sessionState.value.second.isOnTheCall()) {
            this.mLiveCallChannelManager.openMic(false)
        } else {
            logger.info("openMic: not in OnTheCall state, connect RTC first")
            this.mLiveCallChannelManager.connect(context, initQueryIdStr = this.queryId)
        }
    }

    public override fun openSpeaker(open: Boolean) {
        this.mLiveCallChannelManager.openSpeaker(open)
    }

    public fun playAudioData(audioData: PreCallAudioData) {
        this.mLiveCallChannelManager.playAudioData(audioData)
    }

    /**
     * The collector runs for the session's lifetime on liveCallSessionScope and stops when release
     * cancels that scope.
     */
    public fun processLiveCallSessionStateChange() {
        liveCallSessionScope.launch {
            sessionState.collect { pair ->
                // Remember when the call was first established, used for the call duration
                if (pair.second.isOnTheCall() && firstEnteredOnTheCallElapsed == 0L) {
                    firstEnteredOnTheCallElapsed = SystemClock.elapsedRealtime()
                }
            }
        }
    }

    public override fun release() {
        logger.info("LiveCallFusionRT release released=${this.released}, terminateFrom=${this.terminateFrom}")
        // A second call returns here, so the teardown below runs only once.
        if (this.released) {
            return
        }
        this.released = true
        // Teardown order is the channel manager with the stored reason, then the sampler, repo,
        // state handler, coroutine scope and state machine. If terminateSession was never called,
        // destroy receives an empty reason. Reading stateHandler here creates it through the
        // factory if nothing has used it yet.
        this.mLiveCallChannelManager.destroy(this.terminateFrom)
        this.powerSampler.stop()
        this.repo.release()
        this.stateHandler.release()
        this.liveCallSessionScope.cancel()
        this.stateMachine.release()
        this.terminateFrom = ""
    }

    fun reconnectAfterConnectFailure(code: String?) {
        // Example: "-1015" or either limit code returns at once, while null passes both checks and
        // schedules a reconnect.
        if (this.isLimitTraffic(code) || this.isNonRetryableError(code)) {
            logger.info("reconnectAfterConnectFailure: skip reconnect, code=$code")
            return
        }
        logger.info("reconnectAfterConnectFailure: code=$code")
        liveCallSessionScope.launch {
            // The retry runs later on the main scope, so the flag is checked again in case release
            // ran in between.
            if (!released) {
                reconnect("reconnectAfterConnectFailure")
            }
        }
    }

    public fun reportTopicTagClick(sceneId: String, topic: SuggestedQueryItem) {
        this.mLiveCallChannelManager.reportTopicTagClick(sceneId, topic)
    }

    public fun sendLiveCallRTCEvent(payload: LiveCallItemData) {
        // Launched on the session scope, so a send that has not finished is cancelled by release.
        liveCallSessionScope.launch {
            SendLiveCallRTCEvent(payload, this@LiveCallSession).invoke(this)
        }
    }

    public fun sendVideoFrame(
        index: Int,
        nv21: ByteArray,
        width: Int,
        height: Int,
        angle: Int,
        orientation: Int,
        mirror: Boolean,
        enableProcessing: Boolean = true
    ) {
        this.mLiveCallChannelManager.sendVideoFrame(index, nv21, width, height, angle, orientation, mirror, enableProcessing)
    }

    public fun setAudioType(type: String?) {
        this.mLiveCallChannelManager.setAudioType(type)
    }

    public override fun setItemId(itemId: String) {
        logger.info("setItemId: $itemId")
        this.mLiveCallChannelManager.setItemId(itemId)
    }

    public fun setMultipleRole(multipleRole: Boolean) {
        this.mLiveCallChannelManager.setMultipleRole(multipleRole)
    }

    public override fun setRoleOptions(roleOptions: String) {
        logger.info("setRoleOptions: ${roleOptions.take(100)}")
        this.mLiveCallChannelManager.setRoleOptions(roleOptions)
    }

    public override fun setSessionType(sessionType: String) {
        logger.info("setSessionType: $sessionType")
        this.mLiveCallChannelManager.setSessionType(sessionType)
    }

    private fun startHistoryLiveCalling(sessionId: String?): LiveCallSessionEntity {
        logger.info("startHistoryLiveCalling sessionId=$sessionId")
        return LiveCallSessionEntity()
    }

    private fun startRealtimeLiveCalling(): LiveCallSessionEntity {
        logger.info("startRealtimeLiveCalling sessionId=$sessionId")
        return LiveCallSessionEntity()
    }

    public suspend fun startSession(): LiveCallSessionEntity {
        // The when is an expression and must be exhaustive, so these two branches cover every
        // LiveCallSessionType; each branch logs and returns a new LiveCallSessionEntity.
        return when (sessionType) {
            LiveCallSessionType.REALTIME -> startRealtimeLiveCalling()
            LiveCallSessionType.HISTORY -> startHistoryLiveCalling(sessionId)
        }
    }

    public fun startVideoRecord(): Boolean {
        return this.mLiveCallChannelManager.startVideoRecord()
    }

    public fun stopVideoRecord(): Boolean {
        return this.mLiveCallChannelManager.stopVideoRecord()
    }

    public override fun terminateSession(from: String) {
        logger.info("terminateSession: sessionId=$sessionId, type=${this.sessionType}, from=$from")
        // The reason is stored even when the state is Idle, and then no transition happens;
        // release later passes it to destroy.
        this.terminateFrom = from
        if (this.sessionState.value.second != LiveCallSessionState.Idle) {
            this.stateMachine.transition(LiveCallSessionEvent.OnTerminateSessionEvent)
        }
    }

    public fun tryInsertPreCallAudioIfReady() {
        this.mLiveCallChannelManager.tryInsertPreCallAudioIfReady()
    }

    /**
     * Only context is required; sessionType defaults to REALTIME and a missing queryId becomes
     * empty.
     */
    public class Builder(private val context: Context) {
        private var queryId: String? = null
        private var repo: LiveCallSessionRepo? = null
        private var sessionId: String? = null
        private var sessionType: LiveCallSessionType = LiveCallSessionType.REALTIME

        public fun build(): LiveCallSession {
            // The generated uppercased UUID is written back to the builder field, so the session
            // and a default repo share the same id, and a second build on the same builder reuses
            // it.
            sessionId = sessionId ?: UUID.randomUUID().toString().uppercase(Locale.getDefault())
            return LiveCallSession(
                sessionId!!,
                queryId ?: "",
                sessionType,
                repo ?: LiveCallSessionRepo(sessionId!!),
                context
            )
        }

        public fun queryId(queryId: String?): Builder {
            this.queryId = queryId
            return this
        }

        public fun sessionId(sessionId: String?): Builder {
            this.sessionId = sessionId
            return this
        }

        public fun sessionType(type: LiveCallSessionType): Builder {
            this.sessionType = type
            return this
        }
    }

    public companion object {
        /**
         * The only code isNonRetryableError matches; reconnectAfterConnectFailure skips retrying
         * on it.
         */
        private const val AUDIO_TRACK_INIT_FAILED_CODE = "-1015"
        private const val TAG = "LiveCall_Session"

        // The session's lambdas (lens LiveCallSessionInvoker2 2 and LiveCallSessionSupplier call them too).
        @JvmStatic
        fun reportPowerAlert(session: LiveCallSession, event: PowerAlertEvent): Any = session.mLiveCallChannelManager.reportPowerAlert(event)

        /**
         * Called through the supplier lambda given to the channel manager, so each call reads the
         * sampler's current summary.
         */
        @JvmStatic
        fun getPowerSessionSummary(session: LiveCallSession) = session.powerSampler.getSessionSummary()

        /**
         * Backs the lazy stateHandler property, so the factory runs at most once per session.
         */
        @JvmStatic
        fun stateHandlerFor(session: LiveCallSession): BaseLiveCallSessionHandler =
            LiveCallStateHandlerFactory.createStateHandler(session, session.liveCallSessionScope)
    }
}
