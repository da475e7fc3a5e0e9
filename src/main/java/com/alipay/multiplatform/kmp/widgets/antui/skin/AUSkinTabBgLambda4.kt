/*
 * Captures the full argument set of aUSkinTabBgViewInternalLambda29 so it can be called later as a
 * two-argument function with a Composer and an Int. That set is the skin type, the modifier, three
 * sizes, a resume flag and two Int masks. Unlike AUSkinTabBgContent, it stores the Boolean value
 * rather than the state holder, so a call sees the flag as it was when this object was built. A
 * supported PatchProxy result replaces both construction and the call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class AUSkinTabBgLambda4 : Function2<Any?, Any?, Any?> {
    companion object {
        /** Set by the hot-patch framework to redirect calls. */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var type: SkinBizType
    lateinit var modifier: Modifier
    var maxHeight: Float = 0f
    var gradientBgMinHeight: Float = 0f
    var offsetYFix: Float = 0f
    /**
     * This is a snapshot taken at construction, so later changes to the source flag do not reach
     * this object.
     */
    var lifecycleIsResume: Boolean = false
    /**
     * Both masks are kept from construction and passed on unchanged. They are separate from the
     * Int that invoke receives as p2.
     */
    var changed: Int = 0
    var defaultMask: Int = 0

    constructor(
        type: SkinBizType,
        modifier: Modifier,
        maxHeight: Float,
        gradientBgMinHeight: Float,
        offsetYFix: Float,
        lifecycleIsResume: Boolean,
        changed: Int,
        defaultMask: Int,
    ) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect,
                "0",
                arrayOf<Any?>(
                    type,
                    modifier,
                    maxHeight,
                    gradientBgMinHeight,
                    offsetYFix,
                    lifecycleIsResume,
                    changed,
                    defaultMask,
                ),
            )
        } else {
            null
        }
        // A hot patch may take over the construction
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.type = type
            this.modifier = modifier
            this.maxHeight = maxHeight
            this.gradientBgMinHeight = gradientBgMinHeight
            this.offsetYFix = offsetYFix
            this.lifecycleIsResume = lifecycleIsResume
            this.changed = changed
            this.defaultMask = defaultMask
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = p1
            args[2] = Any::class.java
            args[1] = p2
            args[3] = Any::class.java
            args[4] = Any::class.java
            val result = PatchProxy.proxy(args, this, redirect, "1")
            if (result.isSupported) {
                return result.result
            }
        }
        // The captured values come first and the call-time Composer and Int come last. p1 and p2
        // must be a Composer and a boxed Int, or the casts throw ClassCastException.
        return aUSkinTabBgViewInternalLambda29(
            type,
            modifier,
            maxHeight,
            gradientBgMinHeight,
            offsetYFix,
            lifecycleIsResume,
            changed,
            defaultMask,
            p1 as Composer,
            p2 as Int,
        )
    }
}
