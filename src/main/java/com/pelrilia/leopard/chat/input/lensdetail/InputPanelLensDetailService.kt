/*
 * Component service exposing a single openEye entry point; imageUrl defaults to null, so callers
 * can invoke it with no arguments.
 */
package com.pelrilia.leopard.chat.input.lensdetail

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface InputPanelLensDetailService : ComponentService {
    fun openEye(imageUrl: String? = null)
}
