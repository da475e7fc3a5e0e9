/*
 * Turns RTC channel callbacks into actions on a LiveCallSession. Failures, first answers, play
 * ends and network loss are reported from coroutines launched on the session scope. Connect-state
 * events drive the session state machine and are then re-emitted on the session's RTC event flow.
 * Disconnect, reconnect, the volume read and the silence flag run on the calling thread.
 * Everything else runs after the callback returns, in launched coroutines.
 */
package com.pelrilia.leopard.livecall.session

import com.alipay.mobile.beehive.utils.NetworkUtil.Network
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason
import com.pelrilia.leopard.livecall.rtc.LiveCallChannelCallback
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent
import com.pelrilia.leopard.livecall.rtc.RTCConnectState
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionEvent
import com.pelrilia.leopard.speech.tts.TTSManager
import kotlinx.coroutines.launch

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
internal class LiveCallSessionChannelCallback(private val session: LiveCallSession) :
    LiveCallChannelCallback {
    override fun onConnectFailure(errorCode: String?, errorMessage: String?) {
        session.liveCallSessionScope.launch {
            // A null error code or message becomes an empty string, so the report always gets
            // non-null values.
            reportConnectFailure(session, errorCode ?: "", errorMessage ?: "")
        }
    }

    override fun onFirstAnswerReceived() {
        session.logger.info("onFirstAnswerReceived")
        session.liveCallSessionScope.launch {
            refreshHistoryAfterFirstAnswer(session)
        }
    }

    override fun onNetworkChanged(
        lastNetworkType: Network?,
        currentNetworkType: Network?
    ) {
        session.logger.info("onNetworkChanged last=$lastNetworkType, current=$currentNetworkType")
        // The session is disconnected with the ERROR hangup reason right away, before the network
        // report is launched.
        if (currentNetworkType == Network.NETWORK_NONE) {
            session.disconnect(LiveCallHangupReason.ERROR.value)
            session.liveCallSessionScope.launch {
                reportNetworkChanged(session)
            }
        } else if (lastNetworkType != null && currentNetworkType != null && lastNetworkType == Network.NETWORK_NONE) {
            // Only a change from NETWORK_NONE to a non-null type reconnects. A change between two
            // other types, or a null on either side, does nothing.
            session.reconnect("networkInactive", "network changed")
        }
    }

    override fun onPlayEnd(chatQueryId: String?) {
        session.logger.info("onPlayEnd chatQueryId=$chatQueryId")
        session.liveCallSessionScope.launch {
            reportAudioPlayEnd(session, chatQueryId ?: "")
        }
    }

    override fun onPlayStart(chatQueryId: String?) {
        val currentVolume = TTSManager.getCurrentVolume()
        // The flag is set on the calling thread, not inside the coroutine. Later play starts
        // therefore skip the silence warning even if its emit has not run yet.
        if (currentVolume == 0 && !session.mHasToastVolumeSilence) {
            session.logger.info("onAmaAudioPlayStart TTS volume is 0, need to adjust volume")
            session.liveCallSessionScope.launch {
                session.mLiveCallRTCEventFlow.emit(
                    LiveCallRTCEvent.VolumeSilenceEvent(
                        chatQueryId
                    )
                )
            }
            session.mHasToastVolumeSilence = true
        }
        // AudioPlayStartEvent is emitted on every play start from its own coroutine. Its order
        // against VolumeSilenceEvent depends on the scope's dispatcher.
        session.liveCallSessionScope.launch {
            session.mLiveCallRTCEventFlow.emit(LiveCallRTCEvent.AudioPlayStartEvent(chatQueryId))
        }
    }

    override fun onRtcEvent(event: LiveCallRTCEvent) {
        session.liveCallSessionScope.launch {
            when (event) {
                is LiveCallRTCEvent.ConnectStateEvent -> {
                    when (event.state) {
                        RTCConnectState.CONNECTING -> {
                            session.logger.info("RTC connecting... second=${session.sessionState.value.second}")
                            session.stateMachine.transition(LiveCallSessionEvent.OnConnectSessionEvent)
                        }

                        RTCConnectState.CONNECTED -> {
                            session.logger.info("RTC connected")
                            // Returning from the launch block skips the transition and the
                            // PowerSampler start. It also skips the final emit, so a CONNECTED
                            // event while Idle never reaches the flow.
                            if (session.sessionState.value.second == LiveCallSessionState.Idle) {
                                session.logger.warn("onConnectSuccess callback when session idle, ignore")
                                return@launch
                            }
                            session.stateMachine.transition(LiveCallSessionEvent.OnConnectSuccess)
                            // 启动 PowerSampler
                            session.powerSampler.start()
                        }

                        RTCConnectState.DISCONNECTED -> {
                            session.logger.info("RTC disconnected, curState=${session.sessionState.value.second}")
                            // This guard stops a second disconnect transition when the state is
                            // already Disconnected. The event is still emitted below.
                            if (session.sessionState.value.second != LiveCallSessionState.Disconnected) {
                                session.stateMachine.transition(LiveCallSessionEvent.OnDisconnectSessionEvent)
                            }
                        }

                        RTCConnectState.INTERRUPTED -> {
                            session.logger.info("RTC interrupted")
                            session.stateMachine.transition(LiveCallSessionEvent.OnTerminateSessionEvent)
                        }

                        RTCConnectState.RECONNECTING -> {
                            session.logger.info("RTC reconnecting...")
                            session.stateMachine.transition(LiveCallSessionEvent.OnReConnectSessionEvent)
                        }
                    }
                }
                else -> {}
            }
            // Each event except the ignored CONNECTED-while-Idle case is forwarded after any state
            // transition has been requested. Non-connect events go straight here.
            session.mLiveCallRTCEventFlow.emit(event)
        }
    }
}
