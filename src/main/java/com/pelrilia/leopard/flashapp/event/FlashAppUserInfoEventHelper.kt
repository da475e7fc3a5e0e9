/*
 * Tells every registered UserInfoEventService that the flash app user info changed, skipping the
 * service that raised the change. The companion functions forward to the single instance, and both
 * act on the one services list held in the companion, so a registration made by either route is
 * shared.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.UserInfoEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppUserInfoEventHelper {
    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppUserInfoEventHelper")

        val instance = FlashAppUserInfoEventHelper()
        val services = arrayListOf<UserInfoEventService>()

        // Callers also reach the shared list through the class name.
        fun addService(service: UserInfoEventService) = instance.addService(service)
        fun removeService(service: UserInfoEventService) = instance.removeService(service)
        fun notifyUserInfoUpdated(caller: ComponentService?) = instance.notifyUserInfoUpdated(caller)
    }

    fun addService(service: UserInfoEventService) {
        // Re-adding a service already in the list does nothing, which keeps one refresh per
        // service per notification.
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun removeService(service: UserInfoEventService) {
        services.remove(service)
    }

    fun notifyUserInfoUpdated(caller: ComponentService?) {
        for (service in services) {
            // The comparison uses ==, so a null caller skips nobody, and a matching caller only
            // gets a warning log instead of the callback.
            if (caller == service) {
                logger.warn("updateFlashAppUserInfo, service is caller=${caller}")
            } else {
                service.updateFlashAppUserInfo()
            }
        }
    }
}
