/*
 * A list item with no data of its own; getId returns itemId, which starts as a fixed string shared
 * by every instance.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class SkeletonItem : BaseAbstractItem() {
    override fun getId(): String {
        return itemId
    }
    var itemId = "SkeletonItem"
}
