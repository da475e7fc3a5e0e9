/*
 * Reports one count of a performance event under the given code, with its parameters, to
 * PerfMonitorManager and logs what was sent.
 */
package com.pelrilia.leopard.livecall.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
object LiveCallPerfMonitor {
    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_PerfMonitor")

    /**
     * 性能监控
     *
     * @param code 性能监控code
     * @param params 性能监控参数
     *
     */
    fun costPerfMonitor(code: String, params: Map<String, String>) {
        // Every call reports a count of exactly 1, so N calls with one code send N separate
        // reports with the params as given.
        PerfMonitorManager.commonCount(code, 1, params)
        logger.info("costPerfMonitor code=$code, params=$params")
    }
}
