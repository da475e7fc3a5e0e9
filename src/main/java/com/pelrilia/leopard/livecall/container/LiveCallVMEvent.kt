/*
 * Defines the closed set of events a LiveCall view model can receive, each one a VMEvent carrying
 * a single update, such as subtitles from a user query or AI answer, RTC connection state, AMA
 * state, load-more status or stats. Because the class is sealed, a when expression over these
 * events can be checked for exhaustiveness.
 */
package com.pelrilia.leopard.livecall.container

import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.fusionrt.bean.StatsInfo
import com.pelrilia.leopard.livecall.rtc.AMAState
import com.pelrilia.leopard.livecall.rtc.RTCConnectState
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessage
import com.pelrilia.leopard.mvi.vm.VMEvent

/**
 * 该类定义了LiveCall VM的所有事件
 */
sealed class LiveCallVMEvent : VMEvent {

    /**
     * 用户输Query
     */
    data class UserQueryEvent(
        val queryMessage: LiveCallSubtitleMessage
    ) : LiveCallVMEvent()

    /**
     * AI的响应
     */
    data class AIAnswerEvent(
        val answerMessages: List<LiveCallSubtitleMessage>
    ) : LiveCallVMEvent()

    /**
     * RTC连接状态
     */
    data class RTCConnectEvent(val state: RTCConnectState, val extraInfo: JSONObject? = null) :
        LiveCallVMEvent()

    /**
     * RTC创建结果
     */
    data class RTCReadyEvent(val success: Boolean) : LiveCallVMEvent()

    /**
     * 切换角色结果
     */
    data class ChangeChatRoleResultEvent(
        val success: Boolean,
        val roleOptions: String?
    ) : LiveCallVMEvent()

    /**
     * LoadingMoreState
     */
    data class UpdateLoadMoreStatusEvent(
        val hasMore: Boolean
    ) : LiveCallVMEvent()

    /**
     * AMA状态更新
     */
    data class AMAStateEvent(val state: AMAState) : LiveCallVMEvent()

    /**
     * Carries only a numeric result code, with no message or query id.
     */
    data class SecurityEvent(val resultCode: Int) : LiveCallVMEvent()

    /**
     * The chatQueryId is nullable, so handlers must accept a loading event that has no query id.
     */
    data class SubtitleShowLoadingEvent(val chatQueryId: String?) : LiveCallVMEvent()

    /**
     * This is a singleton with no payload, so every emission is the same instance.
     */
    object AIStreamFinishedEvent : LiveCallVMEvent()

    /**
     * Holds the StatsInfo object from the fusionrt library as its only field.
     */
    data class StatsInfoEvent(val statsInfo: StatsInfo) : LiveCallVMEvent()
}
