/*
 * Lets a window's content extend under a visible, transparent status bar and sets the icon color
 * from isLightBackground. On R and later it uses WindowCompat insets control. Earlier versions set
 * flag bits on the decor view, merged into the existing value. Both paths end by making the status
 * bar transparent.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.WindowCompat

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 设置 Window 状态栏区域的沉浸式（透明覆盖绘制）
 * @param isLightBackground Window 背景色是否为亮色（用于覆盖状态栏文字颜色）
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
class ApplyStatusBarImmersedAction(
    private val window: Window,
    private val isLightBackground: Boolean
) : Function0<Unit> {
    companion object {
        @JvmStatic
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        when {
            // On R and later, setDecorFitsSystemWindows(false) gives the edge-to-edge layout, and
            // show() undoes any earlier hiding of the status bar, such as the one done by the
            // full-screen action.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowCompat.getInsetsController(window, window.decorView).apply {
                    show(androidx.core.view.WindowInsetsCompat.Type.statusBars())
                    // true asks for dark icons over a light background.
                    isAppearanceLightStatusBars = isLightBackground
                }
                window.statusBarColor = Color.TRANSPARENT
            }
            else -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Example: isLightBackground = true ORs in LIGHT_STATUS_BAR along with both layout
                // flags. false ORs in the layout flags and then masks LIGHT_STATUS_BAR out, so an
                // earlier light setting is cleared.
                window.decorView.systemUiVisibility = if (isLightBackground) {
                    window.decorView.systemUiVisibility or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    (window.decorView.systemUiVisibility or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE) and
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }
}
