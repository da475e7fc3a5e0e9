/*
 * Forwards a comment click on a content item to every registered PostCommentEventService other
 * than the caller. Unlike the other helpers, it has no companion shortcuts, so callers go through
 * instance; the services list still lives in the companion.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostCommentEventHelper {
    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostCommentEventHelper")

        val instance = PostCommentEventHelper()
        val services = arrayListOf<PostCommentEventService>()
    }

    fun notifyCommentClicked(caller: ComponentService?, contentId: String) {
        for (service in services) {
            // A ComponentService caller is compared with a PostCommentEventService, which does not
            // extend ComponentService, so a match happens only when one object implements both
            // types.
            if (caller == service) {
                logger.warn("clickCommentView, service is caller=${caller}")
            } else {
                service.onCommentClicked(contentId)
            }
        }
    }

    fun addService(service: PostCommentEventService) {
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun removeService(service: PostCommentEventService) {
        services.remove(service)
    }
}
