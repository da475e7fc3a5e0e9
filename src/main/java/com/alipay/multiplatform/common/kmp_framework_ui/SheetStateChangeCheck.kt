/*
 * Wraps a three-argument function that does nothing on its own. invoke ignores all three arguments
 * and returns Unit unless PatchProxy handles the call, in which case the proxy's result is
 * returned. The mode passed at construction is only stored.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class SheetStateChangeCheck(
    mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    val mode: Int

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(mode))
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            code.afterSuper(this)
        } else {
            this.mode = mode
        }
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The three arguments are followed by their three declared types and the return type,
            // all Any.
            val args = arrayOf<Any?>(
                o,
                o1,
                o2,
                Any::class.java,
                Any::class.java,
                Any::class.java,
                Any::class.java
            )
            val result = PatchProxy.proxy(args, this, redirect, "1")
            if (result.isSupported) {
                return result.result
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
