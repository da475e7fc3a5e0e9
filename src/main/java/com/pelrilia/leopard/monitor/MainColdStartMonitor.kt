/*
 * Reports cold start to the performance monitor at most once per process; an atomic flag gates the
 * single commonCount call.
 */
package com.pelrilia.leopard.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 冷启动监控
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object MainColdStartMonitor {

    private val coldStartReported = AtomicBoolean(false)

    /** 进程内只上报一次 */
    fun reportColdStart() {
        // compareAndSet lets only the first caller flip the flag, so concurrent or repeated calls
        // return without reporting.
        if (!coldStartReported.compareAndSet(false, true)) return
        PerfMonitorManager.commonCount(
            "4161", 1,
            hashMapOf("bizStep" to "coldStart"))
    }
}
