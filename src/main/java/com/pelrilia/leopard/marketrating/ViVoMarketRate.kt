/*
 * Sends the user to the app's review entry in the device maker's app store, falling back to the
 * store's detail page. launchMarket first asks the package manager whether the store can handle
 * the deep link. An unresolved intent or any exception leads to openVivoStorePage. The finally
 * block passes the outcome flag to AppRatingManager whichever branch ran.
 */
package com.pelrilia.leopard.marketrating

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName="api", BundleName="com-pelrilia-android-phone-lifeassistant-leopard", Level="product", Product="默认业务")
class ViVoMarketRate : IAppRatingProcessor {
    private lateinit var logger: Logger

    init {
        logger = (ServiceLoader.findGlobalService(Logger::class)).tag("ViVoMarketRate")
    }

    override fun launchMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("vivoMarket://details?id=com.pelrilia.leopard.android&th_name=need_comment&caller_pkg=com.pelrilia.leopard.android")
            setPackage("com.bbk.appstore")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        var fallback = false
        try {
            // A null result from resolveActivity means nothing in that package handles the deep
            // link, so the fallback is chosen without trying to start it.
            if (context.packageManager.resolveActivity(intent, 0) != null) {
                context.startActivity(intent)
            } else {
                logger.error("intent resolve failed")
                fallback = true
                openVivoStorePage(context)
            }
        } catch (e: Exception) {
            logger.error("launchVivoMarketReview error：${e.message}")
            fallback = true
            openVivoStorePage(context)
        } finally {
            // The finally block runs after any fallback page has been launched, so the recorded
            // flag covers both the unresolved and the exception cases.
            AppRatingManager.recordSpmClick(fallback)
        }
    }

    // Opens the app's detail page in the vivo app store
    fun openVivoStorePage(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://h5.appstore.vivo.com.cn/#/details?app_id=4177563&app_pos=1&source=5&appId=4177563&frompage=searchResultApp&listpos=1")
            // The web page is still aimed at the same store package rather than a browser.
            setPackage("com.bbk.appstore")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
