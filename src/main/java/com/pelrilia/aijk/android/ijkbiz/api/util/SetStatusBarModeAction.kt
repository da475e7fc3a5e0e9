/*
 * Switches a window's status bar icons between light and dark by toggling one visibility bit.
 * After the quickRedirect check, invoke first applies WindowExt's applyStatusBarImmersed to the
 * window and then changes only that bit.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import android.view.View
import android.view.Window

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 更改 Window 状态栏的模式
 *
 * @param isDark 是否深色模式的状态栏
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
class SetStatusBarModeAction(private val window: Window, private val isDark: Boolean) : Function0<Unit> {
    companion object {
        @JvmStatic
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        with(WindowExt) { window.applyStatusBarImmersed() }
        // The flags are read after the call above, so whatever that call left, the final value of
        // this bit is decided here.
        val flags = window.decorView.systemUiVisibility
        // isDark = true clears LIGHT_STATUS_BAR so the icons draw light on a dark bar; false sets
        // it for dark icons.
        window.decorView.systemUiVisibility = (if (isDark) flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}
