/*
 * Represents a text entry in a chat list that can be cloned, copied as plain text and stored.
 * copy() builds a fresh instance, lets the base copy(new) fill in the shared fields, then adds
 * unSupportType. saveInDB() stores the content unless the item came from history.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
open class ChatTextListItem() : ChatListItem() {

    var unSupportType: String = ""

    override fun copy(): ChatListItem {
        val new = ChatTextListItem()
        copy(new)
        new.unSupportType = unSupportType
        return new
    }

    override fun getId(): String
        = itemId

    override fun getCopyText(): String
        = content
    override fun saveInDB() {
        // Items already marked as history return early, so showing old messages again never writes
        // them a second time.
        if (history) {
            return
        }
        // The ref object is stored as a JSON string, and the row is timestamped with server time,
        // not device time.
        QueryDBHelper.insertOrUpdateContent(sessionId, queryId, content, JsonUtil.toJson(ref), ServerTimeUtils.getCurrentServerTime(), grpcItemId, sceneCode)
    }

    override fun toString(): String {
        return "ChatTextListItem title=$title, queryId=$queryId, type=$type, isUserAbort=$isUserAbort, hasNext=$hasNext, hasNewQuery=$hasNewQuery, hashCode=${hashCode()}"
    }


}
