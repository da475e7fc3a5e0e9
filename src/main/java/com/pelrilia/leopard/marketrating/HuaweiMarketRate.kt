/*
 * Huawei processor that logs and hands the context to HuaweiRatingHelper.showReviewFlow, which
 * does all launching and event recording.
 */
package com.pelrilia.leopard.marketrating

import android.app.Activity
import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HuaweiMarketRate : IAppRatingProcessor {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("HuaweiMarketRate")

    override fun launchMarket(context: Context) {
        logger.info("doMarketAppRating")
        // The cast throws ClassCastException for a non-Activity context. AppRatingManager reaches
        // this point only after checking for an Activity.
        HuaweiRatingHelper.showReviewFlow(context as Activity?)
    }

    companion object
}
