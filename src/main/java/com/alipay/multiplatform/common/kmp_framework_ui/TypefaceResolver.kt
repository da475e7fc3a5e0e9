/*
 * Resolves a Typeface from four untyped arguments (family, weight, style and variation) for
 * callers that expect a four-argument function. textStyleState is held as Any?, and mode decides
 * how it is read. Mode 0 casts it directly to q0. Any other mode casts it to a MutableState and
 * reads the q0 from its value on each call, so later writes to that state are seen. Both paths
 * call l().c().b(...) and cast the returned value to Typeface.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import androidx.compose.runtime.MutableState as r1
import x.b3.x_2
import app.codec.q0

/**
 * Resolves a typeface through the font family resolver of a text layout result;
 * mode 0 holds the result itself, any other mode a state holding it.
 */
class TypefaceResolver(
    textStyleState: Any?,
    mode: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField
    val mode: Int

    /**
     * Typed Any? because its meaning depends on mode; a mismatch shows up only at invoke, as a
     * ClassCastException.
     */
    @JvmField
    val textStyleState: Any?

    init {
        // Hot-patch hook: a registered redirect may supply the field values.
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(textStyleState, mode))
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            this.textStyleState = code.getFieldValue(1)
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.textStyleState = textStyleState
        }
    }

    override fun invoke(familyValue: Any?, weightValue: Any?, styleValue: Any?, variationValue: Any?): Any? {
        // Hot-patch hook: a registered redirect may replace this call.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // All four arguments and five Any class objects are packed into one array, unlike the
            // single-argument proxy overload.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    familyValue, weightValue, styleValue, variationValue,
                    Any::class.java, Any::class.java, Any::class.java, Any::class.java, Any::class.java
                ),
                this, redirect, "1"
            )
            if (result.isSupported) {
                return result.result
            }
        }
        // family is a nullable cast and may be null; the weight, style and variation casts throw
        // if given null.
        val family = familyValue as FontFamily?
        val weight = weightValue as FontWeight
        val style = styleValue as FontStyle
        val variation = variationValue as x_2
        return when (mode) {
            0 -> {
                val layoutResult = textStyleState as q0
                // The lookup receives style.i() and variation.m() rather than the style and
                // variation objects themselves.
                layoutResult.l().c().b(family, weight, style.i(), variation.m()).value as Typeface
            }
            else -> {
                // The state value is read at each invoke; if it is null, the !! throws
                // NullPointerException.
                val state = textStyleState as r1<*>
                (state.value as q0?)!!.l().c().b(family, weight, style.i(), variation.m()).value as Typeface
            }
        }
    }

    /**
     * Shared by every instance, so setting it affects all later constructions and invoke calls.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
