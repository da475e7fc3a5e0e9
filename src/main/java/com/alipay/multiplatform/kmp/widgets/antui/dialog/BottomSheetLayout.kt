/*
 * Builds the modal bottom sheet layout of the dialog as a composable lambda object. On invoke it
 * calls ModalBottomSheetLayout_bameag4 with the stored ModalBottomSheetState, the stored
 * backgroundColor and a sheet body made of BottomSheetLayoutContent wrapping the caller's content.
 * The trailing lambda argument comes from a prebuilt ComposableSingletons instance, so only the
 * sheet body, state and color vary between instances.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetLayout_bameag4
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import app.expr.o
import x.j1.d_2
import x.u0.i

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BottomSheetLayout : (Composer, Int) -> Unit {

    lateinit var state: ModalBottomSheetState
    var backgroundColor: Long = 0L
    lateinit var content: Function3<*, *, *, *>

    /**
     * Same patch pattern as the sibling constructors: a non-null proxy result runs afterSuper, and
     * state, backgroundColor and content are then not stored.
     */
    constructor(state: ModalBottomSheetState, backgroundColor: Long, content: Function3<*, *, *, *>) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(state, backgroundColor, content))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.state = state
        this.backgroundColor = backgroundColor
        this.content = content
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(arrayOf<Any?>(composer, changed, Composer::class.java,
                        Integer.TYPE, Void.TYPE), this, redirect, "2").isSupported) {
                return
            }
        }
        // Change values whose low two bits are 2, such as 2 or 6, let a skipping composer keep the
        // previous layout. Any other value recomposes it.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1196052361, changed, -1, "com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialog.<anonymous> (AUBottomSheetDialog.kt:440)")
            }
            // After the sheet body, it passes null, then state, then true and false. Next comes a
            // value built from two 24.0F values followed by two 0.0F values, then 0.0F, 0L and
            // finally the stored backgroundColor.
            ModalBottomSheetLayout_bameag4(
                d_2.d(1986594203, true, BottomSheetLayoutContent(
                    content), composer, 54), null, state,
                true, false, i.h(x.o3.h.g(24.0F), x.o3.h.g(24.0F), 0.0F, 0.0F, 12, null),
                0.0F, 0L, backgroundColor,
                `ComposableSingletons$AUBottomSheetDialogKt`.INSTANCE.`getLambda_1$kmp_framework_ui_kmp_release`(), composer, 805309446, 210)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * This is static, so setting it affects every BottomSheetLayout instance at once.
     */
    companion object {

        // Hot-patch redirect; when set, calls are routed through PatchProxy.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
