/*
 * Declares a single method through which an implementer reports whether a query is in progress.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务"
)
 interface CurrentQueryStatus {

    fun isQuerying(): Boolean

}
