/*
 * Keeps the user's theme choice as a string under "LP_THEME_MODE": light, dark or follow_system.
 * It pushes that choice to the system-level application night mode through UiModeManager, and to
 * the in-app UiMode through AppCompatDelegate. A remote flag, loaded once on first use and then
 * updated by a listener, decides whether follow_system may be used. init picks the first stored
 * value from an existing, legacy or new-install state. setThemeMode, cycleThemeMode and applyTheme
 * serve later changes.
 */
package com.pelrilia.leopard.loading

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.theme.ThemePreferenceSupplier
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUtil

/**
 * 主题偏好管理器
 *
 * 管理主题相关的四个核心用户操作：
 * 1. 读取用户选择的主题模式（light / dark / follow_system）
 * 2. 将偏好持久化到 SharedPreferences
 * 3. 将 uiMode 应用到 Application 视图系统
 * 4. 提供循环切换等用户交互能力
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ThemePreferenceManager {

    /**
     * Built lazily from the supplier, which is cast to a function returning Logger.
     * getSharedLogger does its own global lookup on each call instead.
     */
    @Suppress("UNCHECKED_CAST")
    private val logger: Logger by lazy(ThemePreferenceSupplier() as () -> Logger)

    /**
     * 由远程配置驱动的 follow_system 能力开关，默认开启。
     */
    @Volatile
    private var followSystemEnabled: Boolean = true

    /**
     * 初始化主题偏好：已有偏好时同步，检测到旧版数据时保留原模式，否则按新装处理。
     */
    fun init(application: Application) {
        // This runs before the migrated guard, so every init call rewrites a stored follow_system
        // to light or dark while the capability is off. The sync below then sees the rewritten
        // value.
        migrateFollowSystemIfDisabled()
        if (migrated) return
        migrated = true
        // An existing stored value wins. Only the system-level night mode is synced on this path,
        // and AppCompatDelegate is not touched.
        if (SpUtil.getString("LP_THEME_MODE") != null) {
            syncApplicationNightMode(application, getThemeMode())
            logger.info("init: already migrated, mode=${getThemeMode()}")
            return
        }
        // Legacy users keep what they currently see: a DARK UiMode becomes "dark" and anything
        // else becomes "light". follow_system is never chosen here.
        if (hasLegacyThemeData(application)) {
            val preservedMode = if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
                "dark"
            } else {
                "light"
            }
            SpUtil.putString("LP_THEME_MODE", preservedMode)
            syncApplicationNightMode(application, preservedMode)
            logger.info("init: upgrade detected, preserved mode=$preservedMode")
            return
        }
        initNewInstall(application)
    }

    fun initNewInstall(application: Application) {
        // When follow_system is available, this branch and the final else both store
        // follow_system, so the remote new-install flag only changes the log line.
        if (ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(ConfigConst.LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME, false)
            && isFollowSystemAvailable()
        ) {
            SpUtil.putString("LP_THEME_MODE", "follow_system")
            logger.info("init: new install, force follow_system by config")
        } else if (!isFollowSystemAvailable()) {
            // follow_system 不可用时，根据系统深浅模式初始化
            val systemMode = Resources.getSystem().configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            // Night bits 0x20 give dark, while 0x10 or an undefined 0 give light.
            val initialMode = if (systemMode == Configuration.UI_MODE_NIGHT_YES) {
                "dark"
            } else {
                "light"
            }
            SpUtil.putString("LP_THEME_MODE", initialMode)
            logger.info("init: new install, follow_system disabled, init from system=$initialMode")
        } else {
            SpUtil.putString("LP_THEME_MODE", "follow_system")
            logger.info("init: new install, default to follow_system")
        }

        // Unlike the other init paths, a new install also applies the resolved UiMode at once. For
        // example, follow_system on a dark system sets DARK immediately.
        syncApplicationNightMode(application, getThemeMode())

        val initialMode = resolveUiMode(application)
        AppCompatDelegate.setUiMode(initialMode)
        logger.info("init: new install, applied uiMode=$initialMode immediately")
    }

    /**
     * A stored follow_system still reports false while the remote flag disables the capability.
     */
    fun isFollowingSystem(): Boolean {
        if (!isFollowSystemAvailable()) {
            // 能力关闭时视为不跟随系统
            return false
        }
        return getThemeMode() == "follow_system"
    }

    /**
     * The first call triggers the remote lookup. Later calls read the volatile field, which the
     * change listener may flip at any time.
     */
    fun isFollowSystemAvailable(): Boolean {
        // 首次访问时懒加载远程配置
        ensureFollowSystemConfigLoaded()
        return followSystemEnabled
    }

    private var migrated = false

    @Volatile
    private var followSystemConfigLoaded = false

    /**
     * 从远程配置拉取 followSystemEnabled，首次访问时懒加载。
     *
     * 使用 getConfigBoolean 读取当前值，通过 OnConfigChangeListener 监听后续变更。
     * followSystemEnabled 变更不触发任何自动主题变更。
     */
    private fun ensureFollowSystemConfigLoaded() {
        // This is double-checked locking. The volatile flag lets later calls skip the lock, and
        // the recheck inside it stops threads that raced to the lock from registering a second
        // listener.
        if (followSystemConfigLoaded) return
        synchronized(this) {
            if (followSystemConfigLoaded) return
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            followSystemEnabled = configService.getConfigBoolean(
                ConfigConst.LP_THEME_FOLLOW_SYSTEM_ENABLE,
                true,
                object : LeopardConfigService.OnConfigChangeListener {
                    override fun onChanged(newValue: String?) {
                        // Strict parsing accepts only "true" or "false". Null or anything else,
                        // such as "TRUE" or "1", falls back to true. No stored mode is changed
                        // here.
                        followSystemEnabled = newValue?.toBooleanStrictOrNull() ?: true
                        logger.info("followSystemEnabled changed: $followSystemEnabled")
                    }
                },
            )
            // The flag is set after followSystemEnabled is written, so a thread that sees it as
            // true also sees the loaded value.
            followSystemConfigLoaded = true
            logger.info("followSystemEnabled loaded: $followSystemEnabled")
        }
    }

    /**
     * Only fills an empty value, so the first call wins. onAppBackground and
     * updateLastKnownDarkMode overwrite it regardless.
     */
    fun rememberLastKnownDarkMode(darkMode: Int) {
        if (lastKnownDarkMode == null) {
            lastKnownDarkMode = darkMode
        }
    }

    /**
     * 判断是否存在可识别的旧版主题数据（未迁移用户）。
     */
    private fun hasLegacyThemeData(application: Application): Boolean {
        val leopardSp = application.getSharedPreferences(
            "leopard_sp",
            Context.MODE_PRIVATE,
        )
        // Any entry at all in leopard_sp counts as legacy data, whatever its key.
        if (leopardSp.all.isNotEmpty()) return true

        // A failure reading the default preferences counts as no legacy data, so init falls
        // through to the new-install path.
        return try {
            PreferenceManager.getDefaultSharedPreferences(application)
                .contains("autoken_key_ui_mode")
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 当能力关闭时，将 follow_system 迁移为系统当前深浅模式。
     * 该迁移仅改模式终态，不改 followSystemEnabled。
     */
    private fun migrateFollowSystemIfDisabled() {
        // An absent key also returns early, even though getThemeMode would report follow_system
        // for it.
        if (isFollowSystemAvailable()) return
        val hasPreference = SpUtil.getString("LP_THEME_MODE") != null
        if (!hasPreference || getThemeMode() != "follow_system") return

        val systemMode = Resources.getSystem().configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        val target = if (systemMode == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
            "dark"
        } else {
            "light"
        }
        SpUtil.putString("LP_THEME_MODE", target)
        logger.info("migrateFollowSystemIfDisabled: migrated to $target")
    }

    private var lastKnownDarkMode: Int? = null

    private var backgroundDarkMode: Int? = null

    /**
     * Stores the current system night bits in both fields, for example 0x20 on a dark system.
     */
    fun onAppBackground() {
        val current = getSystemUiModeNight()
        backgroundDarkMode = current
        lastKnownDarkMode = current
        logger.info("onAppBackground: darkMode=$current")
    }

    fun updateLastKnownDarkMode(darkMode: Int) {
        lastKnownDarkMode = darkMode
        logger.info("updateLastKnownDarkMode: $darkMode")
    }

    /**
     * 将字符串主题模式转换为 [UiModeManager] 的夜间模式常量值。
     */
    internal fun toUiModeValue(mode: String): Int = when (mode) {
        "light" -> UiModeManager.MODE_NIGHT_NO
        "dark" -> UiModeManager.MODE_NIGHT_YES
        else -> UiModeManager.MODE_NIGHT_AUTO
    }

    /**
     * 根据主题模式解析应设置的 [UiMode]。
     *
     * @param application Application 实例
     * @return 解析后的 UiMode
     */
    internal fun resolveUiMode(application: Application): UiMode {
        // Only "dark" and "light" are fixed. follow_system and any other value read the system
        // night bits, where undefined counts as light.
        return when (getThemeMode()) {
            "dark" -> UiMode.DARK
            "light" -> UiMode.LIGHT
            else -> {
                // follow_system 模式：根据系统深浅色解析为具体模式
                val darkMode = Resources.getSystem().configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                if (darkMode == Configuration.UI_MODE_NIGHT_YES) UiMode.DARK else UiMode.LIGHT
            }
        }
    }

    /**
     * 设置主题偏好到 SharedPreferences，并同步应用级 nightMode。
     */
    fun setThemeMode(mode: String) {
        // Does not update AppCompatDelegate; applyTheme does that.
        SpUtil.putString("LP_THEME_MODE", mode)
        syncApplicationNightMode(app(), mode)
        logger.info("setThemeMode: $mode")
    }

    /**
     * 将应用级 nightMode 同步到偏好值。
     */
    private fun syncApplicationNightMode(application: Application, mode: String) {
        // setApplicationNightMode exists only from API 31 (S), so on older devices this method
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        try {
            val systemMode = toUiModeValue(mode)
            val uiModeManager = application.getSystemService(UiModeManager::class.java)
            // A null UiModeManager skips the call. Only IllegalArgumentException is caught, so
            // other exceptions reach the caller.
            uiModeManager?.setApplicationNightMode(systemMode)
            logger.info("syncApplicationNightMode: mode=$mode, systemMode=$systemMode")
        } catch (e: IllegalArgumentException) {
            logger.error("syncApplicationNightMode failed: mode=$mode", e)
        }
    }

    @JvmStatic
    fun getSharedLogger(): Logger {
        return ServiceLoader.findGlobalService(Logger::class)
            .tag("ThemePreferenceManager")
    }

    /**
     * 应用当前主题偏好到视图系统。
     */
    fun applyTheme(application: Application) {
        // follow_system resolves to the current system light or dark, so calling this again after
        // the system switches picks up the change.
        val mode = resolveUiMode(application)
        logger.info("applyTheme: mode=${getThemeMode()}, resolved=$mode")
        AppCompatDelegate.setUiMode(mode)
    }

    /**
     * 循环切换主题模式：follow_system -> light -> dark -> follow_system。
     * 返回新的主题模式。
     */
    fun cycleThemeMode(): String {
        // Order is follow_system, light, dark. When the capability is off, dark goes to light,
        // giving a light/dark loop. An unknown value restarts at light.
        val current = getThemeMode()
        val next = when (current) {
            "follow_system" -> "light"
            "light" -> "dark"
            "dark" -> if (isFollowSystemAvailable()) "follow_system" else "light"
            else -> "light"
        }
        setThemeMode(next)
        return next
    }

    /** 当前主题偏好模式 */
    fun getThemeMode(): String {
        // A missing key reads as follow_system even when the capability is off; isFollowingSystem
        // applies that check.
        return SpUtil.getString("LP_THEME_MODE") ?: "follow_system"
    }

    /** 当前系统级深浅色模式（Configuration.UI_MODE_NIGHT_YES / NIGHT_NO） */
    fun getSystemUiModeNight(): Int {
        val systemConfig = Resources.getSystem().configuration
        // Masking drops the type bits, leaving 0x10, 0x20 or 0 when undefined.
        return systemConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    /** 用户可见的主题模式标签（用于 UI 显示） */
    fun getThemeModeLabel(): String {
        // Any unrecognised stored value gets the same label as follow_system.
        return when (getThemeMode()) {
            "light" -> "浅色主题"
            "dark" -> "深色主题"
            "follow_system" -> "跟随系统"
            else -> "跟随系统"
        }
    }
}
