package com.alipay.xui.monitor.track.api.constant

/** Outcome of a tracked query. */
enum class STATUS(val value: String) {
    STATUS_ERROR("error")
}
