/*
 * Draws one segment of a segment row: the label from texts sits centered on a rounded background
 * whose colors switch when this index equals the value read from selectedIndex. invoke first works
 * out from the changed bits whether the body must run, then picks colors and paddings and
 * remembers a click callback. It then builds a box layout from the modifier chain and places the
 * label inside. The begin and end calls on the composer are nested and must stay paired in this
 * order.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextView
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import app.expr.d4
import app.expr.o
import androidx.compose.ui.unit.Dp as h
import x.o3.w

/**
 * Content of one segment in the segment row: draws the label centered on a rounded, clickable
 * background that is highlighted while the segment is the selected one.
 */
class AUSegmentButtonItemsIndexed3(
    val texts: List<String>,
    val segments: List<Any>,
    val onSelect: Function1<Int, Unit>,
    val selectedIndex: x.b1.p1,
    val widthState: x.b1.r1,
) : Lambda<Unit>(4), Function4<x.o0.c_2, Int, Composer, Int, Unit> {

    override fun invoke(itemScope: x.o0.c_2, index: Int, composer: Composer, changed: Int) {
        // When the two bits for itemScope (mask 6) are empty, they are filled with 4 or 2 from the
        // composer's check of itemScope.
        var items = (changed and 6) == 0;
        var items2 = changed
        if (items) {
            items2 = changed or ( if (composer.E(itemScope)) 4 else 2);
        }
        // The index bits (mask 48) get 32 if the composer reports index changed, else 16.
        var items3 = (items2 and 48) == 0;
        var items4 = items2
        if (items3) {
            items4 = items2 or ( if (composer.changed(index)) 32 else 16);
        }
        // The body is skipped only when items4 and 147 equals 146; with changed 0, itemScope
        // giving 2 and index giving 16, items4 is 18, so 18 and 147 is 18 and the body runs.
        var items5 = composer.shouldExecute(((items4 and 147) == 146) xor true, items4 and 1);
        if (items5) {
            items5 = isTraceInProgress()
            if (items5) {
                traceEventStart(-1091073711, items4, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // texts must hold an entry for every index the row asks for.
            val label = texts[index];
            composer.F(129420200);
            // The selected segment gets white text on the brand color; every other segment gets
            // primary text on the background color.
            val textToken = if (index == readSelectedIndex(selectedIndex)) {
                composer.F(2082385378)
                ColorToken.COLOR_WHITE
            } else {
                composer.F(2082386607)
                ColorToken.COLOR_TEXT_PRIMARY
            }
            val textColor = AUColor(textToken, composer, 6);
            composer.g();
            val backgroundToken = if (index == readSelectedIndex(selectedIndex)) {
                composer.F(2082391299)
                ColorToken.COLOR_BRAND1
            } else {
                composer.F(2082392557)
                ColorToken.COLOR_BACKGROUND
            }
            val backgroundColor = AUColor(backgroundToken, composer, 6);
            composer.g();
            // The first and the last segment get a wider outer padding.
            val startPadding = if (index == 0) (h(12f)) else (h(6f));
            val endPadding = if (index == (segments.size - 1)) (h(12f)) else (h(6f));
            val empty = Modifier.Companion;
            val fillWidth = x.m0.a1.c(empty, 0.0f, 1, null);
            composer.F(2082406673);
            var inverted = false;
            // Here inverted becomes true only when the index bits show a change, so an unchanged
            // index keeps the remembered click callback.
            if ((((items4 and 112) xor 48) > 32 && composer.changed(index))) {
                inverted = true;
            }
            if (((items4 and 48) == 32)) {
                inverted = true;
            }
            val it = inverted ;
            val selectCallback = onSelect;
            val invalid = composer.E(selectCallback) or it;
            var rememberedValue = composer.rememberedValue();
            var inverted2 = false;
            if (invalid) {
                inverted2 = true;
            }
            // A new AUSegmentButtonItemClick is stored when onSelect or index changed, or when
            // nothing was remembered yet.
            if (inverted2 || rememberedValue == Composer.Empty) {
                rememberedValue = AUSegmentButtonItemClick(index, selectCallback, selectedIndex);
                composer.updateRememberedValue(rememberedValue);
            }
            val onClick = rememberedValue as Function0<Unit>;
            composer.g();
            val width = x.m0.a1.s(x.g0.o.f(fillWidth, false, null, null, onClick, 7, null), readItemWidth(widthState));
            // The corner radius is half of BUTTON_HEIGHT, and the vertical padding is a fixed 12
            // on top and bottom.
            val clipToMe = x.s1.h.a(x.m0.m0.k(width, startPadding, h(12f), endPadding, h(12f)), x.u0.i.f(h.g((BUTTON_HEIGHT / 2).toFloat())));
            val bg = x.g0.f_2.d(clipToMe, backgroundColor, null, 2, null);
            val alignment = x.o1.e_2.a;
            val measurePolicy = x.m0.e_2.g(alignment.n(), false);
            val center = x.b1.i.a(composer, 0);
            val dialogBackground = composer.currentCompositionLocalMap;
            val modifiers = x.o1.k.e(composer, bg);
            val single = x.l2.h.g2;
            val set = single.a();
            if (composer.I() == null) {
                x.b1.i.c();
            }
            composer.C();
            if (composer.G()) {
                composer.v(set);
            } else {
                composer.d();
            }
            val new = d4.a(composer);
            d4.b(new, measurePolicy, single.c());
            d4.b(new, dialogBackground, single.e());
            val setCompositeKeyHash = single.b();
            // center is stored again only when the node is new or the stored value differs from
            // it.
            if (new.G() || new.rememberedValue() != center) {
                new.updateRememberedValue(center);
                new.apply(center, setCompositeKeyHash);
            }
            d4.b(new, modifiers, single.d());
            AUTextView(label, x.m0.h.a.a(empty, alignment.d()), textColor, w.f(15), null, null, null, 0L, null, null, 0L, x.i3.o.b.b(), false, 1, 0, null, null, composer, 3072, 3120, 120816);
            composer.A();
            composer.g();
            // This closes the trace section opened when the body started.
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            // When the body is skipped, the composer reuses what it drew last time.
            composer.e();
        }
    }
}
