/*
 * Decides whether an H5 url passed with the "h5" action may be opened, and opens it through the
 * mPaaS H5Service. dispatch decodes the url, runs it through isUrlAllowed, then calls openH5Page.
 * isUrlAllowed checks the url in a fixed order: scheme, then host against DEFAULT_WHITELIST or a
 * configured list, then path against PATH_WHITELIST plus a configured list, then redirect-style
 * query parameters. Each check rejects on its own. Any failure or exception during dispatch comes
 * back as a DispatchResult.Failure with code -1, never as a thrown exception.
 */
package com.pelrilia.leopard.router.handler

import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.h5container.api.H5Bundle
import com.alipay.mobile.h5container.service.H5Service
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class H5Handler : TargetHandler {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("H5Handler")
    /**
     * The single action name this handler answers to, exposed through getActions.
     */
    private val supportedKeys = setOf("h5")

    companion object {
        /**
         * 配置中心 key：h5 url 白名单（JSON 格式，每项可为域名或正则）
         */
        private const val CONFIG_KEY_WHITELIST = "LP_H5_URL_WHITELIST"
        // Config key for a JSON array of extra path prefixes; isUrlAllowed adds them to
        // PATH_WHITELIST on every call.
        private const val CONFIG_KEY_PATH_WHITELIST = "LEOPARD_ACTIVITY_URL_WHITELIST"

        /**
         * 预置路径白名单：仅当 url 的 path 在白名单内时允许跳转
         */
        private val PATH_WHITELIST: List<String> = listOf(
            "/p/yuyan/180020010001291599/",
            "/p/yuyan/180020010001253760/",
            "/p/yuyan/180022670000069203/index.html",
            "/p/yuyan/180022670000079507/index.html",
            "/p/yuyan/180022670000079597/index.html",
            "/p/yuyan/180022670000117421/",
            "/p/s/upload-applog/"
        )

        /**
         * 默认白名单：.alipay.com 或 .lingguang.com 及其子域名
         * 正则说明：
         * - 匹配 scheme://host 部分（http、https 或无 scheme 的协议相对 //）
         * - host 需为 xxx.alipay.com / xxx.alipay.net / xxx.lingguang.com / xxx.lingguang.net，
         *   或 alipay.com / lingguang.com（根域名）
         */
        private val DEFAULT_WHITELIST: Regex = Regex(
            "^(((http|https))?://)?([a-zA-Z0-9-]+\\.)*(alipay|lingguang)\\.(com|net)([/?#:]|$)",
            RegexOption.IGNORE_CASE
        )

        /**
         * 敏感跳转参数名（小写），url 参数值必须命中白名单
         */
        private val REDIRECT_PARAM_NAMES = setOf(
            "redirect_url", "redirecturl",
            "redirect_uri", "redirecturi",
            "return_url", "returnurl",
            "return_uri", "returnuri",
            "goto", "jump", "target_url", "url", "link",
            "callback", "callback_url", "callbackurl",
            "next", "continue", "forward"
        )
    }

    override fun getActions(): Set<String> = supportedKeys

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        // The same "url" parameter is decoded here for opening and logging, while isUrlAllowed is
        // given the raw value and decodes it separately.
        val rawUrl = params.getParam("url")
        if (rawUrl.isNullOrEmpty()) {
            return DispatchResult.Failure(-1, "H5 url is required")
        }
        // If decoding throws, the raw string is kept and still goes through the whitelist check
        // below.
        val url = try {
            java.net.URLDecoder.decode(rawUrl, "UTF-8").also {
                logger.info("H5 url decoded: $it")
            }
        } catch (e: Exception) {
            logger.error("H5 url decode error", e)
            rawUrl
        }
        // The rejection message carries the decoded url, but the check itself runs on rawUrl.
        if (!isUrlAllowed(rawUrl)) {
            return DispatchResult.Failure(-1, "H5 url is not in whitelist: $url")
        }
        // Exceptions rethrown by openH5Page, including a missing H5Service, become a Failure that
        // keeps the cause.
        return try {
            openH5Page(url, params.extras)
            DispatchResult.Success()
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to open H5 page", e)
        }
    }

    /**
     * 检查 URL 中的跳转参数，即使 host 在白名单内，也需要检查其他跳转参数
     *
     * @param uri 已解析的 URI 对象
     * @return true 表示检查通过，false 表示包含不允许的跳转参数
     */
    private fun checkRedirectParams(uri: Uri): Boolean {
        try {
            // A url with no query has nothing to check, so it passes.
            val names = uri.queryParameterNames ?: return true
            for (name in names) {
                // Names are lowercased with Locale.ROOT so "Redirect_URL" and "redirect_url" both
                // hit the lowercase set, whatever the device locale.
                val nameLower = name.lowercase(java.util.Locale.ROOT)
                if (!REDIRECT_PARAM_NAMES.contains(nameLower)) continue
                // getQueryParameter already decodes once, and the next step decodes a second time,
                // so a value encoded twice is compared in its plain form; if that decode fails,
                // the single-decoded value is used.
                val value = uri.getQueryParameter(name)
                if (value.isNullOrEmpty()) continue
                val decoded = try { java.net.URLDecoder.decode(value, "UTF-8") } catch (ignored: Exception) { value }
                // Only DEFAULT_WHITELIST counts for redirect targets, so a host allowed only by
                // the config list is rejected here. For example, callback=//m.alipay.com/x passes,
                // while callback=/local fails because it has no http(s) scheme.
                if (isHttpUrlMatchingWhitelist(decoded)) continue
                logger.info("isH5UrlAllowed, reject redirect param [$name] -> $decoded")
                return false
            }
        } catch (e: Exception) {
            logger.error("checkRedirectParams error", e)
        }
        return true
    }

    /**
     * 校验 H5 url 是否在白名单内。仅允许 .alipay.com、.alipay.net、.lingguang.com、.lingguang.net 或配置白名单中的域名/正则。
     * 防护：scheme 须 https/http；path 仅放行白名单内路径；额外做 path 穿越（..）与双斜杠（//）检查；
     * 敏感跳转参数（redirect_url、callback 等）的值须为 http(s) 且命中默认白名单。
     */
    fun isUrlAllowed(url: String): Boolean {
        if (url.isEmpty()) return false
        return try {
            // Unlike dispatch, a failed decode here rejects the url outright instead of falling
            // back to the raw string.
            val decodedUrl = try {
                java.net.URLDecoder.decode(url, "UTF-8")
            } catch (e: Exception) {
                logger.error("isH5UrlAllowed, url decode failed: $url", e)
                return false
            }
            val uri = Uri.parse(decodedUrl)
            val host = uri.host
            val scheme = uri.scheme?.lowercase(java.util.Locale.ROOT)
            // A protocol-relative url such as //m.alipay.com has a null scheme after parsing, so
            // it is rejected at this step.
            if (scheme != "https" && scheme != "http") {
                logger.info("isH5UrlAllowed, scheme not allowed after decode: $scheme, url=$url")
                return false
            }
            if (host.isNullOrEmpty()) {
                logger.info("isH5UrlAllowed, host is empty after decode, url=$url")
                return false
            }
            // The host must be alipay or lingguang under .com or .net, optionally with subdomains,
            // and must end there. "m.alipay.com" matches; "alipay.com.example.org" does not,
            // because the domain must be followed by the end or by one of / ? # :.
            val defaultMatched = DEFAULT_WHITELIST.containsMatchIn(host)
            if (defaultMatched) {
                logger.info("isH5UrlAllowed, hit default whitelist regex, url=$url")
            }
            // The config list is read and parsed only when the default regex misses. A missing
            // config, empty config or bad JSON all count as no match.
            val hostMatched = defaultMatched || run {
                val configJson = LeopardConfigService.instance().getConfig(CONFIG_KEY_WHITELIST, "", null)
                if (configJson.isNullOrEmpty()) return@run false
                try {
                    val arr = JSON.parseArray(configJson)
                    for (i in 0 until arr.size) {
                        val item = arr.getString(i) ?: continue
                        if (item.isEmpty()) continue
                        // 配置项先按域名匹配，能作为正则使用时再按正则完整匹配 host
                        if (host.equals(item, ignoreCase = true) || host.endsWith(".$item", ignoreCase = true)) {
                            logger.info("isH5UrlAllowed, hit config whitelist domain, domain=$item, host=$host")
                            return@run true
                        }
                        try {
                            // A regex item must match the entire host. An item that is not a valid
                            // pattern throws, is swallowed, and the loop moves on to the next
                            // item.
                            if (Regex(item, RegexOption.IGNORE_CASE).matches(host)) {
                                logger.info("isH5UrlAllowed, hit config whitelist regex, pattern=$item, url=$url")
                                return@run true
                            }
                            continue
                        } catch (ignored: Exception) { }
                    }
                    false
                } catch (e: Exception) {
                    logger.error("isH5UrlAllowed, parse config whitelist error", e)
                    false
                }
            }
            if (!hostMatched) {
                logger.info("isH5UrlAllowed, url not in whitelist: $url")
                return false
            }
            // The path is decoded again so that encoded forms such as %2e%2e are seen as ".." by
            // the traversal check; if decoding fails, the raw path is kept.
            val decodedPath = uri.path?.takeIf { it.isNotEmpty() }?.let { pathRaw ->
                try {
                    java.net.URLDecoder.decode(pathRaw, "UTF-8")
                } catch (ignored: Exception) {
                    pathRaw
                }
            }
            // A url with no path, or an empty one, skips both the traversal check and the path
            // whitelist.
            if (decodedPath != null) {
                val pathLooksMalicious = decodedPath.contains("..") || decodedPath.contains("//")
                if (pathLooksMalicious) {
                    logger.info("isH5UrlAllowed, reject path traversal: $decodedPath, url=$url")
                    return false
                }
                val pathConfigJson = LeopardConfigService.instance().getConfig(CONFIG_KEY_PATH_WHITELIST, "", null)
                val configPathList: List<String> = if (pathConfigJson.isNullOrEmpty()) {
                    emptyList()
                } else {
                    try {
                        val pathArr = JSON.parseArray(pathConfigJson)
                        (0 until pathArr.size).mapNotNull { pathArr.getString(it) }
                    } catch (e: Exception) {
                        logger.error("isH5UrlAllowed, parse path whitelist config error", e)
                        emptyList()
                    }
                }
                // A path is allowed when it starts with any entry, so "/p/s/upload-applog/a.html"
                // passes on the "/p/s/upload-applog/" entry. Entries with a trailing slash limit a
                // match to paths inside that folder.
                val pathAllowed = (PATH_WHITELIST + configPathList).distinct().any { whitelistPath ->
                    logger.info("isH5UrlAllowed, check path whitelist, path=$whitelistPath, decodedPath=$decodedPath")
                    decodedPath == whitelistPath || decodedPath.startsWith(whitelistPath)
                }
                if (!pathAllowed) {
                    logger.info("isH5UrlAllowed, path not in whitelist: $decodedPath, url=$url")
                    return false
                }
            }
            // Redirect parameters are checked even when host and path are both allowed.
            if (!checkRedirectParams(uri)) {
                logger.info("isH5UrlAllowed, redirect param blocked, url=$url")
                return false
            }
            true
        } catch (e: Exception) {
            logger.error("isH5UrlAllowed, error: ${e.message}", e)
            false
        }
    }

    /**
     * 判断 URL 是否为 http(s) 且命中默认白名单，协议相对的 // 按 https 处理。
     *
     * @param httpUrl 可能为跳转目标或嵌套 URL 的字符串
     * @return true 表示 http(s) 且命中默认白名单，否则为 false
     */
    private fun isHttpUrlMatchingWhitelist(httpUrl: String): Boolean {
        if (httpUrl.isEmpty()) return false
        val fixedUrl = if (httpUrl.startsWith("//")) "https:$httpUrl" else httpUrl
        val scheme = fixedUrl.lowercase(java.util.Locale.ROOT)
        if (!scheme.startsWith("http://") && !scheme.startsWith("https://")) return false
        val host = Uri.parse(fixedUrl).host
        if (host.isNullOrEmpty()) return false
        return DEFAULT_WHITELIST.containsMatchIn(host)
    }

    /**
     * extras are copied after url and title, so an extras entry with key "url" or "title" replaces
     * the values set here.
     */
    private fun openH5Page(url: String, extras: Bundle) {
        // A missing title becomes an empty string rather than null.
        val title = extras.getString("title") ?: ""
        val bundle = Bundle().apply {
            putString("url", url)
            putString("title", title)
            putAll(extras)
        }

        try {
            // The service and the app are looked up on every call. startPage receives the app
            // found by that fixed id, even if the lookup returned null.
            val h5Service = LauncherApplicationAgent.getInstance()
                .microApplicationContext
                .findServiceByInterface(H5Service::class.java.name) as H5Service?
            val h5App = LauncherApplicationAgent.getInstance()
                .microApplicationContext
                .findAppById("20002117")

            (h5Service ?: throw IllegalStateException("H5Service not found")).startPage(h5App, H5Bundle(bundle))
            logger.info("H5 page opened via H5Service, url=$url")
        } catch (e: Exception) {
            // The error is logged to both channels and then rethrown, so dispatch can turn it into
            // a Failure.
            MwLogUtil.e("H5Handler", "H5Service startPage error: ${e.message}", e)
            logger.error("H5Service startPage failed, url=$url", e)
            throw e
        }
    }
}
