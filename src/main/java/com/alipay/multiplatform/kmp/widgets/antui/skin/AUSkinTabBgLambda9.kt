/*
 * Captures a skin style, two sizes, a Long and a changed mask for maskBottomViewLambda52, and
 * supplies the Composer and Int when called as a two-argument function. It returns whatever
 * maskBottomViewLambda52 returns. If PatchProxy reports a supported patch result first, that
 * result is returned and nothing else runs.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class AUSkinTabBgLambda9 : Function2<Any?, Any?, Any?> {
    companion object {
        /** Set by the hot-patch framework to redirect calls. */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var style: AUSkinStyle
    var firstSize: Float = 0f
    var secondSize: Float = 0f
    var packedValue: Long = 0L
    /**
     * This mask is fixed at construction, so each call passes the same value even when the Int
     * received as p2 differs.
     */
    var changed: Int = 0

    constructor(style: AUSkinStyle, firstSize: Float, secondSize: Float, packedValue: Long, changed: Int) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(style, firstSize, secondSize, packedValue, changed))
        } else {
            null
        }
        // A hot patch may take over the construction
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.style = style
            this.firstSize = firstSize
            this.secondSize = secondSize
            this.packedValue = packedValue
            this.changed = changed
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
        // p2 must be a boxed Int, and a Long or any other Number type fails the cast. p1 must be a
        // Composer.
        return maskBottomViewLambda52(
            style,
            firstSize,
            secondSize,
            packedValue,
            changed,
            p1 as Composer,
            p2 as Int,
        )
    }
}
