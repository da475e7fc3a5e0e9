/*
 * Handles the "searchPage" action by opening the plaza search page through the global Router,
 * gated by a config switch. keyWord comes from the scheme extras and defaults to "". The
 * navigation params are a SearchPageFunction built from the same params and keyWord, cast to a
 * function by fn1. dispatchSearchPage fills a route map from the base start params plus the
 * keyWord.
 */
package com.pelrilia.leopard.router.handler

import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.collection.SearchPageFunction

/**
 * searchPage 路由处理器
 *
 * 打开广场搜索页，支持通过 keyWord 参数指定关键词。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchPageHandler : TargetHandler {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchPageHandler")

    private val supportedActions: Set<String> = setOf("searchPage")

    override fun getActions(): Set<String> = supportedActions

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        if (!ConfigHelper.enablePlazaSearchEntrance()) {
            logger.info("handle, search entrance disabled by config, skip navigation")
            // A disabled switch still returns Success, so the caller cannot tell a skipped
            // navigation from a performed one.
            return DispatchResult.Success()
        }

        // keyWord is read from extras, not through getParam. A missing value becomes "".
        val keyWord: String = params.extras.getString("keyWord") ?: ""
        logger.info("handle, keyWord=$keyWord")

        // Exceptions thrown while resolving the Router, casting the params function or navigating
        // are turned into Failure with the cause.
        return try {
            ServiceLoader.findGlobalService(Router::class)
                .from(activity.baseContext)
                .path("searchPage")
                .params(fn1(SearchPageFunction(params, keyWord)))
                .navigation()
            DispatchResult.Success()
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to open search page", e)
        }
    }

    companion object {
        /**
         * Only the Function1 type is checked at runtime, because P is erased. An object that is
         * not a function throws ClassCastException, which dispatch's try turns into Failure.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /**
         * Base params are copied first, so a non-empty keyWord replaces any keyWord carried in them;
         * an empty keyWord is left out instead of being sent as an empty value.
         */
        @JvmStatic
        fun dispatchSearchPage(params: SchemeParams, keyWord: String, routeParams: MutableMap<String, String>): Any {
            routeParams.putAll(params.getBaseStartParams())
            if (keyWord.isNotEmpty()) {
                routeParams["keyWord"] = keyWord
            }
            return Unit
        }
    }
}
