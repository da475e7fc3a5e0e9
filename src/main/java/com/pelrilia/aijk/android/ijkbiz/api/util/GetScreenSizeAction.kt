/*
 * Returns the full physical size of the default display in pixels, as a width-to-height pair. A
 * supported quickRedirect result, cast unchecked to Pair<Int, Int>, is returned instead when one
 * is available. Otherwise the window service fills a DisplayMetrics.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 获取屏幕尺寸
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
class GetScreenSizeAction(private val context: Context) : Function0<Pair<Int, Int>> {
    companion object {
        @JvmStatic var quickRedirect: ChangeQuickRedirect? = null
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun invoke(): Pair<Int, Int> {
        val redirect = quickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "2", Pair::class.java)
            if (result.isSupported) {
                return result.result as Pair<Int, Int>
            }
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics().apply {
            // Unlike getMetrics, getRealMetrics includes the areas taken by system decorations
            // such as the navigation bar.
            wm.defaultDisplay.getRealMetrics(this)
        }
        // The values follow the current rotation, so 1080 to 2340 in portrait becomes 2340 to 1080
        // in landscape.
        return displayMetrics.widthPixels to displayMetrics.heightPixels
    }
}
