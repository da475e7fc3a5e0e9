/*
 * Declares a component service contract with one no-argument method that updates flash app user
 * info and returns nothing.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface FlashAppUserInfoComponentService : ComponentService {
    fun updateFlashAppUserInfo()
}
