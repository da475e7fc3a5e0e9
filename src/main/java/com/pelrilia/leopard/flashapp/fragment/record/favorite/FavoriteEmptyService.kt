/*
 * Component service contract through which a favorites screen reports an empty list or a load
 * error so an implementer can update its view.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FavoriteEmptyService : ComponentService {

    fun updateViewIfListEmpty(empty: Boolean)

    fun updateViewIfListError()
}
