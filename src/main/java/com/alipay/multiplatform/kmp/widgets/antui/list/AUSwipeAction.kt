/*
 * Holds one swipe action for a list row: its text, background Color, click callback, a Dp value
 * named font and a Modifier, all read-only and set once from the constructor. Every getter and the
 * init block first check the shared companion patchRedirect; when it is set and PatchProxy reports
 * the call supported, the proxy's result is used in place of the stored value. Color and Dp cross
 * the proxy as a Long and a Float, so getters rebuild them. Without a redirect each property
 * returns exactly what was passed in.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.unit.Dp as h

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSwipeAction(
    text: String,
    background: Color,
    onClick: () -> Unit,
    font: Dp = h(15f),
    modifier: Modifier = Modifier
) {
    companion object {
        // Hot-patch redirect; when set, calls may be served by the installed patch.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    /**
     * The text of this action
     */
    val text: String = text
        get() {
            // Read once into a local so the null check and the proxy call use the same redirect
            // even if the shared companion field is reassigned meanwhile.
            val redirect = patchRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "6", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            // Reached when there is no redirect or the patch does not support this call.
            return field
        }

    /**
     * The background color of this action.
     */
    val background: Color = background
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", Long::class.javaPrimitiveType)
                if (result.isSupported) {
                    // The patch answers with the packed color as a signed Long; toULong turns it
                    // back into the value Color wraps, the reverse of background.value.toLong() in
                    // init.
                    return Color((result.result as Long).toULong())
                }
            }
            return field
        }

    /**
     * The click action of this action.
     */
    val onClick: () -> Unit = onClick
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "5", Function0::class.java)
                if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return result.result as () -> Unit
                }
            }
            return field
        }

    /**
     * The font of this action's title.
     */
    val font: Dp = font
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "3", Float::class.javaPrimitiveType)
                if (result.isSupported) {
                    // Rebuilt from the raw Float, matching font.value handed over in init; for
                    // example 15f gives back the default 15 dp.
                    return Dp(result.result as Float)
                }
            }
            return field
        }

    /**
     * A modifier for the swipe action.
     */
    val modifier: Modifier = modifier
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "4", Modifier::class.java)
                if (result.isSupported) {
                    return result.result as Modifier
                }
            }
            return field
        }

    /**
     * Runs after the property initializers, and inside it these names refer to the constructor
     * parameters, so no getter redirect runs here; a returned ConstructorCode then receives the
     * finished instance through afterSuper.
     */
    init {
        val redirect = patchRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(
                redirect, "1",
                arrayOf<Any?>(text, background.value.toLong(), onClick, font.value, modifier, null)
            )
            code?.afterSuper(this)
        }
    }
}
