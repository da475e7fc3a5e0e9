/*
 * Turns a PostCard into either a micro-app launch or an Activity start. process first converts the
 * card's string params into typed Bundle extras and wraps the card's own callback together with
 * GlobalRouteCallback. It then passes the card through InterceptorChain. If the chain continues, a
 * non-empty appId routes to an app; otherwise the card routes to a page by its destination class.
 * Every failure reports onLost through the same combined callback.
 */
package com.pelrilia.leopard.infra.router

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.infra.router.api.GlobalRouteCallback
import com.pelrilia.leopard.infra.router.api.InterceptorCallback
import com.pelrilia.leopard.infra.router.api.NavigationCallback

/**
 * 路由枢纽
 * 包括appId路由、page路由
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", Level = "product", ExportJarName = "unknown")
object LogisticsCenter {

    private val logger = LoggerImpl().tag("LogisticsCenter")

    /**
     * The returned callback forwards each event first to the card's optional own callback, then
     * always to GlobalRouteCallback.
     */
    fun crateNavigationCallback(postCard: PostCard): NavigationCallback {
        return CrateNavigationCallback(postCard)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", Level = "product", ExportJarName = "unknown")
    private class CrateNavigationCallback(private val postCard: PostCard) : NavigationCallback {
        override fun onArrival(postcard: PostCard) {
            // The listener comes from the card captured at construction, but the event carries the
            // card passed in by the caller.
            postCard.callback?.onArrival(postcard)
            GlobalRouteCallback.onArrival(postcard)
        }

        override fun onLost(postcard: PostCard) {
            postCard.callback?.onLost(postcard)
            GlobalRouteCallback.onLost(postcard)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", Level = "product", ExportJarName = "unknown")
    private class ProcessInterceptorCallback(private val postCard: PostCard, private val callback: NavigationCallback) : InterceptorCallback {
        /**
         * appId takes precedence, so a card with both appId and path is launched as an app and its
         * path is not used.
         */
        override fun onContinue(postcard: PostCard) {
            // 路由
            if (!TextUtils.isEmpty(postcard.appId)) {
                routeApp(postcard, callback)
                logger.info("router to appId: ${postcard.appId}")
            } else {
                routePage(postcard, callback)
                logger.info("router to activity: ${postcard.path}")
            }
        }

        /**
         * Reports the card captured at construction as lost; the log line shows its path even when
         * the card targeted an appId.
         */
        override fun onInterrupt(exception: Throwable) {
            callback.onLost(postCard)
            logger.info("router to activity failed: ${postCard.path}")
        }
    }


    /**
     * Params must be in the bundle before interceptors see the card and before routeApp or
     * routePage hand the bundle on.
     */
    fun process(postCard: PostCard) {
        // 处理参数
        processParams(postCard)
        val navigationCallback = crateNavigationCallback(postCard)

        InterceptorChain.process(postCard, ProcessInterceptorCallback(postCard, navigationCallback))
    }

    fun processParams(postCard: PostCard) {
        val bundle = postCard.bundle
        // The order of checks decides the type: "42" becomes Int, "4.5" becomes Float,
        // "3000000000" overflows Int and lands as Float, "TRUE" becomes Boolean true, and "abc"
        // stays String.
        for ((key, value) in postCard.params) {
            when {
                value.toIntOrNull() != null -> {
                    bundle.putInt(key, value.toInt())
                }
                value.toFloatOrNull() != null -> {
                    bundle.putFloat(key, value.toFloat())
                }
                value.equals("true", true) || value.equals("false", true) -> {
                    bundle.putBoolean(key, value.toBoolean())
                }
                else -> {
                    bundle.putString(key, value)
                }
            }
        }
    }


    /**
     * 跳转应用
     */
    private fun routeApp(postCard: PostCard, callback: NavigationCallback) {
        if (TextUtils.isEmpty(postCard.appId)) {
            callback.onLost(postCard)
            return
        }

        val microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
        // The target app is started on behalf of whichever app is currently on top.
        val fromAppId = microApplicationContext.getTopApplication().getAppId()
        val toAppId: String = postCard.appId!!
        microApplicationContext.startApp(fromAppId, toAppId, postCard.bundle)
        // Arrival is reported as soon as startApp returns.
        callback.onArrival(postCard)
    }


    /**
     * 跳转页面
     */
    private fun routePage(postCard: PostCard, callback: NavigationCallback) {
        if (TextUtils.isEmpty(postCard.path)) {
            // path为空时 直接返回
            callback.onLost(postCard)
            return
        }

        // destination is the Activity class used to build the explicit Intent.
        if (postCard.destination == null) {
            logger.info("routeMeta or destination is null")
            callback.onLost(postCard)
            return
        }

        // The top activity is used only for the transition override at the end, but its absence
        // still aborts the whole route.
        val activity = LauncherApplicationAgent.getTopActivity()
        if (activity == null) {
            logger.error("activity is null")
            callback.onLost(postCard)
            return
        }

        val intent = Intent(LauncherApplicationAgent.getInstance().getBaseContext(), postCard.destination)
        // 是否路由刷新顶部
        var flag = false
        if (postCard.bundle.containsKey("routeClearTop")) {
            // Either form is accepted. A query value "true" arrives as a Boolean after
            // processParams, so the String check only matches a value placed in the bundle
            // directly as text.
            flag = postCard.bundle.getBoolean("routeClearTop") || TextUtils.equals(postCard.bundle.getString("routeClearTop"), "true")
            logger.info("path${postCard.path}route clear top")
        }
        // 添加Intent Flag信息
        if (flag) {
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the destination in the task
            // and removes the activities above it.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        intent.putExtras(postCard.bundle)

        val microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext()

        // 获取主工程的Application
        var mainApplication = microApplicationContext.findAppById("20002117")
        if (mainApplication == null) {
            // 不存在 使用栈顶的Application
            logger.warn("mainApplication is null, use top Application")
            mainApplication = microApplicationContext.getTopApplication()
        } else {
            logger.info("mainApplication: ${mainApplication.appId}")
        }

        // requestCode only matters with an Activity or Fragment caller; with any other caller, or
        // no requestCode, a plain start is used and no result comes back.
        if (postCard.requestCode != null && postCard.caller is Activity) {
            microApplicationContext.startActivityForResult(
                mainApplication,
                intent,
                postCard.requestCode!!
            )
        } else if (postCard.requestCode != null && postCard.caller is Fragment) {
            microApplicationContext.startActivityFromFragment(
                mainApplication,
                postCard.caller!! as Fragment,
                intent,
                postCard.requestCode!!
            )
        } else {
            microApplicationContext.startActivity(mainApplication, intent)
        }

        logger.info("router to activity: ${postCard.destination?.simpleName}")

        // transitionAnim holds the enter and exit animations, applied to the activity captured
        // before the start call.
        if(postCard.transitionAnim == null){
            return
        }

        // 使用PostCard指定的转场动画
        activity.overridePendingTransition(postCard.transitionAnim!!.first, postCard.transitionAnim!!.second)
    }
}
