/*
 * Relays favorite item removals and updates, keyed by instanceId, to each registered
 * FavoriteEventService. Both dispatch methods follow one flow. They iterate the services in
 * registration order and call the matching callback on each one except the service equal to the
 * caller, which only gets a warning logged. Because caller defaults to null, a call that omits it
 * reaches every service.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.FavoriteEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName= "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
object FlashAppFavoriteEventHelper {
    /** Callers reach the object as FlashAppFavoriteEventHelper.instance. */
    val instance: FlashAppFavoriteEventHelper get() = this

    private val logger : Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppFavoriteEventHelper");
    private val services = mutableListOf<FavoriteEventService>();

    fun dispatchFavoriteItemRemoved(caller: ComponentService? = null, instanceId: String) {
        // forEach runs over the live list, so a callback that adds or removes services here makes
        // the iteration throw ConcurrentModificationException.
        services.forEach {
            if (caller == it) {
                logger.warn("notifyFavoriteItemRemoved, service is caller=${caller}")
            } else {
                it.notifyFavoriteItemRemoved(instanceId)
            }
        }
    }

    fun addService(service: FavoriteEventService) {
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun removeService(service: FavoriteEventService) {
        services.remove(service)
    }

    //更新收藏项
    fun dispatchFavoriteItemUpdated(caller: ComponentService? = null, instanceId: String) {
        services.forEach {
            if (caller == it) {
                logger.warn("updateFavoriteItem, service is caller=${caller}")
            } else {
                it.updateFavoriteItem(instanceId)
            }
        }
    }
}
