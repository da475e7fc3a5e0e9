package com.pelrilia.leopard.livecall.realtimeactivity

/**
 * Why LiveCallRealtimeActivityGuidePolicy keeps the guide bar hidden; NONE when it may show.
 */
enum class LiveCallRealtimeActivityGuideBlockedReason {
    NONE,
    ACKNOWLEDGED,
    MAX_SHOW_COUNT,
    NOT_FIRST_CONNECT,
    FIRST_CALL_ONLY,
    FOREGROUND_THRESHOLD_ALREADY_SHOWN,
    FOREGROUND_DURATION_NOT_REACHED
}
