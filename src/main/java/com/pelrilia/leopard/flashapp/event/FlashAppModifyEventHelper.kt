/*
 * Broadcasts edits to a flash app's cover, name and remix switch, each keyed by instanceId, to the
 * registered FlashAppModifyEventService instances. Each dispatch method walks the services in the
 * order they were added. It forwards its arguments unchanged to the matching callback and skips
 * the service that equals the caller, so the editor does not receive its own edit. A service sees
 * only dispatches made while it is registered, since nothing is queued.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName= "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
object FlashAppModifyEventHelper {
    /** Callers reach the object as FlashAppModifyEventHelper.instance. */
    val instance: FlashAppModifyEventHelper get() = this

    private val logger : Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppModifyEventHelper");
    private val services = mutableListOf<FlashAppModifyEventService>();

    /**
     * width and height pass through with newImageUrl as given; no validation or scaling happens
     * here.
     */
    fun dispatchCoverModify(caller: ComponentService?, instanceId: String, newImageUrl: String, width: Int, height: Int) {
        services.forEach {
            if (caller == it) {
                logger.warn("onFlashAppCoverModify, service is caller=${caller}")
            } else {
                it.onFlashAppCoverModify(instanceId, newImageUrl, width, height)
            }
        }
    }

    fun dispatchNameModify(caller: ComponentService?, instanceId: String, newAppName: String) {
        services.forEach {
            if (caller == it) {
                logger.warn("onFlashAppNameModify, service is caller=${caller}")
            } else {
                it.onFlashAppNameModify(instanceId, newAppName)
            }
        }
    }

    fun dispatchRemixSwitchModify(caller: ComponentService?, instanceId: String, remixSwitchOn: Boolean) {
        services.forEach {
            if (caller == it) {
                // Unlike the other two dispatchers, a caller match here is logged at info level
                // rather than as a warning.
                logger.info("onFlashAppRemixSwitchModify, service is caller=${caller}")
            } else {
                it.onFlashAppRemixSwitchModify(instanceId, remixSwitchOn)
            }
        }
    }

    fun addService(service: FlashAppModifyEventService) {
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun removeService(service: FlashAppModifyEventService) {
        services.remove(service)
    }
}
