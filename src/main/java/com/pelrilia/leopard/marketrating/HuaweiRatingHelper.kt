/*
 * Runs the Huawei rating path as a chain of fallbacks. showReviewFlow starts the market's comment
 * guide with request code 10001. If the guide cannot be resolved or throws, launchDetail opens the
 * app's detail page in the market. If that also fails, launchWeb opens the AppGallery web page.
 * onRatingCompleted handles a result from request 10001 without a rating by going to the detail
 * page.
 */
package com.pelrilia.leopard.marketrating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object HuaweiRatingHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("HuaweiRatingHelper")

    fun launchDetail(context: Context) {
        // A non-Activity context stops here with no web fallback.
        if(context !is Activity) {
            logger.error("launchHuaweiMarketDetail return")
            return
        }
        val intent = Intent("com.huawei.appmarket.intent.action.AppDetail")
        intent.setPackage("com.huawei.appmarket")
        intent.putExtra("APP_PACKAGENAME", "com.pelrilia.leopard.android")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // resolveActivity returns null when no installed app handles the action. That null
            // routes to the web page instead of letting startActivity fail.
            val resolveInfo = context.getPackageManager().resolveActivity(intent, 0)
            if (resolveInfo != null) {
                logger.info("launchHuaweiMarketDetail startActivity")
                context.startActivity(intent)
            } else {
                logger.info("launchHuaweiMarketDetail: no activity can handle intent, fallback to web")
                launchWeb(context)
            }
        } catch (e: Exception) {
            logger.error("launchHuaweiMarketDetail error: " + e.message, e)
            // Any exception while resolving or starting also falls back to the web page.
            launchWeb(context)
        }
    }

    private fun launchWeb(context: Context) {
        logger.info("launchHuaweiMarketWeb")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse("https://appgallery.huawei.com/app/C114796455"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            val resolveInfo = context.getPackageManager().resolveActivity(intent, 0)
            if (resolveInfo != null) {
                context.startActivity(intent)
            } else {
                // The web page is the last step, so with no handler nothing opens and only a
                // warning is logged.
                logger.warn("launchHuaweiMarketWeb: no activity can handle webIntent")
            }
        } catch (e: Exception) {
            logger.error("launchHuaweiMarketWeb error: " + e.message, e)
        }
    }

    /**
     * The native review flow (request 10001) came back without a rating (cancelled, limited or not supported):
     * fall back to the market detail page.
     */
    fun onRatingCompleted(activity: Activity?) {
        // A null or finishing activity is skipped, so nothing is started from a screen that is
        // closing.
        if (activity == null || activity.isFinishing) return
        logger.info("onRatingCompleted, fall back to detail page")
        launchDetail(activity)
    }

    /**
     * 触发华为原生评分引导
     *
     * @param activity 当前界面实例
     */
    fun showReviewFlow(activity: Activity?) {
        // This return comes before the try, so the finally block does not run and no click event
        // is recorded.
        if (activity == null || activity.isFinishing) return
        var isBrowser = false
        try {
            // 构造隐式 Intent
            val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
            intent.setPackage("com.huawei.appmarket")

            // 检查本地市场是否支持该 Intent
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // 10001 is the request code whose result the host activity must pass to
                // onRatingCompleted. The log notes that the market may throttle the prompt, so
                // nothing may appear.
                activity.startActivityForResult(intent, 10001)
                logger.info("已发起华为评分请求。注意：受华为频率控制（90天/次），可能不会弹出。")
            } else {
                logger.info("未找到华为应用市场，直接执行兜底方案跳转商店...")
                isBrowser = true
                launchDetail(activity)
            }
        } catch (e: Exception) {
            logger.error("showReviewFlow error:" + e.message)
            isBrowser = true
            launchDetail(activity)
        } finally {
            // finally runs after either branch or an exception, so each call that passes the guard
            // records exactly one click. isBrowser is true whenever launchDetail was used.
            AppRatingManager.recordSpmClick(isBrowser)
        }
    }
}
