/*
 * Pairs an item identifier with a mutable list of Prop entries, each starting empty.
 */
package com.pelrilia.leopard.lensdetail.listitem

import androidx.annotation.Keep
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop

/**
 * FileName: ParamInfoItem
 * Description:  参数介绍
 */
@Keep
class ParamInfoItem: BaseAbstractItem() {
    var itemId: String = ""

    /**
     * Returns itemId as stored, empty if never assigned.
     */
    override fun getId(): String {
        return itemId
    }

    var list: MutableList<Prop> = mutableListOf()
}
