package com.alipay.xui.monitor.track.api.model

/** One step inside a module's process entry. */
class SubProc(
    val funcName: String,
    val ts: Long,
    var extMsg: String = "",
    var errCode: Int = 0,
    var errMsg: String = "",
) {
    fun copy(): SubProc = SubProc(funcName, ts, extMsg, errCode, errMsg)
}
