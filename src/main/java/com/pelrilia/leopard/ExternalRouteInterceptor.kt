/*
 * Route interceptor that lets internal navigation through and filters routes marked as coming from
 * outside the app. The allowed paths come from a remote config string holding a JSON array of path
 * names. It falls back to a built-in list when that string is empty or cannot be parsed, and
 * onWhiteListChanged rebuilds the list from a new string. In debuggable builds every external
 * route is allowed.
 */
package com.pelrilia.leopard

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks.RouteConfigListener
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.infra.router.api.InterceptorCallback
import com.pelrilia.leopard.infra.router.api.RouteInterceptor
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PackageUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ExternalRouteInterceptor : RouteInterceptor {

    companion object {
        const val EXTERNAL = "external"

        @JvmStatic
        fun onWhiteListChanged(interceptor: ExternalRouteInterceptor, it: String?) {
            interceptor.logger.info("update white list $it")
            interceptor.initWhiteList(it!!)
        }
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ExternalRouterInterceptor")

    private val whiteList: MutableList<String> = mutableListOf()

    private fun defaultWhiteList(): List<String> {
        return listOf(
            "web",
            "flashAppCenter",
            "flashAppDetail",
            "mainChat",
            "myFlashApp",
            "lingWorld",
            "lingWorldEditorList",
            "flashAppMyCreation",
            "scanCode",
            "searchPage"
        )
    }

    /**
     * Must stay below the logger and whiteList declarations: property initializers run in order,
     * and initWhiteList uses both.
     */
    init {
        initConfig()
    }

    private fun initConfig() {
        val configService = ServiceLoader.findGlobalService(
            ConfigService::class
        )
        val wl = configService.getConfigString(
            "LP_ROUTER_EXTERNAL_WHITE_LIST",
            "",
            RouteConfigListener(this)
        )
        initWhiteList(wl)
    }

    private fun initWhiteList(str: String?) {
        // Clearing first means each branch below leaves entries from exactly one source, never a
        // mix of old and new.
        whiteList.clear()
        if (TextUtils.isEmpty(str)) {
            logger.info("initWhitelist empty, use default")
            whiteList.addAll(defaultWhiteList())
            return
        }
        try {
            var strings = JSON.parseArray(str, String::class.java)
            // If parsing yields null, the !! throws and the catch falls back to the defaults; "[]"
            // parses to an empty list, which then blocks every external route in non-debuggable
            // builds.
            whiteList.addAll(strings!!)
        } catch (e: Exception) {
            logger.error("initWhitelist error", e)
            whiteList.addAll(defaultWhiteList())
        }
    }

    override fun process(postcard: PostCard, callback: InterceptorCallback) {
        if (TextUtils.isEmpty(postcard.from)) {
            callback.onContinue(postcard)
            return
        }
        if (!TextUtils.equals(postcard.from, EXTERNAL)) {
            callback.onContinue(postcard)
            return
        }
        if (PackageUtils.isDebuggable()) {
            callback.onContinue(postcard)
            return
        }
        // This is an exact, case-sensitive match on the path: with the default list, external
        // "web" continues while "settings" is interrupted.
        if (whiteList.contains(postcard.path)) {
            callback.onContinue(postcard)
            return
        }
        logger.info("external route ${postcard.path} not in whitelist")
        callback.onInterrupt(Exception("external route ${postcard.path} not in whitelist"))
    }
}
