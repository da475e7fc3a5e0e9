/*
 * Lays out lists of items as horizontal selectable rows with Jetpack Compose, and separately draws
 * a single bar. Five row entry points share one sequence: offer the call to PatchProxy when
 * changeQuickRedirect is set, pack per-parameter change bits, then either skip or fill defaults.
 * They keep a selection holder and two Dp width states across compositions, rebuild the row's
 * measurer and content objects only when their inputs read as changed, and hand a restart object
 * carrying the same arguments to the scope from o(). AUSegment_8Q9TPYQ also places a bar whose
 * offset follows progress or the selection, and the _access helpers read and set those holders.
 */
@file:JvmName("AUSegmentKt")

package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.AUSegmentContent
import com.alipay.multiplatform.common.kmp_framework_ui.SegmentOffsetCalculator
import com.alipay.multiplatform.common.kmp_framework_ui.SegmentedItemsRenderer
import com.alipay.multiplatform.common.kmp_framework_ui.SegmentButtonRowContent
import com.alipay.multiplatform.common.kmp_framework_ui.SegmentLambda
import com.alipay.multiplatform.common.kmp_framework_ui.SegmentLayoutMeasurer
import com.alipay.multiplatform.common.kmp_framework_ui.SegmentLazyRowContent
import com.alipay.multiplatform.common.kmp_framework_ui.AUSegmentComposable
import com.alipay.multiplatform.common.kmp_framework_ui.AUWidgetRenderer
import com.alipay.multiplatform.common.kmp_framework_ui.AUSegmentButtonSonuRecomposeScope
import com.alipay.multiplatform.common.kmp_framework_ui.PopListItems
import com.alipay.multiplatform.common.kmp_framework_ui.SegmentButtonContent
import com.alipay.multiplatform.common.kmp_framework_ui.SegmentWidthMeasurer
import com.alipay.multiplatform.common.kmp_framework_ui.AUSegmentLazyRowContent
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenWidgetKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import kotlinx.coroutines.CoroutineScope
import app.expr.d4
import app.expr.f3
import app.expr.i
import app.expr.m3
import app.expr.o
import app.expr.p0
import app.expr.p1
import androidx.compose.runtime.MutableState as r1
import app.expr.x2
import app.expr.y
import androidx.compose.runtime.State as z3
import x.f0.k
import x.f0.m0
import x.g0.f_2
import x.j2.g0
import x.j2.o0
import x.m0.a1
import x.m0.j0
import x.m0.l
import app.ui.window.e1
import x.o0.b0
import x.o0.c0
import x.o1.e_2
import x.o3.d_2
import androidx.compose.ui.unit.Dp as h
import x.o3.w
import app.codec.s0
import app.codec.t0

/**
 * Every member is static: one redirect field, four Dp sizes stored as Float, five row entry
 * points, Indicator, and accessor helpers that each run the redirect check before touching their
 * argument.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object AUSegmentKt {
    /**
     * When non-null, every method below first hands its arguments to PatchProxy.proxy with its own
     * string id and returns early, or returns the proxied value, if the result reports
     * isSupported. When null, each method runs its own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Dp(2f) as Float: the default height of Indicator and the size given to a1.h for the bar
     * under AUSegment_8Q9TPYQ.
     */
    @JvmField
    val indicatorSize: Float = h(2f)

    /**
     * Dp(42f), applied through a1.h to the row in AUSegment_8Q9TPYQ and AUSegmentSimple.
     */
    @JvmField
    val segmentHeight: Float = h(42f)

    /**
     * Dp(61f), applied through a1.h to the row in AUSegmentButton and AUSegmentButton_SONUSxo, and
     * returned by access$getBUTTON_HEIGHT$p.
     */
    @JvmField
    val BUTTON_HEIGHT: Float = h(61f)

    /**
     * Dp(67.5f), applied through a1.h to the row in AUSegment_mqSGspM.
     */
    @JvmField
    val tabHeight: Float = h(67.5f)

    /**
     * Composable row of strings with a bar beneath. The trailing words follow the Compose calling
     * convention. Bit n of defaultMask marks parameter n as omitted, for example 0x10 for modifier
     * and 0x1000 for indicatorWidth. changedFlags packs a 3-bit slot per parameter for the first
     * ten parameters, up to normalColor, and changedFlags1 does the same for the last three.
     * composer must be non-null because it is dereferenced with !!.
     */
    @JvmStatic
    fun AUSegment_8Q9TPYQ(
        data: List<String>,
        onTabSelected: (Int) -> Unit,
        selectedIndex: Int,
        progress: Float,
        modifier: Modifier?,
        itemPaddingStart: Float,
        itemPaddingEnd: Float,
        itemSpacing: Float,
        fontWeight: FontWeight?,
        normalColor: Long,
        selectedColor: Long,
        indicatorColor: Long,
        indicatorWidth: Float,
        composer: Composer?,
        changedFlags: Int,
        changedFlags1: Int,
        defaultMask: Int,
    ) {
        // Parameters that can receive defaults are copied into locals so the default branch can
        // overwrite them. The restart object at the end is built from these locals, so a filled
        // default travels on as its filled value.
        var modifier = modifier
        var itemPaddingStart = itemPaddingStart
        var itemPaddingEnd = itemPaddingEnd
        var itemSpacing = itemSpacing
        var fontWeight = fontWeight
        var normalColor = normalColor
        var selectedColor = selectedColor
        var indicatorColor = indicatorColor
        var indicatorWidth = indicatorWidth
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Proxy layout: the 17 arguments go to slots 0-16, their classes to 17-33, and
            // Void.TYPE as the return type to slot 34, hence 35 slots. The id "1" names this
            // method to the proxy.
            val args = arrayOfNulls<Any>(35)
            args[0] = data
            args[17] = List::class.java
            args[1] = onTabSelected
            args[18] = Function1::class.java
            args[2] = selectedIndex
            args[19] = Int::class.javaPrimitiveType
            args[3] = progress
            args[20] = Float::class.javaPrimitiveType
            args[4] = modifier
            args[21] = Modifier::class.java
            args[5] = itemPaddingStart
            args[22] = Float::class.javaPrimitiveType
            args[6] = itemPaddingEnd
            args[23] = Float::class.javaPrimitiveType
            args[7] = itemSpacing
            args[24] = Float::class.javaPrimitiveType
            args[8] = fontWeight
            args[25] = FontWeight::class.java
            args[9] = normalColor
            args[26] = Long::class.javaPrimitiveType
            args[10] = selectedColor
            args[27] = Long::class.javaPrimitiveType
            args[11] = indicatorColor
            args[28] = Long::class.javaPrimitiveType
            args[12] = indicatorWidth
            args[29] = Float::class.javaPrimitiveType
            args[13] = composer
            args[30] = Composer::class.java
            args[14] = changedFlags
            args[31] = Int::class.javaPrimitiveType
            args[15] = changedFlags1
            args[32] = Int::class.javaPrimitiveType
            args[16] = defaultMask
            args[33] = Int::class.javaPrimitiveType
            args[34] = Void.TYPE
            // A supported result replaces the whole body, including the restart registration at
            // the end.
            if (PatchProxy.proxy(args, null, redirect, "1").isSupported) {
                return
            }
        }
        // The key given to H is the same one passed to traceEventStart below. A null composer
        // throws here, after the redirect check.
        val startedComposer = composer!!.H(1269285258)
        // Change slot for data in bits 1-2: 6 when defaulted, the caller's bits when they are
        // already non-zero, otherwise 4 or 2 from startedComposer.u(data). Each next parameter
        // repeats this in the next 3-bit slot: onTabSelected in 0x30 with 32 or 16, selectedIndex
        // in 0x180 with 256 or 128, and so on. Floats go through k, Ints through l, objects
        // through E or u, and Longs through changed().
        var dirty = if ((defaultMask and 1) != 0) {
            changedFlags or 6
        } else if ((changedFlags and 6) == 0) {
            (if (startedComposer.u(data)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((defaultMask and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (startedComposer.u(onTabSelected)) 32 else 16)
        }
        if ((defaultMask and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (startedComposer.l(selectedIndex)) 256 else 128)
        }
        if ((defaultMask and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changedFlags and 0xc00) == 0) {
            dirty = dirty or (if (startedComposer.k(progress)) 2048 else 1024)
        }
        val modifierDefault = defaultMask and 0x10
        if (modifierDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changedFlags and 0x6000) == 0) {
            dirty = (if (startedComposer.E(modifier)) 16384 else 8192) or dirty
        }
        val paddingStartDefault = defaultMask and 0x20
        if (paddingStartDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changedFlags and 0x30000) == 0) {
            dirty = dirty or (if (startedComposer.k(itemPaddingStart)) 131072 else 65536)
        }
        val paddingEndDefault = defaultMask and 0x40
        if (paddingEndDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changedFlags and 0x180000) == 0) {
            dirty = dirty or (if (startedComposer.k(itemPaddingEnd)) 1048576 else 524288)
        }
        val spacingDefault = defaultMask and 0x80
        if (spacingDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changedFlags and 0xc00000) == 0) {
            dirty = dirty or (if (startedComposer.k(itemSpacing)) 8388608 else 4194304)
        }
        val weightDefault = defaultMask and 0x100
        if (weightDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changedFlags and 0x6000000) == 0) {
            dirty = dirty or (if (startedComposer.E(fontWeight)) 67108864 else 33554432)
        }
        // Colors get no fixed default bits. A defaulted normalColor always records 268435456
        // (0x10000000), and only a supplied one is compared with changed().
        if ((changedFlags and 0x30000000) == 0) {
            dirty = dirty or (if ((defaultMask and 0x200) == 0 && startedComposer.changed(normalColor)) 536870912 else 268435456)
        }
        // The second word holds selectedColor, indicatorColor and indicatorWidth in the slots at
        // bits 1-3, 4-6 and 7-9, built the same way.
        var dirty1 = if ((changedFlags1 and 6) == 0) {
            (if ((defaultMask and 0x400) == 0 && startedComposer.changed(selectedColor)) 4 else 2) or changedFlags1
        } else {
            changedFlags1
        }
        if ((changedFlags1 and 0x30) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x800) == 0 && startedComposer.changed(indicatorColor)) 32 else 16)
        }
        val indicatorWidthDefault = defaultMask and 0x1000
        if (indicatorWidthDefault != 0) {
            dirty1 = dirty1 or 0x180
        } else if ((changedFlags1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (startedComposer.k(indicatorWidth)) 256 else 128)
        }
        // Skip test. 0x12492493 picks bit 0 plus the low bit of each slot, and 306783378 is
        // 0x12492492, the same mask without bit 0. So every slot must hold the 2 or defaulted
        // pattern and bit 0 of changedFlags must be clear. A slot holding 4, for example, fails
        // the test. dirty1 is checked the same way with 0x93 against 146 (0x92), and
        // startedComposer.a() must also be true.
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && startedComposer.a()) {
            startedComposer.e()
        } else {
            startedComposer.P()
            // With bit 0 of changedFlags set and startedComposer.f() false, no default is filled
            // and the passed values stand. The slots of defaulted colors are still cleared, so
            // later cache tests compare those colors again.
            if ((changedFlags and 1) != 0 && !startedComposer.f()) {
                startedComposer.e()
                if ((defaultMask and 0x200) != 0) {
                    // 0x8fffffff clears bits 28-30, the normalColor slot. The two masks below
                    // clear the selectedColor slot (bits 1-3) and the indicatorColor slot (bits
                    // 4-6) of dirty1.
                    dirty = dirty and 0x8fffffff.toInt()
                }
                if ((defaultMask and 0x400) != 0) {
                    dirty1 = dirty1 and 0xe.inv()
                }
                if ((defaultMask and 0x800) != 0) {
                    dirty1 = dirty1 and 0x70.inv()
                }
            } else {
                // Defaults: modifier becomes Modifier.a_5, both paddings 16 dp, itemSpacing 0 dp,
                // fontWeight FontWeight.e.g() and indicatorWidth 20 dp.
                if (modifierDefault != 0) {
                    modifier = Modifier.a_5
                }
                if (paddingStartDefault != 0) {
                    itemPaddingStart = h(16f)
                }
                if (paddingEndDefault != 0) {
                    itemPaddingEnd = h(16f)
                }
                if (spacingDefault != 0) {
                    itemSpacing = h(0f)
                }
                if (weightDefault != 0) {
                    fontWeight = FontWeight.e.g()
                }
                if ((defaultMask and 0x200) != 0) {
                    // Default colors come from AUColor tokens: COLOR_TEXT_PRIMARY for normalColor
                    // and COLOR_BRAND1 for selectedColor and indicatorColor. Their slots are
                    // cleared because these values are produced during composition. The content
                    // cache test then falls back to changed() for them instead of reading the flag
                    // bits.
                    normalColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_TEXT_PRIMARY, startedComposer, 6)
                    dirty = dirty and 0x8fffffff.toInt()
                }
                if ((defaultMask and 0x400) != 0) {
                    selectedColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, startedComposer, 6)
                    dirty1 = dirty1 and 0xe.inv()
                }
                if ((defaultMask and 0x800) != 0) {
                    indicatorColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, startedComposer, 6)
                    dirty1 = dirty1 and 0x70.inv()
                }
                if (indicatorWidthDefault != 0) {
                    indicatorWidth = h(20f)
                }
            }
            startedComposer.M()
            if (isTraceInProgress()) {
                // The key and both change words are recorded only while a trace is active. The
                // matching traceEventEnd closes this branch.
                traceEventStart(1269285258, dirty, dirty1,
                        "com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegment (AUSegment.kt:235)")
            }
            // An out-of-range index starts the selection at 0. With 3 items, a selectedIndex of 5
            // or -1 gives 0. The same value is applied whenever selectedIndex changes.
            val initialIndex = if (selectedIndex >= 0 && selectedIndex < data.size) selectedIndex else 0
            startedComposer.F(2045260160)
            // Remembered selection holder. The value from t() is reused unless it is identical to
            // composerCompanion.a(). Only then is a holder made by f3.a(initialIndex) and passed
            // to L. So initialIndex seeds the holder only on the first composition, and later
            // values reach it through the block below.
            var cachedSelected = startedComposer.t()
            val composerCompanion: Composer.a_2 = Composer.a
            if (cachedSelected === composerCompanion.a()) {
                cachedSelected = f3.a(initialIndex)
                startedComposer.L(cachedSelected)
            }
            val selectedIndexState = cachedSelected as p1
            startedComposer.g()
            val indexKey = selectedIndex
            startedComposer.F(2045264232)
            // True when the selectedIndex slot (bits 7-9) holds 256. The block is then rebuilt so
            // it captures the current initialIndex. For example, moving selectedIndex from 1 to 2
            // makes the new block pass 2 to selectedIndexState.m.
            val indexChanged = (dirty and 0x380) == 256
            var cachedIndexEffect = startedComposer.t()
            if (indexChanged || cachedIndexEffect === composerCompanion.a()) {
                val syncIndex: suspend CoroutineScope.() -> Unit = { selectedIndexState.m(initialIndex) }
                cachedIndexEffect = syncIndex
                startedComposer.L(cachedIndexEffect)
            }
            val indexEffect = cachedIndexEffect as Function2<Any?, Any?, Any?>
            startedComposer.g()
            // p0.f receives selectedIndex as its key and the block. (dirty shr 6) and 0xe moves
            // the selectedIndex slot from bits 7-9 down to bits 1-3.
            p0.f(indexKey, indexEffect, startedComposer, (dirty shr 6) and 0xe)
            // The value read through e1.e() becomes part of the measurer cache key below.
            val density = (startedComposer.w(e1.e()) as d_2).c()
            startedComposer.F(2045268053)
            // Row width holder, a MutableState made by m3.j from 0 dp. Only SegmentLayoutMeasurer
            // receives it. The item width holder below is also passed to the row content, and both
            // feed the bar offset. While both are 0 and itemSpacing is 0, the offset target is 0.
            var cachedRowWidth = startedComposer.t()
            if (cachedRowWidth === composerCompanion.a()) {
                cachedRowWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedRowWidth)
            }
            val rowWidthState = cachedRowWidth as r1
            startedComposer.g()
            startedComposer.F(2045269781)
            var cachedItemWidth = startedComposer.t()
            if (cachedItemWidth === composerCompanion.a()) {
                cachedItemWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedItemWidth)
            }
            val itemWidthState = cachedItemWidth as r1
            startedComposer.g()
            // listState is passed only to the row call of this method. The other row entry points
            // pass null in that position.
            val listState: b0 = c0.b(0, 0, startedComposer, 0, 3)
            startedComposer.F(2045273269)
            // Follow flag: a MutableState<Boolean> that starts true and is remembered.
            // SegmentLazyRowContent receives it as well, and the offset target below switches
            // branch on it.
            var cachedFollowProgress = startedComposer.t()
            if (cachedFollowProgress === composerCompanion.a()) {
                cachedFollowProgress = mutableStateOf(true)
                startedComposer.L(cachedFollowProgress)
            }
            val followProgressState = cachedFollowProgress as r1
            startedComposer.g()
            val progressKey = progress
            startedComposer.F(2045276633)
            var cachedProgressEffect = startedComposer.t()
            // Built once and never rebuilt; it only sets the follow flag back to true. It is
            // passed to p0.f with progress as its key. shr 9 moves the progress slot from bits
            // 10-12 down to 1-3.
            if (cachedProgressEffect === composerCompanion.a()) {
                val resumeFollow: suspend CoroutineScope.() -> Unit = { followProgressState.setValue(true) }
                cachedProgressEffect = resumeFollow
                startedComposer.L(cachedProgressEffect)
            }
            val progressEffect = cachedProgressEffect as Function2<Any?, Any?, Any?>
            startedComposer.g()
            p0.f(progressKey, progressEffect, startedComposer, (dirty shr 9) and 0xe)
            // While following the progress the indicator slides across the row, otherwise it sits under the selected item
            val indicatorOffset: z3<*> = x.f0.d_2.c(
                if ((followProgressState.getValue() as Boolean) && 0.0f <= progress && progress <= 1.0f)
                    h.g(h.g(h.g((rowWidthState.getValue() as h).l() - indicatorWidth) - h.g((itemWidthState.getValue() as h).l() - indicatorWidth)) * progress)
                else
                    h.g(h.g((itemWidthState.getValue() as h).l() * selectedIndexState.getIntValue()) + h.g(selectedIndexState.getIntValue() * itemSpacing)),
                k.j(200, 0, m0.e(), 2, null), null, null, startedComposer, 0, 12)
            // Offset target above. The follow branch applies only when the flag is true and
            // progress lies within 0..1. There it reduces to (row width − item width) × progress;
            // row 300, item 100 and progress 0.5 give 100. Otherwise it is item width × selection
            // + selection × itemSpacing; item 100, selection 2 and spacing 8 give 216. The target
            // goes to x.f0.d_2.c with k.j(200, ...).
            val modifierCompanion: Modifier.a_2 = Modifier.a_5
            // Parent node holding the row and the bar. columnPolicy is built from x.m0.c_2.d.g()
            // and e_2.a.j(). The node is created from nodeFactory when startedComposer.G() is
            // true; otherwise d() is called.
            val columnPolicy: g0 = l.a(x.m0.c_2.d.g(), e_2.a.j(), startedComposer, 0)
            val compositeKey = i.a(startedComposer, 0)
            val localMap: y = startedComposer.y()
            val materializedModifier = x.o1.k.e(startedComposer, modifierCompanion)
            val nodeCompanion: x.l2.h.a_2 = x.l2.h.g2
            val nodeFactory = nodeCompanion.a()
            if (startedComposer.I() == null) {
                i.c()
            }
            startedComposer.C()
            if (startedComposer.G()) {
                startedComposer.v(nodeFactory)
            } else {
                startedComposer.d()
            }
            // updater receives the policy, the local map, the composite key and the modifier, in
            // that order. The key is stored only when updater.G() is true or updater.t() differs
            // from compositeKey, so an unchanged key is not written again.
            val updater = d4.a(startedComposer)
            d4.b(updater, columnPolicy, nodeCompanion.c())
            d4.b(updater, localMap, nodeCompanion.e())
            val setCompositeKey = nodeCompanion.b()
            if (updater.G() || updater.t() != compositeKey) {
                updater.L(compositeKey)
                updater.b(compositeKey, setCompositeKey)
            }
            d4.b(updater, materializedModifier, nodeCompanion.d())
            val columnScope = x.m0.o.a
            // The row modifier takes the caller's modifier, applies segmentHeight through a1.h and
            // then a1.g. The remembered measurer is attached afterwards with o0.a.
            val rowModifier = a1.g(a1.h(modifier, segmentHeight), 0.0f, 1, null)
            startedComposer.F(956433695)
            // The measurer is rebuilt when k(density) or u(data) returns true, or when the
            // itemSpacing slot (bits 22-24) holds 8388608. Both k and u are always called, because
            // Kotlin's Boolean `or` does not short-circuit.
            val densityOrDataChanged = startedComposer.k(density) or startedComposer.u(data)
            val spacingBits = dirty and 0x1c00000
            val measureChanged = densityOrDataChanged or (spacingBits == 8388608)
            var cachedMeasure = startedComposer.t()
            if (measureChanged || cachedMeasure === composerCompanion.a()) {
                cachedMeasure = SegmentLayoutMeasurer(density, itemSpacing, rowWidthState, itemWidthState, data)
                startedComposer.L(cachedMeasure)
            }
            val onPositioned = cachedMeasure as Function1<Any?, Unit>
            startedComposer.g()
            val measuredModifier = o0.a(rowModifier, onPositioned)
            startedComposer.F(956443361)
            // Content is rebuilt when any of data, selectedColor, normalColor, fontWeight, either
            // padding, itemSpacing or onTabSelected reads as changed. A color counts directly when
            // its slot has 4 in its two low bits. If the slot was cleared for a default, or has
            // its top bit set, the color is compared again with changed(). indicatorColor,
            // indicatorWidth, progress and selectedIndex are not part of this key.
            val contentChanged = startedComposer.u(data) or
                    (((dirty1 and 0xe) xor 6) > 4 && startedComposer.changed(selectedColor) || (dirty1 and 6) == 4) or
                    (((dirty and 0x70000000) xor 0x30000000) > 536870912 && startedComposer.changed(normalColor) || (dirty and 0x30000000) == 536870912) or
                    ((dirty and 0xe000000) == 67108864) or ((dirty and 0x380000) == 1048576) or ((dirty and 0x70000) == 131072) or
                    (spacingBits == 8388608) or ((dirty and 0x70) == 32)
            var cachedContent = startedComposer.t()
            if (contentChanged || cachedContent === composerCompanion.a()) {
                // The selection holder, the follow flag and the item width holder given here are
                // the same objects read by the offset target.
                cachedContent = SegmentLazyRowContent(data, selectedColor, normalColor, fontWeight, itemPaddingEnd,
                        itemPaddingStart, itemSpacing, onTabSelected, selectedIndexState, followProgressState, itemWidthState)
                startedComposer.L(cachedContent)
            }
            val rowContent = cachedContent as Function1<Any?, Unit>
            startedComposer.g()
            // The trailing 0 and 508 are the call's change and default words. 508 is 0x1FC, so
            // parameters 2-8 take defaults, while listState in position 1 is supplied.
            x.o0.b_2.b(measuredModifier, listState, null, false, null, null, null, false, null, rowContent, startedComposer, 0, 508)
            // Bar: j0.b receives (item width − indicatorWidth) / 2 plus the current offset value,
            // and -7 dp. a1.s receives indicatorWidth, a1.h receives indicatorSize, and f_2.d
            // receives indicatorColor. With item 100, indicatorWidth 20 and offset 216, the first
            // value is 256.
            x.m0.e_2.a(f_2.d(a1.h(a1.s(j0.b(modifierCompanion,
                    h.g(h.g(h.g((itemWidthState.getValue() as h).l() - indicatorWidth) / 2) + (indicatorOffset.getValue() as h).l()), h.g(-7f)), indicatorWidth), indicatorSize), indicatorColor,
                    null, 2, null), startedComposer, 0)
            startedComposer.A()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // Reached on both the skip path and the compose path. When o() returns a scope, it
        // receives an AUSegmentComposable built from the current locals plus the caller's flag
        // words and defaultMask.
        val scope: x2? = startedComposer.o()
        if (scope != null) {
            scope.a(AUSegmentComposable(data, onTabSelected, selectedIndex, progress, modifier, itemPaddingStart, itemPaddingEnd,
                    itemSpacing, fontWeight, normalColor, selectedColor, indicatorColor, indicatorWidth, changedFlags, changedFlags1, defaultMask))
        }
    }

    /**
     * Row of AUSegmentItem values with title and subtitle sizes, a visible count, weights and six
     * colors. It is tabHeight high, uses no listState and has no bar. defaultMask bits run from 4
     * for modifier to 0x10000 for buttonBoldColor. changedFlags covers the first ten parameters,
     * up to normalWeight, and changedFlags1 covers the seven from boldWeight on.
     */
    @JvmStatic
    fun AUSegment_mqSGspM(
        data: List<AUSegmentItem>,
        onTabSelected: (Int) -> Unit,
        modifier: Modifier?,
        selectedIndex: Int,
        titleSize: Float,
        subtitleSize: Float,
        visibleCount: Float,
        itemSpacing: Float,
        bold: Boolean,
        normalWeight: FontWeight?,
        boldWeight: FontWeight?,
        normalColor: Long,
        boldColor: Long,
        dividerColor: Long,
        buttonBgColor: Long,
        buttonNormalColor: Long,
        buttonBoldColor: Long,
        composer: Composer?,
        changedFlags: Int,
        changedFlags1: Int,
        defaultMask: Int,
    ) {
        // Every parameter except data and onTabSelected can receive a default, so each gets a
        // local copy.
        var modifier = modifier
        var selectedIndex = selectedIndex
        var titleSize = titleSize
        var subtitleSize = subtitleSize
        var visibleCount = visibleCount
        var itemSpacing = itemSpacing
        var bold = bold
        var normalWeight = normalWeight
        var boldWeight = boldWeight
        var normalColor = normalColor
        var boldColor = boldColor
        var dividerColor = dividerColor
        var buttonBgColor = buttonBgColor
        var buttonNormalColor = buttonNormalColor
        var buttonBoldColor = buttonBoldColor
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // 43 slots: 21 values, their 21 classes and Void.TYPE. The id "2" names this method.
            val args = arrayOfNulls<Any>(43)
            args[0] = data
            args[21] = List::class.java
            args[1] = onTabSelected
            args[22] = Function1::class.java
            args[2] = modifier
            args[23] = Modifier::class.java
            args[3] = selectedIndex
            args[24] = Int::class.javaPrimitiveType
            args[4] = titleSize
            args[25] = Float::class.javaPrimitiveType
            args[5] = subtitleSize
            args[26] = Float::class.javaPrimitiveType
            args[6] = visibleCount
            args[27] = Float::class.javaPrimitiveType
            args[7] = itemSpacing
            args[28] = Float::class.javaPrimitiveType
            args[8] = bold
            args[29] = Boolean::class.javaPrimitiveType
            args[9] = normalWeight
            args[30] = FontWeight::class.java
            args[10] = boldWeight
            args[31] = FontWeight::class.java
            args[11] = normalColor
            args[32] = Long::class.javaPrimitiveType
            args[12] = boldColor
            args[33] = Long::class.javaPrimitiveType
            args[13] = dividerColor
            args[34] = Long::class.javaPrimitiveType
            args[14] = buttonBgColor
            args[35] = Long::class.javaPrimitiveType
            args[15] = buttonNormalColor
            args[36] = Long::class.javaPrimitiveType
            args[16] = buttonBoldColor
            args[37] = Long::class.javaPrimitiveType
            args[17] = composer
            args[38] = Composer::class.java
            args[18] = changedFlags
            args[39] = Int::class.javaPrimitiveType
            args[19] = changedFlags1
            args[40] = Int::class.javaPrimitiveType
            args[20] = defaultMask
            args[41] = Int::class.javaPrimitiveType
            args[42] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "2").isSupported) {
                return
            }
        }
        val startedComposer = composer!!.H(-134949078)
        var dirty = if ((defaultMask and 1) != 0) {
            changedFlags or 6
        } else if ((changedFlags and 6) == 0) {
            (if (startedComposer.u(data)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((defaultMask and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (startedComposer.u(onTabSelected)) 32 else 16)
        }
        val modifierDefault = defaultMask and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (startedComposer.E(modifier)) 256 else 128)
        }
        val indexDefault = defaultMask and 8
        if (indexDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changedFlags and 0xc00) == 0) {
            dirty = dirty or (if (startedComposer.l(selectedIndex)) 2048 else 1024)
        }
        val titleSizeDefault = defaultMask and 0x10
        if (titleSizeDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changedFlags and 0x6000) == 0) {
            dirty = dirty or (if (startedComposer.k(titleSize)) 16384 else 8192)
        }
        val subtitleSizeDefault = defaultMask and 0x20
        if (subtitleSizeDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changedFlags and 0x30000) == 0) {
            dirty = dirty or (if (startedComposer.k(subtitleSize)) 131072 else 65536)
        }
        val visibleCountDefault = defaultMask and 0x40
        if (visibleCountDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changedFlags and 0x180000) == 0) {
            dirty = dirty or (if (startedComposer.k(visibleCount)) 1048576 else 524288)
        }
        val spacingDefault = defaultMask and 0x80
        if (spacingDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changedFlags and 0xc00000) == 0) {
            dirty = dirty or (if (startedComposer.k(itemSpacing)) 8388608 else 4194304)
        }
        val boldDefault = defaultMask and 0x100
        if (boldDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changedFlags and 0x6000000) == 0) {
            // bold goes through startedComposer.j and fills bits 25-27 with 67108864 or 33554432.
            dirty = dirty or (if (startedComposer.j(bold)) 67108864 else 33554432)
        }
        val normalWeightDefault = defaultMask and 0x200
        if (normalWeightDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changedFlags and 0x30000000) == 0) {
            dirty = dirty or (if (startedComposer.E(normalWeight)) 536870912 else 268435456)
        }
        val boldWeightDefault = defaultMask and 0x400
        // boldWeight opens the second word. Unlike the colors after it, it gets the fixed default
        // bits 6.
        var dirty1 = if (boldWeightDefault != 0) {
            changedFlags1 or 6
        } else if ((changedFlags1 and 6) == 0) {
            changedFlags1 or (if (startedComposer.E(boldWeight)) 4 else 2)
        } else {
            changedFlags1
        }
        if ((changedFlags1 and 0x30) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x800) == 0 && startedComposer.changed(normalColor)) 32 else 16)
        }
        if ((changedFlags1 and 0x180) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x1000) == 0 && startedComposer.changed(boldColor)) 256 else 128)
        }
        if ((changedFlags1 and 0xc00) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x2000) == 0 && startedComposer.changed(dividerColor)) 2048 else 1024)
        }
        if ((changedFlags1 and 0x6000) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x4000) == 0 && startedComposer.changed(buttonBgColor)) 16384 else 8192)
        }
        if ((changedFlags1 and 0x30000) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x8000) == 0 && startedComposer.changed(buttonNormalColor)) 131072 else 65536)
        }
        if ((changedFlags1 and 0x180000) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x10000) == 0 && startedComposer.changed(buttonBoldColor)) 1048576 else 524288)
        }
        // 0x92493 covers bit 0 and the low bits of seven slots. 599186 is 0x92492, the same mask
        // without bit 0, so dirty1 must be all-unchanged or defaulted, just as dirty must be.
        if ((0x12492493 and dirty) == 306783378 && (dirty1 and 0x92493) == 599186 && startedComposer.a()) {
            startedComposer.e()
        } else {
            startedComposer.P()
            // Caller-values branch: the six color slots whose defaults would be computed are
            // cleared, so the cache tests re-check those colors with changed().
            if ((changedFlags and 1) != 0 && !startedComposer.f()) {
                startedComposer.e()
                if ((defaultMask and 0x800) != 0) {
                    dirty1 = dirty1 and 0x70.inv()
                }
                if ((defaultMask and 0x1000) != 0) {
                    dirty1 = dirty1 and 0x380.inv()
                }
                if ((defaultMask and 0x2000) != 0) {
                    dirty1 = dirty1 and 0x1c00.inv()
                }
                if ((defaultMask and 0x4000) != 0) {
                    dirty1 = dirty1 and 0xe000.inv()
                }
                if ((defaultMask and 0x8000) != 0) {
                    dirty1 = dirty1 and 0x70000.inv()
                }
                if ((defaultMask and 0x10000) != 0) {
                    dirty1 = dirty1 and 0x380000.inv()
                }
            } else {
                // Defaults: selectedIndex 0, titleSize 17 dp, subtitleSize 13 dp, visibleCount 4.5
                // as a plain Float, itemSpacing 0 dp, bold false, and FontWeight.e.g() for both
                // weights.
                if (modifierDefault != 0) {
                    modifier = Modifier.a_5
                }
                if (indexDefault != 0) {
                    selectedIndex = 0
                }
                if (titleSizeDefault != 0) {
                    titleSize = h(17f)
                }
                if (subtitleSizeDefault != 0) {
                    subtitleSize = h(13f)
                }
                if (visibleCountDefault != 0) {
                    visibleCount = 4.5f
                }
                if (spacingDefault != 0) {
                    itemSpacing = h(0f)
                }
                if (boldDefault != 0) {
                    bold = false
                }
                if (normalWeightDefault != 0) {
                    normalWeight = FontWeight.e.g()
                }
                if (boldWeightDefault != 0) {
                    boldWeight = FontWeight.e.g()
                }
                // Token defaults: COLOR_TEXT_PRIMARY for normal text, COLOR_BRAND1 for bold text
                // and button background, COLOR_BACKGROUND for the divider, COLOR_TEXT_ASSIST for
                // normal button text and COLOR_WHITE for bold button text. Each slot is cleared
                // afterwards.
                if ((defaultMask and 0x800) != 0) {
                    normalColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_TEXT_PRIMARY, startedComposer, 6)
                    dirty1 = dirty1 and 0x70.inv()
                }
                if ((defaultMask and 0x1000) != 0) {
                    boldColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, startedComposer, 6)
                    dirty1 = dirty1 and 0x380.inv()
                }
                if ((defaultMask and 0x2000) != 0) {
                    dividerColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BACKGROUND, startedComposer, 6)
                    dirty1 = dirty1 and 0x1c00.inv()
                }
                if ((defaultMask and 0x4000) != 0) {
                    buttonBgColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, startedComposer, 6)
                    dirty1 = dirty1 and 0xe000.inv()
                }
                if ((defaultMask and 0x8000) != 0) {
                    buttonNormalColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_TEXT_ASSIST, startedComposer, 6)
                    dirty1 = dirty1 and 0x70000.inv()
                }
                if ((defaultMask and 0x10000) != 0) {
                    buttonBoldColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_WHITE, startedComposer, 6)
                    dirty1 = 0x380000.inv() and dirty1
                }
            }
            startedComposer.M()
            if (isTraceInProgress()) {
                traceEventStart(-134949078, dirty, dirty1,
                        "com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegment (AUSegment.kt:377)")
            }
            // A list of size 0 or 1 prints the message and lays out nothing, so a one-item list
            // shows no row.
            if (data.isEmpty() || data.size < 2) {
                println("data is error")
                // The early return skips the closing traceEventEnd() and the scope registration at the end,
                // so both are done here. The last argument is 0 here and 1 at the normal end.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val errorScope: x2? = startedComposer.o()
                if (errorScope != null) {
                    errorScope.a(AUSegmentContent(data, onTabSelected, modifier, selectedIndex, titleSize, subtitleSize, visibleCount,
                            itemSpacing, bold, normalWeight, boldWeight, normalColor, boldColor, dividerColor, buttonBgColor,
                            buttonNormalColor, buttonBoldColor, changedFlags, changedFlags1, defaultMask, 0))
                }
                return
            }
            // As in the string row, an out-of-range index seeds 0. With 4 items, 7 gives 0 and 3
            // stays 3.
            val initialIndex = if (selectedIndex >= 0 && selectedIndex < data.size) selectedIndex else 0
            startedComposer.F(2045438432)
            var cachedSelected = startedComposer.t()
            val composerCompanion: Composer.a_2 = Composer.a
            if (cachedSelected === composerCompanion.a()) {
                cachedSelected = f3.a(initialIndex)
                startedComposer.L(cachedSelected)
            }
            val selectedIndexState = cachedSelected as p1
            startedComposer.g()
            val indexKey = selectedIndex
            startedComposer.F(2045440953)
            // The selectedIndex slot here is bits 10-12, so the block is rebuilt when it holds
            // 2048. shr 9 below moves that slot to bits 1-3 for p0.f.
            val indexChanged = (dirty and 0x1c00) == 2048
            var cachedIndexEffect = startedComposer.t()
            if (indexChanged || cachedIndexEffect === composerCompanion.a()) {
                val syncIndex: suspend CoroutineScope.() -> Unit = { selectedIndexState.m(initialIndex) }
                cachedIndexEffect = syncIndex
                startedComposer.L(cachedIndexEffect)
            }
            val indexEffect = cachedIndexEffect as Function2<Any?, Any?, Any?>
            startedComposer.g()
            p0.f(indexKey, indexEffect, startedComposer, (dirty shr 9) and 0xe)
            startedComposer.F(2045444821)
            var cachedRowWidth = startedComposer.t()
            if (cachedRowWidth === composerCompanion.a()) {
                cachedRowWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedRowWidth)
            }
            val rowWidthState = cachedRowWidth as r1
            startedComposer.g()
            startedComposer.F(2045446549)
            var cachedItemWidth = startedComposer.t()
            if (cachedItemWidth === composerCompanion.a()) {
                cachedItemWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedItemWidth)
            }
            val itemWidthState = cachedItemWidth as r1
            startedComposer.g()
            val density = (startedComposer.w(e1.e()) as d_2).c()
            // tabHeight is applied through a1.h before a1.g.
            val rowModifier = a1.g(a1.h(modifier, tabHeight), 0.0f, 1, null)
            startedComposer.F(2045454506)
            val densityOrDataChanged = startedComposer.k(density) or startedComposer.u(data)
            val spacingBits = dirty and 0x1c00000
            // The measurer is rebuilt on density or data, when the visibleCount slot (bits 19-21)
            // holds 1048576, or when the itemSpacing slot holds 8388608. SegmentOffsetCalculator
            // gets 0 as its last argument here; AUSegmentButton_SONUSxo passes 1 with the same
            // argument order.
            val measureChanged = ((dirty and 0x380000) == 1048576) or ((spacingBits == 8388608) or densityOrDataChanged)
            var cachedMeasure = startedComposer.t()
            if (measureChanged || cachedMeasure === composerCompanion.a()) {
                cachedMeasure = SegmentOffsetCalculator(density, data, itemSpacing, visibleCount, rowWidthState, itemWidthState, 0)
                startedComposer.L(cachedMeasure)
            }
            val onPositioned = cachedMeasure as Function1<Any?, Unit>
            startedComposer.g()
            val measuredModifier = o0.a(rowModifier, onPositioned)
            startedComposer.F(2045469752)
            // Covers data, boldColor, normalColor, buttonBoldColor and buttonNormalColor. Each
            // color is counted when its slot's two low bits hold 4, or when the slot reads empty
            // or high and changed() reports a difference.
            val colorsChanged = startedComposer.u(data) or
                    (((dirty1 and 0x380) xor 0x180) > 256 && startedComposer.changed(boldColor) || (dirty1 and 0x180) == 256) or
                    (((dirty1 and 0x70) xor 0x30) > 32 && startedComposer.changed(normalColor) || (dirty1 and 0x30) == 32) or
                    (((0x380000 and dirty1) xor 0x180000) > 1048576 && startedComposer.changed(buttonBoldColor) || (dirty1 and 0x180000) == 1048576) or
                    (((0x70000 and dirty1) xor 0x30000) > 131072 && startedComposer.changed(buttonNormalColor) || (dirty1 and 0x30000) == 131072)
            // The same color test in negated form. Expanded, it is true when the buttonBgColor
            // slot reads above 16384 after xor 0x6000 and changed(buttonBgColor) is true, or when
            // bits 13-14 hold 16384. The divider test below has the same shape for bits 10-12.
            val bgColorChanged = !((((0xe000 and dirty1) xor 0x6000) <= 16384 || !startedComposer.changed(buttonBgColor)) && (dirty1 and 0x6000) != 16384)
            val anyColorChanged = bgColorChanged or colorsChanged
            val dividerColorChanged = !((((dirty1 and 0x1c00) xor 0xc00) <= 2048 || !startedComposer.changed(dividerColor)) && (dirty1 and 0xc00) != 2048)
            // Adds normalWeight (bits 28-30 at 0x20000000), boldWeight (4 in dirty1), bold,
            // itemSpacing, onTabSelected, titleSize (bits 13-15 at 16384) and subtitleSize (bits
            // 16-18 at 131072). visibleCount, modifier and selectedIndex are not part of this key.
            val contentChanged = anyColorChanged or dividerColorChanged or ((dirty and 0x70000000) == 536870912) or
                    ((dirty1 and 0xe) == 4) or ((dirty and 0xe000000) == 67108864) or (spacingBits == 8388608) or
                    ((dirty and 0x70) == 32) or ((dirty and 0xe000) == 16384) or ((dirty and 0x70000) == 131072)
            var cachedContent = startedComposer.t()
            if (contentChanged || cachedContent === composerCompanion.a()) {
                // SegmentedItemsRenderer receives the shared selection holder and item width
                // holder. The row width holder goes only to SegmentOffsetCalculator.
                cachedContent = SegmentedItemsRenderer(data, boldColor, normalColor, buttonBoldColor, buttonNormalColor, buttonBgColor,
                        dividerColor, normalWeight, boldWeight, bold, itemSpacing, selectedIndexState, onTabSelected, itemWidthState,
                        titleSize, subtitleSize)
                startedComposer.L(cachedContent)
            }
            val rowContent = cachedContent as Function1<Any?, Unit>
            startedComposer.g()
            // 510 is 0x1FE: parameters 1-8 take defaults, which matches the null passed as
            // listState.
            x.o0.b_2.b(measuredModifier, null, null, false, null, null, null, false, null, rowContent, startedComposer, 0, 510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // On this path the restart object gets 1 as its last argument, and on the short-list path
        // 0.
        val scope: x2? = startedComposer.o()
        if (scope != null) {
            scope.a(AUSegmentContent(data, onTabSelected, modifier, selectedIndex, titleSize, subtitleSize, visibleCount, itemSpacing,
                    bold, normalWeight, boldWeight, normalColor, boldColor, dividerColor, buttonBgColor, buttonNormalColor,
                    buttonBoldColor, changedFlags, changedFlags1, defaultMask, 1))
            return
        }
    }

    /**
     * Row of strings with only data, onTabSelected and modifier as inputs. It is BUTTON_HEIGHT
     * high and the selection always starts at 0. There is no P()/M() pair and no branch on bit 0
     * of changedFlags. The only default, modifier, is filled whenever defaultMask has 4 set.
     */
    @JvmStatic
    fun AUSegmentButton(
        data: List<String>,
        onTabSelected: (Int) -> Unit,
        modifier: Modifier?,
        composer: Composer?,
        changedFlags: Int,
        defaultMask: Int,
    ) {
        var modifier = modifier
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // 13 slots: 6 values, 6 classes and Void.TYPE. The id is "3".
            val args = arrayOfNulls<Any>(13)
            args[0] = data
            args[6] = List::class.java
            args[1] = onTabSelected
            args[7] = Function1::class.java
            args[2] = modifier
            args[8] = Modifier::class.java
            args[3] = composer
            args[9] = Composer::class.java
            args[4] = changedFlags
            args[10] = Int::class.javaPrimitiveType
            args[5] = defaultMask
            args[11] = Int::class.javaPrimitiveType
            args[12] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "3").isSupported) {
                return
            }
        }
        val startedComposer = composer!!.H(877832723)
        var dirty = if ((defaultMask and 1) != 0) {
            changedFlags or 6
        } else if ((changedFlags and 6) == 0) {
            (if (startedComposer.u(data)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((defaultMask and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (startedComposer.u(onTabSelected)) 32 else 16)
        }
        val modifierDefault = defaultMask and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (startedComposer.E(modifier)) 256 else 128)
        }
        // 0x93 covers bit 0 and the low bits of the three slots. 146 is 0x92, so all three must be
        // unchanged or defaulted and bit 0 clear.
        if ((dirty and 0x93) == 146 && startedComposer.a()) {
            startedComposer.e()
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.a_5
            }
            if (isTraceInProgress()) {
                // -1 takes the place of a second change word, which this method does not have.
                traceEventStart(877832723, dirty, -1,
                        "com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentButton (AUSegment.kt:499)")
            }
            // Fewer than two items: the message is printed and nothing is laid out. Here the
            // restart object gets 1 as its last argument and the normal end passes 0, the reverse
            // of AUSegment_mqSGspM and AUSegmentButton_SONUSxo.
            if (data.isEmpty() || data.size < 2) {
                println("data is error")
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val errorScope: x2? = startedComposer.o()
                if (errorScope != null) {
                    errorScope.a(SegmentButtonContent(data, onTabSelected, modifier, changedFlags, defaultMask, 1))
                }
                return
            }
            startedComposer.F(-517470873)
            var cachedSelected = startedComposer.t()
            val composerCompanion: Composer.a_2 = Composer.a
            if (cachedSelected === composerCompanion.a()) {
                // Seeded with 0. No keyed block here passes a new value to the holder, unlike the
                // entry points that take selectedIndex.
                cachedSelected = f3.a(0)
                startedComposer.L(cachedSelected)
            }
            val selectedIndexState = cachedSelected as p1
            startedComposer.g()
            startedComposer.F(-517469145)
            var cachedRowWidth = startedComposer.t()
            if (cachedRowWidth === composerCompanion.a()) {
                cachedRowWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedRowWidth)
            }
            val rowWidthState = cachedRowWidth as r1
            startedComposer.g()
            startedComposer.F(-517467417)
            var cachedItemWidth = startedComposer.t()
            if (cachedItemWidth === composerCompanion.a()) {
                cachedItemWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedItemWidth)
            }
            val itemWidthState = cachedItemWidth as r1
            startedComposer.g()
            val density = (startedComposer.w(e1.e()) as d_2).c()
            val heightModifier = a1.h(modifier, BUTTON_HEIGHT)
            val rowModifier = a1.g(heightModifier, 0.0f, 1, null)
            startedComposer.F(-517459685)
            // The measurer depends only on density and data. SegmentWidthMeasurer gets 1 as its
            // last argument here and 0 in AUSegmentSimple.
            val measureChanged = startedComposer.k(density) or startedComposer.u(data)
            var cachedMeasure = startedComposer.t()
            if (measureChanged || cachedMeasure === composerCompanion.a()) {
                val measurer = SegmentWidthMeasurer(density, data, rowWidthState, itemWidthState, 1)
                startedComposer.L(measurer)
                cachedMeasure = measurer
            }
            val onPositioned = cachedMeasure as Function1<Any?, Unit>
            startedComposer.g()
            val measuredModifier = o0.a(rowModifier, onPositioned)
            startedComposer.F(-517448376)
            // Content is rebuilt when data changes or the onTabSelected slot (bits 4-6) holds 32.
            val contentChanged = startedComposer.u(data) or ((dirty and 0x70) == 32)
            var cachedContent = startedComposer.t()
            if (contentChanged || cachedContent === composerCompanion.a()) {
                // PopListItems shares the selection holder and item width holder; its last
                // argument is 0.
                val content = PopListItems(data, onTabSelected, selectedIndexState, itemWidthState, 0)
                startedComposer.L(content)
                cachedContent = content
            }
            val rowContent = cachedContent as Function1<Any?, Unit>
            startedComposer.g()
            // Same 510 default word as the other rows without listState.
            x.o0.b_2.b(measuredModifier, null, null, false, null, null, null, false, null, rowContent, startedComposer, 0, 510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        val scope: x2? = startedComposer.o()
        if (scope != null) {
            scope.a(SegmentButtonContent(data, onTabSelected, modifier, changedFlags, defaultMask, 0))
            return
        }
    }

    /**
     * Row of strings styled as buttons, BUTTON_HEIGHT high. defaultMask bits: 4 modifier, 8
     * visibleCount, 0x10 itemSpacing, 0x20 borderRadius, 0x40 selectedIndex, 0x80 buttonWidthFlex,
     * 0x100 fontWeight, then 0x200 to 0x1000 for the four colors. changedFlags covers parameters
     * up to normalColor, and changedFlags1 covers selectedColor, normalBgColor and
     * selectedBgColor.
     */
    @JvmStatic
    fun AUSegmentButton_SONUSxo(
        data: List<String>,
        onTabSelected: (Int) -> Unit,
        modifier: Modifier?,
        visibleCount: Float,
        itemSpacing: Float,
        borderRadius: Float,
        selectedIndex: Int,
        buttonWidthFlex: Boolean,
        fontWeight: FontWeight?,
        normalColor: Long,
        selectedColor: Long,
        normalBgColor: Long,
        selectedBgColor: Long,
        composer: Composer?,
        changedFlags: Int,
        changedFlags1: Int,
        defaultMask: Int,
    ) {
        var modifier = modifier
        var visibleCount = visibleCount
        var itemSpacing = itemSpacing
        var borderRadius = borderRadius
        var selectedIndex = selectedIndex
        var buttonWidthFlex = buttonWidthFlex
        var fontWeight = fontWeight
        var normalColor = normalColor
        var selectedColor = selectedColor
        var normalBgColor = normalBgColor
        var selectedBgColor = selectedBgColor
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // 35 slots: 17 values, 17 classes and Void.TYPE. The id is "4".
            val args = arrayOfNulls<Any>(35)
            args[0] = data
            args[17] = List::class.java
            args[1] = onTabSelected
            args[18] = Function1::class.java
            args[2] = modifier
            args[19] = Modifier::class.java
            args[3] = visibleCount
            args[20] = Float::class.javaPrimitiveType
            args[4] = itemSpacing
            args[21] = Float::class.javaPrimitiveType
            args[5] = borderRadius
            args[22] = Float::class.javaPrimitiveType
            args[6] = selectedIndex
            args[23] = Int::class.javaPrimitiveType
            args[7] = buttonWidthFlex
            args[24] = Boolean::class.javaPrimitiveType
            args[8] = fontWeight
            args[25] = FontWeight::class.java
            args[9] = normalColor
            args[26] = Long::class.javaPrimitiveType
            args[10] = selectedColor
            args[27] = Long::class.javaPrimitiveType
            args[11] = normalBgColor
            args[28] = Long::class.javaPrimitiveType
            args[12] = selectedBgColor
            args[29] = Long::class.javaPrimitiveType
            args[13] = composer
            args[30] = Composer::class.java
            args[14] = changedFlags
            args[31] = Int::class.javaPrimitiveType
            args[15] = changedFlags1
            args[32] = Int::class.javaPrimitiveType
            args[16] = defaultMask
            args[33] = Int::class.javaPrimitiveType
            args[34] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "4").isSupported) {
                return
            }
        }
        val startedComposer = composer!!.H(832295469)
        var dirty = if ((defaultMask and 1) != 0) {
            changedFlags or 6
        } else if ((changedFlags and 6) == 0) {
            (if (startedComposer.u(data)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((defaultMask and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (startedComposer.u(onTabSelected)) 32 else 16)
        }
        val modifierDefault = defaultMask and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (startedComposer.E(modifier)) 256 else 128)
        }
        val visibleCountDefault = defaultMask and 8
        if (visibleCountDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changedFlags and 0xc00) == 0) {
            dirty = dirty or (if (startedComposer.k(visibleCount)) 2048 else 1024)
        }
        val spacingDefault = defaultMask and 0x10
        if (spacingDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changedFlags and 0x6000) == 0) {
            dirty = dirty or (if (startedComposer.k(itemSpacing)) 16384 else 8192)
        }
        val radiusDefault = defaultMask and 0x20
        if (radiusDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changedFlags and 0x30000) == 0) {
            dirty = dirty or (if (startedComposer.k(borderRadius)) 131072 else 65536)
        }
        val indexDefault = defaultMask and 0x40
        if (indexDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changedFlags and 0x180000) == 0) {
            dirty = dirty or (if (startedComposer.l(selectedIndex)) 1048576 else 524288)
        }
        val widthFlexDefault = defaultMask and 0x80
        if (widthFlexDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changedFlags and 0xc00000) == 0) {
            // buttonWidthFlex goes through j and fills bits 22-24 with 8388608 or 4194304.
            dirty = dirty or (if (startedComposer.j(buttonWidthFlex)) 8388608 else 4194304)
        }
        val weightDefault = defaultMask and 0x100
        if (weightDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changedFlags and 0x6000000) == 0) {
            dirty = dirty or (if (startedComposer.E(fontWeight)) 67108864 else 33554432)
        }
        if ((changedFlags and 0x30000000) == 0) {
            dirty = dirty or (if ((defaultMask and 0x200) == 0 && startedComposer.changed(normalColor)) 536870912 else 268435456)
        }
        // The second word holds the remaining three colors in bits 1-3, 4-6 and 7-9. None of them
        // has fixed default bits, so a defaulted color records 2, 16 or 128.
        var dirty1 = if ((changedFlags1 and 6) == 0) {
            (if ((defaultMask and 0x400) == 0 && startedComposer.changed(selectedColor)) 4 else 2) or changedFlags1
        } else {
            changedFlags1
        }
        if ((changedFlags1 and 0x30) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x800) == 0 && startedComposer.changed(normalBgColor)) 32 else 16)
        }
        if ((changedFlags1 and 0x180) == 0) {
            dirty1 = dirty1 or (if ((defaultMask and 0x1000) == 0 && startedComposer.changed(selectedBgColor)) 256 else 128)
        }
        // Same skip test as the string row with the bar: every slot in the 2 or defaulted pattern,
        // bit 0 clear, and startedComposer.a() true.
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && startedComposer.a()) {
            startedComposer.e()
        } else {
            startedComposer.P()
            // Caller-values branch: it clears the four color slots whose defaults would be
            // computed, so the cache tests re-compare them.
            if ((changedFlags and 1) != 0 && !startedComposer.f()) {
                startedComposer.e()
                if ((defaultMask and 0x200) != 0) {
                    dirty = dirty and 0x8fffffff.toInt()
                }
                if ((defaultMask and 0x400) != 0) {
                    dirty1 = dirty1 and 0xe.inv()
                }
                if ((defaultMask and 0x800) != 0) {
                    dirty1 = dirty1 and 0x70.inv()
                }
                if ((defaultMask and 0x1000) != 0) {
                    dirty1 = dirty1 and 0x380.inv()
                }
            } else {
                // Defaults: visibleCount 4.5, itemSpacing 0 dp, borderRadius 15 dp, selectedIndex
                // 0, buttonWidthFlex false and fontWeight FontWeight.e.g().
                if (modifierDefault != 0) {
                    modifier = Modifier.a_5
                }
                if (visibleCountDefault != 0) {
                    visibleCount = 4.5f
                }
                if (spacingDefault != 0) {
                    itemSpacing = h(0f)
                }
                if (radiusDefault != 0) {
                    borderRadius = h(15f)
                }
                if (indexDefault != 0) {
                    selectedIndex = 0
                }
                if (widthFlexDefault != 0) {
                    buttonWidthFlex = false
                }
                if (weightDefault != 0) {
                    fontWeight = FontWeight.e.g()
                }
                if ((defaultMask and 0x200) != 0) {
                    // Color tokens: COLOR_TEXT_PRIMARY for normal text, COLOR_WHITE for selected
                    // text, COLOR_BACKGROUND for the normal background and COLOR_BRAND1 for the
                    // selected background.
                    normalColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_TEXT_PRIMARY, startedComposer, 6)
                    dirty = dirty and 0x8fffffff.toInt()
                }
                if ((defaultMask and 0x400) != 0) {
                    selectedColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_WHITE, startedComposer, 6)
                    dirty1 = dirty1 and 0xe.inv()
                }
                if ((defaultMask and 0x800) != 0) {
                    normalBgColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BACKGROUND, startedComposer, 6)
                    dirty1 = dirty1 and 0x70.inv()
                }
                if ((defaultMask and 0x1000) != 0) {
                    selectedBgColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, startedComposer, 6)
                    dirty1 = dirty1 and 0x380.inv()
                }
            }
            startedComposer.M()
            if (isTraceInProgress()) {
                traceEventStart(832295469, dirty, dirty1,
                        "com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentButton (AUSegment.kt:105)")
            }
            // A list of zero or one item prints a message and returns. traceEventEnd() and the scope
            // registration are repeated here because the closing ones are skipped.
            if (data.isEmpty() || data.size < 2) {
                println("data is error")
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val errorScope: x2? = startedComposer.o()
                if (errorScope != null) {
                    // The last argument is 0 here and 1 at the normal end.
                    errorScope.a(AUSegmentButtonSonuRecomposeScope(data, onTabSelected, modifier, visibleCount, itemSpacing, borderRadius,
                            selectedIndex, buttonWidthFlex, fontWeight, normalColor, selectedColor, normalBgColor, selectedBgColor,
                            changedFlags, changedFlags1, defaultMask, 0))
                }
                return
            }
            // Out-of-range selectedIndex seeds 0. With 3 items, -2 gives 0.
            val initialIndex = if (selectedIndex >= 0 && selectedIndex < data.size) selectedIndex else 0
            startedComposer.F(-517947438)
            var cachedSelected = startedComposer.t()
            val composerCompanion: Composer.a_2 = Composer.a
            if (cachedSelected === composerCompanion.a()) {
                cachedSelected = f3.a(initialIndex)
                startedComposer.L(cachedSelected)
            }
            val selectedIndexState = cachedSelected as p1
            startedComposer.g()
            val indexKey = selectedIndex
            startedComposer.F(-517944917)
            // The selectedIndex slot here is bits 19-21, checked against 1048576. shr 18 below
            // moves it to bits 1-3 for p0.f.
            val indexChanged = (0x380000 and dirty) == 1048576
            var cachedIndexEffect = startedComposer.t()
            if (indexChanged || cachedIndexEffect === composerCompanion.a()) {
                val syncIndex: suspend CoroutineScope.() -> Unit = { selectedIndexState.m(initialIndex) }
                cachedIndexEffect = syncIndex
                startedComposer.L(cachedIndexEffect)
            }
            val indexEffect = cachedIndexEffect as Function2<Any?, Any?, Any?>
            startedComposer.g()
            p0.f(indexKey, indexEffect, startedComposer, (dirty shr 18) and 0xe)
            startedComposer.F(-517941081)
            var cachedRowWidth = startedComposer.t()
            if (cachedRowWidth === composerCompanion.a()) {
                cachedRowWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedRowWidth)
            }
            val rowWidthState = cachedRowWidth as r1
            startedComposer.g()
            startedComposer.F(-517939353)
            var cachedItemWidth = startedComposer.t()
            if (cachedItemWidth === composerCompanion.a()) {
                cachedItemWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedItemWidth)
            }
            val itemWidthState = cachedItemWidth as r1
            startedComposer.g()
            val density = (startedComposer.w(e1.e()) as d_2).c()
            val rowModifier = a1.g(a1.h(modifier, BUTTON_HEIGHT), 0.0f, 1, null)
            startedComposer.F(-517931556)
            // The measurer is rebuilt on density or data, when the itemSpacing slot (bits 13-15)
            // holds 16384, or when the visibleCount slot (bits 10-12) holds 2048.
            // SegmentOffsetCalculator gets 1 as its last argument.
            val densityOrDataChanged = startedComposer.k(density) or startedComposer.u(data)
            val spacingBits = 0xe000 and dirty
            val measureChanged = (spacingBits == 16384) or densityOrDataChanged or ((dirty and 0x1c00) == 2048)
            var cachedMeasure = startedComposer.t()
            if (measureChanged || cachedMeasure === composerCompanion.a()) {
                cachedMeasure = SegmentOffsetCalculator(density, data, itemSpacing, visibleCount, rowWidthState, itemWidthState, 1)
                startedComposer.L(cachedMeasure)
            }
            val onPositioned = cachedMeasure as Function1<Any?, Unit>
            startedComposer.g()
            val measuredModifier = o0.a(rowModifier, onPositioned)
            startedComposer.F(-517917228)
            // Covers data, selectedColor, normalColor and selectedBgColor with the
            // slot-or-changed() test. normalBgChanged below is the same test negated for bits 4-6.
            val colorsChanged = startedComposer.u(data) or
                    (((dirty1 and 0xe) xor 6) > 4 && startedComposer.changed(selectedColor) || (dirty1 and 6) == 4) or
                    (((0x70000000 and dirty) xor 0x30000000) > 536870912 && startedComposer.changed(normalColor) ||
                            (dirty and 0x30000000) == 536870912) or
                    (((dirty1 and 0x380) xor 0x180) > 256 && startedComposer.changed(selectedBgColor) || (dirty1 and 0x180) == 256)
            val normalBgChanged = !((((dirty1 and 0x70) xor 0x30) <= 32 || !startedComposer.changed(normalBgColor)) && (dirty1 and 0x30) != 32)
            // Adds fontWeight (bits 25-27 at 67108864), buttonWidthFlex (bits 22-24 at 8388608),
            // itemSpacing, onTabSelected and borderRadius (bits 16-18 at 131072). visibleCount,
            // selectedIndex and modifier are not part of this key.
            val contentChanged = ((0xe000000 and dirty) == 67108864) or (colorsChanged or normalBgChanged) or
                    ((0x1c00000 and dirty) == 8388608) or (spacingBits == 16384) or
                    ((dirty and 0x70) == 32) or ((0x70000 and dirty) == 131072)
            var cachedContent = startedComposer.t()
            if (contentChanged || cachedContent === composerCompanion.a()) {
                // The content shares the selection holder and item width holder, and it alone
                // receives borderRadius.
                cachedContent = SegmentButtonRowContent(data, selectedColor, normalColor, selectedBgColor, normalBgColor, fontWeight,
                        buttonWidthFlex, itemSpacing, selectedIndexState, onTabSelected, itemWidthState, borderRadius)
                startedComposer.L(cachedContent)
            }
            val rowContent = cachedContent as Function1<Any?, Unit>
            startedComposer.g()
            // Same 510 default word, so no listState is supplied.
            x.o0.b_2.b(measuredModifier, null, null, false, null, null, null, false, null, rowContent, startedComposer, 0, 510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        val scope: x2? = startedComposer.o()
        if (scope != null) {
            // The restart object gets 1 on this path and 0 on the short-list path.
            scope.a(AUSegmentButtonSonuRecomposeScope(data, onTabSelected, modifier, visibleCount, itemSpacing, borderRadius,
                    selectedIndex, buttonWidthFlex, fontWeight, normalColor, selectedColor, normalBgColor, selectedBgColor,
                    changedFlags, changedFlags1, defaultMask, 1))
            return
        }
    }

    /**
     * Row of strings laid out segmentHeight high whose font size is a Long. Items have their text
     * measured up front. There is no P()/M() pair: modifier (defaultMask 4) and fontSize
     * (defaultMask 8, falling back to w.f(17)) are filled whenever their bits are set.
     */
    @JvmStatic
    fun AUSegmentSimple_JHQioms(
        data: List<String>,
        onTabSelected: (Int) -> Unit,
        modifier: Modifier?,
        fontSize: Long,
        composer: Composer?,
        changedFlags: Int,
        defaultMask: Int,
    ) {
        var modifier = modifier
        var fontSize = fontSize
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // 15 slots: 7 values, 7 classes and Void.TYPE. The id is "5".
            val args = arrayOfNulls<Any>(15)
            args[0] = data
            args[7] = List::class.java
            args[1] = onTabSelected
            args[8] = Function1::class.java
            args[2] = modifier
            args[9] = Modifier::class.java
            args[3] = fontSize
            args[10] = Long::class.javaPrimitiveType
            args[4] = composer
            args[11] = Composer::class.java
            args[5] = changedFlags
            args[12] = Int::class.javaPrimitiveType
            args[6] = defaultMask
            args[13] = Int::class.javaPrimitiveType
            args[14] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "5").isSupported) {
                return
            }
        }
        val startedComposer = composer!!.H(-321611862)
        var dirty = if ((defaultMask and 1) != 0) {
            changedFlags or 6
        } else if ((changedFlags and 6) == 0) {
            (if (startedComposer.u(data)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((defaultMask and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (startedComposer.u(onTabSelected)) 32 else 16)
        }
        val modifierDefault = defaultMask and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (startedComposer.E(modifier)) 256 else 128)
        }
        val fontSizeDefault = defaultMask and 8
        if (fontSizeDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changedFlags and 0xc00) == 0) {
            // fontSize is a Long, so it is compared with changed() into bits 10-12.
            dirty = dirty or (if (startedComposer.changed(fontSize)) 2048 else 1024)
        }
        // 0x493 covers bit 0 and the low bits of the four slots. 1170 is 0x492.
        if ((dirty and 0x493) == 1170 && startedComposer.a()) {
            startedComposer.e()
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.a_5
            }
            if (fontSizeDefault != 0) {
                fontSize = w.f(17)
            }
            if (isTraceInProgress()) {
                traceEventStart(-321611862, dirty, -1,
                        "com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentSimple (AUSegment.kt:577)")
            }
            // Seeded with 0, and no keyed block here passes it a new value.
            startedComposer.F(1076270631)
            var cachedSelected = startedComposer.t()
            val composerCompanion: Composer.a_2 = Composer.a
            if (cachedSelected === composerCompanion.a()) {
                cachedSelected = f3.a(0)
                startedComposer.L(cachedSelected)
            }
            val selectedIndexState = cachedSelected as p1
            startedComposer.g()
            startedComposer.F(1076272359)
            var cachedRowWidth = startedComposer.t()
            if (cachedRowWidth === composerCompanion.a()) {
                cachedRowWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedRowWidth)
            }
            val rowWidthState = cachedRowWidth as r1
            startedComposer.g()
            startedComposer.F(1076274087)
            var cachedItemWidth = startedComposer.t()
            if (cachedItemWidth === composerCompanion.a()) {
                cachedItemWidth = m3.j(h.d(h(0f)), null, 2, null)
                startedComposer.L(cachedItemWidth)
            }
            val itemWidthState = cachedItemWidth as r1
            startedComposer.g()
            val density = (startedComposer.w(e1.e()) as d_2).c()
            val textMeasurer: s0 = t0.a(0, startedComposer, 0, 1)
            // Measured text width of each item, taken from the high half of the packed size
            val textWidths = data.map { text ->
                (s0.b(textMeasurer, text,
                        TextStyle(0L, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                                0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), 0, false, 0, 0L, null, null, null,
                        false, 1020, null).C() shr 32).toInt()
            }
            // textWidths is rebuilt by mapping every item each time this branch runs, then passed
            // to m3.q. The resulting State joins the content cache key through E(textWidthsState).
            val textWidthsState: z3<*> = m3.q(textWidths, startedComposer, 0)
            // Prints test to standard output on every composition that is not skipped.
            println("test")
            val rowModifier = a1.g(a1.h(modifier, segmentHeight), 0.0f, 1, null)
            startedComposer.F(1076289664)
            // The measurer depends on density and data, and SegmentWidthMeasurer gets 0 as its
            // last argument.
            val measureChanged = startedComposer.k(density) or startedComposer.u(data)
            var cachedMeasure = startedComposer.t()
            if (measureChanged || cachedMeasure === composerCompanion.a()) {
                val measurer = SegmentWidthMeasurer(density, data, rowWidthState, itemWidthState, 0)
                startedComposer.L(measurer)
                cachedMeasure = measurer
            }
            val onPositioned = cachedMeasure as Function1<Any?, Unit>
            startedComposer.g()
            val measuredModifier = o0.a(rowModifier, onPositioned)
            startedComposer.F(1076298864)
            // Content is rebuilt on data, the onTabSelected slot at 32, the fontSize slot (bits
            // 10-12) at 2048, E(textWidthsState) or k(density). Every one of them is evaluated,
            // since `or` does not short-circuit.
            val contentChanged = startedComposer.u(data) or ((dirty and 0x70) == 32) or ((dirty and 0x1c00) == 2048) or
                    startedComposer.E(textWidthsState) or startedComposer.k(density)
            var cachedContent = startedComposer.t()
            if (contentChanged || cachedContent === composerCompanion.a()) {
                val content = AUSegmentLazyRowContent(data, onTabSelected, selectedIndexState, itemWidthState, fontSize, density, textWidthsState)
                startedComposer.L(content)
                cachedContent = content
            }
            val rowContent = cachedContent as Function1<Any?, Unit>
            startedComposer.g()
            x.o0.b_2.b(measuredModifier, null, null, false, null, null, null, false, null, rowContent, startedComposer, 0, 510)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        val scope: x2? = startedComposer.o()
        if (scope != null) {
            // The restart object is an AUWidgetRenderer with 3 as its last argument. It is
            // registered on both the skip path and the compose path.
            scope.a(AUWidgetRenderer(data, onTabSelected, modifier, fontSize, changedFlags, defaultMask, 3))
        }
    }

    /**
     * When visible is true, passes to x.m0.e_2.a one modifier chain built from modifier, width,
     * height and color. When visible is false, nothing is emitted, but the restart object is still
     * registered. Defaults: 4 modifier, 8 height falling back to indicatorSize, and 0x10 color
     * from COLOR_BRAND1. width and visible have no fallback values.
     */
    @JvmStatic
    fun Indicator(
        visible: Boolean,
        width: Float,
        modifier: Modifier?,
        height: Float,
        color: Long,
        composer: Composer?,
        changedFlags: Int,
        defaultMask: Int,
    ) {
        var modifier = modifier
        var height = height
        var color = color
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // 17 slots: 8 values, 8 classes and Void.TYPE. The id is "6".
            val args = arrayOfNulls<Any>(17)
            args[0] = visible
            args[8] = Boolean::class.javaPrimitiveType
            args[1] = width
            args[9] = Float::class.javaPrimitiveType
            args[2] = modifier
            args[10] = Modifier::class.java
            args[3] = height
            args[11] = Float::class.javaPrimitiveType
            args[4] = color
            args[12] = Long::class.javaPrimitiveType
            args[5] = composer
            args[13] = Composer::class.java
            args[6] = changedFlags
            args[14] = Int::class.javaPrimitiveType
            args[7] = defaultMask
            args[15] = Int::class.javaPrimitiveType
            args[16] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "6").isSupported) {
                return
            }
        }
        val startedComposer = composer!!.H(1998416003)
        var dirty = if ((defaultMask and 1) != 0) {
            changedFlags or 6
        } else if ((changedFlags and 6) == 0) {
            (if (startedComposer.j(visible)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((defaultMask and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (startedComposer.k(width)) 32 else 16)
        }
        val modifierDefault = defaultMask and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (startedComposer.E(modifier)) 256 else 128)
        }
        val heightDefault = defaultMask and 8
        if (heightDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changedFlags and 0xc00) == 0) {
            dirty = dirty or (if (startedComposer.k(height)) 2048 else 1024)
        }
        if ((changedFlags and 0x6000) == 0) {
            val colorBits = if ((defaultMask and 0x10) == 0 && startedComposer.changed(color)) {
                16384
            } else {
                8192
            }
            dirty = dirty or colorBits
        }
        // 0x2493 covers bit 0 and the low bits of the five slots, and 9362 is 0x2492.
        if ((dirty and 0x2493) == 9362 && startedComposer.a()) {
            startedComposer.e()
        } else {
            startedComposer.P()
            // Caller-values branch: only the color slot is cleared, because color is the only
            // default computed from a token.
            if ((changedFlags and 1) != 0 && !startedComposer.f()) {
                startedComposer.e()
                if ((defaultMask and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.a_5
                }
                if (heightDefault != 0) {
                    height = indicatorSize
                }
                if ((defaultMask and 0x10) != 0) {
                    color = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, startedComposer, 6)
                    dirty = dirty and 0xe000.inv()
                }
            }
            startedComposer.M()
            if (isTraceInProgress()) {
                traceEventStart(1998416003, dirty, -1, "com.alipay.multiplatform.kmp.widgets.antui.basic.Indicator (AUSegment.kt:644)")
            }
            if (visible) {
                x.m0.e_2.a(f_2.d(a1.h(a1.s(modifier, width), height), color, null, 2, null), startedComposer, 0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        val scope: x2? = startedComposer.o()
        if (scope != null) {
            // SegmentLambda receives the current locals, so a filled height or color is carried as
            // its filled value.
            scope.a(SegmentLambda(visible, width, modifier, height, color, changedFlags, defaultMask))
        }
    }

    /**
     * Returns getIntValue() from the holder unless the redirect with id "7" supplies a value.
     * Every helper below casts a supported proxy result to its declared type, so a result of
     * another type throws ClassCastException.
     */
    @JvmStatic
    fun `_access$AUSegmentButton$lambda$68`(state: p1): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // This overload takes the single argument, its class and the return class directly
            // instead of an array.
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "7", p1::class.java, Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return state.getIntValue()
    }

    /**
     * Passes value to state.m after the redirect check with id "8". The array keeps state and
     * value at 0-1, their classes at 2-3 and Void.TYPE at 4.
     */
    @JvmStatic
    fun `_access$AUSegmentButton$lambda$69`(state: p1, value: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = state
            args[2] = p1::class.java
            args[1] = value
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "8").isSupported) {
                return
            }
        }
        state.m(value)
    }

    /**
     * Casts the MutableState's value to Dp and returns its l() float, or the redirected value for
     * id "9". A value of any other type throws ClassCastException.
     */
    @JvmStatic
    fun `_access$AUSegmentButton$lambda$74`(state: r1<*>): Float {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "9", r1::class.java, Float::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return (state.getValue() as h).l()
    }

    /**
     * Same read as above for a selection holder, under redirect id "10".
     */
    @JvmStatic
    fun `_access$AUSegmentButton_SONUSxo$lambda$2`(state: p1): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "10", p1::class.java, Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return state.getIntValue()
    }

    /**
     * Passes value to state.m under redirect id "11", with the same five-slot array layout.
     */
    @JvmStatic
    fun `_access$AUSegmentButton_SONUSxo$lambda$3`(state: p1, value: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = state
            args[2] = p1::class.java
            args[1] = value
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "11").isSupported) {
                return
            }
        }
        state.m(value)
    }

    /**
     * Returns the l() float of the Dp held in the state, under redirect id "12".
     */
    @JvmStatic
    fun `_access$AUSegmentButton_SONUSxo$lambda$9`(state: r1<*>): Float {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "12", r1::class.java, Float::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return (state.getValue() as h).l()
    }

    /**
     * Returns getIntValue() from the holder, under redirect id "13".
     */
    @JvmStatic
    fun `_access$AUSegmentSimple_JHQioms$lambda$85`(state: p1): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "13", p1::class.java, Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return state.getIntValue()
    }

    /**
     * Passes value to state.m, under redirect id "14".
     */
    @JvmStatic
    fun `_access$AUSegmentSimple_JHQioms$lambda$86`(state: p1, value: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = state
            args[2] = p1::class.java
            args[1] = value
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "14").isSupported) {
                return
            }
        }
        state.m(value)
    }

    /**
     * Returns the l() float of the held Dp, under redirect id "15".
     */
    @JvmStatic
    fun `_access$AUSegmentSimple_JHQioms$lambda$91`(state: r1<*>): Float {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "15", r1::class.java, Float::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return (state.getValue() as h).l()
    }

    /**
     * Returns the State's value cast to List, under redirect id "16". In AUSegmentSimple the State
     * from m3.q holds the per-item width list built by mapping data.
     */
    @JvmStatic
    fun `_access$AUSegmentSimple_JHQioms$lambda$95`(state: z3<*>): List<*> {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "16", z3::class.java, List::class.java)
            if (result.isSupported) {
                return result.result as List<*>
            }
        }
        return state.getValue() as List<*>
    }

    /**
     * Returns getIntValue() from the holder, under redirect id "17".
     */
    @JvmStatic
    fun `_access$AUSegment_8Q9TPYQ$lambda$21`(state: p1): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "17", p1::class.java, Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return state.getIntValue()
    }

    /**
     * Passes value to state.m, under redirect id "18".
     */
    @JvmStatic
    fun `_access$AUSegment_8Q9TPYQ$lambda$22`(state: p1, value: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = state
            args[2] = p1::class.java
            args[1] = value
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "18").isSupported) {
                return
            }
        }
        state.m(value)
    }

    /**
     * Returns the l() float of the held Dp, under redirect id "19".
     */
    @JvmStatic
    fun `_access$AUSegment_8Q9TPYQ$lambda$28`(state: r1<*>): Float {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "19", r1::class.java, Float::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return (state.getValue() as h).l()
    }

    /**
     * Stores a Boolean with setValue, under redirect id "20". The only MutableState<Boolean> made
     * in this object is the follow flag of AUSegment_8Q9TPYQ, which starts true.
     */
    @JvmStatic
    fun `_access$AUSegment_8Q9TPYQ$lambda$32`(state: r1<*>, value: Boolean) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = state
            args[2] = r1::class.java
            args[1] = value
            args[3] = Boolean::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "20").isSupported) {
                return
            }
        }
        state.setValue(value)
    }

    /**
     * Reads the State's value as a Number and returns it as a Float, under redirect id "21". A
     * non-numeric value throws ClassCastException.
     */
    @JvmStatic
    fun `_access$AUSegment_8Q9TPYQ$lambda$43$lambda$42$lambda$41$lambda$40$lambda$37`(state: z3<*>): Float {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "21", z3::class.java, Float::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return (state.getValue() as Number).toFloat()
    }

    /**
     * Returns getIntValue() from the holder, under redirect id "22".
     */
    @JvmStatic
    fun `_access$AUSegment_mqSGspM$lambda$47`(state: p1): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "22", p1::class.java, Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return state.getIntValue()
    }

    /**
     * Passes value to state.m, under redirect id "23".
     */
    @JvmStatic
    fun `_access$AUSegment_mqSGspM$lambda$48`(state: p1, value: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = state
            args[2] = p1::class.java
            args[1] = value
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "23").isSupported) {
                return
            }
        }
        state.m(value)
    }

    /**
     * Returns the l() float of the held Dp, under redirect id "24".
     */
    @JvmStatic
    fun `_access$AUSegment_mqSGspM$lambda$54`(state: r1<*>): Float {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(state, null, redirect, "24", r1::class.java, Float::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return (state.getValue() as h).l()
    }

    /**
     * Forwards all eight arguments unchanged to Indicator after its own redirect check with id
     * "25". When a redirect is installed and does not support id "25", Indicator then runs its own
     * check with id "6".
     */
    @JvmStatic
    fun `_access$Indicator_YsvIDbI`(
        visible: Boolean,
        width: Float,
        modifier: Modifier?,
        height: Float,
        color: Long,
        composer: Composer?,
        changedFlags: Int,
        defaultMask: Int,
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(17)
            args[0] = visible
            args[8] = Boolean::class.javaPrimitiveType
            args[1] = width
            args[9] = Float::class.javaPrimitiveType
            args[2] = modifier
            args[10] = Modifier::class.java
            args[3] = height
            args[11] = Float::class.javaPrimitiveType
            args[4] = color
            args[12] = Long::class.javaPrimitiveType
            args[5] = composer
            args[13] = Composer::class.java
            args[6] = changedFlags
            args[14] = Int::class.javaPrimitiveType
            args[7] = defaultMask
            args[15] = Int::class.javaPrimitiveType
            args[16] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "25").isSupported) {
                return
            }
        }
        Indicator(visible, width, modifier, height, color, composer, changedFlags, defaultMask)
    }

    /**
     * Returns BUTTON_HEIGHT unless the redirect with id "26" supplies a value. This proxy overload
     * takes no argument, since the method has no parameters.
     */
    @JvmStatic
    fun `access$getBUTTON_HEIGHT$p`(): Float {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(null, redirect, "26", Float::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return BUTTON_HEIGHT
    }
}
