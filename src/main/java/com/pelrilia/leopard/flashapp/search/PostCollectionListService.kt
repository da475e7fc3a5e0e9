/*
 * Contract through which other components hand items to the post collection grid; both methods
 * accept null entries, which the list component drops.
 */
package com.pelrilia.leopard.flashApp.search

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PostCollectionListService : ComponentService {

  fun updateData(newData: List<Any?>)

  fun replaceItems(newData: List<Any?>)
}
