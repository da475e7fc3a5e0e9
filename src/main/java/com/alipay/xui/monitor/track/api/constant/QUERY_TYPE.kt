package com.alipay.xui.monitor.track.api.constant

/** Kind of query that starts a track: typed text, recorded audio or a realtime session. */
enum class QUERY_TYPE(val value: String) {
    QUERY_TEXT("text"),
    QUERY_AUDIO("audio"),
    QUERY_REAL_TIME("realtime")
}
