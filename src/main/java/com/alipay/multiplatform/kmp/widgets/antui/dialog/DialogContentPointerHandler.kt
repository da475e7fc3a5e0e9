/*
 * Adapts an onHidden callback into a pointer input handler. invoke passes the pointer scope to
 * m0.k together with a BottomSheetStateHandler built from onHidden. It returns COROUTINE_SUSPENDED
 * while that call is suspended and Unit once it completes, following the coroutine calling
 * convention. The constructor stores the callback once and only invoke reads it. Both methods
 * first offer the call to PatchProxy while changeQuickRedirect is set.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.BottomSheetStateHandler

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import androidx.compose.ui.input.pointer.PointerInputScope as j0
import x.i0.m0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class DialogContentPointerHandler : PointerInputEventHandler {
    lateinit var onHidden: (() -> Unit)

    /**
     * When PatchProxy returns a ConstructorCode, afterSuper(this) runs and onHidden is not
     * assigned here.
     */
    constructor(onHidden: () -> Unit) {
        if (changeQuickRedirect != null) {
            val constructorCode: com.alipay.instantrun.ConstructorCode? = PatchProxy.proxy(
                changeQuickRedirect,
                "0",
                arrayOf<Any?>(onHidden)
            ) as ConstructorCode?
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.onHidden = onHidden
    }

    override fun invoke(scope: j0, continuation: Continuation<in Unit>): Any? {
        if (changeQuickRedirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(scope, continuation, j0::class.java, Continuation::class.java, Any::class.java),
                this,
                (changeQuickRedirect as ChangeQuickRedirect?)!!,
                "1"
            )
            // A supported proxy result is returned as is, standing in for both COROUTINE_SUSPENDED
            // and Unit.
            if (result.isSupported) {
                return result.result
            }
        }
        // onHidden is handed over inside the new BottomSheetStateHandler and not called here; the
        // nulls, 7 and trailing null pass unchanged.
        val outcome = m0.k(scope, null, null, null, BottomSheetStateHandler(onHidden, 2), continuation, 7, null)
        // Passing the marker up lets the caller resume this continuation later; any other outcome
        // is reported as Unit.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
