/*
 * Service the list component looks up for the current category, which keys its search cache
 * updates; a null or empty category skips them.
 */
package com.pelrilia.leopard.flashApp.search

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PostCollectionService : ComponentService {
  fun getCategory(): String?

  fun getDisplayName(): String

  fun refresh()
}
