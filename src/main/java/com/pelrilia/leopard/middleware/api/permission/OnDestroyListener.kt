/*
 * Listener with one argument-less method, onActivityDestroy, for implementers to receive
 * activity-destroy notifications.
 */
package com.pelrilia.leopard.middleware.api.permission

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface OnDestroyListener {
    fun onActivityDestroy()
}
