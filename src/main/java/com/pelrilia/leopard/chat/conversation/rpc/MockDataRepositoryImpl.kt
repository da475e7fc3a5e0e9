/*
 * Simulates a streaming chat backend without any network call. sendMessage builds mock responses
 * from the message and posts each one to the main-thread handler with a growing delay. The
 * observer's onNext then receives them one after another as converted ChatResult objects.
 * Conversion maps each GRPCResponse into a successful assistant ChatResult, and maps its items
 * into ChatItem entries. Retry repeats the same send.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.mock.MockFactory
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCItem
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCResponse
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB
import com.pelrilia.leopard.chat.conversation.service.modelmanager.GRPCDataManager
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager

/**
 * Mock数据获取实现类
 * @property handler Handler
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
internal class MockDataRepositoryImpl : DataRepository<ChatResultPB> {
    /**
     * Bound to the main looper, so every mocked response reaches the observer on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * 转换 -> ChatResult
     * @param rpcResponse GRPCResponse
     * @return ChatResult
     */
    private fun convertToMessage(rpcResponse: GRPCResponse): ChatResult {
        val result = ChatResult()
        // Code 200, "success" and the assistant role are fixed whatever the mock contains; only
        // finished, the ids, delta and the chat list come from the response.
        result.resultCode = 200
        result.resultMsg = "success"
        result.role = Role.ASSISTANT.toString()
        result.finished = rpcResponse.finished
        result.queryId = rpcResponse.queryId
        result.sessionId = rpcResponse.sessionId
        result.delta = rpcResponse.delta
        // Each entry goes through the private GRPCItem overload, and the list order is kept.
        val chatItemList = rpcResponse.chatList.map { convert(it) }
        result.chatList.addAll(chatItemList)
        return result
    }


    /**
     * A new GRPCDataManager is created on each call rather than shared.
     */
    override fun getDataManager(): DataManager {
        return GRPCDataManager()
    }

    /**
     * 添加监听
     * @param streamObserver StreamObserver<ChatResult>
     */
    override fun registerStreamObserver(streamObserver: DataRepository.StreamObserver) {
    }

    override fun convert(data: ChatResultPB): ChatResult {
        TODO("Not yet implemented")
    }

    private fun convert(item: GRPCItem): ChatItem {
        val chatItem = ChatItem()
        chatItem.content = item.text
        chatItem.type = Role.ASSISTANT.toString()
        // Every mocked item gets the same itemId of 1 and the assistant type.
        chatItem.itemId = 1

        chatItem.finished = item.finished
        chatItem.cot = item.cot
        chatItem.ref = item.ref
        return chatItem
    }

    override fun abort(lastQueryId: String, isUserAbort: Boolean) {
    }

    override fun needSaveDB(): Boolean {
        return true
    }

    /**
     * 重试
     * @param message Message
     * @param streamObserver StreamObserver<ChatResult>
     * @return Boolean
     */
    override fun retryMessage(
        message: Message,
        streamObserver: DataRepository.StreamObserver?
    ): Boolean {
        // Retrying posts a fresh set of delayed mock responses rather than resuming any earlier
        // ones.
        return sendMessage(message, streamObserver)
    }

    /**
     * 发送消息
     * @param message Message
     * @param streamObserver StreamObserver<ChatResult>?
     * @return Boolean
     */
    override fun sendMessage(
        message: Message,
        streamObserver: DataRepository.StreamObserver?
    ): Boolean {

        /**
         * 模拟请求后的返回,使用MockData进行模拟回包（通过handler延时模拟回包间隔，最终通过streamObserver返回模拟数据）
         */
        MockFactory.createMockMultipleSyncText(message, 2).forEachIndexed { i, rpcResponse ->
            handler.postDelayed({ streamObserver?.onNext(convertToMessage(rpcResponse as GRPCResponse)) }, (i + 1) * 800L)
        }
        // Returns at once, before any response arrives; responses come at 800 ms, 1600 ms and so
        // on after the call. With a null observer they are posted but dropped.
        return true
    }
}
