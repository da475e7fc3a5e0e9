/*
 * Makes a window draw under a transparent navigation bar and leaves the status bar alone. After
 * the quickRedirect check, it clears the translucent flag and enables bar backgrounds so the
 * transparent color takes effect. The layout flag is ORed into the existing systemUiVisibility
 * rather than replacing it.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 设置 Window 导航栏区域的沉浸式（透明覆盖绘制）
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
class ApplyNavigationImmersedAction(private val window: Window) : Function0<Unit> {
    companion object {
        @JvmStatic
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        val redirect = quickRedirect
        // A supported proxy result ends invoke before any window change.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = (
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        window.navigationBarColor = Color.TRANSPARENT
    }
}
