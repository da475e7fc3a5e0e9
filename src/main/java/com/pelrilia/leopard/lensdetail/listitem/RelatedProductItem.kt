/*
 * Pairs an item identifier with an optional title and an ItemResult, which starts as a
 * default-constructed instance rather than null.
 */
package com.pelrilia.leopard.lensdetail.listitem

import androidx.annotation.Keep
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.ItemResult

/**
 * FileName: RelatedProductItem
 * Description: 相关商品图文类
 */
@Keep
class RelatedProductItem: BaseAbstractItem() {
    var itemId: String = ""

    override fun getId(): String {
        return itemId
    }

    /**
     * 标题
     */
    var title: String? = null
    /**
     * 具体实体数据
     */
    var itemResult: ItemResult = ItemResult()
}
