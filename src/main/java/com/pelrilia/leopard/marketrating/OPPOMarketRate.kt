/*
 * Opens the app's review page in the device maker's app store, and a web store page if that fails.
 * launchMarket picks the store package from the OS version and tries the review deep link. It then
 * reports to AppRatingManager whether the fallback was needed, and opens the browser page only in
 * that case.
 */
package com.pelrilia.leopard.marketrating

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName="api", BundleName="com-pelrilia-android-phone-lifeassistant-leopard", Level="product", Product="默认业务")
class OPPOMarketRate : IAppRatingProcessor {
    private lateinit var logger: Logger

    init {
        // The logger comes from the global service registry and is tagged with the class name, so
        // its lines can be told apart from the other rating processors.
        logger = (ServiceLoader.findGlobalService(Logger::class)).tag("OPPOMarketRate")
    }

    override fun launchMarket(context: Context) {
        val pkg = context.packageName
            //OPPO应用市场支持评价的地址：oaps://mk/developer/comment?pkg=包名
            //Android 10上默认应用商店变更为com.heytap.market。Q之前的版本默认应用商店为com.oppo.market
            val targetPkg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "com.heytap.market"
            } else {
                "com.oppo.market"
            }

            val uri = Uri.parse("oaps://mk/developer/comment?pkg=$pkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the package stops the system from offering another app, so a missing store
            // makes startActivity throw and sends control to the fallback.
            intent.setPackage(targetPkg)
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var fallback = false
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            fallback = true
            logger.error("doMarketAppRating error:${e.message}")
        } finally {
            // This runs before the fallback launch, so the recorded flag only says whether the
            // deep link failed.
            AppRatingManager.recordSpmClick(fallback)
        }

        // The market could not be opened: show the web store page instead
        if (fallback) {
            val oppoWebUri = Uri.parse("https://store.oppo.com/appdetail/$pkg")
            val browserIntent = Intent(Intent.ACTION_VIEW, oppoWebUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(browserIntent)
        }
    }
}
