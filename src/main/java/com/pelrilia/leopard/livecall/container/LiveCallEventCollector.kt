/*
 * Turns each RTC event collected from a flow into actions on the given view model. Most events are
 * forwarded through sendVMEvent; some update view-model state or flags, and some call the
 * interaction callback or panel bridge directly. Pushed chat data is the main path. A user payload
 * becomes one subtitle message. An assistant payload becomes a list of answer messages keyed by
 * session, query and item id, and the role of each keyed item is stored in itemIdToRoleMap. Audio
 * progress events scope their item id the same way and look it up in that map to switch the
 * speaking role. The collector holds no state of its own.
 */
package com.pelrilia.leopard.livecall.container

import android.text.TextUtils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent
import com.pelrilia.leopard.livecall.rtc.RTCConnectState
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessage
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessageStatus
import com.pelrilia.leopard.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 实时对话事件收集器。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class LiveCallEventCollector(
    private val viewModel: LiveCallViewModel,
) : FlowCollector<LiveCallRTCEvent> {
    /**
     * Flow collection calls emit once per event, in order. The when handles every event subtype
     * shown, and VideoRecordStartResultEvent does nothing.
     */
    override suspend fun emit(event: LiveCallRTCEvent) {
        when (event) {
            is LiveCallRTCEvent.PushRTCDataEvent -> {
                val data = event.rtcData.payload
                // TextUtils.equals returns false for a null role, so payloads without a role take
                // the assistant path.
                val isUser = TextUtils.equals("user", data.chatResult.role)
                val resultCode = data.chatResult.resultCode
                viewModel.logger.info("subscribeLiveCallRTCEvent resultCode: $resultCode, isUser: $isUser")
                when (resultCode) {
                    // Result codes 916 and 917 are handled the same way: the code is logged, and
                    // only non-user payloads raise SecurityEvent. The chat list is never read in
                    // these branches. The !! cannot fail here, because the when has already
                    // matched a non-null value.
                    916 -> {
                        viewModel.logger.info("subscribeLiveCallRTCEvent security intercept, resultCode: $resultCode")
                        if (!isUser) {
                            viewModel.sendVMEvent(LiveCallVMEvent.SecurityEvent(resultCode!!))
                        }
                    }

                    917 -> {
                        viewModel.logger.info("subscribeLiveCallRTCEvent security intercept, resultCode: $resultCode")
                        if (!isUser) {
                            viewModel.sendVMEvent(LiveCallVMEvent.SecurityEvent(resultCode!!))
                        }
                    }

                    else -> {
                        val chatList = data.chatResult.chatList
                        // A null finished flag counts as not finished.
                        val finished = data.chatResult.finished == true
                        // A null or empty list renders nothing. For the assistant, a finished
                        // payload still sends AIStreamFinishedEvent. The return ends handling of
                        // this event, so none of the steps below run.
                        if (chatList.isNullOrEmpty()) {
                            if (!isUser && finished) {
                                viewModel.logger.info("subscribeLiveCallRTCEvent chatList empty but finished, send AIStreamFinishedEvent")
                                viewModel.sendVMEvent(LiveCallVMEvent.AIStreamFinishedEvent)
                            }
                            return
                        }
                        if (isUser) {
                            // Only the first item's content is used for the user, and empty text
                            // drops the event.
                            val text = chatList.firstOrNull()?.content.orEmpty()
                            if (text.isEmpty()) return
                            // The key puts queryId before sessionId, the reverse of the assistant
                            // keys below. For example, queryId q1 and sessionId s1 give
                            // "q1_s1_user". The message id is the current time in milliseconds.
                            val messageKey =
                                "${data.chatResult.queryId}_${data.chatResult.sessionId}_user"
                            val message = LiveCallSubtitleMessage(
                                id = System.currentTimeMillis().toString(),
                                uniqueId = messageKey,
                                content = text,
                                type = 1,
                                status = LiveCallSubtitleMessageStatus.SUCCESS,
                            )
                            // User subtitles carry type 1, and assistant answers carry type 0.
                            viewModel.sendVMEvent(LiveCallVMEvent.UserQueryEvent(message))
                            return
                        }
                        val messages = ArrayList<LiveCallSubtitleMessage>()
                        for (item in chatList) {
                            val text = item?.content.orEmpty()
                            // While the turn is still streaming, empty items are skipped. Once
                            // finished is true, empty items are kept.
                            if (text.isEmpty() && !finished) {
                                continue
                            }
                            // 从 extInfo 中取角色头像地址
                            val roleAvatar = item.extInfo?.entries?.find { it.key == "roleAvatar" }?.value.orEmpty()
                            // itemId 用于将播放进度事件关联到对应的角色。
                            val rawItemId = item.itemId ?: 0L
                            viewModel.logger.info("chatItem rawItemId=$rawItemId, chatListSize=${chatList.size}")
                            // Trace: sessionId s1, queryId q1 and itemId 7 give message key
                            // "s1_q1_7" and answer key "s1_q1__7_answer". A missing or
                            // non-positive itemId gives an empty message key and "s1_q1_answer".
                            // In that case every such item in the turn shares one answer key.
                            val rawMessageKey = if (rawItemId > 0L) {
                                "${data.chatResult.sessionId}_${data.chatResult.queryId}_$rawItemId"
                            } else {
                                ""
                            }
                            val rawAnswerKey = if (rawItemId > 0L) {
                                "${data.chatResult.sessionId}_${data.chatResult.queryId}__${rawItemId}_answer"
                            } else {
                                "${data.chatResult.sessionId}_${data.chatResult.queryId}_answer"
                            }
                            // Both keys pass through scopeAiMessageKey. AudioPlayProgressEvent
                            // applies the same call to its itemId, so progress events can find the
                            // entries stored below.
                            val messageKey = viewModel.scopeAiMessageKey(rawMessageKey)
                            val answerKey = viewModel.scopeAiMessageKey(rawAnswerKey)
                            // If the scoped message key is empty, the id falls back to the current
                            // time. The scoped key is also stored as the message's itemId.
                            messages.add(
                                LiveCallSubtitleMessage(
                                    id = messageKey.ifEmpty { System.currentTimeMillis().toString() },
                                    uniqueId = answerKey,
                                    content = text,
                                    type = 0,
                                    status = LiveCallSubtitleMessageStatus.SUCCESS,
                                    roleAvatar = roleAvatar,
                                    itemId = messageKey,
                                )
                            )
                            viewModel.logger.info("messageKey=$messageKey, roleAvatar=$roleAvatar")
                            // 将 itemId -> (roleId, avatarUrl) 映射存入 LiveCallViewModel 中
                            if (messageKey.isNotEmpty()) {
                                // A role mapping is stored only when both the scoped key and
                                // roleId are non-empty. A later item with the same key overwrites
                                // the earlier pair.
                                val roleId = item.extInfo?.entries?.find { it.key == "roleId" }?.value.orEmpty()
                                if (roleId.isNotEmpty()) {
                                    viewModel.itemIdToRoleMap[messageKey] = Pair(roleId, roleAvatar)
                                    viewModel.logger.info("itemIdToRoleMap: added messageKey=$messageKey, roleId=$roleId, roleAvatar=$roleAvatar")
                                }
                            }
                        }
                        // onInterruptSpeaking runs only for result code 915, and only when at
                        // least one message was built. It runs before the answers are sent.
                        if (messages.isNotEmpty()) {
                            if (resultCode == 915) {
                                viewModel.interactionCallback?.onInterruptSpeaking()
                            }
                            viewModel.sendVMEvent(LiveCallVMEvent.AIAnswerEvent(messages))
                        }
                        // In a finished payload, AIStreamFinishedEvent follows AIAnswerEvent. The
                        // audio URL is read only from the last item's extInfo.
                        if (finished) {
                            viewModel.sendVMEvent(LiveCallVMEvent.AIStreamFinishedEvent)
                            val audioUrl = chatList.lastOrNull()?.extInfo?.entries?.find { it.key == "audioUrl" }?.value.orEmpty()
                            if (audioUrl.isNotEmpty()) {
                                viewModel.interactionCallback?.onPlayUnsafeAudio(audioUrl)
                            }
                        }
                    }
                }
            }

            is LiveCallRTCEvent.Failure -> {
                // Every failure, whatever its error, is reported as DISCONNECTED with no extra
                // info.
                viewModel.logger.info("subscribeLiveCallRTCEvent Failure: ${event.error}")
                viewModel.sendVMEvent(LiveCallVMEvent.RTCConnectEvent(RTCConnectState.DISCONNECTED))
            }

            is LiveCallRTCEvent.ConnectStateEvent -> {
                viewModel.logger.info("subscribeLiveCallRTCEvent RTCConnectState: ${event.state}")
                // The generation is updated before the connect event is forwarded.
                viewModel.updateRtcConnectionGeneration(event.state)
                viewModel.sendVMEvent(
                    LiveCallVMEvent.RTCConnectEvent(
                        event.state,
                        event.extraInfo
                    )
                )
            }

            is LiveCallRTCEvent.AMAStateEvent -> {
                viewModel.logger.info("subscribeLiveCallRTCEvent AMAStateEvent: ${event.amaState}")
                viewModel.sendVMEvent(LiveCallVMEvent.AMAStateEvent(event.amaState))
            }

            is LiveCallRTCEvent.StatsInfoEvent -> {
                // Stats are forwarded without logging.
                viewModel.sendVMEvent(LiveCallVMEvent.StatsInfoEvent(event.statInfo))
            }

            is LiveCallRTCEvent.VolumeSilenceEvent -> {
                viewModel.logger.info("subscribeLiveCallRTCEvent VolumeSilenceEvent: ${event.chatQueryId}")
                // This call skips the view-model event channel. It does nothing when no
                // interaction callback is set.
                viewModel.interactionCallback?.onVolumeSilence(event.chatQueryId)
            }

            is LiveCallRTCEvent.ShowLoadingEvent -> {
                viewModel.logger.info("subscribeLiveCallRTCEvent ShowLoadingEvent: ${event.chatQueryId}")
                // Both this event and UpdateQueryIdEvent set hasUserInputStarted. That flag is one
                // of the conditions for showing the interrupt tip in AudioPlayStartEvent.
                viewModel.hasUserInputStarted = true
                viewModel.endReadyTipsIfNeeded("show_loading")
                viewModel.sendVMEvent(LiveCallVMEvent.SubtitleShowLoadingEvent(event.chatQueryId))
            }

            is LiveCallRTCEvent.ASRErrorEvent -> {
                // ASR errors are only logged.
                viewModel.logger.info("subscribeLiveCallRTCEvent ASRErrorEvent: ${event.chatQueryId}")
            }

            is LiveCallRTCEvent.AudioPlayProgressEvent -> {
                // The panel bridge is told first, then the role lookup runs on the scoped item id.
                viewModel.liveCallPanelBridge?.onAudioPlayProgress()
                val scopedItemId = viewModel.scopeAiMessageKey(event.itemId)
                val mappedRole = viewModel.itemIdToRoleMap[scopedItemId]
                val audioRoleId = mappedRole?.first ?: ""
                val audioAvatarUrl = mappedRole?.second ?: ""
                val currentRoleId = viewModel.state.speakingRoleId
                // The speaking role changes only when a mapped role exists and differs from the
                // current one. Example: the map holds ("r2", "a.png") and the current role is
                // "r1", so the role becomes r2 with that avatar. An unmapped item, or the same
                // role, updates only the progress and keeps the role and avatar.
                if (audioRoleId.isNotEmpty() && audioRoleId != currentRoleId) {
                    viewModel.setState {
                        copy(
                            audioPlayProgress = AudioPlayProgress(
                                chatQueryId = event.chatQueryId,
                                startIdx = event.startIdx,
                                endIdx = event.endIdx,
                                duration = event.duration,
                                itemId = scopedItemId,
                            ),
                            speakingRoleAvatar = audioAvatarUrl,
                            speakingRoleId = audioRoleId,
                        )
                    }
                } else {
                    viewModel.setState {
                        copy(
                            audioPlayProgress = AudioPlayProgress(
                                chatQueryId = event.chatQueryId,
                                startIdx = event.startIdx,
                                endIdx = event.endIdx,
                                duration = event.duration,
                                itemId = scopedItemId,
                            ),
                        )
                    }
                }
            }

            is LiveCallRTCEvent.ChangeChatRoleEvent -> {
                viewModel.logger.info("ChangeChatRoleEvent: success=${event.success}, roleOptions=${event.roleOptions}")
                // A failed switch shows a toast, but the result event is sent for both success and
                // failure.
                if (!event.success) {
                    ToastUtils.showCustomToast(
                        app(),
                        "切换角色失败，请重试"
                    )
                }
                viewModel.sendVMEvent(
                    LiveCallVMEvent.ChangeChatRoleResultEvent(
                        success = event.success,
                        roleOptions = event.roleOptions,
                    )
                )
            }

            is LiveCallRTCEvent.VideoRecordStartResultEvent -> Unit
            is LiveCallRTCEvent.OpenSessionFailureEvent -> {
                viewModel.logger.info("OpenSessionFailureEvent: code=${event.code}, msg=${event.msg}")
                // isVoiceStartFailed is checked before the string code "932". Other codes are only
                // logged.
                if (viewModel.isVoiceStartFailed(event.code)) {
                    viewModel.interactionCallback?.onRealtimeActivityVoiceStartFailed()
                } else if (event.code == "932") {
                    // 当前通话角色已被删除：提示、关麦并挂断。
                    ToastUtils.showCustomToast(
                        app(),
                        "当前通话中的角色已被删除，无法继续通话"
                    )
                    // For code 932 the steps run in order: toast, close the mic, set the
                    // role-deleted tip with the mic off, then hang up.
                    viewModel.interactionCallback?.onCloseMic()
                    viewModel.setState {
                        copy(
                            liveCallTipsState = LiveCallTipsState(stateRoleDeleted = true),
                            micOn = false,
                        )
                    }
                    // suppressDisconnectUI is set before onHangUp is called, so the flag is
                    // already true while the hang-up runs.
                    viewModel.suppressDisconnectUI = true
                    viewModel.interactionCallback?.onHangUp()
                }
            }
            is LiveCallRTCEvent.OpenSessionSuccessEvent -> {
                viewModel.logger.info("OpenSessionSuccessEvent: role=${event.role}")
                // Success only notifies the interaction callback, when one is set.
                viewModel.interactionCallback?.onRealtimeActivityVoiceReady()
            }
            is LiveCallRTCEvent.AudioPlayStartEvent -> {
                viewModel.logger.info("subscribeLiveCallRTCEvent AudioPlayStartEvent: chatQueryId=${event.chatQueryId}")
                // The interrupt tip is set only when three things hold: the query id is non-empty,
                // it does not end with "_", and user input has started. Either way, the panel
                // bridge is told afterwards.
                if (!event.chatQueryId.isNullOrEmpty() &&
                    event.chatQueryId?.endsWith("_") == false &&
                    viewModel.hasUserInputStarted
                ) {
                    viewModel.setState {
                        copy(liveCallTipsState = LiveCallTipsState(stateInterrupt = true))
                    }
                } else {
                    viewModel.logger.info("AudioPlayStart ignored for tips, hasUserInputStarted=${viewModel.hasUserInputStarted}")
                }
                viewModel.liveCallPanelBridge?.onAudioPlayStart()
            }

            is LiveCallRTCEvent.AudioPlayEndEvent -> {
                viewModel.logger.info("subscribeLiveCallRTCEvent AudioPlayEndEvent: chatQueryId=${event.chatQueryId}")
                // Playback end is only logged and passed to the panel bridge.
                viewModel.liveCallPanelBridge?.onAudioPlayEnd()
            }

            is LiveCallRTCEvent.UpdateQueryIdEvent -> {
                viewModel.logger.info("subscribeLiveCallRTCEvent UpdateQueryIdEvent: queryId=${event.queryId}")
                // This marks user input as started and ends the ready tips, with its own reason
                // string.
                viewModel.hasUserInputStarted = true
                viewModel.endReadyTipsIfNeeded("update_query_id")
            }
        }
    }
}
