package com.pelrilia.leopard.livecall.realtimeactivity

/**
 * Status icon of the ongoing-call notification (parsed back with valueOf).
 */
enum class LiveCallRealtimeActivityNotificationIcon {
    MICROPHONE,
    MICROPHONE_OFF
}
