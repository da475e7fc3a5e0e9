/*
 * Combines the component contract, refresh-list behaviour and the praise, comment and app-modify
 * event callbacks into one interface for the favorited-post list.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.CommentEventService
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.event.service.PraiseEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FavoritedPostListService : ComponentService,
    BaseRefreshListService,
    PraiseEventService,
    CommentEventService,
    FlashAppModifyEventService {
    /**
     * Default no-op hook, so implementers override it only if they react to list updates.
     */
    fun onListUpdated() {
    }
}
