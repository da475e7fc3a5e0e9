/*
 * Contract for showing the follow list's error or empty placeholder, looked up by other components
 * through the component context.
 */
package com.pelrilia.leopard.flashApp.user.relation.follow

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FollowErrorService : ComponentService {

    fun showErrorState()

    fun showEmptyState(empty: Boolean)
}
