/*
 * Builds the ChatResult records shown in the conversation: a placeholder loading entry for a
 * pending query, and user-side entries that echo the image or text of a Message. Each result wraps
 * a single ChatItem, is marked as a delta with result code 200, and carries the session and query
 * ids.
 */
package com.pelrilia.leopard.chat.conversation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.UserMessage
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.model.Role

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class MessageFactory {

    companion object {
        /**
         * The loading entry stays unfinished, with empty content, item id 1 and the LOADING role,
         * while both user entries use item id 0, finished = true and sceneCode "LEOPARD".
         */
        fun createLoading(
            sessionId: String,
            queryId: String,
        ): ChatResult {
            val chatItem = ChatItem()
            chatItem.content =""
            chatItem.itemId = 1
            chatItem.type = "loading"
            return ChatResult().also {
                it.chatList = arrayListOf(chatItem)
                it.finished = false
                it.role = Role.LOADING.toString()
                it.sessionId = sessionId
                it.queryId = queryId
                it.delta = true
                it.resultCode = 200
            }
        }

        /**
         * Callers receive a new UserMessage through the Message type.
         */
        fun createMessage(): Message = UserMessage()

        fun createUserImageInput(message: Message): ChatResult? {
            // With no image contents there is nothing to show, so null is returned and no entry is
            // built.
            if (message.imageContents.isEmpty()) {
                return null
            }
            val chatItem = ChatItem()
            chatItem.content = message.imageContents
            chatItem.itemId = 0
            chatItem.type = "image"
            // This is true whenever realTextContent is non-null, even if that text is empty.
            chatItem.hasSendMsg = message.realTextContent != null
            return ChatResult().also {
                it.chatList = arrayListOf(chatItem)
                it.finished = true
                it.role = Role.USER.toString()
                it.sessionId = message.sessionId
                it.queryId = message.queryId
                it.delta = true
                it.resultCode = 200
                it.sceneCode = "LEOPARD"
                // The graffiti extras are copied only when the flag is exactly Boolean true. Each
                // extra is kept only if it has the expected type, so a graffitiSource stored as a
                // Long or a String is dropped rather than converted.
                if (message.extInfo["graffiti"] == true) {
                    it.customData["graffiti"] = true
                    // 涂鸦来源
                    val graffitiSource = message.extInfo["graffitiSource"] as? Int
                    if (graffitiSource != null) {
                        it.customData["graffitiSource"] = graffitiSource
                    }

                    // 原图地址
                    val originImageUrl = message.extInfo["originImageUrl"] as? String
                    if (originImageUrl != null) {
                        it.customData["originImageUrl"] = originImageUrl
                    }

                    // 涂鸦位置
                    val graffitiPosition = message.extInfo["graffitiPosition"] as? Int
                    if (graffitiPosition != null) {
                        it.customData["graffitiPosition"] = graffitiPosition
                    }

                    // 涂鸦图层路径
                    val graffitiLayerPath = message.extInfo["graffitiLayerPath"] as? String
                    // Unlike the other graffiti extras, an empty layer path is skipped as well as
                    // a missing one.
                    if (!graffitiLayerPath.isNullOrEmpty()) {
                        it.customData["graffitiLayerPath"] = graffitiLayerPath
                    }

                }


            }
        }

        fun createUserTextInput(message: Message): ChatResult? {
            // Only empty text returns null; whitespace-only text still produces an entry.
            if (message.textContent.isEmpty()) {
                return null
            }

            val chatItem = ChatItem()
            chatItem.content = message.textContent
            chatItem.itemId = 0
            chatItem.type = "text"
            return ChatResult().also {
                it.chatList = arrayListOf(chatItem)
                it.finished = true
                it.role = Role.USER.toString()
                it.sessionId = message.sessionId
                it.queryId = message.queryId
                it.delta = true
                it.resultCode = 200
                it.sceneCode = "LEOPARD"
                (message.reference)?.let { ref ->
                    it.customData["ref"] = ref
                }
                // The tag is copied only when it is a non-blank String; a blank value or a value
                // of another type is ignored.
                val inspectAreaTag = message.extInfo["inspect_area_tag"] as? String
                if (!inspectAreaTag.isNullOrBlank()) {
                    it.customData["inspect_area_tag"] = inspectAreaTag
                }
            }
        }

    }
}
