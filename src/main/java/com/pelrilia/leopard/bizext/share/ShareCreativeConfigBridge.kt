/*
 * Resolves share-related settings in tiers: first by reflectively calling a same-named no-arg
 * method on the ConfigHelper singleton, then by reading a key from the global ConfigService, then
 * by a built-in default. invokeString and invokeBoolean catch every Throwable and return null, so
 * a reflection failure or wrong return type drops to the next tier. shareTokenUrlKeys follows the
 * same order using map keys, parsing a JSON object from config when the runtime map is absent or
 * empty.
 */
package com.pelrilia.leopard.bizext.share

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 分享相关配置读取：优先通过反射调用 ConfigHelper 的同名方法，取不到时回退到 Config SDK 配置项或兜底常量。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object ShareCreativeConfigBridge {

    private const val CONFIG_HELPER_CLASS = "com.pelrilia.leopard.creative.ui.process.ConfigHelper"

    /**
     * Last-resort list for shareTokenUrlKeys; buildSet drops duplicates and keeps insertion order.
     */
    private val fallbackShareTokenUrls: Set<String> = buildSet {
        add("https://renderpre.alipay.com/p/yuyan/180020010001291599/creatorContest.html?senceCode=H5&ck=acc")
        add("https://render.lingguang.com/p/yuyan/180020010001291599/creatorContest.html?senceCode=H5&ck=acc")
        add("https://render.lingguang.com/p/yuyan/180020010001291599/bonusInvite.html?ck=accs2")
        add("https://renderpre.alipay.com/p/yuyan/180020010001291599/bonusInvite.html?ck=accs2")
        add("https://peiqi.alipay.com/p/c/180020570000171886/prod/empty.html?__webview_options__=configenv%3DPREVIEW")
        add("https://render.lingguang.com/p/c/1edaff13d25fe335a9f6f7c663cb1440/empty.html")
    }

    /**
     * Not cached, so each fallback read repeats the ServiceLoader lookup.
     */
    fun config(): ConfigService = ServiceLoader.findGlobalService(ConfigService::class)

    fun flashActivityShareConfig(): String {
        // 优先走 ConfigHelper，取不到时再读取 LP_FLASH_ACTIVITY_SHARE_CONFIG。
        return invokeString("flashActivityShareConfig")
            ?: config().getConfigString("LP_FLASH_ACTIVITY_SHARE_CONFIG", "")
    }

    fun flashActivityShareText(): String {
        return invokeString("flashActivityShareText")
            ?: config().getConfigString("LP_SHARE_PASSWORD_SHARETEXT", "复制此口令打开灵光👉或直接点击")
    }

    fun flashActivityShareTextS2(): String {
        return invokeString("flashActivityShareTextS2")
            ?: config().getConfigString(
                "LP_POST_ACTIVITY_SHARE_TEXT",
                "复制此口令打开灵光App帮我的帖子点赞助力，来参与分一亿👉或直接点击"
            )
    }

    /**
     * A Kotlin object exposes its singleton as a static INSTANCE field, hence get(null); failures
     * propagate to the callers' catch blocks.
     */
    fun helper(): Any {
        val helperCls = ConfigHelper::class.java
        return helperCls.getField("INSTANCE").get(null)
    }

    // 反射调用 ConfigHelper 的无参方法，失败或类型不符时返回 null。
    fun invokeBoolean(methodName: String): Boolean? {
        return try {
            val inst = helper()
            val method = inst.javaClass.getMethod(methodName)
            // A null or non-Boolean result becomes null instead of throwing, which triggers the
            // config fallback.
            method.invoke(inst) as? Boolean
        } catch (_: Throwable) {
            null
        }
    }

    fun invokeString(methodName: String): String? {
        return try {
            val inst = helper()
            val method = inst.javaClass.getMethod(methodName)
            method.invoke(inst) as? String
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * The default true applies only when reflection yields null; a returned false is kept.
     */
    fun isSharePageCacheSizeBig(): Boolean {
        return invokeBoolean("isSharePageCacheSizeBig")
            ?: config().getConfigBoolean("LP_SHARE_PAGE_CACHE_SIZE_FIVE", true)
    }

    fun shareTokenUrlKeys(): List<String> {
        // 优先使用 ConfigHelper.shareTokenUrlMap 的 key
        val runtimeKeys = try {
            val method = helper().javaClass.getMethod("shareTokenUrlMap")
            val map = method.invoke(helper()) as? Map<*, *>
            // Non-String keys are dropped, e.g. keys "a" and 1 give ["a"].
            map?.keys?.filterIsInstance<String>()
        } catch (_: Throwable) {
            null
        }
        // An empty runtime list counts as a miss, so the config tier is still tried.
        if (!runtimeKeys.isNullOrEmpty()) return runtimeKeys

        // 其次解析配置项 LP_SHARE_TOKEN_URL_MAP 的 key
        val cfgJson = config().getConfigString("LP_SHARE_TOKEN_URL_MAP", "")
        if (!cfgJson.isNullOrBlank()) {
            val keys = try {
                JSON.parseObject(cfgJson).keys.toList()
            } catch (_: Throwable) {
                null
            }
            // Non-blank config that fails to parse or has no keys, e.g. "{}", still yields the
            // constant list.
            return keys?.takeIf { it.isNotEmpty() } ?: fallbackShareTokenUrls.toList()
        }

        // 最终兜底常量
        return fallbackShareTokenUrls.toList()
    }
}
