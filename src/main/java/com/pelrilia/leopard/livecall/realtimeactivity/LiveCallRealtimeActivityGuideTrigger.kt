package com.pelrilia.leopard.livecall.realtimeactivity

/**
 * What made the guide bar show: the first successful connect or the foreground duration threshold.
 */
enum class LiveCallRealtimeActivityGuideTrigger {
    FIRST_CONNECT_SUCCESS,
    FOREGROUND_THRESHOLD
}
