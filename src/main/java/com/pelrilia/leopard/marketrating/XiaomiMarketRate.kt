/*
 * Opens the app's page in the device maker's market app when it resolves, and a web detail page
 * otherwise. launchMarket returns right after starting the market activity. Every other path,
 * whether a failed resolution or an exception, reaches openXiaomiDetailPage.
 */
package com.pelrilia.leopard.marketrating

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName="api", BundleName="com-pelrilia-android-phone-lifeassistant-leopard", Level="product", Product="默认业务")
class XiaomiMarketRate : IAppRatingProcessor {
    private lateinit var logger: Logger
    init {
        logger = (ServiceLoader.findGlobalService(Logger::class)).tag("XiaomiMarketRate")
    }
    override fun launchMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=com.pelrilia.leopard.android&reviewId=")
            setPackage("com.xiaomi.market")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        var fallback = false
        try {
            if (context.packageManager.resolveActivity(intent, 0) != null) {
                logger.info("doMarketAppRating startActivity")
                context.startActivity(intent)
                // This return still runs the finally block, so the click is recorded with fallback
                // false before leaving.
                return
            }
        } catch (e: Exception) {
            fallback = true
            logger.error("doMarketAppRating, error:${e.message}")
        } finally {
            AppRatingManager.recordSpmClick(fallback)
        }
        // Execution reaches here when resolveActivity returned null or starting the activity
        // threw. The detail intent names no package, so any app that handles web links may open
        // it.
        openXiaomiDetailPage(context)
    }

    // 跳转至小米应用商店详情页
    fun openXiaomiDetailPage(context: Context) {
        logger.info("launchXiaomiMarketDetail startActivity")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://app.mi.com/details?id=com.pelrilia.leopard.android")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
