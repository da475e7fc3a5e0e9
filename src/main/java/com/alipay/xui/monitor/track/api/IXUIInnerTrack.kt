package com.alipay.xui.monitor.track.api

import com.alipay.xui.monitor.track.XUITrackManager
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME
import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE

/** Track of the runtime: one start and end per query, plus single reports. */
interface IXUIInnerTrack : IXUIProcessTrack {
    fun startTrack(sessionId: String?, chatId: String?, queryType: QUERY_TYPE?, senseCode: String?)

    fun endTrack(moduleName: MODULE_NAME?, sessionId: String?, chatId: String?, funcName: String?)

    fun singleReport(params: Map<String, Any>)

    /** Runs a reporting task off the caller's thread, on the monitor queue. */
    fun singleReport(task: Runnable) {
        XUITrackManager.executeService.schedule(task, "xui_monitor", 0, java.util.concurrent.TimeUnit.SECONDS)
    }
}
