package com.pelrilia.leopard.livecall.realtimeactivity

/**
 * Why the realtime activity (ongoing-call notification) is not shown; NONE when it may be (LiveCallRealtimeActivityConfig.evaluate).
 */
enum class LiveCallRealtimeActivityBlockedReason {
    NONE,
    CONFIG_DISABLED,
    VERSION_UNSUPPORTED,
    RECORD_AUDIO_PERMISSION_MISSING,
    NOTIFICATION_PERMISSION_MISSING,
    FOREGROUND_SERVICE_UNSUPPORTED,
    NOT_REALTIME_SESSION,
    SESSION_MISSING
}
