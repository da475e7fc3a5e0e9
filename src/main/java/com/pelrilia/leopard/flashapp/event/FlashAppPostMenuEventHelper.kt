/*
 * Distributes comment, favorite, praise and remix changes on post content to each registered
 * PostMenuEventService, so separate views of the same post stay in step. Each dispatch method
 * first logs its arguments. It then iterates the services in registration order and invokes the
 * matching callback on each one except the service equal to the caller. addService ignores a
 * service already present, and removeService detaches one so later dispatches skip it.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.PostMenuEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName= "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
object FlashAppPostMenuEventHelper {
    /** Callers reach the object as FlashAppPostMenuEventHelper.instance. */
    val instance: FlashAppPostMenuEventHelper get() = this

    private val logger : Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPostMenuEventHelper");
    private val services = mutableListOf<PostMenuEventService>();

    fun addService(service: PostMenuEventService) {
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun removeService(service: PostMenuEventService) {
        services.remove(service)
    }

    //更新评论
    fun dispatchCommentUpdate(caller: ComponentService?, commentContentId: String, commentCount: Int) {
        // The caller is logged by hashCode, with 0 logged when caller is null, so log lines can be
        // matched to a caller without printing it.
        logger.info("updateComment, caller=${caller?.hashCode() ?: 0}, commentContentId=${commentContentId}, commentCount=${commentCount}")

        services.forEach {
            if (caller == it) {
                logger.warn("updateComment, service is caller=${caller}")
            } else {
                it.onCommentCountChanged(commentContentId, commentCount)
            }
        }
    }

    //更新收藏项
    fun dispatchFavoriteUpdate(caller: ComponentService?, contentId: String, isFavorite: Boolean) {
        logger.info("updateFavorite, caller=${caller?.hashCode() ?: 0}, contentId=${contentId}, isFavorite=${isFavorite}");

        services.forEach {
            if (caller == it) {
                logger.warn("updateFavorite, service is caller=${caller}")
            } else {
                it.onFavoriteChanged(contentId, isFavorite)
            }
        }
    }

    //更新点赞项
    fun dispatchPraiseUpdate(caller: ComponentService?, praiseContentId: String, isPraise: Boolean, praiseCount: Int) {
        logger.info("updatePraise, caller=${caller?.hashCode() ?: 0}, praiseContentId=${praiseContentId}, isPraise=${isPraise}, praiseCount=${praiseCount}")

        services.forEach {
            if (caller == it) {
                logger.warn("updatePraise, service is caller=${caller}")
            } else {
                // praiseCount is forwarded as given next to isPraise; the count is not derived
                // from the flag here, so callers supply both.
                it.onPraiseChanged(praiseContentId, isPraise, praiseCount)
            }
        }
    }

    //更新混剪
    fun dispatchRemixUpdate(caller: ComponentService? = null, instanceId: String, remixCount: Int) {
        logger.info("updateRemix, caller=${caller?.hashCode() ?: 0}, instanceId=${instanceId}, commentCount=${remixCount}")

        services.forEach {
            // Only this method defaults caller to null, so a call that omits it reaches every
            // registered service, since a null caller equals none of them.
            if (caller == it) {
                logger.warn("updateRemix, service is caller=${caller}")
            } else {
                it.updateRemix(instanceId, remixCount)
            }
        }
    }
}
