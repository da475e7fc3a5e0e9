/*
 * Joins the component service, the refreshable list service and the praise, comment and app-modify
 * event services into one contract for the published list, declaring no members of its own.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.CommentEventService
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.event.service.PraiseEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListService

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface PublishListService
    : ComponentService
    , BaseRefreshListService
    , PraiseEventService
    , CommentEventService
    , FlashAppModifyEventService
