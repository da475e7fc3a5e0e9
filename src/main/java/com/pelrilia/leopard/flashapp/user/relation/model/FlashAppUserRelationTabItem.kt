/*
 * Describes one relation tab: its display name, id, selection flag and an extra info string.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep

@Keep
class FlashAppUserRelationTabItem {
    var name: String = ""
    var tabId: String = ""
    var selected: Boolean = false
    var extInfo: String = ""

    override fun toString(): String {
        return "FlashAppUserRelationTabItem(name='$name', tabId='$tabId', selected=$selected, extInfo='$extInfo')"
    }

    companion object {

        /**
         * Tab ids to compare against tabId for the fans tab and the follow tab.
         */
        const val TAB_ID_FANS = "fans"
        const val TAB_ID_FOLLOW = "follow"
    }
}
