/*
 * Every event is a singleton with no payload, so handlers tell them apart by type alone. Mic,
 * speaker and subtitle changes come as distinct objects.
 */
package com.pelrilia.leopard.livecall.container

import com.pelrilia.leopard.mvi.vm.UIEvent

/**
 * UI events of the live call container, handled by LiveCallViewModel.dispatchUIEvent.
 */
sealed class LiveCallUIEvent : UIEvent {
    object InitChatListLayout : LiveCallUIEvent()
    object PullToRefreshHistory : LiveCallUIEvent()
    object SubtitleOnOff : LiveCallUIEvent()
    object SubtitleOnOffFromClick : LiveCallUIEvent()
    object ClickInterrupt : LiveCallUIEvent()
    object TopicQueryStarted : LiveCallUIEvent()
    object MicOn : LiveCallUIEvent()
    object MicOff : LiveCallUIEvent()
    object SpeakerOn : LiveCallUIEvent()
    object SpeakerOff : LiveCallUIEvent()
    object showNoMicPermissionTips : LiveCallUIEvent()
    object RefreshTipsState : LiveCallUIEvent()
}
