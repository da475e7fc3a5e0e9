/*
 * Receives animation-player setup events: MarsAnimBuilder forwards each init result and
 * placeholder request from the native builder's InitCallback here.
 */
package com.pelrilia.leopard.middleware.api.mars.builder

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface InitAnimCallback {

    fun onInitResult(success: Boolean, errCode: Int, errMsg: String?)

    fun onShowPlaceHolder()
}
