/*
 * Declares a component service for the square's empty state with two operations: showing it, and
 * binding it from a DataResult into a MultiTypeAdapter with an optional publish text.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SquareEmptyService : ComponentService {
    fun showEmptyState()

    fun bindEmptyState(data: DataResult, adapter: MultiTypeAdapter, flashPublishContent: String?)
}
