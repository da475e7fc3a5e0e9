/*
 * Contract for a brand-specific store rating launcher, chosen by AppRatingManager from the device
 * brand.
 */
package com.pelrilia.leopard.marketrating

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface IAppRatingProcessor {
    fun launchMarket(context: Context)
}
