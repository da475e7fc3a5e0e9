/*
 * Fans out comment UI events to registered CommentDataEventService instances: a new comment, a new
 * reply and a removed comment reply. Each service is added once by equality, and unregister logs
 * failures instead of throwing. Every dispatch walks the list in registration order and skips the
 * service equal to caller, so the originator of a change is not told about it again.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.CommentDataEventService
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object FlashAppCommentUIEventHelper {

    // 日志
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppCommentUIEventHelper")

    private val services = mutableListOf<CommentDataEventService>()

    fun register(service: CommentDataEventService) {
        logger.info("register, service: ${service.hashCode()}")
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun unregister(service: CommentDataEventService) {
        // Any exception from the removal is caught and logged with the service hash, so unregister
        // never throws to its caller.
        try {
            services.remove(service)
        } catch (e: Exception) {
            logger.error("unregister, service: ${service.hashCode()}", e)
        }
    }

    fun dispatchNewCommentEvent(caller: ComponentService?, result: ReplyInfoVOPB, changeContentId: String) {
        // With caller null no service matches, so all registered services receive the event.
        services.forEach { service ->
            if (caller == service) {
                logger.warn("addNewCommentEvent, service is caller=$caller")
            } else {
                service.addNewCommentEvent(result, changeContentId)
            }
        }
    }

    /**
     * userCommentItem may be null and is passed through unchanged; the same caller-skip rule
     * applies.
     */
    fun dispatchNewReplyEvent(caller: ComponentService?, result: ReplyInfoVOPB,
                              userCommentItem: UserCommentItem?,
                              changeContentId: String) {
        services.forEach { service ->
            if (caller == service) {
                logger.warn("addNewReplyEvent, service is caller=$caller")
            } else {
                service.addNewReplyEvent(result, userCommentItem, changeContentId)
            }
        }
    }

    /**
     * Uses the same skip rule; here commentItem is required, unlike the nullable item in
     * dispatchNewReplyEvent.
     */
    fun dispatchRemoveRenderCommentReply(caller: ComponentService?, commentItem: UserCommentItem, changeContentId: String) {
        services.forEach { service ->
            if (caller == service) {
                logger.warn("removeRenderCommentReply, service is caller=$caller")
            } else {
                service.removeRenderCommentReply(commentItem, changeContentId)
            }
        }
    }
}
