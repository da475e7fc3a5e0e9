/*
 * Decides whether a bridge function name is handled as async. It requires both the webview pool
 * switch and a remote enable flag to be on, and the name must be in a remotely configurable set
 * that falls back to a built-in list. Both config values are looked up on each access.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewPoolPolicy
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object AsyncBridgeWhitelist {

    private const val NONE = "none"

    private const val KEY_WHITELIST = "candyjar_async_bridge_whitelist"

    private const val KEY_ENABLE = "candyjar_async_bridge_enable"

    private val defaultWhitelist = setOf(
        "FlashApp.flashPromoOn",
        "FlashApp.getSettings",
        "FlashApp.canUseFavorite",
        "FlashApp.canUseShare",
        "FlashApp.canUseEdit",
        "FlashApp.canUsePublish",
        "FlashApp.queryIsFavorite",
        "FlashApp.getSceneContext",
        "FlashApp.remoteSkill",
        "Monitor.event",
        "Env.canIUse",
        "Storage.setItem",
        "Storage.getItem",
        "Storage.removeItem",
        "Storage.clear",
        "Storage.getNamespaces")

    /**
     * 配置为空时使用默认白名单，配置为 "none"（忽略大小写）时为空集，
     * 否则按逗号拆分配置。
     */
    val whitelist: Set<String>
        get() {
            val configText = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(KEY_WHITELIST, "").trim()
            if (configText.isEmpty()) return defaultWhitelist
            if (configText.equals(NONE, ignoreCase = true)) return emptySet()
            // For example, " A.b, ,C.d" splits into three pieces, which are trimmed, and the blank
            // one is dropped, giving {A.b, C.d}. Names are then matched exactly and
            // case-sensitively.
            return configText.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        }

    fun isAsync(funName: String): Boolean {
        // The feature check runs first, so when it is off the whitelist config is never read and
        // every name counts as not async.
        if (!isFeatureEnabled) return false
        return whitelist.contains(funName)
    }

    val isFeatureEnabled: Boolean
        get() {
            // The pool switch overrides config, and the enable key defaults to true.
            if (!WebViewPoolPolicy.isPoolEnabled()) return false
            return ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(KEY_ENABLE, true)
        }
}
