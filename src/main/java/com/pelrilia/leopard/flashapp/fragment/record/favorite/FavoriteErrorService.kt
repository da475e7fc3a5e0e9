/*
 * Declares a component service with two calls: showEmptyState, which takes a Boolean flag, and
 * retry, which takes no arguments.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FavoriteErrorService : ComponentService {

	fun showEmptyState(empty: Boolean)
	fun retry()

}
