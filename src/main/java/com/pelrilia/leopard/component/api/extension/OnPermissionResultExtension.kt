/*
 * Declares a ComponentExtension subtype with one method taking a request code, the permission
 * names and the matching grant results array, as Android reports them.
 */
package com.pelrilia.leopard.component.api.extension

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentExtension

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface OnPermissionResultExtension : ComponentExtension {

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

}
