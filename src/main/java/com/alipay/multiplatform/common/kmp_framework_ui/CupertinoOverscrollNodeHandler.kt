package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.effect.CupertinoOverscrollEffect
import x.o3.d_2
import androidx.compose.ui.unit.IntSize as r
import x.o3.s

/**
 * Mode 0 returns the visible overscroll offset of the effect;
 * any other mode stores the received size on the effect.
 */
class CupertinoOverscrollNodeHandler(
    effect: CupertinoOverscrollEffect,
    mode: Int
) : Function1<Any?, Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val effect: CupertinoOverscrollEffect

    init {
        // Hot-patch hook: a registered redirect may supply the field values.
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(effect, mode))
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            this.effect = code.getFieldValue(1) as CupertinoOverscrollEffect
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.effect = effect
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
        // Mode 0 returns the offset itself; any other mode returns Unit.
        return when (mode) {
            0 -> {
                // The offset comes from the effect, not the input, yet an input that is not d_2
                // still throws.
                val density = input as d_2
                effect.visibleOverscrollOffset
            }
            else -> {
                val size = input as r
                // Each call overwrites the stored value with one built from the new size's h().
                effect.gridBackgroundView = s.c(size.h())
                Unit
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
