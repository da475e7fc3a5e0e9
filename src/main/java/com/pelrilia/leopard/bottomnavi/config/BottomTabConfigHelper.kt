/*
 * Builds the bottom navigation tab list from a remote config string. `enabledTabs` calls
 * `parseTabConfig`, which calls `loadTabsJson`; that reads the config key and extracts its "tabs"
 * array, falling back to the array in `DEFAULT_TAB_CONFIG`. Parsing failures or empty results fall
 * back to `defaultTabItems`. Each parsed item whose tabId has a registered factory is swapped for
 * a factory-made object carrying the copied base fields, and the list is then filtered by
 * `isEnable`.
 */
package com.pelrilia.leopard.bottomnavi.config

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.r.BottomTabConfigSupplierA
import com.pelrilia.leopard.r.BottomTabConfigSupplierB
import com.pelrilia.leopard.r.BottomTabConfigSupplierC
import com.pelrilia.leopard.r.BottomTabConfigSupplierD
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Tab 配置帮助类，负责底部导航栏 Tab 的配置解析和管理。
 *
 * 核心流程：
 * 1. 解析远端配置的 Tab 列表（tabId 等信息）
 * 2. 用工厂创建对应的 Tab 配置对象
 * 3. 将远端配置的基础字段覆盖到创建好的对象上
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
object BottomTabConfigHelper {

    /**
     * Resolved once, when the object is first initialized, and reused by every log call below.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("BottomTabConfigHelper")

    /** Tab 工厂注册表：tabId -> 创建该 Tab 配置的工厂。 */
    private val tabFactories: Map<String, () -> BottomTabConfigItem> = mapOf(
        "homeChat" to (BottomTabConfigSupplierA() as () -> BottomTabConfigItem),
        "homeFlashapp" to (BottomTabConfigSupplierB() as () -> BottomTabConfigItem),
        "homeCall" to (BottomTabConfigSupplierC() as () -> BottomTabConfigItem),
        "homeOpenEye" to (BottomTabConfigSupplierD() as () -> BottomTabConfigItem)
    )

    /**
     * The four Any-typed wrappers only delegate to the matching create method and are static for
     * Java callers.
     */
    @JvmStatic
    fun chatTabConfig(): Any = createChatTabItem()

    @JvmStatic
    fun flashAppTabConfig(): Any = createFlashAppTabItem()

    @JvmStatic
    fun liveCallTabConfig(): Any = createLiveCallTabItem()

    @JvmStatic
    fun lensTabConfig(): Any = createLensTabItem()

    /**
     * 创建 Chat tab 配置对象。
     */
    @JvmStatic
    fun createChatTabItem(): BottomTabConfigItem {
        return ChatTabConfigItem()
    }

    /**
     * 创建 FlashApp Tab 配置对象。
     */
    @JvmStatic
    fun createFlashAppTabItem(): BottomTabConfigItem {
        return FlashAppTabConfigItem()
    }

    /**
     * 创建 LiveCall Tab 配置对象。
     */
    @JvmStatic
    fun createLiveCallTabItem(): BottomTabConfigItem {
        return LiveCallTabConfigItem()
    }

    /**
     * 创建 Lens Tab 配置对象。
     */
    @JvmStatic
    fun createLensTabItem(): BottomTabConfigItem {
        return LensTabConfigItem()
    }

    /**
     * 获取默认的 Tab 列表。
     *
     * @return 默认的底部导航栏 Tab 列表
     */
    fun defaultTabItems(): List<BottomTabConfigItem> {
        // Unlike `DEFAULT_TAB_CONFIG`, this list marks homeChat as selected; `enabledTabs` still
        // runs these items through the factory map.
        return listOf(
            BottomTabConfigItem().apply {
                tabId = "homeChat"
                name = "对话"
                selected = true
            },
            BottomTabConfigItem().apply {
                tabId = "homeFlashapp"
                name = "灵光圈"
            },
            BottomTabConfigItem().apply {
                tabId = "homeCall"
                name = "打电话"
            },
            BottomTabConfigItem().apply {
                tabId = "homeOpenEye"
                name = "开眼"
            }
        )
    }

    /**
     * 从 JSON 中提取 "tabs" 数组部分，忽略其他字段。
     *
     * @param json 原始配置 JSON 字符串
     * @return 只包含 "tabs" 数组的 JSON 字符串，如果解析失败则返回空字符串
     */
    private fun extractTabsArray(json: String): String {
        // Blank input returns early without logging.
        if (json.isBlank()) return ""
        return try {
            // A null parse result is treated the same as a missing array.
            val topObj = JSON.parseObject(json) ?: return ""
            // Returns the array as JSON text; a missing "tabs" key yields an empty string.
            topObj.getString("tabs").orEmpty()
        } catch (e: Throwable) {
            // Catching `Throwable` keeps malformed config from propagating; the full input is
            // logged.
            logger.error("extractTabsArray error, json=$json", e)
            ""
        }
    }

    /**
     * 获取当前启用的 Tab 列表。
     *
     * 流程：
     * 1. 解析远端配置的 Tab 列表
     * 2. 根据 tabId 从工厂注册表找到对应的工厂
     * 3. 用工厂创建 Tab 配置对象
     * 4. 将远端配置中的基础字段填充到创建好的对象中；没有对应工厂的 tab 直接使用解析出的对象
     *
     * @return 启用的底部导航栏 Tab 列表
     */
    fun enabledTabs(): List<BottomTabConfigItem> {

        // For example, parsed tabs [homeChat, foo] give a fresh factory object for homeChat with
        // its fields copied, while foo stays the parsed item as is; both then go through
        // `isEnable`.
        val result = parseTabConfig()
            .map { item ->
                val obj = tabFactories[item.tabId]?.invoke() ?: return@map item
                // 将远端配置中的基础字段填充到工厂创建的 tab 对象中
                obj.tabId = item.tabId
                // Only these five fields are copied; any other value on the parsed item is not
                // carried to the factory object.
                obj.name = item.name
                obj.selected = item.selected
                obj.imgUrl = item.imgUrl
                obj.selectedImgUrl = item.selectedImgUrl
                obj
            }
            .filter { it.isEnable() }

        return result
    }

    /**
     * 加载 Tab 配置的 JSON 字符串。
     *
     * @return Tab 配置的 JSON 字符串，如果加载失败则返回空字符串
     */
    private fun loadTabsJson(): String {
        // `DEFAULT_TAB_CONFIG` is passed as the fallback value for the config lookup.
        val configContent = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(TAB_CONFIG_KEY, DEFAULT_TAB_CONFIG)

        val tabsJson = extractTabsArray(configContent)

        // If the remote config has no usable "tabs" array, the built-in default's array is used;
        // "" results only if both fail.
        return tabsJson.takeIf { it.isNotEmpty() } ?: extractTabsArray(DEFAULT_TAB_CONFIG)
    }

    /**
     * 解析 Tab 配置，返回解析后的 Tab 配置列表。
     *
     * @return 解析后的 Tab 配置列表
     */
    private fun parseTabConfig(): List<BottomTabConfigItem> {
        val tabsJson = loadTabsJson()
        // Reached only when neither the remote nor the built-in config produced an array.
        if (tabsJson.isEmpty()) {
            logger.error("parseTabConfig tabsJson is empty, use default")
            return defaultTabItems()
        }

        return try {
            // An empty array such as "[]" yields the default tabs rather than zero tabs.
            JSON.parseObject(tabsJson, object : TypeReference<ArrayList<BottomTabConfigItem>>() {})
                .takeIf { it.isNotEmpty() } ?: defaultTabItems()
        } catch (e: Throwable) {
            // Any parse failure falls back to the four hard-coded tabs.
            logger.error("parseTabConfig error", e)
            defaultTabItems()
        }
    }

    /** 存储 Tab 配置信息的集合在中台的配置 key。 */
    private const val TAB_CONFIG_KEY = "LP_HOME_TAB_CONFIG"

    /**
     * 默认的 Tab Config, 若中台配置不存在或解析失败，可以使用默认配置项。
     */
    private const val DEFAULT_TAB_CONFIG =
        "{\"tabs\":[{\"tabId\":\"homeChat\",\"name\":\"对话\",\"imgUrl\":\"\",\"selectedImgUrl\":\"\"},{\"tabId\":\"homeFlashapp\",\"name\":\"灵光圈\",\"imgUrl\":\"\",\"selectedImgUrl\":\"\"},{\"tabId\":\"homeCall\",\"name\":\"打电话\",\"imgUrl\":\"\",\"selectedImgUrl\":\"\"},{\"tabId\":\"homeOpenEye\",\"name\":\"开眼\",\"imgUrl\":\"\",\"selectedImgUrl\":\"\"}]}"
}
