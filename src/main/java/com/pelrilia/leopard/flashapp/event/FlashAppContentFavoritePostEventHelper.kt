/*
 * Fans a content favorite change out to each registered ContentFavoritePostEventService so other
 * holders of the same content can refresh. Services join with addService and leave with
 * removeService. dispatchContentFavoriteUpdate walks them in registration order and skips the one
 * equal to the caller, so the originator is not told about its own change.
 */
package com.pelrilia.leopard.flashApp.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.ContentFavoritePostEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName= "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
object FlashAppContentFavoritePostEventHelper {
    private val logger : Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppContentFavoritePostEventHelper");
    /**
     * Kept in insertion order; addService keeps it free of equal duplicates.
     */
    private val services = mutableListOf<ContentFavoritePostEventService>();

    fun addService(service: ContentFavoritePostEventService) {
        if (!services.contains(service)) {
            services.add(service)
        }
    }

    fun removeService(service: ContentFavoritePostEventService) {
        services.remove(service)
    }

    //一个广播更新所有的
    fun dispatchContentFavoriteUpdate(caller: ComponentService?, contentId: String, isFavorite: Boolean, cardInfo : AppCardItem.CardInfo?) {
        logger.info("updateContentFavorite, caller=${caller?.hashCode() ?: 0}, contentId=${contentId}, isFavorite=${isFavorite}, hasCardInfo=${cardInfo != null}");

        services.forEach {
            // A null caller never equals a registered service, so when caller is null every
            // service is notified.
            if (caller == it) {
                logger.warn("updateContentFavorite, service is caller=${caller}")
            } else {
                it.updateContentFavorite(contentId, isFavorite, cardInfo)
            }
        }
    }
}
