/*
 * Joins an HtmlItem's scene code, session id and query id into one pipe-separated id.
 */
package com.pelrilia.leopard.chat.conversation.model.flash

import com.pelrilia.leopard.chat.conversation.ui.HtmlItem

object RelatedBizIdHelper {

    fun assembleRelatedBizId(htmlItem: HtmlItem): String {
        val sceneCode = htmlItem.sceneCode
        val sessionId = htmlItem.sessionId
        val queryId = htmlItem.queryId
        // Example: a, s1 and q1 give "a|s1|q1".
        return "$sceneCode|$sessionId|$queryId"
    }
}
