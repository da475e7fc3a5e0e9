/*
 * Declares the single hook through which a bridge call hands its BridgeResponse back to the
 * caller.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Description: bridge response callback
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface BridgeCallback {
    fun sendBridgeResponse(response: BridgeResponse)
}
