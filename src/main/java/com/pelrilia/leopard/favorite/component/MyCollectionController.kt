/*
 * Contract for the controller that cancels a favorite by id; the toolbar looks it up by scene and
 * passes a completion function.
 */
package com.pelrilia.leopard.favorite.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface MyCollectionController : ComponentService {
    fun cancelFavorite(favoriteId: String, call: () -> Unit)
}
