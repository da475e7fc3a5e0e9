/*
 * Declares a ComponentExtension subtype whose single back-press method returns a Boolean, unlike
 * the Unit-returning extensions alongside it.
 */
package com.pelrilia.leopard.component.api.extension

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentExtension

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface OnBackPressedExtension : ComponentExtension {

    fun onBackPressed(): Boolean


}
