/*
 * Broadcasts that a post, given by contentId, was blocked to every registered
 * PostBlockEventService other than the caller. The companion functions delegate to one instance,
 * and all paths share the services list in the companion, so listeners added through the class
 * name or through instance are reached alike.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.PostBlockEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostBlockEventHelper {
    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostBlockEventHelper")

        val instance = PostBlockEventHelper()
        val services = arrayListOf<PostBlockEventService>()

        // Callers also reach the shared list through the class name.
        fun notifyPostBlocked(caller: ComponentService?, contentId: String) = instance.notifyPostBlocked(caller, contentId)
        fun addService(service: PostBlockEventService) = instance.addService(service)
        fun removeService(service: PostBlockEventService) = instance.removeService(service)
    }

    fun notifyPostBlocked(caller: ComponentService?, contentId: String) {
        // The caller is logged only by hash code, and the log shows null when no caller is given.
        logger.info("onPostBlocked, caller=${caller?.hashCode()}, contentId=$contentId")
        for (service in services) {
            // Unlike the praise and user info helpers, a matching caller is skipped silently. A
            // null caller matches nobody, so every service is told.
            if (caller == service) {
                continue
            }
            service.onPostBlocked(contentId)
        }
    }

    fun addService(service: PostBlockEventService) {
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun removeService(service: PostBlockEventService) {
        services.remove(service)
    }
}
