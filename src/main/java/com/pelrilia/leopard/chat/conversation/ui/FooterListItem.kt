/*
 * Chat list item holding footer entries (footerData), query contents and ids; cancelFavorite
 * clears the favorite state in memory and then persists footerData through saveInDB.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCFooterData
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
open class FooterListItem : BaseChatItem() {
    var sectionId: String = ""
    var favoriteId: String = ""
    var itemId: String = ""
    var footerData: MutableList<GRPCFooterData> = arrayListOf()
    var query: List<Content> = arrayListOf()
    override fun toString(): String {
        return "FooterListItem queryId=${queryId}, hasNewQuery=${hasNewQuery}, hashCode=${hashCode()}"
    }

    /**
     * Clears favoriteId, deselects every footer entry of type "favorite" and saves; entries of
     * other types keep their selection.
     */
    fun cancelFavorite() {
        favoriteId = ""
        footerData.forEach {
            if (it.type == "favorite") {
                it.selected = false
            }
        }
        saveInDB()
    }

    /**
     * Serializes footerData to JSON and passes it to QueryDBHelper with sessionId, queryId and
     * sceneCode.
     */
    fun saveInDB() {
        QueryDBHelper.insertOrUpdateFooter(sessionId, queryId, JsonUtil.toJson(footerData), false, 0, sceneCode)
    }

    override fun getId(): String {
        return itemId
    }
}
