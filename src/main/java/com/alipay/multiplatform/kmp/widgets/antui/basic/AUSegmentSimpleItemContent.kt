/*
 * Draws one labeled segment with an indicator for a given index. It picks the label color token by
 * comparing the index with selected and caches a click handler built from index, onSelect and
 * selected. A box sized from tabWidth holds the label and, aligned inside it, the indicator. The
 * indicator gets a flag for whether this item is the selected one and the fraction
 * widths[selected] / totalWidth, so every item computes the same fraction and only the flag
 * differs.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenWidgetKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import app.expr.d4
import app.expr.i
import app.expr.o
import app.expr.p1
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3
import androidx.compose.ui.node.h
import x.m0.a1
import x.o0.c_2
import x.o1.e_2
import x.o1.k

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentSimpleItemContent(
    private val labels: List<String>,
    private val onSelect: (Int) -> Unit,
    private val selected: p1,
    private val tabWidth: r1<*>,
    private val fontSize: Long,
    private val totalWidth: Float,
    private val widths: z3<*>
) : (c_2, Int, Composer, Int) -> Unit {
    // Lazy item: a clickable box holding the label and the selection indicator.
    override fun invoke(itemScope: c_2, index: Int, composer: Composer, changed: Int) {
        // When the caller's bits are zero in mask 6 or mask 0x30, dirty takes 4 or 2 from
        // composer.E(itemScope) and 32 or 16 from composer.l(index). For example, changed 0 with E
        // true and l false gives 4 or 16 = 20.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.E(itemScope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.l(index)) 32 else 16)
        }
        // If dirty masked by 0x93 is exactly 146, the whole body is bypassed and only composer.e()
        // runs.
        if (composer.c((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val label: String = this.labels[index]
            composer.F(287852928)
            val selectedState = this.selected
            val token: ColorToken
            // The index equal to the selected value gets COLOR_BRAND1 and all others get
            // COLOR_TEXT_PRIMARY. Each branch passes its own key to composer.F, and the single
            // composer.g() after AUColor follows either path.
            if (index == AUSegmentKt.`_access$AUSegmentSimple_JHQioms$lambda$85`(selectedState)) {
                composer.F(840570403)
                token = ColorToken.COLOR_BRAND1
            } else {
                composer.F(840571663)
                token = ColorToken.COLOR_TEXT_PRIMARY
            }
            val labelColor = AUTokenWidgetKt.AUColor(token, composer, 6)
            composer.g()
            val companion = Modifier.a_5
            val fillWidth = a1.c(companion, 0.0f, 1, null)
            // Remembered click handler, recreated when the index or the callback changes.
            composer.F(840577233)
            // Index bits of 32 mark a change directly, and bits in 0x40 send the test to
            // composer.l(index). Bits 16 leave only a changed onSelect to force a new
            // AUSegmentSimpleSelectCallback.
            val indexChanged = (((dirty and 0x70) xor 0x30) > 32 && composer.l(index)) || (dirty and 0x30) == 32
            val onSelectCallback = this.onSelect
            val invalid = indexChanged or composer.E(onSelectCallback)
            var cached = composer.t()
            if (invalid || cached === Composer.a.a()) {
                cached = AUSegmentSimpleSelectCallback(index, onSelectCallback, selectedState)
                composer.L(cached)
            }
            val onClick = cached as Function0<*>
            composer.g()
            val clickable = x.g0.o.f(fillWidth, false, null, null, onClick, 7, null)
            val tabWidthState = this.tabWidth
            val itemModifier = a1.s(clickable, AUSegmentKt.`_access$AUSegmentSimple_JHQioms$lambda$91`(tabWidthState))
            val alignment = e_2.a
            val measurePolicy = x.m0.e_2.g(alignment.n(), false)
            val compositeKeyHash = i.a(composer, 0)
            val localMap = composer.y()
            val materialized = k.e(composer, itemModifier)
            val nodeCompanion = h.g2
            val factory = nodeCompanion.a()
            if (composer.I() == null) {
                i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(factory)
            } else {
                composer.d()
            }
            val updater = d4.a(composer)
            d4.b(updater, measurePolicy, nodeCompanion.c())
            d4.b(updater, localMap, nodeCompanion.e())
            val setCompositeKeyHash = nodeCompanion.b()
            // The key hash is stored and applied only when updater.G() is true or updater.t()
            // differs from it.
            if (updater.G() || updater.t() != compositeKeyHash) {
                updater.L(compositeKeyHash)
                updater.b(compositeKeyHash, setCompositeKeyHash)
            }
            d4.b(updater, materialized, nodeCompanion.d())
            val boxScope = x.m0.h.a
            // The same tabWidth accessor sizes both the clickable box and the text inside it, so
            // the text's width comes from the same source as the box's width, not from its own
            // content.
            val textModifier = a1.s(boxScope.a(companion, alignment.d()), AUSegmentKt.`_access$AUSegmentSimple_JHQioms$lambda$91`(tabWidthState))
            val textAlign = TextAlign.c.a()
            val overflow = x.i3.o.b.b()
            val align = TextAlign.h(textAlign)
            AUTextViewKt.AUTextView__4IGK_g(label, textModifier, labelColor, this.fontSize, null, null, null, 0L, null, align, 0L, overflow, false, 1,
                0, null, null, composer, 0, 3120, 120304)
            val indicatorModifier = boxScope.a(companion, alignment.a())
            // Example: widths at the selected index 60 and totalWidth 300 give 0.2. The entry must
            // be a Number or the cast throws, and the selected index must be inside widths. A
            // totalWidth of 0 makes the float division give Infinity, or NaN when the entry is
            // also 0.
            AUSegmentKt.`_access$Indicator_YsvIDbI`(
                AUSegmentKt.`_access$AUSegmentSimple_JHQioms$lambda$85`(selectedState) == index,
                x.o3.h.g((AUSegmentKt.`_access$AUSegmentSimple_JHQioms$lambda$95`(this.widths)
                    .get(AUSegmentKt.`_access$AUSegmentSimple_JHQioms$lambda$85`(selectedState)) as Number).toFloat() / this.totalWidth),
                indicatorModifier,
                0.0f, 0L, composer, 0, 24
            )
            composer.A()
            composer.g()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.e()
    }
}
