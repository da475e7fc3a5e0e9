/*
 * Decides whether a web page may capture camera or microphone media, and reports the result
 * through grant or deny callbacks. handlePermissionRequest takes the page host, falling back to
 * localhost when there is none, and checks it against a domain whitelist. It then keeps only the
 * requested resources that are also in a resource whitelist. Both whitelists are read from
 * configuration on every call, and built-in defaults are used when the value is empty or reading
 * throws. The object holds no mutable state.
 */
package com.pelrilia.leopard.webkit

import android.content.Context
import android.net.Uri
import android.webkit.PermissionRequest
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    Level = "product",
    Product = "默认业务"
)
object WebViewPermissionHandler {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("WebViewPermissionHandler")

    /**
     * Holds a comma-separated host list; entries are trimmed and each is compared as a whole host,
     * never as a suffix.
     */
    private const val CONFIG_KEY_WHITELIST_DOMAINS = "LP_MEDIA_PERMISSION_WHITELIST_DOMAINS"
    /**
     * Holds comma-separated names; only camera and microphone are recognised, through
     * permissionTypeMapping.
     */
    private const val CONFIG_KEY_WHITELIST_TYPES = "LP_MEDIA_PERMISSION_WHITELIST_TYPES"

    /** 兜底默认白名单域名 */
    private val defaultDomainWhiteList = listOf(
        "render.pay.example",
        "renderdev.pay.example",
        "agi-static.assist.example",
        "render.assistcontent.example",
        "localhost"
    )

    /** 权限类型映射 */
    private val permissionTypeMapping = mapOf(
        "camera" to PermissionRequest.RESOURCE_VIDEO_CAPTURE,
        "microphone" to PermissionRequest.RESOURCE_AUDIO_CAPTURE
    )

    /**
     * 从 URL 中提取 host
     * 例如：https://www.example.com/path -> www.example.com
     */
    fun extractHost(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        return try {
            // A URL without an authority part, such as about:blank, yields a null host, which the
            // caller then treats as localhost.
            Uri.parse(url).host
        } catch (e: Exception) {
            logger.error("extractHost failed for url=$url", e)
            null
        }
    }

    /**
     * 获取域名白名单
     * 优先从配置中心获取，不存在则使用兜底值
     * 返回的域名已 trim，不包含空字符串
     */
    fun getDomainWhiteList(): List<String> {
        return try {
            val configService = ServiceLoader.findGlobalService(ConfigService::class) as? ConfigService
            val whiteListStr = configService?.getConfigString(CONFIG_KEY_WHITELIST_DOMAINS, "") ?: ""
            if (whiteListStr.isNotEmpty()) {
                // A value such as " a.com , ,b.com" yields [a.com, b.com]; a value of only commas
                // and spaces yields an empty list, so every host is rejected instead of falling
                // back to the defaults.
                whiteListStr.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            } else {
                defaultDomainWhiteList
            }
        } catch (e: Exception) {
            logger.error("getDomainWhiteList failed", e)
            defaultDomainWhiteList
        }
    }

    /**
     * 获取资源白名单类型
     * 优先从配置中心获取，不存在则使用兜底值
     */
    fun getWhiteListedResources(): Set<String> {
        return try {
            val configService = ServiceLoader.findGlobalService(ConfigService::class) as? ConfigService
            val typesStr = configService?.getConfigString(CONFIG_KEY_WHITELIST_TYPES, "") ?: ""
            val types = if (typesStr.isNotEmpty()) {
                typesStr.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            } else {
                listOf("camera", "microphone")
            }
            // Unknown names are dropped, so "camera,foo" gives only RESOURCE_VIDEO_CAPTURE, and
            // "foo" gives an empty set, which makes every request denied.
            types.mapNotNull { permissionTypeMapping[it] }.toSet()
        } catch (e: Exception) {
            logger.error("getWhiteListedResources failed", e)
            // Gives the same set that the default camera and microphone names produce.
            setOf(
                PermissionRequest.RESOURCE_AUDIO_CAPTURE,
                PermissionRequest.RESOURCE_VIDEO_CAPTURE
            )
        }
    }

    /**
     * 处理 WebView 权限请求
     * 根据域名白名单和资源白名单决定自动授权或拒绝
     *
     * @param context 上下文
     * @param url 发起请求的页面 URL
     * @param resources 请求的资源列表
     * @param onGrant 授权允许的回调，参数为最终授权的资源列表
     * @param onDeny 授权拒绝的回调
     */
    fun handlePermissionRequest(
        context: Context,
        url: String?,
        resources: Array<String>,
        onGrant: (Array<String>) -> Unit,
        onDeny: () -> Unit
    ) {
        logger.info("handlePermissionRequest: url=$url, resources=${resources.toList()}")
        val host = extractHost(url)

        // 1. 未获取到域名，默认兜底为 localhost
        val resolvedHost = host ?: run {
            logger.info("handlePermissionRequest: host is empty")
            "localhost"
        }

        // 2. 判断域名是否在白名单中
        if (!isDomainInWhiteList(resolvedHost)) {
            logger.info("handlePermissionRequest: host=$resolvedHost not in white list, deny")
            onDeny()
            return
        }

        // 3. 域名在白名单中，取请求权限与白名单权限的交集进行授权
        val whiteListedResources = getWhiteListedResources()
        // With the default whitelist, a request for video capture and protected media ID grants
        // only video capture, and granted resources keep the order of the request.
        val grantedResources = resources.filter { it in whiteListedResources }.toTypedArray()

        // Denies rather than granting an empty array when nothing requested is whitelisted.
        if (grantedResources.isEmpty()) {
            logger.info("handlePermissionRequest: no whitelisted resources in request, deny")
            onDeny()
            return
        }

        logger.info("handlePermissionRequest: auto-grant for whitelisted domain, resources=${grantedResources.toList()}")
        onGrant(grantedResources)
    }

    /**
     * 检查域名是否在白名单中
     * 支持域名完全匹配（忽略大小写）
     */
    fun isDomainInWhiteList(host: String?): Boolean {
        val whiteList = getDomainWhiteList()
        // Matches whole strings without regard to case: RENDER.PAY.EXAMPLE passes but
        // sub.render.pay.example does not, and a null host never matches.
        return whiteList.any { host.equals(it, ignoreCase = true) }
    }
}
