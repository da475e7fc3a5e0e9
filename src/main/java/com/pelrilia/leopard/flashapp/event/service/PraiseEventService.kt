/*
 * Component listener that FlashAppPraiseEventHelper calls with a content id and its new praise
 * flag; being a ComponentService lets the helper skip the caller.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PraiseEventService : ComponentService {
    fun updatePraise(contentId: String, isPraise: Boolean)
}
