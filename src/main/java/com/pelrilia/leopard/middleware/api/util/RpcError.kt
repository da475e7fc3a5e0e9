/*
 * Holds a failed RPC call's optional payload, result code and message, defaulting to null data and
 * code -1.
 */
package com.pelrilia.leopard.middleware.api.util

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-middleware-integration")
data class RpcError<T>(
  var data: T? = null,
  var resultCode: Int = -1,
  var resultMsg: String = ""
)
