/*
 * Process-wide holder for the current MainActivity and for launch-intent handling. handleIntent
 * clears the bench parameters, refills them from allowed extras when the build is debuggable, then
 * routes to the page named by the "path" extra. That route is tagged as an external source, so
 * ExternalRouteInterceptor can filter it.
 */
package com.pelrilia.leopard

import android.content.Intent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.callbacks.AppContextFunction
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PackageUtils
import java.lang.ref.WeakReference

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object AppContext {

    /**
     * 当前Activity, 使用弱引用
     */
    private var activityRef: WeakReference<MainActivity>? = null

    /**
     * 日志
     */
    private var logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("AppContext")

    /**
     * 是否开启压测模式
     */
    private var benchEnabled = false

    /**
     * 压测参数
     */
    @JvmField val benchParams = mutableMapOf<String, String>()

    /**
     * Returns null when nothing was set, the activity was collected, or it is finishing or
     * destroyed, so callers never get a dying activity.
     */
    @JvmStatic
    fun getCurrentActivity(): MainActivity? {
        activityRef?.get()?.let {
            // 判断Activity是否存在
            if (it.isFinishing || it.isDestroyed) {
                return null
            }
            return it
        }
        return null
    }

    @JvmStatic
    fun setCurrentActivity(activity: MainActivity?) {
        if (activity != null) {
            activityRef = WeakReference(activity)
        } else {
            activityRef = null
        }
    }

    fun getBenchParams(): Map<String, String> {
        return benchParams
    }

    /**
     * 是否是压测模式
     */
    fun isBenchMode(): Boolean {
        // Both conditions are needed: benchEnabled is only ever set to true, and only inside the
        // debuggable branch of handleBenchParams.
        return PackageUtils.isDebuggable() && benchEnabled
    }

    fun handleIntent(intent: Intent?) {
        // Returning before the clear keeps the earlier bench parameters when the intent is null or
        // has no extras.
        if (intent?.extras == null) {
            return
        }
        // 清除数据
        benchParams.clear()
        // 压测参数
        handleBenchParams(intent)
        navigateToPath(intent)
    }

    /**
     * 处理压测相关参数，同时忽略其他的
     */
    private fun handleBenchParams(intent: Intent) {
        // Nothing is copied in non-debuggable builds, although handleIntent has already cleared
        // benchParams.
        if (!PackageUtils.isDebuggable()) {
            logger.info("handleBenchParams: not debuggable")
            return
        }
        // 支持的参数列表
        val validKeys = listOf(
            "benchAppId",
            "benchAppVersion",
            "benchEvalId",
            "sceneCode",
            "benchFlashAppId",
            "benchFlashAppVersion",
            "amaGenAssisAppId",
            "amaGenAssisAppVersion"
        )
        // 遍历Intent中的extras
        intent.extras?.keySet()?.forEach {
            // Only the listed keys count: for extras {benchAppId=123, foo=x} the map becomes
            // {benchAppId="123"} and bench mode turns on. Values go through toString, so a null
            // extra is stored as the string "null".
            if (validKeys.contains(it)) {
                // 这个时候开启压测模式
                benchEnabled = true
                // 这里能看到所有的压测参数
                logger.info("handleBenchParams:key=$it,value=${intent.extras?.get(it)}")
                benchParams[it] = intent.extras?.get(it).toString()
            }
        }
    }

    /**
     * 跳转到指定路由
     */
    private fun navigateToPath(intent: Intent) {
        val path = intent.extras?.getString("path")
        if (path.isNullOrEmpty()) {
            return
        }
        // 通过路由跳转到指定页面
        ServiceLoader.findGlobalService(Router::class)
            .from(ExternalRouteInterceptor.EXTERNAL)
            .path(path)
            .params(fn1(AppContextFunction()))
            .navigation()
    }

    /** The external route takes no extra params: the map is handed on as it is. */
    @JvmStatic
    fun forwardMap(params: Map<*, *>): Any = Unit

    /**
     * The cast checks only that f is a one-argument function; A is erased, so a mismatched
     * parameter type fails later, when the function is called.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
}
