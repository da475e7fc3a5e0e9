/*
 * Declares the contract for mock responses: an implementation supplies the RpcResponse to return
 * and tags it with a MockContentType.
 */
package com.pelrilia.leopard.chat.conversation.rpc.mock

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcResponse

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface MockAble {
    fun mockContent(): RpcResponse
    fun mockContentType(): MockContentType
}
