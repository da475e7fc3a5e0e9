/*
 * A component service for setting the creative page's title text; TitleBarComponent implements it.
 */
package com.pelrilia.leopard.creative.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface TitleBarController : ComponentService {
    fun setTitle(title: String)
}
