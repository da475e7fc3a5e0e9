/*
 * Component service that gives other components the AigcCreativeMode in effect; the return type is
 * non-null, so every implementer must return one of the modes.
 */
package com.pelrilia.leopard.creative.aigc.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务"
) interface AigcSettingsProvider : ComponentService {
    fun getCreativeMode(): AigcCreativeMode
}
