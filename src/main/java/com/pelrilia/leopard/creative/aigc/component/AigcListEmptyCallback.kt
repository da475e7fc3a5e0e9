/*
 * Component service with a single hook that carries no data and only signals that a list is empty.
 */
package com.pelrilia.leopard.creative.aigc.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务"
) interface AigcListEmptyCallback : ComponentService {
    fun onListEmpty()
}
