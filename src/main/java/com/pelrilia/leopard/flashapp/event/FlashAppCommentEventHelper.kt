/*
 * Broadcasts comment-count changes to registered CommentEventService instances and skips the one
 * that caused the change. Services join and leave through register and unregister, and the list
 * keeps at most one equal entry for each service.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.CommentEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object FlashAppCommentEventHelper {

    // 日志
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppCommentEventHelper")

    private val services = mutableListOf<CommentEventService>()

    fun register(service: CommentEventService) {
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun unregister(service: CommentEventService) {
        services.remove(service)
    }

    /**
     * caller is compared with each service by equals. With the default null, every service is
     * updated. Passing a registered service, such as the component that changed the count, skips
     * that service and logs a warning instead.
     */
    fun updateCommentCount(caller: ComponentService? = null, contentId: String, commentCount: Int) {
        services.forEach { service ->
            if (caller == service) {
                logger.warn("updateCommentCount, service is caller=$caller")
            } else {
                service.updateCommentCount(contentId, commentCount)
            }
        }
    }


}
