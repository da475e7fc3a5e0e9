/*
 * Drives the live-call screen's MVI state: UI events from dispatchUIEvent, RTC events and
 * repository entity updates collected in viewModelScope, and network stats all end in setState
 * calls on a LiveCallComponentState. subscribe starts the RTC collector, the entity collector and
 * a view-model event subscriber. subscribeRTC and subscribeEntity cancel their previous job before
 * launching a new one, and reset cancels both jobs and the connect timer and returns the counters
 * and flags to their start values. A connection generation counter scopes AI message keys to one
 * RTC connection, and the companion holds reducers that take a state and return a copy.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.android.phone.lens.obfuscated.LiveCallStateMapper
import com.alipay.android.phone.fusionrt.bean.StatsInfo
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.rtc.AMAState
import com.pelrilia.leopard.livecall.rtc.RTCConnectState
import com.pelrilia.leopard.livecall.session.LiveCallSessionRepoOperator
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessage
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessageStatus
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessageWrap
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.mvi.vm.MviViewModel
import com.pelrilia.leopard.mvi.vm.UIEvent
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent
import com.pelrilia.leopard.livecall.session.LiveCallSessionEntity
import kotlinx.coroutines.flow.SharedFlow

/**
 * Keeps the call's screen state plus plain mutable flags, such as the AMA state, the bad-network
 * streak and the connection generation, that sit outside the MVI state but decide how events
 * change it.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LiveCallViewModel(
    repoOpt: LiveCallSessionRepoOperator,
    var liveCallRtcEventFlow: SharedFlow<LiveCallRTCEvent>,
    interactionCallback: LiveCallInteractionCallback? = null,
    liveCallPanelBridge: LiveCallPanelBridge? = null,
    sceneItem: LiveCallSceneItem? = null
) : MviViewModel<LiveCallComponentState, LiveCallVMEvent>() {
    
    /**
     * Supplies the welcome text and icon for InitChatListLayout; when it is null, the configured
     * default content and an empty icon are used.
     */
    private var sceneItem: LiveCallSceneItem? = sceneItem
    
    /**
     * Pending connect timer; startConnectTimeoutTask and removeConnectTimeoutTask keep at most one
     * running.
     */
    private var connectTimeoutJob: Job? = null
    /**
     * Entity and RTC collectors are kept so a resubscribe or reset can cancel the running one
     * rather than stack a second collector.
     */
    private var entityCollectJob: Job? = null
    private var rtcCollectJob: Job? = null
    
    var repoOpt: LiveCallSessionRepoOperator = repoOpt
    var interactionCallback: LiveCallInteractionCallback? = interactionCallback
    var liveCallPanelBridge: LiveCallPanelBridge? = liveCallPanelBridge
    /**
     * Number of consecutive bad stats samples; processStatsInfo resets it to 0 on the first good
     * sample.
     */
    var mBadNetworkCount = 0
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ViewModel")
    /**
     * Read by MicOn and MicOff: while it is THINKING, the mic reducer is told the AI is thinking.
     */
    var currentAMAState = AMAState.NORMAL
    /**
     * Starts at 0 and only grows through updateRtcConnectionGeneration; scopeAiMessageKey appends
     * it so keys from different connections differ.
     */
    private var rtcConnectionGeneration = 0
    var readyTipsActive = false
    var suppressDisconnectUI = false
    var hasAiAnswered = false
    var hasUserInputStarted = false
    /**
     * Set by DISCONNECTED or RECONNECTING and consumed by the next CONNECTED, so that only a
     * reconnect advances the generation and a first connect does not.
     */
    private var shouldAdvanceRtcConnectionGeneration = false

    // Bounded map: the oldest entry is dropped once the size limit is exceeded
    var itemIdToRoleMap: MutableMap<String, Pair<String, String>> =
        object : LinkedHashMap<String, Pair<String, String>>() {
            // Called after each insertion, in insertion order, since the map is not
            // access-ordered; when the 257th distinct key arrives, size 257 > 256 evicts the
            // oldest key and the size returns to 256.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Pair<String, String>>?): Boolean {
                return size > ITEM_ID_TO_ROLE_MAP_MAX
            }
        }

    override fun defaultState(): LiveCallComponentState {
        return LiveCallComponentState()
    }

    override fun dispatchUIEvent(event: UIEvent) {
        // Each branch either updates state through setState or forwards to a callback; event types
        // not listed here are ignored.
        when (event) {
            is LiveCallUIEvent.InitChatListLayout -> {
                // welcomeText 为空则使用默认关怀语
                val content = sceneItem?.welcomeText?.takeIf { it.isNotEmpty() } ?: LiveCallConfigUtils.getLiveCallWelcomeContent()
                val icon = sceneItem?.welcomeIcon ?: ""
                val welcomeMessage = LiveCallSubtitleMessage(
                    content = content,
                    type = LiveCallSubtitleMessage.TYPE_AI,
                    status = LiveCallSubtitleMessageStatus.SUCCESS,
                    isWelcome = true,
                    roleAvatar = icon
                )
                // Replaces the whole subtitle list with this single welcome message rather than
                // appending it.
                val messages = mutableListOf(welcomeMessage)
                setState { copy(subtitleMessage = LiveCallSubtitleMessageWrap(messages, false)) }
            }
            is LiveCallUIEvent.PullToRefreshHistory -> {
                viewModelScope.launch {
                    repoOpt.requestHistoryLiveCallSubtitle()
                }
            }
            is LiveCallUIEvent.SubtitleOnOff -> {
                // Plain toggle, unlike SubtitleOnOffFromClick, which also marks the change as
                // user-made and notifies the panel bridge.
                val subtitleOn = state.subtitleOn
                setState { copy(subtitleOn = !subtitleOn) }
            }
            is LiveCallUIEvent.SubtitleOnOffFromClick -> {
                val subtitleOn = !state.subtitleOn
                setState {
                    // changeSubtitleOnFromClick takes the new on/off value, so it is true only
                    // when the click turned subtitles on.
                    copy(subtitleOn = subtitleOn, changeSubtitleOnFromClick = subtitleOn, subtitleModeByUser = true)
                }
                viewModelScope.launch {
                    liveCallPanelBridge?.onSubtitleOnOff(state.subtitleOn)
                }
            }
            is LiveCallUIEvent.ClickInterrupt -> {
                logger.info("ClickInterrupt")
                interactionCallback?.onInterruptSpeaking()
            }
            is LiveCallUIEvent.TopicQueryStarted -> {
                logger.info("TopicQueryStarted")
                hasUserInputStarted = true
                // Marks that the user has begun input, then leaves the ready tips if they are
                // still showing.
                endReadyTipsIfNeeded("topic_query_started")
            }
            is LiveCallUIEvent.MicOn -> {
                logger.info("MicOn rtcSuccess=${state.rtcSuccess} currentAMAState=$currentAMAState")
                // The first argument is 1 here and 0 for MicOff; the second is false only while
                // currentAMAState is THINKING.
                setState(LiveCallStateMapper(1, currentAMAState != AMAState.THINKING) as LiveCallComponentState.() -> LiveCallComponentState)
            }
            is LiveCallUIEvent.MicOff -> {
                logger.info("MicOff")
                setState(LiveCallStateMapper(0, currentAMAState != AMAState.THINKING) as LiveCallComponentState.() -> LiveCallComponentState)
            }
            is LiveCallUIEvent.SpeakerOn -> {
                logger.info("SpeakerOn")
                setState { copy(speakerOn = true) }
            }
            is LiveCallUIEvent.SpeakerOff -> {
                logger.info("SpeakerOff")
                setState { copy(speakerOn = false) }
            }
            is LiveCallUIEvent.showNoMicPermissionTips -> {
                logger.info("showNoMicPermissionTips")
                setState { copy(liveCallTipsState = LiveCallTipsState(stateNoAudioPermission = true)) }
            }
            is LiveCallUIEvent.RefreshTipsState -> {
                logger.info("RefreshTipsState")
                val currentTipsState = state.liveCallTipsState
                // Clearing to null and then restoring the saved value gives observers an
                // intermediate change even though the final tips state equals the old one.
                setState { copy(liveCallTipsState = null) }
                setState { copy(liveCallTipsState = currentTipsState) }
            }
        }

    }

    public fun endReadyTipsIfNeeded(reason: String) {
        // Does nothing unless ready tips are active; clearing the flag first makes a repeated call
        // a no-op until the flag is set again.
        if (!readyTipsActive) return
        logger.info("endReadyTipsIfNeeded reason=$reason")
        readyTipsActive = false
        setState {
            copy(
                liveCallTipsState = if (micOn) {
                    LiveCallTipsState(stateListening = true)
                } else {
                    LiveCallTipsState(stateMuted = true)
                }
            )
        }
    }

    public fun hasAiAnswered(): Boolean {
        return hasAiAnswered
    }

    public fun isBadNetwork(statsInfo: StatsInfo): Boolean {
        // Video mode uses its own bandwidth threshold, so the same sample can be bad with the
        // camera on and acceptable with it off.
        val bandwidthThreshold = if (state.videoModeEnabled) {
            LiveCallConfigUtils.getAvailableBandwidthWithCameraThreshold()
        } else {
            LiveCallConfigUtils.getAvailableBandwidthThreshold()
        }
        logger.info(
            "isBadNetwork videoModeEnabled=${state.videoModeEnabled}, " +
                "availableBandwidth=${statsInfo.availableBandwidth}, threshold=$bandwidthThreshold"
        )
        // Any one of three conditions is enough. A bandwidth of 0.0 or less never counts, so only
        // a positive bandwidth below the threshold marks the network as bad.
        return statsInfo.rtt > LiveCallConfigUtils.getRTTThreshold() ||
                statsInfo.lostrate > LiveCallConfigUtils.getLostRateThreshold() ||
                (statsInfo.availableBandwidth > 0.0 && statsInfo.availableBandwidth < bandwidthThreshold)
    }

    /**
     * Each code check compares the whole string to fixed codes, and a null code never matches.
     */
    public fun isLimitTraffic(code: String?): Boolean = code == "1002" || code == "150000"

    public fun isNetworkDisconnected(code: String?): Boolean = code == "2000"

    /**
     * Surrounding whitespace is trimmed before the comparison, so a padded code still matches;
     * null yields false.
     */
    public fun isVoiceStartFailed(code: String?): Boolean = code?.trim() == VOICE_START_FAILED_CODE

    public fun processStatsInfo(statsInfo: StatsInfo?) {
        logger.info("processStatsInfo, rtt=${statsInfo?.rtt}, " +
            "lostrate=${statsInfo?.lostrate}, availableBandwidth=${statsInfo?.availableBandwidth}")

        // A null sample changes nothing, neither the streak nor the state.
        if (statsInfo != null) {
            if (isBadNetwork(statsInfo)) {
                mBadNetworkCount++
                if (mBadNetworkCount >= LiveCallConfigUtils.getShowBadNetWorkThreshold()) {
                    setState {
                        // When there is no tips state, the null tips stay null and only
                        // isBadNetwork changes.
                        copy(
                            liveCallTipsState = liveCallTipsState?.copy(stateBadNetwork = true),
                            isBadNetwork = true
                        )
                    }
                    logger.info(
                        "当前网络不佳, 原因：检测到弱网：rtt=${statsInfo.rtt}, " +
                            "lostrate=${statsInfo.lostrate}, availableBandwidth=${statsInfo.availableBandwidth}"
                    )
                }
            } else {
                // One good sample ends the streak and clears the bad-network flag and tip at once.
                mBadNetworkCount = 0
                setState {
                    copy(
                        liveCallTipsState = liveCallTipsState?.copy(stateBadNetwork = false),
                        isBadNetwork = false
                    )
                }
            }
        }
    }

    public fun removeConnectTimeoutTask() {
        // Cancelling a finished or null job is harmless, so this may be called at any time.
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
    }

    public fun reset() {
        // The collectors are cancelled before the fields are cleared and defaultState is set, so
        // the reset ends with the default state.
        rtcCollectJob?.cancel()
        rtcCollectJob = null
        entityCollectJob?.cancel()
        entityCollectJob = null
        removeConnectTimeoutTask()
        currentAMAState = AMAState.NORMAL
        readyTipsActive = false
        suppressDisconnectUI = false
        hasAiAnswered = false
        hasUserInputStarted = false
        mBadNetworkCount = 0
        rtcConnectionGeneration = 0
        shouldAdvanceRtcConnectionGeneration = false
        itemIdToRoleMap.clear()
        // The MVI state goes back to defaultState, but the RTC flow, callbacks and scene item are
        // kept.
        setState { defaultState() }
    }

    public fun scopeAiMessageKey(messageId: String): String {
        // An empty id gives an empty key, not a scoped one.
        if (messageId.isEmpty()) return ""
        // For example, "abc" during generation 2 gives "abc_connection_2"; the same id after one
        // reconnect gives "abc_connection_3".
        return "${messageId}_connection_$rtcConnectionGeneration"
    }

    public fun startConnectTimeoutTask() {
        // Cancels any earlier timer so that only the latest call's deadline applies.
        removeConnectTimeoutTask()
        connectTimeoutJob = viewModelScope.launch {
            // When the delay ends, the tips are set to disconnected only if RTC has still not
            // succeeded; the other tip flags are dropped.
            delay(LiveCallConfigUtils.getConnectTimeout())
            // Still not connected: the tips show the disconnected state
            if (!state.rtcSuccess) setState { copy(liveCallTipsState = LiveCallTipsState(stateDisconnected = true)) }
        }
    }

    public fun subscribe() {
        // RTC collection is started first, then the entity collection, then the event subscriber;
        // each collector runs in viewModelScope.
        subscribeRTC()
        subscribeEntity()
        // The subscriber applies every view-model event, the AMA state among them.
        selectSubscribeVMEvent(viewModelScope, LiveCallViewModelSubscriber(this))
    }

    public fun subscribeRTC() {
        // Cancelling first keeps one RTC collector even if subscribe is called twice.
        rtcCollectJob?.cancel()
        rtcCollectJob = viewModelScope.launch {
            // LiveCallEventCollector turns the RTC events into view-model events and state.
            LiveCallViewModelSubscribeRtc(this@LiveCallViewModel).invoke(this)
        }
    }

    public fun updateRtcConnectionGeneration(state: RTCConnectState) {
        // Trace: CONNECTED gives 0; DISCONNECTED and then CONNECTED gives 1; a second CONNECTED
        // without a break stays at 1. Other states leave both fields alone.
        when (state) {
            RTCConnectState.DISCONNECTED,
            RTCConnectState.RECONNECTING -> {
                shouldAdvanceRtcConnectionGeneration = true
            }
            RTCConnectState.CONNECTED -> {
                if (shouldAdvanceRtcConnectionGeneration) {
                    rtcConnectionGeneration += 1
                    shouldAdvanceRtcConnectionGeneration = false
                    logger.info("RTC reconnected, connectionGeneration=$rtcConnectionGeneration")
                }
            }
            else -> {
            }
        }
    }

    public fun subscribeEntity() {
        // Cancelling first keeps one entity collector per view model.
        entityCollectJob?.cancel()
        entityCollectJob = viewModelScope.launch {
            // The repo's entity flow carries the subtitles (history batches replace the list) and
            // the load-more status; SubscribeEntity11 applies both.
            LiveCallViewModelSubscribeEntity(this@LiveCallViewModel).invoke(this)
        }
    }
    
    companion object {
        private const val VOICE_START_FAILED_CODE = "-1008"
        /**
         * Caps itemIdToRoleMap.
         */
        private const val ITEM_ID_TO_ROLE_MAP_MAX = 256

        // The setState reducers above as the lens dispatchers (LiveCallDispatcher 11-13,
        // LiveCallDispatchFunction 3-4) call them.
        @JvmStatic fun setTipsState(tipsState: LiveCallTipsState?, state: LiveCallComponentState) = state.copy(liveCallTipsState = tipsState)
        /**
         * A null list is passed on as it is into the wrap, and its second argument is false here
         * as in InitChatListLayout.
         */
        @JvmStatic fun setSubtitleMessages(messages: List<LiveCallSubtitleMessage>?, state: LiveCallComponentState) =
            state.copy(subtitleMessage = LiveCallSubtitleMessageWrap(messages, false))
        @JvmStatic fun showPermissionTipsState(state: LiveCallComponentState) =
            state.copy(liveCallTipsState = LiveCallTipsState(stateNoAudioPermission = true))
        /**
         * Drops the whole tips state, unlike the reducers below, which change a single flag.
         */
        @JvmStatic fun clearTipsFlags(state: LiveCallComponentState) = state.copy(liveCallTipsState = null)
        /**
         * Both permission reducers change nothing when there is no tips state, because the copy
         * runs on a nullable value.
         */
        @JvmStatic fun clearNoMicPermission(state: LiveCallComponentState) =
            state.copy(liveCallTipsState = state.liveCallTipsState?.copy(stateNoAudioPermission = false))
        @JvmStatic fun enableNoMicPermission(state: LiveCallComponentState) =
            state.copy(liveCallTipsState = state.liveCallTipsState?.copy(stateNoAudioPermission = true))
        // endReadyTipsIfNeeded's and processStatsInfo's reducers (LiveCallDispatcher 14-16).
        @JvmStatic fun endReadyTipsState(state: LiveCallComponentState) = state.copy(
            liveCallTipsState = if (state.micOn) LiveCallTipsState(stateListening = true) else LiveCallTipsState(stateMuted = true)
        )
        @JvmStatic fun setBadNetworkTips(state: LiveCallComponentState) =
            state.copy(liveCallTipsState = state.liveCallTipsState?.copy(stateBadNetwork = true), isBadNetwork = true)
        // MicOff / MicOn reducers (LiveCallStateMapper 0-1; notThinking = the AI was not thinking at the event).
        // Mic tips appear only while RTC is connected and the AI is not thinking. micOn is updated in both cases.
        @JvmStatic fun applyMicOffFlag(notThinking: Boolean, state: LiveCallComponentState) =
            if (state.rtcSuccess && notThinking) state.copy(liveCallTipsState = LiveCallTipsState(stateMuted = true), micOn = false)
            else state.copy(micOn = false)
        /**
         * Whether tips show or not, micOn becomes true; only the tips state depends on rtcSuccess
         * and the thinking flag.
         */
        @JvmStatic fun applyMicStateFlags(notThinking: Boolean, state: LiveCallComponentState) =
            if (state.rtcSuccess && notThinking) state.copy(liveCallTipsState = LiveCallTipsState(stateListening = true), micOn = true)
            else state.copy(micOn = true)
        /**
         * Mirrors setBadNetworkTips: it clears the flag and the tip, and leaves a null tips state
         * as null.
         */
        @JvmStatic fun clearBadNetworkTips(state: LiveCallComponentState) =
            state.copy(liveCallTipsState = state.liveCallTipsState?.copy(stateBadNetwork = false), isBadNetwork = false)
    }
    
}
