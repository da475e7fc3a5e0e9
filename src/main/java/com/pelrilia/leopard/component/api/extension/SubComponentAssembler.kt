/*
 * Declares an interface, not a ComponentExtension, whose single method is handed a
 * ComponentAssembler for the implementer to work with.
 */
package com.pelrilia.leopard.component.api.extension

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentAssembler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SubComponentAssembler {

    fun assembleSubComponent(generator: ComponentAssembler)

}
