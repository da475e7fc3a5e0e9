/*
 * Receives the BridgeResponse that ends a bridge request; processors and the chain use it to hand
 * each result back to the code that started the request.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse

/**
 * 结果回调
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
interface Callback<T> {
    /**
     * 结果回调
     * @param response 结果
     */
    fun onResult(response: BridgeResponse)
}
