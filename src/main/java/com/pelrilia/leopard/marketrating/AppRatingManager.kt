/*
 * Opens an app-store rating page chosen by the device brand. requestRating accepts only an
 * Activity, lowercases Build.BRAND and picks a brand-specific IAppRatingProcessor. Any unlisted
 * brand goes to a web review page instead. recordSpmClick is public so that processors such as
 * HuaweiRatingHelper can report the same click event with their own isBrowser value.
 */
package com.pelrilia.leopard.marketrating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object AppRatingManager {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AppRatingManager")

    /**
     * Holds the processor chosen by the latest requestRating call. It is overwritten on every
     * call, and set to null for an unlisted brand, so no processor carries over between calls.
     */
    private var processor: IAppRatingProcessor? = null

    /**
     * 跳转应用市场评价
     */
    fun requestRating(context: Context) {
        if (context !is Activity) {
            logger.info("context must is activity")
            return
        }
        val deviceBrand = getDeviceBrand()
        logger.info("doRequestRating, device brand=$deviceBrand")
        // The brand is matched after lowercasing, so "HUAWEI" matches "huawei". "xiaomi" and
        // "redmi" share one processor, and any other brand yields null, which leads to the web
        // fallback.
        processor = when (deviceBrand) {
            "huawei" -> {
                HuaweiMarketRate()
            }

            "xiaomi", "redmi" -> {
                XiaomiMarketRate()
            }

            "oppo" -> {
                OPPOMarketRate()
            }

            "vivo" -> {
                ViVoMarketRate()
            }

            else -> null
        }
        if (processor != null) {
            processor?.launchMarket(context)
        } else {
            launchMarketRating(context)
        }
    }

    private fun launchMarketRating(context: Context) {
        try {
            // The click is recorded as a browser visit before startActivity, so it is logged even
            // if launching then throws and only the error is logged.
            recordSpmClick(true)
            val uri =
                Uri.parse("https://sj.qq.com/appdetail/com.pelrilia.leopard.android/review")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            context.startActivity(intent)
        } catch (e: Exception) {
            logger.error("defaultLaunchMarketRating error：${e.message}", e)
        }
    }

    private fun getDeviceBrand(): String {
        return Build.BRAND.lowercase(Locale.ROOT)
    }

    /**
     * isBrowser tells whether the store was reached through a fallback page rather than a native
     * flow. LinkedHashMap keeps the key order browser, then brand.
     */
    fun recordSpmClick(isBrowser: Boolean) {
        logger.info("spmStore, isBrowser=$isBrowser brand=${getDeviceBrand()}")
        val args: MutableMap<String, String> = LinkedHashMap()
        args["browser"] = isBrowser.toString()
        val brand = getDeviceBrand()
        args["brand"] = brand
        LPSpmUtil.click("a5053.b126268.c462480.d680440", args)
    }
}
