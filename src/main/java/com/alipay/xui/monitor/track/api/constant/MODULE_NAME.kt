package com.alipay.xui.monitor.track.api.constant

/** Module a track record belongs to; value is the name written to the report. */
enum class MODULE_NAME(val value: String) {
    XUI_RUNTIME("xui_runtime"),
    XUI_STREAM("xui_stream"),
    XUI_MULTI_MODAL("xui_multi_modal"),
    XUI_CARD("xui_card"),
    XUI_TOOLS("xui_tools")
}
