/*
 * Matches the system bars to the app's UI mode. changeActivityStatusBarColor first initialises
 * AppCompatDelegate with the application. It then sets the status-bar icon contrast and fills the
 * navigation bar with the primary background colour token. updateStatusBarIconColor can also be
 * called alone and changes only the light-status-bar bit.
 */
package com.pelrilia.leopard.utils

import android.app.Application
import android.view.View
import android.view.Window
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object ThemeUtils {
    private val logger: Logger = LoggerImpl().tag("ThemeUtils")

    fun changeActivityStatusBarColor(window: Window, application: Application) {
        // This must come before updateStatusBarIconColor, which asks AppCompatDelegate for the UI
        // mode.
        AppCompatDelegate.initialize(application)
        // 动态设置状态栏图标颜色
        updateStatusBarIconColor(window)

        // 设置导航栏颜色为主背景色
        window.navigationBarColor = ColorToken.COLOR_BG_PRIMARY.color
    }

    fun updateStatusBarIconColor(window: Window) {
        val decor = window.decorView
        // Starting from the current flags keeps other bits, such as layout-fullscreen, in place.
        var flags = decor.systemUiVisibility

        // 根据当前模式设置状态栏图标颜色
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            // 浅色主题：设置为深色图标
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            logger.info("设置状态栏图标为深色 (浅色主题)")
        } else {
            // 深色主题：设置为浅色图标
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            logger.info("设置状态栏图标为浅色 (深色主题)")
        }

        // Any mode other than LIGHT takes the dark branch and clears the bit, so icons show light.
        // The flags are written back in one step.
        decor.systemUiVisibility = flags
    }
}
