/*
 * Pairs an AUSwipeAction with a width in Dp that defaults to zero; the action is fixed while the
 * width may be reassigned. Each accessor and the init block follow the same redirect check as
 * AUSwipeAction, with the width passed to and from the patch as a raw Float.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.ui.unit.Dp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.unit.Dp as h

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSwipeActionLayout(
    action: AUSwipeAction,
    width: Dp = h(0f)
) {
    companion object {
        // Hot-patch redirect; when set, calls may be served by the installed patch.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    /**
     * The swipe action.
     */
    val action: AUSwipeAction = action
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", AUSwipeAction::class.java)
                if (result.isSupported) {
                    return result.result as AUSwipeAction
                }
            }
            return field
        }

    /**
     * The width  of the layout.
     */
    var width: Dp = width
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "3", Float::class.javaPrimitiveType)
                if (result.isSupported) {
                    return Dp(result.result as Float)
                }
            }
            return field
        }
        set(value) {
            // If the patch supports the write, the setter returns early and the field keeps its
            // old value: with width at 0 dp, setting 24 dp under a supporting patch leaves the
            // field at 0 dp, which a later unpatched read returns.
            val redirect = patchRedirect
            if (redirect != null &&
                PatchProxy.proxy(value.value, this, redirect, "4", Float::class.javaPrimitiveType, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    init {
        val redirect = patchRedirect
        if (redirect != null) {
            // Passes the action and width.value from the constructor parameters rather than the
            // properties, so neither getter is redirected while the patch builds its
            // ConstructorCode.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1", arrayOf<Any?>(action, width.value, null))
            code?.afterSuper(this)
        }
    }
}
