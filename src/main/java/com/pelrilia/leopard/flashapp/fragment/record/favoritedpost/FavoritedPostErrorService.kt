/*
 * Lets other components switch the favorited-post placeholder between its empty state, its error
 * state and hidden.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FavoritedPostErrorService : ComponentService {

    fun setEmptyState(visible: Boolean)
    fun showErrorState()

}
