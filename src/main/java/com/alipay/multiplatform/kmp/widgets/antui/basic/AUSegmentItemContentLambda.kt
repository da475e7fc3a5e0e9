/*
 * Draws one segment of a segmented control for a given index: it reads the AUSegmentItem at that
 * index and checks whether the segment is selected by comparing the index with the value the
 * AUSegmentKt accessor reads from selectedIndex. From that result it picks the matching colours
 * and font weights. It then emits an outer box that holds a clickable column (the title text above
 * a rounded box with the sub title) and, when showDivider is set, a divider after every tab but
 * the last. The trace label names lazy itemsIndexed as the caller, and the call is made with a
 * scope and an index. All styling and state are captured once in the constructor and are only read
 * on each call. A static patchRedirect, when set, can supply the captured values at construction
 * and can take over a whole call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenWidgetKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import kotlin.jvm.internal.Lambda
import app.expr.d4
import app.expr.i
import app.expr.o
import app.expr.p1
import androidx.compose.runtime.MutableState as r1
import x.g0.f_2
import x.m0.a1
import x.m0.l
import x.m0.m0
import x.o0.c_2
import x.o1.k
import androidx.compose.ui.unit.Dp as h

/**
 * Arity 4 matches invoke's parameters: scope, index, composer and the change flags.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentItemContentLambda(
    items: List<*>,
    selectedTitleColor: Long,
    unselectedTitleColor: Long,
    selectedSubTitleColor: Long,
    unselectedSubTitleColor: Long,
    selectedBackground: Long,
    unselectedBackground: Long,
    selectedTitleWeight: FontWeight?,
    selectedSubTitleWeight: FontWeight?,
    showDivider: Boolean,
    horizontalPadding: Float,
    tabs: List<*>,
    selectedIndex: p1,
    onSelect: Function1<Int, Unit>,
    indicatorOffset: r1<*>,
    titleSize: Float,
    subTitleSize: Float
) : Lambda<Unit>(4), Function4<c_2, Int, Composer, Int, Unit> {
    /**
     * Each entry is read by index in invoke and cast to AUSegmentItem, so an entry of any other
     * type throws ClassCastException there.
     */
    private val items: List<*>
    private val selectedTitleColor: Long
    private val unselectedTitleColor: Long
    private val selectedSubTitleColor: Long
    private val unselectedSubTitleColor: Long
    /**
     * Selected and unselected fill colours; the one chosen per index is given to the rounded sub
     * title box.
     */
    private val selectedBackground: Long
    private val unselectedBackground: Long
    /**
     * The selected weights are passed to the text calls as they are, null included; unselected
     * text always uses FontWeight.e.g() instead.
     */
    private val selectedTitleWeight: FontWeight?
    private val selectedSubTitleWeight: FontWeight?
    private val showDivider: Boolean
    private val horizontalPadding: Float
    /**
     * Only the size of this list is read, to find the last segment for end padding and the
     * divider, while the item itself comes from items; both lists are read with the same index but
     * are never compared.
     */
    private val tabs: List<*>
    /**
     * Read through an AUSegmentKt accessor to decide selection, and also captured into each click
     * lambda.
     */
    private val selectedIndex: p1
    /**
     * Captured into the click lambda; a change to it makes the cached click lambda be rebuilt.
     */
    private val onSelect: Function1<Int, Unit>
    /**
     * Passed through AUSegmentKt's lambda$54 accessor into both the column modifier and the sub
     * title box modifier.
     */
    private val indicatorOffset: r1<*>
    /**
     * Both sizes go through h.d before they reach the text calls.
     */
    private val titleSize: Float
    private val subTitleSize: Float

    /**
     * The captured values must all be assigned here, by one branch or the other, before invoke can
     * run.
     */
    init {
        // A hot patch may replace the captured values
        val redirect = patchRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0", arrayOf<Any?>(
                    items, selectedTitleColor, unselectedTitleColor, selectedSubTitleColor,
                    unselectedSubTitleColor, selectedBackground, unselectedBackground, selectedTitleWeight,
                    selectedSubTitleWeight, showDivider, horizontalPadding, tabs, selectedIndex, onSelect,
                    indicatorOffset, titleSize, subTitleSize
                )
            )
        } else {
            null
        }
        // Patch values come back in constructor parameter order, indices 0 to 16, and afterSuper
        // runs only after every field is set.
        if (code != null) {
            this.items = code.getFieldValue(0) as List<*>
            this.selectedTitleColor = code.getFieldValue(1) as Long
            this.unselectedTitleColor = code.getFieldValue(2) as Long
            this.selectedSubTitleColor = code.getFieldValue(3) as Long
            this.unselectedSubTitleColor = code.getFieldValue(4) as Long
            this.selectedBackground = code.getFieldValue(5) as Long
            this.unselectedBackground = code.getFieldValue(6) as Long
            this.selectedTitleWeight = code.getFieldValue(7) as FontWeight?
            this.selectedSubTitleWeight = code.getFieldValue(8) as FontWeight?
            this.showDivider = code.getFieldValue(9) as Boolean
            this.horizontalPadding = code.getFieldValue(10) as Float
            this.tabs = code.getFieldValue(11) as List<*>
            this.selectedIndex = code.getFieldValue(12) as p1
            @Suppress("UNCHECKED_CAST")
            this.onSelect = code.getFieldValue(13) as Function1<Int, Unit>
            this.indicatorOffset = code.getFieldValue(14) as r1<*>
            this.titleSize = code.getFieldValue(15) as Float
            this.subTitleSize = code.getFieldValue(16) as Float
            code.afterSuper(this)
        } else {
            // Without a patch, the constructor arguments are stored unchanged.
            this.items = items
            this.selectedTitleColor = selectedTitleColor
            this.unselectedTitleColor = unselectedTitleColor
            this.selectedSubTitleColor = selectedSubTitleColor
            this.unselectedSubTitleColor = unselectedSubTitleColor
            this.selectedBackground = selectedBackground
            this.unselectedBackground = unselectedBackground
            this.selectedTitleWeight = selectedTitleWeight
            this.selectedSubTitleWeight = selectedSubTitleWeight
            this.showDivider = showDivider
            this.horizontalPadding = horizontalPadding
            this.tabs = tabs
            this.selectedIndex = selectedIndex
            this.onSelect = onSelect
            this.indicatorOffset = indicatorOffset
            this.titleSize = titleSize
            this.subTitleSize = subTitleSize
        }
    }

    companion object {
        /**
         * Shared by every instance; while it is non-null, both construction and each invoke go
         * through PatchProxy first.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called once per segment index, and again whenever that index has to be redrawn.
     */
    override fun invoke(
        scope: c_2,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val redirect = patchRedirect
        if (redirect != null) {
            // Arguments first, then their classes, then the return class
            val args = arrayOfNulls<Any>(9)
            args[0] = scope
            args[4] = c_2::class.java
            args[1] = index
            args[5] = Int::class.javaPrimitiveType
            args[2] = composer
            args[6] = Composer::class.java
            args[3] = changed
            args[7] = Int::class.javaPrimitiveType
            args[8] = Void.TYPE
            // When the patch reports that it handled the call, nothing is emitted for this index.
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return
            }
        }
        // Change flags for the scope and index parameters
        var dirty = changed
        // Example: with changed = 0 and composer.E(scope) true, dirty becomes 4; if
        // composer.l(index) is also true, the next step adds 32, giving 36.
        if ((changed and 6) == 0) {
            dirty = changed or (if (!composer.E(scope)) 2 else 4)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.l(index)) 32 else 16)
        }
        // Example: dirty = 18 masks to 18, which is not 146, so the first argument is true; dirty
        // = 146 masks to 146, making it false. The body runs only when composer.c returns true;
        // otherwise control goes to composer.e().
        if (composer.c((dirty and 0x93) != 146, dirty and 1)) {
            // Tracing starts only while a trace is in progress, and the same check before the
            // return closes it.
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // An index outside items throws here, before anything is emitted.
            val item = items.get(index) as AUSegmentItem
            composer.F(-969096776)

            // Only one index can match, so at most one segment takes the selected styling on each
            // pass.
            val isSelected = index == AUSegmentKt.`_access$AUSegment_mqSGspM$lambda$47`(selectedIndex)

            val titleColor = if (isSelected) selectedTitleColor else unselectedTitleColor
            val subTitleColor = if (isSelected) selectedSubTitleColor else unselectedSubTitleColor
            val background = if (isSelected) selectedBackground else unselectedBackground
            val titleWeight = if (isSelected) selectedTitleWeight else FontWeight.e.g()
            val subTitleWeight = if (isSelected) selectedSubTitleWeight else FontWeight.e.g()
            val indicatorOffsetLocal = indicatorOffset
            val horizontalPaddingValue = horizontalPadding

            // With horizontalPadding 16 and a divider, the first segment's start is 16 / 2 = 8,
            // and 16 without one; a middle segment's start is 8 - 0.5 = 7.5 with a divider,
            // floored at 0 by maxOf. With a single tab, index 0 takes both the first and the last
            // rules.
            val startPadding = if (index == 0) {
                if (showDivider) h.g(horizontalPaddingValue / 2) else horizontalPaddingValue
            } else {
                h.g(maxOf(h.g(h.g(horizontalPaddingValue / 2) - if (showDivider) h(0.5f) else h(0f)), h(0f)))
            }
            // The end side mirrors the start: the last tab gets 8 or 16 for horizontalPadding 16,
            // and a middle one gets 8 + 0.5 = 8.5 with a divider or 8 without. When tabs is empty,
            // tabs.size - 1 is -1 and no index matches it.
            val endPadding = if (index == tabs.size - 1) {
                if (showDivider) h.g(horizontalPaddingValue / 2) else horizontalPaddingValue
            } else {
                h.g(maxOf(h.g(h.g(horizontalPaddingValue / 2) + if (showDivider) h(0.5f) else h(0f)), h(0f)))
            }

            // Outer box
            val modifierCompanion = Modifier.a_5
            val alignmentCompanion = x.o1.e_2.a
            // The same sequence of calls is repeated for the column and for the sub title box:
            // choose a node factory, then set the policy, the locals and the materialised modifier
            // on the updater from d4.a.
            val boxPolicy = x.m0.e_2.g(alignmentCompanion.n(), false)
            val boxKeyHash = i.a(composer, 0)
            val boxLocals = composer.y()
            val boxModifier = k.e(composer, modifierCompanion)
            val nodeCompanion = x.l2.h.g2
            val boxFactory = nodeCompanion.a()
            if (composer.I() == null) {
                i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(boxFactory)
            } else {
                composer.d()
            }
            val boxUpdater = d4.a(composer)
            d4.b(boxUpdater, boxPolicy, nodeCompanion.c())
            d4.b(boxUpdater, boxLocals, nodeCompanion.e())
            val boxSetKeyHash = nodeCompanion.b()
            // The key hash is written again only when boxUpdater.G() is true or the stored t()
            // value differs from it.
            if (boxUpdater.G() || boxUpdater.t() != boxKeyHash) {
                boxUpdater.L(boxKeyHash)
                boxUpdater.b(boxKeyHash, boxSetKeyHash)
            }
            d4.b(boxUpdater, boxModifier, nodeCompanion.d())
            val boxScope = x.m0.h.a

            // Clickable column with title and sub title
            val fillModifier = a1.c(modifierCompanion, 0.0f, 1, null)
            val verticalPadding = 12f
            val paddingModifier = m0.k(fillModifier, startPadding, h.g(verticalPadding), endPadding, h.g(verticalPadding))
            composer.F(1122089258)
            // Example: if dirty and 0x30 is 32, this is true at once; if dirty and 0x70 is 0x30,
            // the xor gives 0 and 48 is not 32, so it is false.
            val indexChanged = (((dirty and 0x70) xor 0x30) > 32 && composer.l(index)) || (dirty and 0x30) == 32
            val clickChanged = indexChanged or composer.E(onSelect)
            var onClick: Any? = composer.t()
            // A new click lambda is built only on a change or when the slot holds the
            // Composer.a.a() value; otherwise the cached one is reused, so clicks keep the index
            // and onSelect they were built with.
            if (clickChanged || onClick == Composer.a.a()) {
                onClick = `AUSegmentKt$AUSegment$8$1$1$1$1$1`(index, onSelect, selectedIndex)
                composer.L(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as Function0<Unit>
            composer.g()
            val clickModifier = x.g0.o.f(paddingModifier, false, null, null, onClickAction, 7, null)
            // item.modifier is chained after the padding, the click handler and the
            // indicatorOffset modifier, so it wraps all three.
            val columnModifier = a1.s(clickModifier, AUSegmentKt.`_access$AUSegment_mqSGspM$lambda$54`(indicatorOffsetLocal))
                .then(item.modifier)
            val horizontalAlignment = alignmentCompanion.f()
            val columnPolicy = l.a(x.m0.c_2.d.b(), horizontalAlignment, composer, 54)
            val columnKeyHash = i.a(composer, 0)
            val columnLocals = composer.y()
            val columnMaterialized = k.e(composer, columnModifier)
            val columnFactory = nodeCompanion.a()
            if (composer.I() == null) {
                i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(columnFactory)
            } else {
                composer.d()
            }
            val columnUpdater = d4.a(composer)
            d4.b(columnUpdater, columnPolicy, nodeCompanion.c())
            d4.b(columnUpdater, columnLocals, nodeCompanion.e())
            val columnSetKeyHash = nodeCompanion.b()
            if (columnUpdater.G() || columnUpdater.t() != columnKeyHash) {
                columnUpdater.L(columnKeyHash)
                columnUpdater.b(columnKeyHash, columnSetKeyHash)
            }
            d4.b(columnUpdater, columnMaterialized, nodeCompanion.d())
            val columnScope = x.m0.o.a

            // The title gets the colour, size and weight chosen above, with the overflow value
            // from overflowCompanion.b().
            val title = item.title
            val overflowCompanion = x.i3.o.b
            val titleOverflow = overflowCompanion.b()
            AUTextViewKt.AUText_2yCfXXI(
                title, null, titleColor, h.d(titleSize), null, titleWeight, null, 0L, null, null, 0L,
                titleOverflow, false, 1, 0, null, null, composer, 0, 3120, 120786
            )

            // Rounded background box that holds the sub title
            val indicatorModifier = f_2.d(
                x.s1.h.a(
                    a1.A(
                        a1.u(
                            a1.h(modifierCompanion, h(18.5f)), 0.0f,
                            AUSegmentKt.`_access$AUSegment_mqSGspM$lambda$54`(indicatorOffsetLocal), 1, null
                        ),
                        alignmentCompanion.f(), false, 2, null
                    ),
                    x.u0.i.i()
                ),
                background, null, 2, null
            )
            // The box around the sub title uses the same alignment policy as the outer box, while
            // its own modifier fixes the value 18.5, reuses the indicatorOffset accessor and fills
            // with the chosen background.
            val indicatorPolicy = x.m0.e_2.g(alignmentCompanion.n(), false)
            val indicatorKeyHash = i.a(composer, 0)
            val indicatorLocals = composer.y()
            val indicatorMaterialized = k.e(composer, indicatorModifier)
            val indicatorFactory = nodeCompanion.a()
            if (composer.I() == null) {
                i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(indicatorFactory)
            } else {
                composer.d()
            }
            val indicatorUpdater = d4.a(composer)
            d4.b(indicatorUpdater, indicatorPolicy, nodeCompanion.c())
            d4.b(indicatorUpdater, indicatorLocals, nodeCompanion.e())
            val indicatorSetKeyHash = nodeCompanion.b()
            if (indicatorUpdater.G() || indicatorUpdater.t() != indicatorKeyHash) {
                indicatorUpdater.L(indicatorKeyHash)
                indicatorUpdater.b(indicatorKeyHash, indicatorSetKeyHash)
            }
            d4.b(indicatorUpdater, indicatorMaterialized, nodeCompanion.d())

            // The sub title sits in the box at alignmentCompanion.d(), with 8f passed as padding
            // through m0.j.
            val subTitle = item.subTitle
            val subTitleModifier = m0.j(boxScope.a(modifierCompanion, alignmentCompanion.d()), h(8f), 0.0f, 2, null)
            val subTitleOverflow = overflowCompanion.b()
            AUTextViewKt.AUText_2yCfXXI(
                subTitle, subTitleModifier, subTitleColor, h.d(subTitleSize), null, subTitleWeight, null, 0L, null,
                null, 0L, subTitleOverflow, false, 1, 0, null, null, composer, 0, 3120, 120784
            )
            // These two calls close the sub title box and the column, in reverse order of opening,
            // so the divider after them is emitted in the outer box.
            composer.A()
            composer.A()

            // Divider between items
            composer.F(1122139446)
            // The last tab is judged by tabs, not items. The F/g pair around this check runs on
            // every pass, whether or not the divider is drawn.
            if (index != tabs.size - 1 && showDivider) {
                x.m0.e_2.a(
                    boxScope.a(
                        f_2.d(
                            a1.s(a1.c(modifierCompanion, 0.0f, 1, null), h(1f)),
                            AUTokenWidgetKt.AUColor(ColorToken.COLOR_BORDER, composer, 6), null, 2, null
                        ),
                        alignmentCompanion.e()
                    ),
                    composer, 0
                )
            }
            composer.g()
            // This closes the outer box; the g() after it matches the F(-969096776) opened just
            // after the item was read.
            composer.A()
            composer.g()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Reached only when composer.c returned false, so this index emits nothing on that pass.
        composer.e()
    }
}
