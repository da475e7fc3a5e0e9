/*
 * Holds three dialog bottom buttons and, when invoked as a composable, lays them out through
 * AUMoreActionWarnDialogBtnContent. The constructor fills the three fields, and only invoke reads
 * them. Both methods defer to PatchProxy when changeQuickRedirect is set and return early if it
 * handles the call. After that, invoke follows the same order as the two-button lambda: skip
 * check, trace start, content, trace end.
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
class AUMoreActionConfirmDialogBtnViewLambda : Function2<Composer, Int, Unit> {
    lateinit var first: AUDialogBottomBtn
    lateinit var second: AUDialogBottomBtn
    lateinit var third: AUDialogBottomBtn

    /**
     * If PatchProxy hands back a ConstructorCode, afterSuper gets this instance and none of the
     * three fields below are assigned here.
     */
    constructor(first: AUDialogBottomBtn, second: AUDialogBottomBtn, third: AUDialogBottomBtn) {
        if (changeQuickRedirect != null) {
            val constructorCode: com.alipay.instantrun.ConstructorCode? = PatchProxy.proxy(
                changeQuickRedirect,
                "0",
                arrayOf<Any?>(first, second, third)
            )
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Arguments come first, then their classes and Void.TYPE; when isSupported is true,
        // nothing is composed and no trace event is opened.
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
            // With changed = 2 (2 and 3 = 2) and a skipping composer the group ends here; changed
            // = 0 gives 0 and the buttons are emitted.
            composer.skipToGroupEnd()
            return
        }
        // The start call and the end call below both check isTraceInProgress(), so a start is only
        // written together with its end.
        if (isTraceInProgress()) {
            traceEventStart(-1991282709, changed, -1,
                "com.alipay.multiplatform.kmp.widgets.antui.dialog.AUMoreActionConfirmDialog.<anonymous> (AUDialog.kt:362)")
        }
        // The buttons fill the first three slots and the fourth is null. The warn dialog passes
        // third in the fourth slot and null in the third, so the two calls differ only there.
        composer.content {
        AUMoreActionWarnDialogBtnContent(
            first,
            second,
            third,
            null,
        )
        }
        // Runs after the content lambda returns, closing the section opened with key -1991282709.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
