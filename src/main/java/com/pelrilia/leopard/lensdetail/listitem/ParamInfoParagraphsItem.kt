/*
 * Pairs an item identifier with a mutable Prop list and a single image URL string, all empty by
 * default.
 */
package com.pelrilia.leopard.lensdetail.listitem

import androidx.annotation.Keep
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop

/**
 * FileName: ParamInfoParagraphsItem
 * Description: 段落介绍类
 */
@Keep
class ParamInfoParagraphsItem: BaseAbstractItem() {
    var itemId: String = ""

    /**
     * Returns itemId unchanged.
     */
    override fun getId(): String {
        return itemId
    }

    var list: MutableList<Prop> = mutableListOf()
    var imageUrl: String = ""
}
