package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AnimationDuration
import x.u2.a0
import x.u2.y

/**
 * Applies the given text to a semantics receiver; the mode selects which semantics property is set.
 */
class SemanticsLabelSetter(
    contentDescription: String,
    mode: Int
) : Function1<Any?, Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val contentDescription: String

    init {
        // Hot-patch hook: a registered redirect may supply the field values.
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(contentDescription, mode))
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            // The redirect must return a String at index 1 or the cast throws.
            this.contentDescription = code.getFieldValue(1) as String
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.contentDescription = contentDescription
        }
    }

    override fun invoke(input: Any?): Any? {
        // Hot-patch hook: a registered redirect may replace this call.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(input, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // Throws ClassCastException when the receiver is not an a0.
        val semantics = input as a0
        when (mode) {
            // Mode 0 calls y.U and any other mode y.o, both with the same text; only the other
            // mode reads AnimationDuration first.
            0 -> y.U(semantics, contentDescription)
            else -> {
                // Reads AnimationDuration so its file class is initialized first.
                @Suppress("UNUSED_EXPRESSION") AnimationDuration
                y.o(semantics, contentDescription)
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
