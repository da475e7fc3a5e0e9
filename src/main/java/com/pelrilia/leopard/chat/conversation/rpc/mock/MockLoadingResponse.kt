/*
 * Wraps one unfinished text chunk in a GRPCResponse that is built once, at construction. The init
 * block fills in a single chat item and the query ID, and mockContent hands back that same inner
 * response object, not this wrapper.
 */
package com.pelrilia.leopard.chat.conversation.rpc.mock

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.RpcResponse
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCItem
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCResponse
import java.util.UUID

/**
 * 模拟一条未完成的文字消息响应。
 *
 * @param msg 消息的文字
 * @param message 消息
 * @param hasNext 是否有下一个消息
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class MockLoadingResponse(msg: String?, message: Message, hasNext: Boolean?) : RpcResponse,
    MockAble {

    var response: GRPCResponse = GRPCResponse()

    /**
     * * 根据输入的消息内容创建一个模拟的异步 GRPCResponse 对象。
     *
     * @param msg 要模拟的响应内容字符串。
     * @param message GRPCResponse 的元数据，包含查询 ID。
     * @param hasNext 消息是否有下一个。
     */
    init {
        with(response) {
            getChatList().add(GRPCItem().apply {
                // The cast requires msg to be non-null, even though its parameter type allows
                // null.
                this.setText(msg as String)
                // The item gets its own random ID and a timestamp 150 ms ahead of the current
                // clock.
                this.setItemId(UUID.randomUUID().toString())
                this.setType("text")
                this.setUpdateTime(System.currentTimeMillis() + 150)
            })
            this.setQueryId(message.queryId)
            // The response is always left unfinished.
            this.setFinished(false)
        }
    }

    override fun mockContent(): RpcResponse {
        return response
    }

    /**
     * Always reports MD_TEXT, whatever the text contains.
     */
    override fun mockContentType(): MockContentType {
        return MockContentType.MD_TEXT
    }
}
