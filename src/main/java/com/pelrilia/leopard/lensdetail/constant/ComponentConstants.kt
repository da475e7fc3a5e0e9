/*
 * Holds distinct integer codes, 1001 to 1008, that tag the item kinds of the lens detail list,
 * plus one horizontal list margin derived from 20 through dp2px.
 */
package com.pelrilia.leopard.lensdetail.constant

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.extension.dp2px

@MpaasClassInfo(
    ExportJarName = "unknown",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail", 
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
object ComponentConstants {
    const val ITEM_TOP_IMAGE = 1001
    const val ITEM_TITLE_INFO_ANIMATION = 1002
    const val ITEM_TITLE_INFO = 1003
    const val ITEM_MULTI_RESULT = 1004
    const val ITEM_REFERENCE_SOURCE = 1005
    const val ITEM_BASE_INFO = 1006 //基础信息
    const val ITEM_RELATED_PRODUCT = 1007  //关联商品
    const val ITEM_SIMILAR_SPECIES = 1008  //相似结果
    /**
     * Computed once, when the object is first initialized, and exposed only for reading through
     * the getter below.
     */
    private val listMarginHorizontal = 20.dp2px()
    val LIST_MARGIN_HORIZONTAL: Int
        get() = listMarginHorizontal
}
