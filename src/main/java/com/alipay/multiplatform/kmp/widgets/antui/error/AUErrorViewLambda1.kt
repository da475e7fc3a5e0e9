/*
 * Composable body behind AUErrorViewSingletons.composableLambda1. It lets an installed patch take
 * the call, skips when the composer reports nothing to redo, and otherwise only opens and closes a
 * trace span, emitting no content.
 */
package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
internal object AUErrorViewLambda1 : Function2<Composer, Int, Unit> {
    @JvmField
    public var patchRedirect: ChangeQuickRedirect? = null
    override fun invoke(composer: Composer, i: Int) {
        // When patchRedirect is set and the proxy result isSupported, the patched code has handled
        // the call and the default body is bypassed.
        patchRedirect?.let { if (PatchProxy.proxy(arrayOf<Any?>(composer, i, Composer::class.java, Int::class.java, Void.TYPE), this, it, "2").isSupported) { return } }
        // Nothing changed since the last composition: skip the whole group
        if ((i and 3) == 2 && composer.skipping) {
            // Only the low two bits of i are tested: i = 2 or 6 gives 2 and may skip, while i = 3
            // gives 3 and falls through.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(345032379, i, -1, "com.alipay.multiplatform.kmp.widgets.antui.error.ComposableSingletons\$AUErrorViewKt.lambda-1.<anonymous> (AUErrorView.kt:273)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
