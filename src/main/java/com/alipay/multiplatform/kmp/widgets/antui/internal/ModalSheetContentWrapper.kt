/*
 * Wraps sheet content in one column-style layout node. When Compose reports that nothing changed
 * it skips the call; otherwise it emits the node and then runs the wrapped content inside it. The
 * node is set up from a measure policy, the current composition locals, a composite key hash and a
 * modifier, all passed to the updater before the content runs. ModalSheetLayoutContent builds one
 * of these around its own content lambda and passes it to the sheet Surface.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.alipay.mobile.framework.MpaasClassInfo

import app.expr.d4
import app.expr.i
import app.expr.o
import androidx.compose.ui.node.h
import x.m0.l
import x.o1.e_2
import x.o1.k

/** Sheet surface content: emits a column layout node and runs the sheet content in its scope. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ModalSheetContentWrapper(
    private val content: Function3<Any?, Any?, Any?, Any?>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Low two bits equal to 2 means no argument changed. If the composer can also skip, the
        // whole group is skipped, so no trace event or node work happens. For example, changed = 2
        // gives 2 and 3 = 2 and may skip, while changed = 1 gives 1 and always runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // This key matches the key passed to d_2.d in ModalSheetLayoutContent, so the trace
            // event and that group share an identity.
            traceEventStart(-1623287139, changed, -1,
                "com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetLayout.<anonymous>.<anonymous> (AUModalBottomSheet.kt:659)")
        }
        val companion = Modifier
        val measurePolicy = l.a(x.m0.c_2.d.g(), e_2.a.j(), composer, 0)
        val compositeKeyHash = i.a(composer, 0)
        val localMap = composer.y()
        val modifier = k.e(composer, companion)
        val nodeCompanion = h.g2
        val constructor = nodeCompanion.a()
        if (composer.I() == null) {
            i.c()
        }
        composer.C()
        if (composer.G()) {
            composer.v(constructor)
        } else {
            composer.d()
        }
        val updater = d4.a(composer)
        d4.b(updater, measurePolicy, nodeCompanion.c())
        d4.b(updater, localMap, nodeCompanion.e())
        val setCompositeKeyHash = nodeCompanion.b()
        // The key hash is passed again only when the updater check is true or its stored value
        // differs, so an unchanged hash is not rewritten on each recomposition.
        if (updater.G() || updater.t() != compositeKeyHash) {
            updater.L(compositeKeyHash)
            updater.b(compositeKeyHash, setCompositeKeyHash)
        }
        d4.b(updater, modifier, nodeCompanion.d())
        // The content runs only after all node inputs have been handed to the updater, and
        // composer.A() follows once it returns.
        content.invoke(x.m0.o.a, composer, 6)
        composer.A()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
