/*
 * Reads the status bar height in pixels from the platform's status_bar_height dimension, looked up
 * by name in the android package. A supported quickRedirect result is returned first when one is
 * available.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import android.content.Context

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
class GetStatusBarHeightAction(private val context: Context) : Function0<Int> {
    companion object {
        @JvmStatic var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): Int {
        val redirect = quickRedirect
        if (redirect != null) {
            // javaObjectType gives the boxed Integer class, which matches the cast of the proxy
            // result to Int.
            val result = PatchProxy.proxy(this, redirect, "1", Int::class.javaObjectType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getDimensionPixelSize converts the dimension to whole pixels for the current density.
        return context.resources.getDimensionPixelSize(id)
    }
}
