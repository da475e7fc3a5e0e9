/*
 * Declares a component service with a single operation that retries a request, passing a flag
 * saying whether this is the first attempt.
 */
package com.pelrilia.leopard.appwall.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface AppWallDataRequestService : ComponentService {
    fun tryAgainRequest(isFirst: Boolean)
}
