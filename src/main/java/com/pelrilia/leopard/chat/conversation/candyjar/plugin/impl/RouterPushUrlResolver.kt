package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Sorts the url a page hands to Router.push (RouterPlugin): an http(s) page opens in the web container, an
 * alipay scheme url is the app's own scheme (started through LeopardBizSchemeUtil), anything else names a route
 * target.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object RouterPushUrlResolver {

    enum class RouteType { WEB_URL, INTERNAL_TARGET, LEOPARD_SCHEME }

    class Result(val type: RouteType, val value: String)

    fun resolve(url: String): Result {
        val trimmed = url.trim()
        val lower = trimmed.lowercase()
        return when {
            lower.startsWith("http://") || lower.startsWith("https://") -> Result(RouteType.WEB_URL, trimmed)
            lower.startsWith("alipays://") || lower.startsWith("alipay://") -> Result(RouteType.LEOPARD_SCHEME, trimmed)
            else -> Result(RouteType.INTERNAL_TARGET, trimmed)
        }
    }
}
