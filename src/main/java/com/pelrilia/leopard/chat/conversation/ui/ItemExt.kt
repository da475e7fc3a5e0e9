/*
 * Plain holder for per-item options: deep-think and net-search flags, both off by default, and a
 * model string that starts empty.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ItemExt {
    var useDeepThink: Boolean = false
    var useNetSearch: Boolean = false
    var model: String = ""
}
