/*
 * Declares a view model with one method, imageUnderstand, which takes a section id and an image
 * URL and does nothing with them.
 */
package com.pelrilia.leopard.lensdetail.viewmodel

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailViewModel {
    fun imageUnderstand(sectionId : String, imageUrl : String) {
    }
}
