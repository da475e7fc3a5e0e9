/*
 * Extends FooterListItem with a mutable BizContentReference list that starts empty.
 */
package com.pelrilia.leopard.lensdetail.listitem

import androidx.annotation.Keep
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.lensdetail.model.BizContentReference

/**
 * FileName: ReferenceSourceItem
 * Description:  参考来源
 */
@Keep
class ReferenceSourceItem : FooterListItem(){
    /**
     * Returns itemId, which is declared in a supertype rather than in this class.
     */
    override fun getId(): String {
        return itemId
    }

    /**
     * List（参考来源）
     */
    var list: MutableList<BizContentReference> = mutableListOf()
}
