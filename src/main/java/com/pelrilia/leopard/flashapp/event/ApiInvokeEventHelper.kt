/*
 * Keeps a process-wide list of ApiInvokeEventService instances and forwards sync interrupt
 * requests to them. Callers pair register with unregister, and dispatchInterruptBySync calls every
 * registered service in registration order with the same queryId and data.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.event.service.ApiInvokeEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object ApiInvokeEventHelper {

    // 日志
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ApiInvokeEventHelper")

    private val services = mutableListOf<ApiInvokeEventService>()

    fun register(service: ApiInvokeEventService) {
        logger.info("register, service: ${service.hashCode()}")
        // contains uses equals, so registering the same service twice leaves a single entry.
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun unregister(service: ApiInvokeEventService) {
        // Removes the first equal entry; removing a service that was never registered does
        // nothing.
        services.remove(service)
    }

    fun dispatchInterruptBySync(queryId: String, data: String) {
        logger.info("tryInterruptBySync, queryId: $queryId, data: $data")
        services.forEach { service ->
            service.tryInterruptBySync(queryId, data)
        }
    }
}
