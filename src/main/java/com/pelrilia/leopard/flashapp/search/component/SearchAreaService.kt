/*
 * Component service contract for the search input area: reading and setting the keyword, setting
 * an optional sort key, showing or hiding the area, and reacting to keyboard visibility.
 */
package com.pelrilia.leopard.flashApp.search.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SearchAreaService : ComponentService {

    fun getKeyword(): String

    fun setKeyword(keyword: String)

    fun setSortKey(sortKey: String?)

    fun show()

    fun onKeyboardVisibilityChanged(visible: Boolean)

    fun hide()
}
