/*
 * Declares a component service whose only call sets the toolbar title from a String.
 */
package com.pelrilia.leopard.favorite.sevice

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FavoriteToolBarService: ComponentService {

    fun updateTitle(title: String)
}
