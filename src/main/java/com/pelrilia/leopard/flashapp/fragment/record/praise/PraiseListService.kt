/*
 * Defines the praise list's component service as a single interface that merges the refresh-list
 * contract with the praise, comment and app-modify event service contracts, declaring no members
 * of its own, so an implementer must satisfy all four.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.CommentEventService
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.event.service.PraiseEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface PraiseListService : ComponentService,
    BaseRefreshListService,
    PraiseEventService,
    CommentEventService,
    FlashAppModifyEventService
