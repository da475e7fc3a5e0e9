/*
 * Builds the override Configuration an Activity should use, so that its night bits match the theme
 * mode stored under "LP_THEME_MODE". A missing value counts as follow_system. On a read failure or
 * follow_system, the caller's config is returned untouched. Otherwise a copy is made and only its
 * night bits are replaced.
 */
package com.pelrilia.leopard.loading

import android.app.Activity
import android.content.res.Configuration
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.theme.ThemeConfigSupplier
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUtil

/**
 * 主题配置辅助工具。
 *
 * 从 SharedPreferences 直接读取主题模式并构建 Configuration。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ThemeConfigHelper {

    @Suppress("UNCHECKED_CAST")
    private val logger: Logger by lazy(ThemeConfigSupplier() as () -> Logger)

    @JvmStatic
    fun sharedLogger(): Logger {
        return ServiceLoader.findGlobalService(Logger::class)
            .tag("ThemeConfigHelper")
    }

    /**
     * 解析指定 Activity 的 overrideConfig。
     *
     * 从 SharedPreferences 读取当前主题模式，与传入的 Config 合并，
     * 返回包含对应 uiMode 的新 Configuration。
     *
     * @param activity 目标 Activity
     * @param superOverrideConfig 原始 overrideConfig
     * @return 覆盖 uiMode 后的 Configuration；若无需覆盖则返回原始值
     */

    fun resolveOverrideConfig(
        activity: Activity,
        superOverrideConfig: Configuration?,
    ): Configuration? {
        // Any exception while reading ends the method early with the caller's config, so a storage
        // failure leaves uiMode unchanged.
        val mode = try {
            SpUtil.getString("LP_THEME_MODE")
                ?: "follow_system"
        } catch (e: Exception) {
            logger.error("resolveOverrideConfig: failed to read theme mode", e)
            return superOverrideConfig
        }
        // 跟随系统模式不构造自定义 overrideConfig
        if (mode == "follow_system") {
            return superOverrideConfig
        }
        // Any value other than "dark", including "light" or an unknown string, maps to night-no.
        val targetUiMode = when (mode) {
            "dark" -> Configuration.UI_MODE_NIGHT_YES
            else -> Configuration.UI_MODE_NIGHT_NO
        }
        // The copy keeps the caller's object unmodified; a null input starts from an empty
        // Configuration.
        val base = Configuration(superOverrideConfig ?: Configuration())
        // Clears only the night bits and keeps the type bits. For example, 0x21 (type normal,
        // night yes) with target 0x10 becomes 0x11.
        base.uiMode = (base.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or targetUiMode
        return base
    }
}
