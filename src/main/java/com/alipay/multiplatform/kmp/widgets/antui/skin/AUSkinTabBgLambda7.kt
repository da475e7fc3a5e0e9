/*
 * Captures a gradient token, two sizes, a dynamic color, a Long, a modifier and a changed mask.
 * gradientBgBaseViewLambda69 can then be called later, with a Composer and an Int as its last two
 * arguments. Construction and the call each go through PatchProxy first. A patched construction
 * skips every field assignment, and a supported patched call returns the patch's result instead of
 * rendering.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.GradientToken

class AUSkinTabBgLambda7 : Function2<Any?, Any?, Any?> {
    companion object {
        /** Set by the hot-patch framework to redirect calls. */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var token: GradientToken
    var firstSize: Float = 0f
    var secondSize: Float = 0f
    lateinit var color: DynamicColor
    var packedValue: Long = 0L
    lateinit var modifier: Modifier
    /**
     * This mask is stored at construction and passed alongside the Int that arrives as p2, not
     * merged with it.
     */
    var changed: Int = 0

    constructor(
        token: GradientToken,
        firstSize: Float,
        secondSize: Float,
        color: DynamicColor,
        packedValue: Long,
        modifier: Modifier,
        changed: Int,
    ) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect,
                "0",
                arrayOf<Any?>(token, firstSize, secondSize, color, packedValue, modifier, changed),
            )
        } else {
            null
        }
        // A hot patch may take over the construction
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.token = token
            this.firstSize = firstSize
            this.secondSize = secondSize
            this.color = color
            this.packedValue = packedValue
            this.modifier = modifier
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
        // The nine arguments are in a fixed order: the seven captured values as they were at
        // construction, then the call-time Composer and Int. A p1 or p2 of the wrong type throws
        // ClassCastException.
        return gradientBgBaseViewLambda69(
            token,
            firstSize,
            secondSize,
            color,
            packedValue,
            modifier,
            changed,
            p1 as Composer,
            p2 as Int,
        )
    }
}
