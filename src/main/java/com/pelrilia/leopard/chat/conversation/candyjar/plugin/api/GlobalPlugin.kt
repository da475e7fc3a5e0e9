/*
 * Marker interface: a BridgePlugin subtype that adds no members of its own.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface GlobalPlugin: BridgePlugin
