/*
 * Acts as a two-argument function whose job depends on kind, which is fixed together with payload
 * at construction. Any non-zero kind treats payload as a PullToRefreshStateImpl, passes the first
 * Float to its offsetState and returns Unit. Kind 0 compares Modifier elements and returns true
 * once an earlier result was true or the current element equals payload.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshStateImpl

class PullRefreshDispatcher(
    payload: Any?,
    kind: Int
) : Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val payload: Any?

    init {
        val redirect = changeQuickRedirect
        // A hot patch may supply the field values instead
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(payload, kind))
        } else {
            null
        }
        if (code != null) {
            this.kind = code.getFieldValue(0) as Int
            this.payload = code.getFieldValue(1)
            code.afterSuper(this)
        } else {
            this.kind = kind
            this.payload = payload
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(p1, p2, Any::class.java, Any::class.java, Any::class.java)
            val result: PatchProxyResult = PatchProxy.proxy(args, this, redirect, "1")
            if (result.isSupported) {
                return result.result
            }
        }
        if (kind != 0) {
            val value = p1 as Float
            // The second value is only cast and never used, yet a non-Float still throws
            // ClassCastException.
            p2 as Float
            (payload as PullToRefreshStateImpl).offsetState.g(value)
            return Unit
        }
        // Example: used as a fold step starting from false over elements A, B, C with payload B,
        // the results are false, true, true. After a true result, || skips the comparison.
        val found = p1 as Boolean
        val current = p2 as Modifier.b_2
        return found || current == (payload as Modifier.b_2)
    }

    companion object {
        // Hot-patch redirect; when set, calls may be handled by a patch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
