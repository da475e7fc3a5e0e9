/*
 * Opens the lens detail page. The overload that takes a callback does nothing and never calls the
 * callback. The two-argument overload builds a new LensDetailPage from the context and params and
 * returns it.
 */
package com.pelrilia.leopard.lensdetail

import android.content.Context
import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage
import com.pelrilia.leopard.lensdetail.page.LensDetailPage

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object LenDetailService {

    fun startLensDetail(context: Context, params: Bundle, callback: (ILensDetailNativePage) -> Boolean) {
        // 当前不做任何处理
    }

    fun startLensDetail(context: Context, params: Bundle): ILensDetailNativePage {
        return LensDetailPage(context, params)
    }

}
