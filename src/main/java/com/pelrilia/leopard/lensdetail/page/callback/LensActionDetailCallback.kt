/*
 * Declares the single close notification a lens detail page reports, carrying string parameters;
 * LensDetailPage hands it to its container.
 */
package com.pelrilia.leopard.lensdetail.page.callback

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown", Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
interface LensActionDetailCallback {

    fun onClose(param: Map<String, String>)
}
