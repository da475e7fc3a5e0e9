/*
 * Draws one labeled segment for a given index. It compares the index with the value held by
 * selected to choose the color, the weight and a font size target. It pads the item by half the
 * spacing, except at the outer edges, and gives a box a cached click handler and a width read from
 * tabWidth. The box holds the label text. The selected, selectionState and tabWidth holders are
 * shared with the click handler and the AUSegmentKt accessors, so what they hold when this runs
 * decides the item's look.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import app.expr.d4
import app.expr.i
import app.expr.o
import app.expr.p1
import androidx.compose.runtime.MutableState as r1
import x.f0.d_2
import x.f0.k
import x.m0.a1
import x.m0.m0
import x.o0.c_2
import x.o1.e_2
import androidx.compose.ui.unit.Dp as h

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentItemContent(
    private val labels: List<String>,
    private val activeColor: Long,
    private val inactiveColor: Long,
    private val selectedWeight: FontWeight,
    private val selectedValue: Float,
    private val unselectedValue: Float,
    private val spacing: Float,
    private val segments: List<*>,
    private val onSelect: (Int) -> Unit,
    private val selected: p1,
    private val selectionState: r1<*>,
    private val tabWidth: r1<*>
) : (c_2, Int, Composer, Int) -> Unit {
    // Lazy item: a padded, clickable box holding the label with an animated font size.
    override fun invoke(itemScope: c_2, index: Int, composer: Composer, changed: Int) {
        // Builds dirty from changed: when the caller's bits for itemScope (mask 6) or for index
        // (mask 0x30) are zero, 4 or 2 comes from composer.E and 32 or 16 from composer.l. For
        // example, changed 0 with both calls false gives 2 or 16 = 18.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.E(itemScope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.l(index)) 32 else 16)
        }
        // The body runs unless dirty masked with 0x93 equals exactly 146 (bits 2, 16 and 128 set,
        // bit 1 clear); in that case only composer.e() runs at the end.
        if (composer.c((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val label: String = this.labels[index]
            composer.F(418795711)
            val selectedState = this.selected
            // With selected holding 2, only the item at index 2 gets activeColor, selectedWeight
            // and selectedValue, and every other index gets the inactive set.
            val state: Boolean = index == AUSegmentKt.`_access$AUSegment_8Q9TPYQ$lambda$21`(selectedState)
            val textColor: Long = if (state) this.activeColor else this.inactiveColor
            val fontWeight: FontWeight = if (state) this.selectedWeight else FontWeight.e.g()
            val animatedFontSize = d_2.d(if (state) this.selectedValue else this.unselectedValue, k.j(200, 0, null, 6, null), 0.0f, null, null, composer, 48, 28)
            val gap = this.spacing
            // With spacing 8, inner items get 4 on each side, while the first item's start and the
            // end of the item at segments.size - 1 get 0. Neighbours therefore sit 8 apart and the
            // outer edges get no padding.
            val start = if (index == 0) h(0f) else h.g(gap / 2)
            val end = if (index == this.segments.size - 1) h(0f) else h.g(gap / 2)
            val companion = Modifier.a_5
            val paddedModifier = m0.l(a1.c(companion, 0.0f, 1, null), start, 0.0f, end, 0.0f, 10, null)
            // Remembered click handler, recreated when the index or the callback changes.
            composer.F(1121920801)
            // True when dirty's index bits are 32, or when the 0x70 bits XOR 0x30 exceed 32 and
            // composer.l(index) is true. With bits 16, both tests fail, so only a changed onSelect
            // rebuilds the handler.
            val indexChanged = (((dirty and 0x70) xor 0x30) > 32 && composer.l(index)) || (dirty and 0x30) == 32
            val onSelectCallback = this.onSelect
            val invalid = composer.E(onSelectCallback) or indexChanged
            var cached = composer.t()
            // The handler is rebuilt and stored with composer.L when invalid is true or when the
            // slot read by composer.t() is the Composer.a.a() value.
            if (invalid || cached === Composer.a.a()) {
                cached = AUSegmentSelectThenCallback(index, onSelectCallback, selectedState, this.selectionState)
                composer.L(cached)
            }
            val onClick = cached as Function0<*>
            composer.g()
            val segmentItemModifier = a1.s(x.g0.o.f(paddedModifier, false, null, null, onClick, 7, null),
                AUSegmentKt.`_access$AUSegment_8Q9TPYQ$lambda$28`(this.tabWidth))
            val alignment = e_2.a
            val measurePolicy = x.m0.e_2.g(alignment.n(), false)
            val compositeKeyHash = i.a(composer, 0)
            val localMap = composer.y()
            val materialized = x.o1.k.e(composer, segmentItemModifier)
            val nodeCompanion = x.l2.h.g2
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
            // holds a different value, so an unchanged hash is not written again.
            if (updater.G() || updater.t() != compositeKeyHash) {
                updater.L(compositeKeyHash)
                updater.b(compositeKeyHash, setCompositeKeyHash)
            }
            d4.b(updater, materialized, nodeCompanion.d())
            val textModifier = x.m0.h.a.a(companion, alignment.d())
            val fontSize = h.g(AUSegmentKt.`_access$AUSegment_8Q9TPYQ$lambda$43$lambda$42$lambda$41$lambda$40$lambda$37`(animatedFontSize))
            val textAlign = TextAlign.c.a()
            val overflow = x.i3.o.b.b()
            AUTextViewKt.AUText_2yCfXXI(label, textModifier, textColor, h.d(fontSize), null, fontWeight, null, 0L, null, TextAlign.h(textAlign), 0L,
                overflow, false, 1, 0, null, null, composer, 0, 3120, 120272)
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
