/*
 * Composes one entry of an indexed lazy list. Given the item scope and an index, it takes the
 * matching banner item, wraps it in a layout node that fills its parent, and runs the stored
 * content lambda inside that node. The list and content are set once at construction, and each
 * invoke can be fully replaced by PatchProxy. The steps inside invoke run in a fixed order: the
 * change flags are completed first, then the skip decision is made, and only after that is the
 * node emitted and filled.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import app.expr.d4
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.node.h
import x.o0.c_2
import x.o1.e_2
import x.o1.k

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUBannerItemsIndexedDefault3(
    list: List<AUBannerItem>,
    content: Function3<AUBannerItem, Composer, Int, Unit>
) : Lambda<Unit>(4), Function4<c_2, Int, Composer, Int, Unit> {
    @JvmField
    val list: List<AUBannerItem>

    @JvmField
    val content: Function3<AUBannerItem, Composer, Int, Unit>

    init {
        // A hot patch may supply the captured values instead
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(list, content)) else null
        if (code != null) {
            this.list = code.getFieldValue(0) as List<AUBannerItem>
            this.content = code.getFieldValue(1) as Function3<AUBannerItem, Composer, Int, Unit>
            code.afterSuper(this)
        } else {
            this.list = list
            this.content = content
        }
    }

    override fun invoke(lazyItemScope: c_2, i: Int, composer: Composer, changed: Int) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        lazyItemScope, i, composer, changed,
                        c_2::class.java, java.lang.Integer.TYPE, Composer::class.java, java.lang.Integer.TYPE,
                        java.lang.Void.TYPE
                    ),
                    this,
                    changeQuickRedirect,
                    "2"
                ).isSupported
            ) {
                return
            }
        }
        // dirty starts from the caller's flags. The 0x6 bits describe lazyItemScope and the 0x30
        // bits describe i. Each pair is filled in from the composer only when the caller left it
        // at zero.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.E(lazyItemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.l(i)) 32 else 16)
        }
        // Worked case: with changed 0 and both composer checks true, dirty is 4 or 32 = 36. 36 and
        // 0x93 is 0, which differs from 146, so true is passed. Only flags whose 0x93 bits are
        // exactly 0x92 pass false.
        if (composer.c((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val item = list[i]
            composer.F(49765228)
            // Each item sits in a box that fills the parent
            val itemModifier = c_2.a(lazyItemScope, Modifier.a_5, 0.0f, 1, null)
            val measurePolicy = x.m0.e_2.g(e_2.a.n(), false)
            val keyHash = x.b1.i.a(composer, 0)
            val localMap = composer.y()
            val materialized = k.e(composer, itemModifier)
            val nodeFactory = h.g2
            val constructor = nodeFactory.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(constructor)
            } else {
                composer.d()
            }
            val updater = d4.a(composer)
            d4.b(updater, measurePolicy, nodeFactory.c())
            d4.b(updater, localMap, nodeFactory.e())
            val setKeyHash = nodeFactory.b()
            // The key hash is stored and applied through setKeyHash only when updater.G() is true
            // or the stored value differs, so an unchanged hash skips both calls.
            if (updater.G() || updater.t() != keyHash) {
                updater.L(keyHash)
                updater.b(keyHash, setKeyHash)
            }
            d4.b(updater, materialized, nodeFactory.d())
            val boxScope = x.m0.h.a
            // content receives the item at this index and 0 as its own changed flags.
            content.invoke(item, composer, 0)
            composer.A()
            composer.g()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Reached only when composer.c returns false. In that case no item is read and content is
        // not invoked.
        composer.e()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
