/*
 * Builds the home screen's sub-tab list from the remote config key LP_HOME_SUB_TAB_CONFIG.
 * loadTabsJson pulls the raw "tabs" array text out of the config object, and parseSubTabConfig
 * turns that text into items. getEnabledTabs then swaps each item for the subclass registered in
 * factories under its tabId and drops tabs whose isEnable returns false. A missing, malformed or
 * empty config falls back to the built-in three tabs.
 */
package com.pelrilia.leopard.bottomnavi.config

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * 首页子Tab配置服务
 */
object SubTabConfigHelper {

    /**
     * 获取默认的3个Tab配置
     */
    fun getDefaultTabs(): List<SubTabConfigItem> {
        // These are plain SubTabConfigItem instances with empty image URLs, so they count as
        // enabled even though getEnabledTabs would map the same ids to the factory subclasses.
        return listOf(
            SubTabConfigItem().apply {
                tabId = "imagination"
                name = "想象"
            },
            SubTabConfigItem().apply {
                tabId = "knowledge"
                name = "知识"
            },
            SubTabConfigItem().apply {
                tabId = "translate"
                name = "翻译"
            }
        )
    }

    /**
     * 从完整配置JSON中提取 tabs 数组
     */
    fun extractTabsArray(json: String): String {
        // A blank input, a missing "tabs" key or a parse failure all give "". A present key yields
        // its raw JSON text, for example "[]" for an empty array.
        if (json.isBlank()) return ""
        return try {
            val jsonObject = JSON.parseObject(json)
            jsonObject?.getString("tabs") ?: ""
        } catch (throwable: Throwable) {
            logger.error("extractTabsArray error, json=$json", throwable)
            ""
        }
    }

    /**
     * 获取已启用的Tab配置
     */
    fun getEnabledTabs(): List<SubTabConfigItem> {
        // parseSubTabConfig 在配置为空时已经使用了默认JSON，一定会返回非空列表
        // 这里只负责 Supplier 组装和 tabId、name、图片地址赋值
        return parseSubTabConfig()
            .map { item ->
                val supplier = factories.get(item.tabId)
                // Copying the four config fields onto the factory instance keeps the configured
                // label and icons while the subclass's isEnable decides visibility. An unknown
                // tabId keeps the base item, which is always enabled.
                return@map if (supplier != null) {
                    supplier().apply {
                        this.tabId = item.tabId
                        this.name = item.name
                        this.imgUrl = item.imgUrl
                        this.selectedImgUrl = item.selectedImgUrl
                    }
                } else {
                    item
                }
            }.filter { it.isEnable() }
    }

    fun loadTabsJson(): String {
        val jsonString = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
            "LP_HOME_SUB_TAB_CONFIG",
            """{"tabs":[{"tabId":"imagination","name":"想象","imgUrl":"","selectedImgUrl":""},{"tabId":"knowledge","name":"知识","imgUrl":"","selectedImgUrl":""},{"tabId":"translate","name":"翻译","imgUrl":"","selectedImgUrl":""}]}"""
        )
        // 尝试从完整的配置 JSON 中提取 tabs 数组
        val tabsArray = extractTabsArray(jsonString.orEmpty())
        // A config of {"tabs":[]} still returns "[]" here, and parseSubTabConfig then sees an
        // empty list and falls back to getDefaultTabs.
        if (tabsArray.isNotEmpty()) {
            return tabsArray
        }
        // 从完整的配置 JSON 中提取 tabs 数组  失败，用默认
        return extractTabsArray("""{"tabs":[{"tabId":"imagination","name":"想象","imgUrl":"","selectedImgUrl":""},{"tabId":"knowledge","name":"知识","imgUrl":"","selectedImgUrl":""},{"tabId":"translate","name":"翻译","imgUrl":"","selectedImgUrl":""}]}""")
    }

    /**
     * 解析配置JSON
     * 优先使用配置，配置为空时使用默认JSON解析
     */
    fun parseSubTabConfig(): List<SubTabConfigItem> {
        val tabsJson = loadTabsJson()
        // This is reached only if even the built-in JSON yields no tabs text.
        if (tabsJson.isEmpty()) {
            logger.error("parseSubTabConfig tabsJson is empty, use default")
            return getDefaultTabs()
        }

        // A "tabs" value that is not an array of objects throws here and lands in the catch, which
        // also returns the defaults.
        return try {
            val result: ArrayList<SubTabConfigItem> = JSON.parseObject(
                tabsJson,
                object : TypeReference<ArrayList<SubTabConfigItem>>() {}
            )
            if (result.isNotEmpty()) {
                result
            } else {
                getDefaultTabs()
            }
        } catch (throwable: Throwable) {
            logger.error("parseSubTabConfig error", throwable)
            getDefaultTabs()
        }
    }

    @JvmField
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("SubTabConfigHelper")

    /**
     * Keyed by tabId. Each lambda creates a new instance per call, so separate getEnabledTabs
     * results never share item objects.
     */
    @JvmField
    val factories =  mapOf<String, () -> SubTabConfigItem>(
        "knowledge" to { createKnowledgeItem()      },
        "translate" to { createTranslateItem()      },
        "imagination" to { createImaginationItem()  }
    )

    /**
     * knowledge
     */
    @JvmStatic
    fun getKnowledgeTabConfig(): SubTabConfigItem {
        return createKnowledgeItem()
    }

    /**
     * imagination
     */
    @JvmStatic
    fun getImaginationTabConfig(): SubTabConfigItem {
        return createImaginationItem()
    }

    /**
     * translate
     */
    @JvmStatic
    fun getTranslateTabConfig(): SubTabConfigItem {
        return createTranslateItem()
    }

    /**
     * Each create builder returns a new subclass instance per call, and the get TabConfig methods
     * above just delegate to them.
     */
    @JvmStatic
    fun createKnowledgeItem(): SubTabConfigItem {
        return KnowledgeSubTabConfigItem()
    }

    @JvmStatic
    fun createTranslateItem(): SubTabConfigItem {
        return TranslateSubTabConfigItem()
    }

    @JvmStatic
    fun createImaginationItem(): SubTabConfigItem {
        return ImaginationSubTabConfigItem()
    }
}
