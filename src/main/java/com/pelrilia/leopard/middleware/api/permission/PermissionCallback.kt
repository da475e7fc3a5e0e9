/*
 * Declares a single-method callback that receives whether a permission request ended granted.
 */
package com.pelrilia.leopard.middleware.api.permission

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
interface PermissionCallback {
    fun onResult(granted: Boolean)
}
