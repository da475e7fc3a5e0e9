/*
 * Renders the sheet body that BottomSheetLayout places inside the modal layout. Invoked with a
 * ColumnScope, it passes to ensureProvided the LocalUIModeViewModelStoreOwner local, together with
 * a BottomSheetLayoutContentInner carrying the caller's content and that scope. Unlike its
 * siblings, it folds a check on the scope into the change flags before deciding whether to skip.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.Composer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import x.j1.d_2
import androidx.compose.foundation.layout.ColumnScope as n

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BottomSheetLayoutContent : (n, Composer, Int) -> Unit {

    lateinit var content: Function3<*, *, *, *>

    constructor(content: Function3<*, *, *, *>) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(content))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.content = content
    }

    override fun invoke(
        scope: n,
        composer: Composer,
        changed: Int
    ): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(arrayOf<Any?>(scope, composer, changed, n::class.java, Composer::class.java,
                        Integer.TYPE, Void.TYPE), this, redirect, "2").isSupported) {
                return
            }
        }
        // When bits 1 and 2 of changed are clear (changed and 6 == 0), the check on scope fills
        // them in: 4 if it returns true, 2 otherwise.
        var i = changed
        if ((changed and 6) == 0) {
            i = changed or if (composer.E(scope)) 4 else 2
        }
        // Skips only when i and 19 equals 18. For example, changed = 16 with a false scope check
        // gives i = 18 and may skip, while changed = 0 with a true check gives i = 4 and runs.
        if ((i and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1986594203, i, -1, "com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialog.<anonymous>.<anonymous> (AUBottomSheetDialog.kt:447)")
            }
            // The inner lambda is created with the scope passed to this call, so each invoke hands
            // on its current ColumnScope.
            ensureProvided(
                LocalUIModeViewModelStoreOwner,
                d_2.d(-1579713235, true, BottomSheetLayoutContentInner(
                    content, scope), composer, 54), composer, 54)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * This is static, so one assignment reroutes both the constructor and invoke of every
     * BottomSheetLayoutContent.
     */
    companion object {

        // Hot-patch redirect; when set, calls are routed through PatchProxy.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
