/*
 * Interface for the app wall list component that declares no members of its own. It only joins the
 * component contract with refresh-list, favorite-event and flash-app-modify-event handling.
 */
package com.pelrilia.leopard.appwall.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.FavoriteEventService
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListService

/**
 * 灵应墙列表 service
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
interface AppWallListService : ComponentService, BaseRefreshListService, FavoriteEventService,
    FlashAppModifyEventService
