/*
 * Decides whether a MIUI line-height fix should apply: only on a device whose system property
 * "ro.miui.ui.version.name" is a non-empty string, and then according to a boolean config switch
 * that defaults to true. isMiuiLineHeightFixEnabled checks the cached device detection first. It
 * then lazily registers a config change listener and returns the volatile flag that the listener
 * keeps updated.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * MIUI 系统辅助类
 * 监听配置开关，控制 MIUI 修复是否生效
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object MiuiCompat {
    
    /**
     * Null until the first isMiuiSystem call; after that it holds the detection result, which is
     * reused from then on.
     */
    private var isMiuiCached: Boolean? = null
    /**
     * Set only after registration succeeds, so a failed service lookup is retried on the next
     * call.
     */
    private var listenerRegistered = false
    @Volatile
    private var isFixEnabled = true
    
    fun ensureListenerRegistered() {
        if (listenerRegistered) return
        try {
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            // The returned value seeds the flag, and later changes arrive through the listener
            // below.
            isFixEnabled = configService.getConfigBoolean(
                "lp_input_panel_miui_line_height_fix",
                true,
                object : LeopardConfigService.OnConfigChangeListener {
                    override fun onChanged(newValue: String?) {
                        // toBooleanStrictOrNull accepts only exact "true" or "false". For example,
                        // "false" disables the fix, while null, "0" or "FALSE" turn it back on.
                        isFixEnabled = newValue?.toBooleanStrictOrNull() ?: true
                    }
                }
            )
            listenerRegistered = true
        } catch (e: Exception) {
            // On failure the fix stays on and the registered flag stays false.
            isFixEnabled = true
        }
    }
    
    fun isMiuiLineHeightFixEnabled(): Boolean {
        // Non-MIUI devices return false without touching the config service.
        if (!isMiuiSystem()) return false
        ensureListenerRegistered()
        return isFixEnabled
    }
    
    fun isMiuiSystem(): Boolean {
        if (isMiuiCached != null) return isMiuiCached!!
        
        isMiuiCached = try {
            // SystemProperties is reached by reflection, and any exception counts as non-MIUI.
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
            val version = getMethod.invoke(null, "ro.miui.ui.version.name")
            version is String && version.isNotEmpty()
        } catch (e: Exception) {
            false
        }
        
        return isMiuiCached!!
    }
}
