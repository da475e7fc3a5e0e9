/*
 * Holds the good and bad text for an evaluation item, plus the id that getId returns.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 评测区组件
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class EvaluateItem : BaseAbstractItem() {

    var bad: String = ""

    var good: String = ""

    override fun getId(): String {
        return this.itemId
    }
    /**
     * Defaults to empty, so callers must set it to tell items apart.
     */
    var itemId= ""

}
