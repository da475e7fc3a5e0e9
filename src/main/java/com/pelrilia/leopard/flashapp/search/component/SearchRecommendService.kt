/*
 * Component service contract for a recommendation section with show, hide and reset.
 * SearchResultComponent's searchRecommendService variables look up SearchEditorPickService, not
 * this interface.
 */
package com.pelrilia.leopard.flashApp.search.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SearchRecommendService : ComponentService {

    fun show()

    fun hide()

    fun reset()
}
