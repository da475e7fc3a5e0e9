/*
 * Calls that other components can make on a refresh list component. finishActivity must be
 * implemented, while tryAgainRequest and refreshIfEmpty do nothing by default.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface BaseRefreshListService : ComponentService {

    fun finishActivity()

    fun tryAgainRequest() {
    }

    fun refreshIfEmpty() {
    }

}
