/*
 * A single shared pointer handler that passes the pointer scope to m0.k with
 * SheetDispatchFunction(17). It returns COROUTINE_SUSPENDED while that call suspends and Unit once
 * it returns. Holding no state, one object serves every caller. changeQuickRedirect is declared on
 * the object, and whenever it is non-null PatchProxy is asked first and may supply the result.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.SheetDispatchFunction

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import androidx.compose.ui.input.pointer.PointerInputScope as j0
import x.i0.m0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object DialogContentTapHandler17 : PointerInputEventHandler {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(scope: j0, continuation: Continuation<in Unit>): Any? {
        if (changeQuickRedirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(scope, continuation, j0::class.java, Continuation::class.java, Any::class.java),
                this,
                (changeQuickRedirect as ChangeQuickRedirect?)!!,
                "1"
            )
            // A supported proxy result replaces the whole body, so m0.k is skipped and
            // result.result goes back to the caller.
            if (result.isSupported) {
                return result.result
            }
        }
        // The same call as in DialogContentTapHandler16 except for the argument 17.
        val outcome = m0.k(scope, null, null, null, SheetDispatchFunction(17), continuation, 7, null)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Unit
    }
}
