/*
 * Pairs an item identifier with a mutable Prop list and an isWine flag, which default to empty,
 * empty and false.
 */
package com.pelrilia.leopard.lensdetail.listitem

import androidx.annotation.Keep
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop

/**
 * FileName: ParamInfoMuscleItem
 * Description:  参数介绍
 */
@Keep
class ParamInfoMuscleItem: BaseAbstractItem() {

    var itemId: String = ""

    /**
     * Returns itemId as stored.
     */
    override fun getId(): String {
        return itemId
    }

    var list: MutableList<Prop> = mutableListOf()
    var isWine: Boolean = false
}
