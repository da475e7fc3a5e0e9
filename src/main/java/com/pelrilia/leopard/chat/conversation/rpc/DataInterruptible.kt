/*
 * Declares a single operation that interrupts work identified by a query id string.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务"
)
 interface DataInterruptible {

    fun interrupt(queryId : String)
}
