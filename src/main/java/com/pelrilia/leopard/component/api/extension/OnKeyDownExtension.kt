/*
 * Declares a ComponentExtension subtype whose single method takes a key code and a nullable
 * KeyEvent and returns a Boolean result.
 */
package com.pelrilia.leopard.component.api.extension

import android.view.KeyEvent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentExtension

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface OnKeyDownExtension : ComponentExtension {

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

}
