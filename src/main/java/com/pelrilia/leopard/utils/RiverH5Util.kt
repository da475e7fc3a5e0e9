/*
 * Checks web URLs and opens them, either in an H5 container or through the router. openH5Directly
 * runs two gates in order before calling H5Utils.startApp with a Bundle: isUrlValid requires http
 * or https plus a host, and isDomainAllowed matches the host against a comma-separated list read
 * from ConfigService. A match is either an exact host or a subdomain of a listed entry. The config
 * is read again on every call, and nothing is cached. Each public check catches its exceptions,
 * logs them and returns false, null or an empty list, so callers never see a throw.
 */
package com.pelrilia.leopard.utils

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alipay.mobile.nebula.util.H5Utils
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.callbacks10.RiverH5Callback
import com.pelrilia.leopard.spi.api.ServiceLoader

object RiverH5Util {

    private const val CONFIG_KEY_DOMAIN_ENABLE = "is_river_h5_domain_enable"

    private const val PARAM_LONG_URL = "LONG_URL"

    private const val PARAM_SHOW_OPTION_MENU = "LONG_SHOW_OPTION_MENU"

    private const val H5_APP_ID = "20000067"

    /**
     * The logger is resolved once, when the object first initializes, and every message carries
     * this tag.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("RiverH5Util")

    /**
     * Uri.parse does not validate its input, so a string with no scheme, such as
     * "example.com/path", parses as relative and yields a null host.
     */
    fun extractDomain(url: String): String? {
        try {
            val uri = Uri.parse(url)
            return uri.host
        } catch (e: Exception) {
            logger.error("RiverH5Util: Failed to extract domain from url: $url", e)
            return null
        }
    }

    /**
     * Entries are trimmed and blank ones are dropped, so " a.com, ,b.com" becomes ["a.com",
     * "b.com"]. Empty config or any exception gives an empty list.
     */
    fun getDomainWhitelist(): List<String> {
        try {
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            val domainConfig = configService?.getConfigString(CONFIG_KEY_DOMAIN_ENABLE, "") ?: ""

            if (TextUtils.isEmpty(domainConfig)) {
                return emptyList()
            }

            return domainConfig.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        } catch (e: Exception) {
            logger.error("RiverH5Util: Failed to get domain whitelist", e)
            return emptyList()
        }
    }

    fun isDomainAllowed(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            val domain = uri.host

            if (TextUtils.isEmpty(domain)) {
                return false
            }

            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            val domainConfig = configService?.getConfigString(CONFIG_KEY_DOMAIN_ENABLE, "") ?: ""

            if (TextUtils.isEmpty(domainConfig)) {
                logger.warn("RiverH5Util: Domain config is empty, denying url: $url")
                return false
            }

            val whitelist = domainConfig.split(",").map { it.trim() }

            if (whitelist.isEmpty()) {
                return false
            }

            for (allowedDomain in whitelist) {
                // This skips the blank pieces left by doubled or trailing commas, so they can
                // never match.
                if (allowedDomain.isEmpty()) continue

                // 完全匹配
                if (domain.equals(allowedDomain, ignoreCase = true)) {
                    return true
                }

                // 子域名匹配：允许配置的域名的所有子域名
                // 例如：配置 example.com，则 sub.example.com 也可以访问
                val dotDomain = ".$allowedDomain"
                // The leading dot stops "badexample.com" from matching "example.com", while
                // "a.example.com" ends with ".example.com" and passes.
                if (domain != null && domain.endsWith(dotDomain, ignoreCase = true)) {
                    return true
                }
            }

            return false
        } catch (e: Exception) {
            logger.error("RiverH5Util: Failed to check domain for url: $url", e)
            return false
        }
    }

    fun isUrlBelongsToDomain(url: String, domain: String): Boolean {
        try {
            val uri = Uri.parse(url)
            val urlDomain = uri.host

            if (TextUtils.isEmpty(urlDomain)) {
                return false
            }

            // 完全匹配
            if (urlDomain.equals(domain, ignoreCase = true)) {
                return true
            }

            // 子域名匹配
            return urlDomain != null && urlDomain.endsWith(".$domain", ignoreCase = true)
        } catch (e: Exception) {
            logger.error("RiverH5Util: Failed to check url domain: $url", e)
            return false
        }
    }

    fun isUrlValid(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }

        try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            val host = uri.host

            // 必须有scheme和host
            if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
                return false
            }

            // 只支持http和https
            return scheme.equals("http", ignoreCase = true) ||
                    scheme.equals("https", ignoreCase = true)
        } catch (e: Exception) {
            logger.error("RiverH5Util: Failed to parse URL: $url", e)
            return false
        }
    }

    @JvmStatic
    fun applyRiverH5Target(url: String, params: MutableMap<String, String>): Any {
        params["target"] = "riverh5"
        params["url"] = url
        return Unit
    }

    fun navigateToRiverH5(url: String): Boolean {
        try {
            val router = ServiceLoader.findGlobalService(Router::class)

            if (router == null) {
                logger.error("RiverH5Util: Router service not found")
                return false
            }

            // The !! throws when there is no top activity, and the catch turns that into a logged
            // false. navigation() at the end of the chain starts the route built by from, path and
            // params.
            router.from(router.getTopActivity()!!)
                .path("route")
                .params(RiverH5Callback(url) as (MutableMap<String, String>) -> Unit)
                .navigation()

            logger.info("RiverH5Util: Successfully navigate to riverh5 with url: $url")
            return true
        } catch (e: Exception) {
            logger.error("RiverH5Util: Failed to navigate to riverh5 with url: $url", e)
            return false
        }
    }

    fun openH5Directly(url: String): Boolean {
        try {
            // URL格式校验
            if (!isUrlValid(url)) {
                logger.warn("RiverH5Util: Invalid url: $url")
                return false
            }

            // 域名校验
            if (!isDomainAllowed(url)) {
                logger.warn("RiverH5Util: Domain not allowed for url: $url")
                return false
            }

            // 构建H5启动参数
            val bundle = Bundle()
            // The URL and a false flag go under the two launch keys defined above.
            bundle.putString(PARAM_LONG_URL, url)
            bundle.putBoolean(PARAM_SHOW_OPTION_MENU, false)

            // 启动H5
            H5Utils.startApp(null, H5_APP_ID, bundle)

            logger.info("RiverH5Util: Successfully opened H5 with url: $url")
            // True only means startApp returned without throwing; it does not confirm that the
            // page loaded.
            return true
        } catch (e: Exception) {
            logger.error("RiverH5Util: Failed to open H5 with url: $url", e)
            return false
        }
    }
}
