/*
 * Component service contract for the search history section, which offers only show and hide.
 */
package com.pelrilia.leopard.flashApp.search.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SearchHistoryService : ComponentService {

    fun show()

    fun hide()
}
