/*
 * Lays out text for each incoming packed size and then prepares paint from the same style. invoke
 * turns the size into constraints and calls x.x2.s0.b with the stored text, style, maxLines,
 * softWrap and overflow. It writes the result to resultState, then reads it back and passes paint
 * the span style, a fresh StateDispatchFunction over resultState, and a flag taken from the
 * result.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.text.TextStyle
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AndroidTextPaint
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.setTextMotion
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.applySpanStyle

class TextLayoutMeasurer(
    textLayout: x.x2.s0,
    text: String,
    textStyle: TextStyle,
    maxLines: Int,
    softWrap: Boolean,
    overflow: Int,
    paint: AndroidTextPaint,
    resultState: x.b1.r1,
    density: x.o3.d_2
) : Function1<Any?, Any?> {
    lateinit var textLayout: x.x2.s0

    lateinit var text: String

    lateinit var textStyle: TextStyle

    @JvmField
    var maxLines: Int = 0

    @JvmField
    var softWrap: Boolean = false

    @JvmField
    var overflow: Int = 0

    lateinit var paint: AndroidTextPaint

    lateinit var resultState: x.b1.r1

    lateinit var density: x.o3.d_2

    init {
        val redirect = changeQuickRedirect
        // A hot patch may take over construction
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(textLayout, text, textStyle, maxLines, softWrap, overflow, paint, resultState, density)
            )
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.textLayout = textLayout
            this.text = text
            this.textStyle = textStyle
            this.maxLines = maxLines
            this.softWrap = softWrap
            this.overflow = overflow
            this.paint = paint
            this.resultState = resultState
            this.density = density
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val constraints = o as x.o3.r
        // The low 32 bits go to the fourth argument of x.o3.c_2.b and the high 32 bits to the
        // second. For example, a packed (320 shl 32) or 48 gives 320 and 48.
        val heightPx = (constraints.h() and 0xffffffffL).toInt()
        val layoutConstraints = x.o3.c_2.b(0, (constraints.h() shr 32).toInt(), 0, heightPx, 5, null)
        val layout = x.x2.s0.b(
            textLayout,
            text,
            textStyle,
            maxLines,
            softWrap,
            overflow,
            layoutConstraints,
            null, null, null, false, 960, null
        )
        // Written before the reads below, so the flag is computed from the layout just built.
        resultState.value = layout

        // A new object is created on each call, holding resultState and 1, and it is handed only
        // to applySpanStyle.
        val progress = StateDispatchFunction(resultState, 1)
        val textMotion = textStyle.E()
        // Text motion comes from textStyle.E() and spans from textStyle.N(), so paint follows the
        // same style that was laid out.
        paint.setTextMotion(textMotion)
        val spans = textStyle.N()
        // Throws ClassCastException if resultState holds anything other than an x.x2.q0.
        val current = resultState.value as x.x2.q0
        val hasOverflow = !current.l().j().g().isEmpty()
        paint.applySpanStyle(spans, progress, density, hasOverflow)
        return Unit
    }

    companion object {
        // Hot-patch redirect; when set, calls may be handled by a patch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
