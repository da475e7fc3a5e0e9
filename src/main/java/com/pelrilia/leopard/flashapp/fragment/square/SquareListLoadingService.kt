/*
 * Contract for the loading placeholder: initRequest decides whether to show loading before any
 * data, and onResult reports each DataResult so it can hide.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
interface SquareListLoadingService : ComponentService {
    fun onResult(data: DataResult)

    fun initRequest()
}
