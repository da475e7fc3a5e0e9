/*
 * Declares callbacks for a permission check: one reports a boolean result, the other names a
 * refused permission.
 */
package com.pelrilia.leopard.middleware.api.permission

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
interface OnPermissionCheckListener {

    fun onGranted(isGranted: Boolean)

    fun onRefuse(permissionName: String)

}
