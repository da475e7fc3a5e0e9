/*
 * Builds fake chat RPC responses from a Message without a server, using stateless companion
 * functions. createMock returns one response chosen by the message's content type.
 * createMockMultipleSyncText turns the message's markdown into a stream: splitStringIntoSegments
 * cuts the text, MockTextResponse wraps each piece, and the resulting GRPCResponse chunks are
 * tagged so they read as one finished message.
 */
package com.pelrilia.leopard.chat.conversation.rpc.mock

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.RpcResponse
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCResponse
import java.util.UUID

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class MockFactory {

    companion object {
        /**
         * 如果需要，可以在这里增加参数或者返回的类型，用的时候对号入座就行。
         */
        private fun createMockFooter(message: Message): RpcResponse {
            val response = MockTextResponse("", message, false).mockContent()
            if (response is GRPCResponse) {
            }
            return response
        }

        /**
         * A TYPE_TEXT message gets the fixed MockTextResponse.DATA sample; any other type returns
         * the MockThinkingResponse object itself rather than the result of a mockContent call.
         */
        fun createMock(message: Message): RpcResponse {
            // 如果消息类型是Text，那么生成MD格式的mock数据，否则生成Thinking测试数据。
            return if (message.contentType == ContentType.TYPE_TEXT)
                MockTextResponse(MockTextResponse.DATA, message, false).mockContent()
            else MockThinkingResponse("")
        }

        /**
         * 根据 Markdown 文本内容生成一系列用于模拟流式输出的 RpcResponse 对象列表。
         *
         * 此方法模拟了服务器端向客户端逐步发送响应的过程。它通过以下步骤实现：
         *   1. 从输入的 [message] 中提取 Markdown 内容。
         *      （如果内容为空字符串，则返回空列表）
         *   2. 将提取的 Markdown 内容拆分为 [maxStep] 段。
         *   3. 生成多个 RpcResponse，每个 RpcResponse 包含一段内容。
         *
         * @param message 原始消息，包含 Markdown 文本内容
         * @param maxStep 拆分的分段数量
         * @return 大模型直连返回的多个文字消息的格式
         */
        fun createMockMultipleSyncText(message: Message, maxStep: Int): List<RpcResponse> {
            // This is checked first because splitStringIntoSegments throws on a non-positive
            // count; here it just gives an empty list.
            if (maxStep <= 0) return arrayListOf()
            val markdownContent: String = MockDataRepository.createMarkdown(message.contents)
            val responses = arrayListOf<RpcResponse>()
            // Markdown 内容不空的时候，我们才生成一些response
            if (markdownContent.isNotEmpty()) {
                val splitList = splitStringIntoSegments(markdownContent, maxStep)
                // hasNext is true for every chunk except the last, so with three segments the
                // flags run true, true, false.
                splitList.forEachIndexed { index, s ->
                    responses.add(
                        MockTextResponse(
                            s, message, index != (splitList.size - 1)
                        ).mockContent()
                    )
                }
            }
            // 最后加一个消息的结束标志位
            val lastElement: RpcResponse? = responses.lastOrNull()
            // Only a last chunk that is a GRPCResponse is marked finished, on the first item of
            // its chat list; an empty list skips this.
            if (lastElement is GRPCResponse) {
                lastElement.getChatList()[0].setFinished(true)
            }
            // 将ItemID和SectionID相同，保证是同一份文字的拼接。
            val itemId = UUID.randomUUID().toString()
            val sectionId = UUID.randomUUID().toString()
            // Every GRPCResponse chunk gets the same item ID and section ID, so the receiver joins
            // them into one text; each call draws fresh IDs.
            responses.forEach { response ->
                if (response is GRPCResponse) {
                    response.getChatList()[0].apply {
                        this.setItemId(itemId)
                    }
                    response.setSectionId(sectionId)
                }
            }
            return responses
        }

        fun splitStringIntoSegments(input: String, segments: Int): List<String> {
            if (segments <= 0) {
                throw IllegalArgumentException("The number of segments (b) must be greater than 0.")
            }
            if (input.isEmpty()) {
                return listOf()
            }

            // Segment lengths differ by at most one, with the longer ones first: 10 characters in
            // 3 segments gives base 3 and remainder 1, so lengths 4, 3, 3.
            val baseLength = input.length / segments // 基本段落长度
            val remainder = input.length % segments  // 剩余的字符数

            val result = mutableListOf<String>()
            var startIndex = 0

            // For non-empty input there are exactly segments pieces; when segments exceeds the
            // length the tail pieces are empty, e.g. "ab" in 4 gives "a", "b", "", "".
            for (i in 0 until segments) {
                // 计算当前段落的长度
                val currentLength = baseLength + if (i < remainder) 1 else 0
                val endIndex = startIndex + currentLength
                result.add(input.substring(startIndex, endIndex))
                startIndex = endIndex
            }
            return result
        }
    }
}
