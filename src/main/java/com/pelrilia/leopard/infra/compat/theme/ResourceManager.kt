/*
 * Applies a theme's light or dark UiMode to a Context's Resources configuration. A context must be
 * attached through attachBaseContext before onThemeChanged can act; otherwise the change is logged
 * and dropped. shouldRecreate and updateResConfiguration compare only the night bits of the
 * configuration, and the two-argument update reads a config switch to decide whether to write even
 * when those bits already match.
 */
package com.pelrilia.leopard.infra.compat.theme

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
class ResourceManager() : AppTheme.OnThemeChangedListener {

    private val logger: Logger = LoggerImpl().tag("ThemeResourceManager")
    private var context: Context? = null
    private var activity: Activity? = null

    fun attachBaseContext(context: Context) {
        this.context = context
    }

    override fun onThemeChanged(theme: AppTheme) {
        val context = context
        if (context == null) {
            logger.error("onThemeChanged, context is null")
            return
        }
        updateResConfiguration(context, theme.getUiMode())

    }

    /**
     * Returns true only when the night bits differ; for example a DARK request against a
     * configuration already holding UI_MODE_NIGHT_YES returns false.
     */
    fun shouldRecreate(context: Context, uiMode: UiMode): Boolean {
        if (context.resources == null || context.resources.configuration == null) {
            logger.error("updateResConfiguration, resources is null")
            return false
        }

        val newUiMode = if (uiMode == UiMode.DARK) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        val currentUiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentUiMode == newUiMode) {
            logger.info("current uiMode is same as new uiMode, skip update." + currentUiMode)
            return false
        }
        return true
    }
    fun updateResConfiguration(context: Context, uiMode: UiMode): Boolean {
        // Force the update unless the config switch is explicitly "false"
        val shouldUpdate = LauncherApplicationAgent.getInstance().microApplicationContext?.let {
            !TextUtils.equals(it.findServiceByInterface<ConfigService>(ConfigService::class.java.name).getConfig(
                    "leopard_force_update_resource_configuration"), "false")
        } ?: true
        return updateResConfiguration(context, uiMode, shouldUpdate)
    }
    /**
     * Returns true only when the configuration was written; it returns false when resources or
     * configuration are null or, without force, the night bits already match.
     */
    fun updateResConfiguration(context: Context, uiMode: UiMode, force: Boolean = false): Boolean {
        if (context.resources == null || context.resources.configuration == null) {
            logger.error("updateResConfiguration, resources is null")
            return false
        }

        val newUiMode = if (uiMode == UiMode.DARK) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        val currentUiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // With force true the write happens even when the night bits already match.
        if (!force && currentUiMode == newUiMode) {
            logger.info("current uiMode is same as new uiMode, skip update." + currentUiMode)
            return false
        }

        val resources = context.resources
        val newConfig = Configuration(resources.configuration)
        val metrics: DisplayMetrics = resources.displayMetrics
        // Clears only the night bits and sets the requested ones, keeping the other uiMode bits
        // such as the type bits; the copy leaves the original configuration object untouched until
        // updateConfiguration.
        newConfig.uiMode = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or newUiMode
        resources.updateConfiguration(newConfig, metrics)

        if (Build.VERSION.SDK_INT < 26) {
            ResourcesFlusher.flush(resources)
        }

        logger.info("updateResConfiguration success. context " + (context is Activity))

        return true
    }

}
