/*
 * Wraps two dialog bottom buttons in a composable function object whose invoke draws them through
 * AUDialogBtnContent. The constructor stores both buttons and invoke reads them later, so the
 * fields have to be set before the first call. Each entry point first offers the call to
 * PatchProxy while changeQuickRedirect is non-null, and stops there when the proxy takes it.
 * Otherwise invoke may skip, then opens a trace section, emits the content and closes the section.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.Composer
import com.alipay.multiplatform.kmp.widgets.antui.internal.content

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDialogBtnViewLambda : Function2<Composer, Int, Unit> {
    lateinit var first: AUDialogBottomBtn
    lateinit var second: AUDialogBottomBtn

    /**
     * When PatchProxy returns a ConstructorCode, afterSuper receives this object and the
     * constructor returns before the two assignments below run.
     */
    constructor(first: AUDialogBottomBtn, second: AUDialogBottomBtn) {
        if (changeQuickRedirect != null) {
            val constructorCode: com.alipay.instantrun.ConstructorCode? = PatchProxy.proxy(
                changeQuickRedirect,
                "0",
                arrayOf<Any?>(first, second)
            )
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.first = first
        this.second = second
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The proxy gets the arguments, then their classes, then Void.TYPE for the return type; an
        // isSupported result ends the call before any composition work.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(composer, changed, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE),
                this,
                changeQuickRedirect!!,
                "2").isSupported
        ) {
            return
        }
        // Skips when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.skipping) {
            // For example, changed = 6 gives 6 and 3 = 2, so the call ends here while the composer
            // is skipping; changed = 1 gives 1 and falls through to draw the buttons.
            composer.skipToGroupEnd()
            return
        }
        // The key -512534469 is fixed for this lambda, and each of the button lambdas passes its
        // own key with the source label.
        if (isTraceInProgress()) {
            traceEventStart(-512534469, changed, -1,
                "com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialog.<anonymous> (AUDialog.kt:339)")
        }
        composer.content { AUDialogBtnContent(first, second) }
        // This uses the same isTraceInProgress() check as the call before the content, so both calls stay
        // paired.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        /**
         * Stays null unless set from outside, and while null every proxy check in this class is
         * passed over.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
