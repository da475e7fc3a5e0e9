package com.alipay.xui.monitor.track.api.constant

/** Direction of a tracked call: into the module, out of it, or a step inside it. */
enum class INVOKE_TYPE(val value: String) {
    INVOKE_IN("in"),
    INVOKE_OUT("out"),
    INVOKE_PROCESS("process")
}
