/*
 * Holds an item identifier and a mutable list of Prop entries, both empty until assigned.
 */
package com.pelrilia.leopard.lensdetail.listitem

import androidx.annotation.Keep
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop

/**
 * FileName: ParamInfoConciseItem
 * Description: 参数介绍精简类
 */
@Keep
class ParamInfoConciseItem: BaseAbstractItem() {
    var itemId: String = ""

    /**
     * Returns itemId unchanged; it is empty when never set.
     */
    override fun getId(): String {
        return itemId
    }

    var list: MutableList<Prop> = mutableListOf()
}
