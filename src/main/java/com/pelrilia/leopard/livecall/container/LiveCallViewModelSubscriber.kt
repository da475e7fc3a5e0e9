/*
 * Turns each live-call view-model event into updates on the shared view model. It sets the model's
 * flags, replaces its state through setState with copy-based reducers, and notifies the panel
 * bridge and interaction callback. The class is itself a suspend function of one event, so each
 * event is handled by one invoke call. Connect events start the connect timeout task on connecting
 * and remove it on connect or disconnect. Flags set here, such as hasUserInputStarted and
 * readyTipsActive, decide whether later AI-state events are ignored. The companion holds static
 * versions of several of the same reducers, taking the event and the state as arguments.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.rtc.AMAState
import com.pelrilia.leopard.livecall.rtc.RTCConnectState
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessageWrap
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class LiveCallViewModelSubscriber(
    private val viewModel: LiveCallViewModel
) : suspend (LiveCallVMEvent) -> Unit {

    override suspend fun invoke(select: LiveCallVMEvent) {
        viewModel.logger.info("selectSubscribeVMEvent $select")
        when (select) {
            is LiveCallVMEvent.RTCConnectEvent -> {
                viewModel.logger.info("receive RTCConnectSuccessEvent e: ${select.state}")
                // Connected: clears the pending connect timeout and resets input tracking. Ready
                // tips are marked active only when the mic is on, so a later ASKING event is
                // ignored while those tips show.
                if (select.state == RTCConnectState.CONNECTED) {
                    viewModel.logger.info("RTC connected")
                    viewModel.removeConnectTimeoutTask()
                    viewModel.hasUserInputStarted = false
                    viewModel.readyTipsActive = viewModel.state.micOn
                    // The tips use the same micOn as the flag above. For example, mic off gives
                    // stateMuted tips and readyTipsActive false.
                    viewModel.setState {
                        copy(
                            rtcSuccess = true,
                            liveCallTipsState = if (micOn) {
                                LiveCallTipsState(stateReady = true)
                            } else {
                                LiveCallTipsState(stateMuted = true)
                            }
                        )
                    }
                    viewModel.liveCallPanelBridge?.onRTCConnected()
                } else if (select.state == RTCConnectState.CONNECTING || select.state == RTCConnectState.RECONNECTING) {
                    viewModel.logger.info("receive RTCConnectState.CONNECTING")
                    viewModel.hasUserInputStarted = false
                    viewModel.readyTipsActive = false
                    if (select.state == RTCConnectState.CONNECTING) {
                        viewModel.liveCallPanelBridge?.onRTCConnecting()
                    } else {
                        viewModel.liveCallPanelBridge?.onRTCReconnecting()
                    }
                    viewModel.setState {
                        copy(
                            liveCallTipsState = LiveCallTipsState(stateLoading = true),
                            isNoneNetwork = false
                        )
                    }
                    // The timeout task started here is removed again in both the connected branch
                    // and the disconnect branch.
                    viewModel.startConnectTimeoutTask()
                } else {
                    // Any other connect state counts as a disconnect. The AI state returns to
                    // NORMAL and both gating flags reset before the tips are chosen.
                    viewModel.currentAMAState = AMAState.NORMAL
                    viewModel.hasUserInputStarted = false
                    viewModel.readyTipsActive = false
                    // code and msg come from the optional extra info; with no extra info, both are
                    // null.
                    val code = select.extraInfo?.getString("code")
                    if (viewModel.isVoiceStartFailed(code)) {
                        viewModel.interactionCallback?.onRealtimeActivityVoiceStartFailed()
                    }
                    val msg = select.extraInfo?.getString("msg")
                    // A pending suppression is used up once: the flag is reset so only this
                    // disconnect skips the tips and the bridge call, while rtcSuccess still
                    // becomes false.
                    if (viewModel.suppressDisconnectUI) {
                        viewModel.logger.info("suppressDisconnectUI, skip disconnect UI update")
                        viewModel.suppressDisconnectUI = false
                        viewModel.setState {
                            copy(rtcSuccess = false)
                        }
                    } else if (msg == LiveCallHangupReason.SILENCE.value) {
                        viewModel.logger.info("silence disconnect, skip disconnect UI update")
                        viewModel.setState {
                            copy(rtcSuccess = false)
                        }
                    } else {
                        // Traffic limiting shows its own tips and leaves isNoneNetwork and
                        // mBadNetworkCount unchanged.
                        if (viewModel.isLimitTraffic(code)) {
                            viewModel.setState {
                                copy(
                                    rtcSuccess = false,
                                    liveCallTipsState = LiveCallTipsState(stateLimitTraffic = true)
                                )
                            }
                            viewModel.liveCallPanelBridge?.onRTCDisconnected()
                        } else {
                            viewModel.mBadNetworkCount = 0
                            val isNetworkDis = viewModel.isNetworkDisconnected(code)
                            // Going to the background is recognised only by msg, not by code.
                            val isBackground = msg == LiveCallHangupReason.ENTERBACKGROUND.value
                            viewModel.setState {
                                copy(
                                    rtcSuccess = false,
                                    // leaving for the background keeps the current tips
                                    liveCallTipsState = if (!isBackground) {
                                        LiveCallTipsState(stateDisconnected = true)
                                    } else {
                                        liveCallTipsState
                                    },
                                    isNoneNetwork = isNetworkDis
                                )
                            }
                            viewModel.liveCallPanelBridge?.onRTCDisconnected()
                        }
                    }
                    // Runs after every disconnect path, including the suppressed and silence ones.
                    viewModel.removeConnectTimeoutTask()
                }
            }

            is LiveCallVMEvent.AMAStateEvent -> {
                viewModel.logger.info("receive AMAStateEvent e: ${select.state}")
                // Stored before the switch, so ignored states and the early returns below still
                // update currentAMAState.
                viewModel.currentAMAState = select.state
                when (select.state) {
                    // These states only record currentAMAState and leave the UI state alone.
                    AMAState.NORMAL, AMAState.PUBLISHING, AMAState.PUBLISHED -> {
                    }

                    AMAState.ASKING -> {
                        // While the ready tips of a fresh connect are active, ASKING only clears
                        // offlineTimeInfo and mConnectionId and keeps those tips. The return
                        // leaves invoke entirely.
                        if (viewModel.readyTipsActive) {
                            viewModel.logger.info("AMAState.ASKING ignored while ready tips active")
                            viewModel.setState {
                                copy(
                                    offlineTimeInfo = "",
                                    mConnectionId = ""
                                )
                            }
                            return
                        }
                        // Otherwise the tips follow the mic: interrupt tips when it is on, muted
                        // tips when it is off. Both cases clear the same two fields.
                        if (viewModel.state.micOn) {
                            viewModel.setState {
                                copy(
                                    liveCallTipsState = LiveCallTipsState(stateInterrupt = true),
                                    offlineTimeInfo = "",
                                    mConnectionId = ""
                                )
                            }
                        } else {
                            viewModel.setState {
                                copy(
                                    liveCallTipsState = LiveCallTipsState(stateMuted = true),
                                    offlineTimeInfo = "",
                                    mConnectionId = ""
                                )
                            }
                        }
                    }

                    AMAState.THINKING -> {
                        // Preparing tips show only after a UserQueryEvent or
                        // SubtitleShowLoadingEvent has set hasUserInputStarted. Every connect
                        // state change clears that flag again.
                        if (!viewModel.hasUserInputStarted) {
                            viewModel.logger.info("AMAState.THINKING ignored before user input")
                            return
                        }
                        viewModel.setState {
                            copy(liveCallTipsState = LiveCallTipsState(statePreparing = true))
                        }
                    }

                    AMAState.SUCCESS -> {
                    }

                    else -> {
                    }
                }
            }

            is LiveCallVMEvent.StatsInfoEvent -> {
                viewModel.logger.info("receive StatsInfoEvent e: ${select.statsInfo}")
                // The stats are handled in processStatsInfo; this branch adds only logging.
                viewModel.processStatsInfo(select.statsInfo)
            }

            is LiveCallVMEvent.RTCReadyEvent -> {
                viewModel.logger.info("receive RTCReadyEvent")
            }

            is LiveCallVMEvent.UserQueryEvent -> {
                viewModel.logger.info("UserQueryEvent receive query message: ${select.queryMessage}")
                // Marks user input as started, which lets a later THINKING event show the
                // preparing tips.
                viewModel.hasUserInputStarted = true
                viewModel.setState {
                    // The single query is wrapped as a one-element list, marked as live rather
                    // than history.
                    copy(subtitleMessage = LiveCallSubtitleMessageWrap(listOf(select.queryMessage), isHistory = false))
                }
                viewModel.liveCallPanelBridge?.onOutputQuestion()
            }

            is LiveCallVMEvent.UpdateLoadMoreStatusEvent -> {
                viewModel.logger.info("receive UpdateLoadMoreStatusEvent hasMore=${select.hasMore}")
                viewModel.setState {
                    copy(hasMore = select.hasMore)
                }
            }

            is LiveCallVMEvent.AIAnswerEvent -> {
                viewModel.logger.info("AIAnswerEvent receive ai messages: ${select.answerMessages.size}")
                // Set here but not read anywhere in this subscriber.
                viewModel.hasAiAnswered = true
                viewModel.setState {
                    copy(subtitleMessage = LiveCallSubtitleMessageWrap(select.answerMessages, isHistory = false))
                }
            }

            is LiveCallVMEvent.SecurityEvent -> {
                viewModel.logger.info("receive SecurityEvent: ${select.resultCode}")
                viewModel.setState {
                    copy(securityInfo = SecurityInfo(select.resultCode))
                }
            }

            is LiveCallVMEvent.SubtitleShowLoadingEvent -> {
                // Also counts as user input. The loading shows only for a non-null, non-empty id;
                // a null or empty id still replaces queryLoadingInfo but hides the loading.
                viewModel.hasUserInputStarted = true
                viewModel.setState {
                    copy(
                        queryLoadingInfo = QueryLoading(
                            showQueryLoading = !select.chatQueryId.isNullOrEmpty(),
                            chatQueryId = select.chatQueryId
                        )
                    )
                }
            }

            is LiveCallVMEvent.ChangeChatRoleResultEvent -> {
                viewModel.logger.info("ChangeChatRoleResultEvent: success=${select.success}")
                viewModel.setState {
                    copy(
                        changeChatRoleResult = ChangeChatRoleResult(
                            success = select.success,
                            roleOptions = select.roleOptions
                        )
                    )
                }
            }
            is LiveCallVMEvent.AIStreamFinishedEvent -> {
                // aiStreamFinished is set only when isLiveCallV2Enable returns false; otherwise
                // the event is only logged.
                val audioTextSync = LiveCallConfigUtils.isLiveCallV2Enable()
                viewModel.logger.info("AIStreamFinishedEvent received, audioTextSync=$audioTextSync")
                if (!audioTextSync) {
                    viewModel.setState {
                        copy(aiStreamFinished = true)
                    }
                }
            }
        }
    }

    /**
     * Each reducer casts the event to the subtype it expects, so passing another subtype throws
     * ClassCastException. Each one returns a copy and leaves the given state unchanged.
     */
    companion object {
        // The setState reducers above as the Java pieces (EventSubscriberFunction, BooleanPairFunction) apply them.
        @JvmStatic fun applyUserQuery(e: LiveCallVMEvent, s: LiveCallComponentState) =
            s.copy(subtitleMessage = LiveCallSubtitleMessageWrap(listOf((e as LiveCallVMEvent.UserQueryEvent).queryMessage), isHistory = false))
        /**
         * Same rule as the subtitle-loading branch, but it does not set hasUserInputStarted,
         * because it only builds state.
         */
        @JvmStatic fun applySubtitleLoading(e: LiveCallVMEvent, s: LiveCallComponentState): LiveCallComponentState {
            val id = (e as LiveCallVMEvent.SubtitleShowLoadingEvent).chatQueryId
            return s.copy(queryLoadingInfo = QueryLoading(showQueryLoading = !id.isNullOrEmpty(), chatQueryId = id))
        }
        @JvmStatic fun applyLoadMoreStatus(e: LiveCallVMEvent, s: LiveCallComponentState) =
            s.copy(hasMore = (e as LiveCallVMEvent.UpdateLoadMoreStatusEvent).hasMore)
        /**
         * Builds the same ChangeChatRoleResult as the role-change branch, from the success flag
         * and the options of the cast event.
         */
        @JvmStatic fun applyRoleChangeResult(e: LiveCallVMEvent, s: LiveCallComponentState): LiveCallComponentState {
            val r = e as LiveCallVMEvent.ChangeChatRoleResultEvent
            return s.copy(changeChatRoleResult = ChangeChatRoleResult(success = r.success, roleOptions = r.roleOptions))
        }
        /**
         * Like the AI-answer branch, but it does not set hasAiAnswered, since only the view model
         * holds that flag.
         */
        @JvmStatic fun applyAiAnswer(e: LiveCallVMEvent, s: LiveCallComponentState) =
            s.copy(subtitleMessage = LiveCallSubtitleMessageWrap((e as LiveCallVMEvent.AIAnswerEvent).answerMessages, isHistory = false))
        @JvmStatic fun applySecurityInfo(e: LiveCallVMEvent, s: LiveCallComponentState) =
            s.copy(securityInfo = SecurityInfo((e as LiveCallVMEvent.SecurityEvent).resultCode))
        /**
         * Matches the ordinary disconnect branch's state update but takes the two flags instead of
         * the event, and neither resets mBadNetworkCount nor calls the bridge. For example,
         * isBackground true keeps s.liveCallTipsState, and isNetworkDis true sets isNoneNetwork.
         */
        @JvmStatic fun applyNetworkDisconnect(isNetworkDis: Boolean, isBackground: Boolean, s: LiveCallComponentState) = s.copy(
            rtcSuccess = false,
            liveCallTipsState = if (!isBackground) LiveCallTipsState(stateDisconnected = true) else s.liveCallTipsState,
            isNoneNetwork = isNetworkDis
        )
    }
}
