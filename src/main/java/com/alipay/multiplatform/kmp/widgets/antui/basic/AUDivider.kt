/*
 * Emits a divider as a composable, after an optional PatchProxy bypass. It folds the changed and
 * defaults bit fields into dirty and fills in defaulted parameters. It then chains the caller's
 * modifier, the indent, a1.g, the thickness and the colour, and hands the chain to e_2.a. A
 * restart lambda with the resolved values is registered whenever o() returns a scope.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.common.kmp_framework_ui.AUDividerLambda
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenWidgetKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.expr.x2
import x.g0.f_2
import x.m0.a1
import x.m0.e_2
import x.m0.m0
import app.ui.window.e1
import x.o3.d_2
import androidx.compose.ui.unit.Dp as h
import androidx.compose.ui.graphics.Color as j0

// Hotfix hook, set by the patch loader.
private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * A parameter whose defaults bit is set takes Modifier, the white token color passed through j0.q
 * with 0.12, h(1f) as thickness or h(0f) as indent.
 */
@JvmName("AUDivider-oMI9zvI")
fun AUDivider(
    modifier: Modifier?,
    color: Long,
    thickness: Float,
    indent: Float,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    var actualModifier: Modifier? = modifier;
    var actualColor: Long = color;
    var actualThickness: Float = thickness;
    var actualIndent: Float = indent;
    val redirect = changeQuickRedirect;
    if (redirect != null) {
        // Fifteen slots: the seven arguments at 0 to 6, their Java types at 7 to 13, and Void.TYPE
        // at 14 for the Unit return. A supported patch replaces the whole body, including the
        // restart registration.
        val args = arrayOfNulls<Any>(15);
        args[0] = modifier;
        args[7] = Modifier::class.java;
        args[1] = color;
        args[8] = Long::class.javaPrimitiveType;
        args[2] = thickness;
        args[9] = Float::class.javaPrimitiveType;
        args[3] = indent;
        args[10] = Float::class.javaPrimitiveType;
        args[4] = composer;
        args[11] = Composer::class.java;
        args[5] = changed;
        args[12] = Int::class.javaPrimitiveType;
        args[6] = defaults;
        args[13] = Int::class.javaPrimitiveType;
        args[14] = Void.TYPE;
        if (PatchProxy.proxy(args, null, redirect, "0").isSupported) {
            return;
        }
    }
    val restartComposer: Composer = composer!!.H(-732995943);
    // Bits of "defaults" mark parameters that take their default value.
    val defaultModifier = defaults and 1;
    // Each parameter owns a slot in dirty: modifier bits 1 to 2, color 4 to 5, thickness 7 to 8,
    // indent 10 to 11. A slot already set in changed is kept. Otherwise a defaulted parameter gets
    // both bits, and a passed one gets the upper bit (4, 32, 256, 2048) when E, changed or k
    // returns true, else the lower one (2, 16, 128, 1024).
    var dirty: Int;
    if (defaultModifier != 0) {
        dirty = changed or 6;
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.E(modifier)) 4 else 2) or changed;
    } else {
        dirty = changed;
    }
    if ((changed and 0x30) == 0) {
        // A defaulted color is never passed to changed and always lands on 16.
        dirty = dirty or (if ((defaults and 2) == 0 && restartComposer.changed(color)) 32 else 16);
    }
    val defaultThickness = defaults and 4;
    if (defaultThickness != 0) {
        dirty = dirty or 0x180;
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.k(thickness)) 256 else 128);
    }
    val defaultIndent = defaults and 8;
    if (defaultIndent != 0) {
        dirty = dirty or 0xc00;
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.k(indent)) 2048 else 1024);
    }
    // 0x493 is 1171 and 1170 is 0x492, so this holds only when bit 0 is clear and bits 1, 4, 7 and
    // 10 are all set. That means every parameter took its lower value or was defaulted (6 or 0x180
    // pass, 4 or 256 fail). Only then is a() consulted.
    if ((dirty and 0x493) == 1170 && restartComposer.a()) {
        restartComposer.e();
    } else {
        restartComposer.P();
        // With bit 0 of changed set and f() false, the passed values stay as they are; only the
        // color slot is cleared when color is defaulted.
        if ((changed and 1) != 0 && !restartComposer.f()) {
            restartComposer.e();
            if ((defaults and 2) != 0) {
                // 0x70.inv() clears bits 4 to 6, the color slot, so the dirty value later given to
                // traceEventStart carries no color bits.
                dirty = dirty and 0x70.inv();
            }
        } else {
            if (defaultModifier != 0) {
                actualModifier = Modifier;
            }
            if ((defaults and 2) != 0) {
                actualColor = j0.q(AUTokenWidgetKt.AUColor(ColorToken.COLOR_WHITE, restartComposer, 6), 0.12f, 0.0f, 0.0f, 0.0f, 14, null);
                dirty = dirty and 0x70.inv();
            }
            if (defaultThickness != 0) {
                actualThickness = h(1f);
            }
            if (defaultIndent != 0) {
                actualIndent = h(0f);
            }
        }
        restartComposer.M();
        if (isTraceInProgress()) {
            traceEventStart(-732995943, dirty, -1, "com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider (AUDivider.kt:34)");
        }
        val indentMod: Modifier = if (actualIndent == 0.0f) {
            Modifier
        } else {
            m0.l(Modifier, actualIndent, 0.0f, 0.0f, 0.0f, 14, null)
        }
        restartComposer.F(2080280077);
        // A hairline thickness is drawn as one physical pixel.
        val targetThickness: Float = if (h.i(actualThickness, h.c.a())) {
            // Worked: if c() of the e1.e() local returns 3.0, the thickness becomes h.g(0.333…);
            // the read sits between F(2080280077) and g() on both branches.
            h.g(1.0f / (restartComposer.w(e1.e()) as d_2).c())
        } else {
            actualThickness
        }
        restartComposer.g();
        // actualModifier must be non-null here or !! throws; the indent is appended after the
        // caller's modifier, and the thickness and colour follow.
        e_2.a(f_2.d(a1.h(a1.g(actualModifier!!.then(indentMod), 0.0f, 1, null), targetThickness), actualColor, null, 2, null), restartComposer, 0);
        if (isTraceInProgress()) {
            traceEventEnd();
        }
    }
    val scope: x2? = restartComposer.o();
    if (scope != null) {
        // The lambda receives the resolved values together with the caller's original changed and
        // defaults, not dirty.
        scope.a(AUDividerLambda(actualModifier, actualColor, actualThickness, actualIndent, changed, defaults));
    }
}
