/*
 * Declares an interface with no members.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务"
)
 interface HistoryRecord {
}
