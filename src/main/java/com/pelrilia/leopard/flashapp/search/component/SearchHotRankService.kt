/*
 * Component service contract for the hot ranking section. SearchResultComponent hides it while
 * results are shown and shows it again on hide.
 */
package com.pelrilia.leopard.flashApp.search.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SearchHotRankService : ComponentService {

    fun show()

    fun hide()

    fun reset()
}
