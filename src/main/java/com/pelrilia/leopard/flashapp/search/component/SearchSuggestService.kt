/*
 * Declares a component that takes a list of items of any type, reports whether it is showing, and
 * can hide itself.
 */
package com.pelrilia.leopard.flashApp.search.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SearchSuggestService : ComponentService {

    fun setItems(items: List<*>)

    fun isShowing(): Boolean
    
    fun hide()
}
