/*
 * Draws the sheet body inside the non-Android AUAnimatedVisibility of BottomSheetAnimatedContent.
 * It reads contentVisible, remembers one BottomSheetControllerAction built from the controller and
 * 1, and passes both with the content lambda to dialogContent.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.Composer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.BottomSheetControllerAction
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState as r1
import x.e0.i

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BottomSheetVisibleContent : (i, Composer, Int) -> Unit {

    lateinit var controller: BottomSheetController
    lateinit var content: Function3<*, *, *, *>
    lateinit var contentVisible: r1<Boolean>

    /**
     * A non-null proxy result runs afterSuper, and controller, content and contentVisible are then
     * not stored.
     */
    constructor(
        controller: BottomSheetController,
        content: Function3<*, *, *, *>,
        contentVisible: r1<Boolean>
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(controller, content, contentVisible))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.controller = controller
        this.content = content
        this.contentVisible = contentVisible
    }

    override fun invoke(
        scope: i,
        composer: Composer,
        changed: Int
    ): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(arrayOf<Any?>(scope, composer, changed, i::class.java, Composer::class.java,
                        Integer.TYPE, Void.TYPE), this, redirect, "2").isSupported) {
                return
            }
        }
        // Unlike BottomSheetAnimatedContent and BottomSheetLayout, no skip check on changed comes
        // before the work. Each invoke therefore rereads contentVisible and calls dialogContent
        // again.
        if (isTraceInProgress()) {
            traceEventStart(-75680714, changed, -1, "com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialog.<anonymous>.<anonymous> (AUBottomSheetDialog.kt:524)")
        }
        val visible = `_access$AUBottomSheetDialog$lambda$50`(contentVisible)
        // Remembered per controller instance
        composer.F(-833090220)
        val controllerChanged = composer.E(controller)
        var action = composer.rememberedValue()
        // Rebuilds the action when the check on controller returns true or the slot still holds
        // Composer.Empty. The argument 1 sets it apart from the 0 used on the Android path.
        if (controllerChanged || action === Composer.Empty) {
            action = BottomSheetControllerAction(controller, 1)
            composer.updateRememberedValue(action)
        }
        composer.g()
        // The remembered value is cast to () -> Unit for dialogContent, alongside the visibility
        // read just above.
        dialogContent(visible, action as () -> Unit, content, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * This is static and shared, so setting it reroutes every BottomSheetVisibleContent at once.
     */
    companion object {

        // Hot-patch redirect; when set, calls are routed through PatchProxy.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
