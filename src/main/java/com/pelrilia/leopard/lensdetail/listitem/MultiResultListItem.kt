package com.pelrilia.leopard.lensdetail.listitem

import androidx.annotation.Keep
import java.io.Serializable

/**
 * FileName: MultiResultListItem
 * Description: 多个结果方案
 */
@Keep
class MultiResultListItem: BaseAbstractItem() {
    /**
     * getId returns this unchanged. It stays empty until a caller assigns it, so unassigned items
     * all report the same id.
     */
    var itemId: String = ""

    override fun getId(): String {
        return itemId
    }

    /**
     * Results 列表：多个识别结果方案列表
     */
    var results: MutableList<ResultModel> = mutableListOf()

    /**
     * Result 识别结果
     */
    class ResultModel : Serializable {

        /**
         * imageUrl 商品图片 URL
         */
        var imageUrl: String = ""

        /**
         * title 商品图片对应的标题
         */
        var title: String = ""
    }
}
