/*
 * Makes a window's status bar transparent with content drawn beneath it. It then lets ThemeUtils
 * set the icon contrast and the navigation bar colour.
 */
package com.pelrilia.leopard.utils

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object SystemBarCompat {

    fun setupTransparentStatusBar(window: Window) {
        // The status bar colour only takes effect once the translucent flag is cleared and
        // system-bar backgrounds are drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏透明
        window.statusBarColor = Color.TRANSPARENT
        // 内容延伸到状态栏下方
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        // This must run after the layout flags are set, because it adds to the existing
        // systemUiVisibility rather than replacing it.
        ThemeUtils.changeActivityStatusBarColor(window, app())
    }
}
