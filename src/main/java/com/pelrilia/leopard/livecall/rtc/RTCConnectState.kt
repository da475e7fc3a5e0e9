package com.pelrilia.leopard.livecall.rtc

/**
 * RTC 连接状态 (carried by LiveCallRTCEvent.ConnectStateEvent)
 */
enum class RTCConnectState {
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    INTERRUPTED,
    DISCONNECTED
}
