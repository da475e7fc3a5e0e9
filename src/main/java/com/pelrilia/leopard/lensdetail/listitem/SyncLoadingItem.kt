/*
 * A list item with a fixed default id, a queryId that starts empty, and a show flag that starts
 * true.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class SyncLoadingItem : BaseAbstractItem() {
    override fun getId(): String {
        return itemId
    }
    var itemId = "SyncLoadingItem"

    var queryId = ""

    var show = true
}
