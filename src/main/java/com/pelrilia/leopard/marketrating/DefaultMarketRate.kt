/*
 * Implements IAppRatingProcessor with an empty launchMarket, so calling it opens nothing and
 * records no event.
 */
package com.pelrilia.leopard.marketrating

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DefaultMarketRate : IAppRatingProcessor {
    override fun launchMarket(context: Context) {
    }
}
