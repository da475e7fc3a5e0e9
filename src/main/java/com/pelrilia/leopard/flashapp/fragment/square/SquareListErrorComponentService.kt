/*
 * Contract through which the list passes each DataResult and its adapter to the error placeholder,
 * which SquareListErrorComponent implements to show or hide itself.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
interface SquareListErrorComponentService : ComponentService {
    /**
     * The adapter is nullable; the shown implementation treats null as no rendered rows.
     */
    fun onResult(dataResult: DataResult, adapter: MultiTypeAdapter?)
}
