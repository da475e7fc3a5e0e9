/*
 * Puts a window into full-screen immersive mode: content is laid out under both system bars, the
 * bars are made transparent and then hidden, and a swipe reveals them only for a while. invoke
 * first lets the shared quickRedirect hook answer. Otherwise it clears the translucent flags,
 * stops the decor from fitting system windows, and chooses the hiding API by SDK level.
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
 * 全屏沉浸式
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
class ApplyFullScreenImmersedAction(private val window: Window) : Function0<Any?> {
    companion object {
        @JvmStatic
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): Any? {
        val redirect = quickRedirect
        if (redirect != null) {
            // When the proxy reports isSupported, its result is returned and none of the window
            // changes below run.
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // Translucent flags must be cleared and bar backgrounds drawn for the transparent colors
        // set below to take effect.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // The return value depends on the branch: Unit below R, otherwise the insets controller or
        // null.
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                // Before R, these legacy flags both lay the content out behind the bars and hide
                // the bars. IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing
                // the hide flags.
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                Unit
            }
            else -> {
                // From R on, the compat controller hides the status and navigation bars together.
                // ?.apply skips this block, and the result is null, when no controller is
                // returned.
                androidx.core.view.ViewCompat.getWindowInsetsController(window.decorView)?.apply {
                    systemBarsBehavior =
                        androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                }
            }
        }
    }
}
