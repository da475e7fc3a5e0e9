/*
 * Relays a praise change on a content item to every registered PraiseEventService except the one
 * that reported it. The companion functions forward to the single instance, and every route uses
 * the one services list kept in the companion. A service added by either route is therefore seen
 * by both, and it hears only the notifications made after it was added.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.PraiseEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppPraiseEventHelper {
    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPraiseEventHelper")

        val instance = FlashAppPraiseEventHelper()
        val services = arrayListOf<PraiseEventService>()

        // Callers also reach the shared list through the class name.
        fun addService(service: PraiseEventService) = instance.addService(service)
        fun removeService(service: PraiseEventService) = instance.removeService(service)
        fun notifyPraiseUpdated(caller: ComponentService?, contentId: String, isPraise: Boolean) =
            instance.notifyPraiseUpdated(caller, contentId, isPraise)
    }

    fun addService(service: PraiseEventService) {
        // The contains check keeps each service in the list once, so adding it twice still yields
        // one updatePraise per notification.
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun removeService(service: PraiseEventService) {
        services.remove(service)
    }

    fun notifyPraiseUpdated(caller: ComponentService?, contentId: String, isPraise: Boolean) {
        for (service in services) {
            // A null caller equals no service, so every listener is updated.
            if (caller == service) {
                logger.warn("updatePraise, service is caller=${caller}")
            } else {
                service.updatePraise(contentId, isPraise)
            }
        }
    }
}
