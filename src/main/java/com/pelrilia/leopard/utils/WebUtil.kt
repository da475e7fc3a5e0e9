/*
 * Opens a URL in the app's "web" route through the router. The URL is passed as a route parameter
 * together with an isTrusted flag.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.WebUtilCallback
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object WebUtil {
    private val logger: Logger =
            ServiceLoader.findGlobalService(Logger::class).tag("WebUtil")

    @JvmStatic
    fun toWeb(url: String?) {
        logger.info("toWeb: $url")
        // A null or empty URL is logged and then ignored, with no navigation.
        if (!url.isNullOrEmpty()) {
            ServiceLoader.findGlobalService(Router::class)
                    .from(this)
                    .path("web")
                    .params(WebUtilCallback(url) as (MutableMap<String, String>) -> Unit)
                    .navigation()
        }
    }

    /** The params block of toWeb (WebUtilCallback). */
    @JvmStatic
    fun fillWebParams(url: String, it: MutableMap<String, String>): Any {
                        // Writes the url and a string "true" isTrusted entry into the route
                        // parameters. It returns Unit, which satisfies the Any return type.
                        it["url"] = url
                        it["isTrusted"] = "true"
                        return Unit
    }
}
