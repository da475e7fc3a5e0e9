/*
 * Callback contract for QQ and QZone share results; each tauth callback handler in this package
 * maps onto one of these methods.
 */
package com.pelrilia.leopard.middleware.thridshare

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * QQ share listener interface
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
interface QQShareListener {
    fun onCancel()
    fun onError(errorCode: Int, errorMessage: String)
    fun onSuccess(response: Any)
}
