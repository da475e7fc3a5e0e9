/*
 * Mirrors profiling switches read from ConfigService into Compose. Three flags add or remove a
 * named entry in ComposeConfigManager when their value changes, and enableTrace only records
 * state. Loading runs in the object's init block on first use, and initWithConfig can be called
 * again to reread the switches. The composition tracer and the state-info call are applied only
 * when their switches are on, so turning them off in config later does not undo them here.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeTracingApi::class)

package com.alipay.multiplatform.kmp.framework.track

import androidx.compose.runtime.Composer
import androidx.compose.runtime.b
import androidx.compose.runtime.config.ComposeConfigManager
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.config.ConfigService

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-common-kmp_framework_compose",
    Level = "base-component",
    Product = "CMP 框架"
)
object ComposeDevFlags {
    @JvmField
    public var quickRedirect: ChangeQuickRedirect? = null

    /**
     * 启用后：启用对应配置项
     * 关闭后：关闭对应配置项
     */
    var enablePrintFrameInfo = false
        set(value) {
            // The change check keeps repeated assignments from repeating the call; for example,
            // setting true twice appends the entry once.
            if (field != value) {
                field = value
                if (value) {
                    ComposeConfigManager.instance.appendConfig("enable-prt-frame-info")
                } else {
                    ComposeConfigManager.instance.removeConfig("enable-prt-frame-info")
                }
            }
        }

    /**
     * 启用后：启用对应配置项
     * 关闭后：关闭对应配置项
     */
    var enableHud = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    ComposeConfigManager.instance.appendConfig("enable-perf-hud")
                } else {
                    ComposeConfigManager.instance.removeConfig("enable-perf-hud")
                }
            }
        }

    /**
     * 启用后：启用对应配置项
     * 关闭后：关闭对应配置项
     */
    var enableLayoutBounds = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    ComposeConfigManager.instance.appendConfig("enable-layout-bounds")
                } else {
                    ComposeConfigManager.instance.removeConfig("enable-layout-bounds")
                }
            }
        }

    /**
     * 仅记录 trace 开关状态
     */
    var enableTrace = false

    /**
     * The fields above are initialized before this block runs, so the setters compare against
     * false and only true values reach ComposeConfigManager on first load.
     */
    init {
        initWithConfig()
    }

    fun initWithConfig() {
        // 是否启用 trace
        enableTrace = ConfigService.getConfigBoolean("ig_prof_trace", false)
        // 是否启用性能 HUD
        enableHud = ConfigService.getConfigBoolean("ig_prof_hud", false)
        // 是否启用绘制区域边框
        enableLayoutBounds = ConfigService.getConfigBoolean("ig_prof_layout_bounds", false)
        // 是否启用帧数据打印
        enablePrintFrameInfo = ConfigService.getConfigBoolean("ig_prof_print_frame", false)
        if (ConfigService.getConfigBoolean("ig_prof_composition", false)) {
            Composer.setTracer(MYCompositionTracer())
        }
        // 仅在开启时传给 Composer
        val enableStateInfo = ConfigService.getConfigBoolean("ig_prof_state_info", false)
        // Composer.b is only ever called with true, so a false config value is never passed to it.
        if (enableStateInfo) {
            Composer.b(enableStateInfo)
        }
    }
}
