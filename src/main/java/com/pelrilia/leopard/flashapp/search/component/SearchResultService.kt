/*
 * Component service contract for the search results area. show runs a search for a query with an
 * optional sort key that defaults to null, and hide dismisses the results.
 */
package com.pelrilia.leopard.flashApp.search.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SearchResultService : ComponentService {

    fun show(query: String, sortKey: String? = null)

    fun hide()
}
