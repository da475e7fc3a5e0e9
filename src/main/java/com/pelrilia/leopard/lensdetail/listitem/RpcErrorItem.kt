/*
 * A list item that carries an ErrorLayoutView error type, DATA by default, and returns itemId from
 * getId.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.view.ErrorLayoutView

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class RpcErrorItem: BaseAbstractItem() {
    //错误类型
    var errorType: ErrorLayoutView.ErrorType = ErrorLayoutView.ErrorType.DATA

    /**
     * Every instance starts with this same id, so items of this class share one id unless itemId
     * is reassigned.
     */
    var itemId = "RpcErrorItem"

    override fun getId(): String {
        return itemId
    }
}
