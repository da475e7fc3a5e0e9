/*
 * Component listener that FlashAppUserInfoEventHelper calls with no arguments; its empty default
 * body lets an implementer ignore the event.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface UserInfoEventService : ComponentService {
    fun updateFlashAppUserInfo() {}
}
