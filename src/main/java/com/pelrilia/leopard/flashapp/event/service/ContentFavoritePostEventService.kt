/*
 * Component listener for a change to the favorite flag of a content item.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ContentFavoritePostEventService : ComponentService {

    /**
     * cardInfo defaults to null, so callers may omit it, and implementations must cope with a null
     * card.
     */
    fun updateContentFavorite(contentId: String, isFavorite: Boolean, cardInfo: AppCardItem.CardInfo? = null)
}
