package com.alipay.xui.monitor.track.api.constant

/** Category of a performance item in a track report. */
enum class CATEGROY_NAME(val value: String) {
    CHAT("chat"),
    CARD("card"),
    MARKDOWN("markdown")
}
