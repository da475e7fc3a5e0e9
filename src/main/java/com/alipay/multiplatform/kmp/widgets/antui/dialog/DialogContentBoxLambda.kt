/*
 * Builds the dialog's content card as a composable lambda. It chains a modifier from the stored
 * column scope, the contentPadding shape, the COLOR_CARD colour, the caller's modifier and the
 * remembered DialogContentTapHandler16. Then it emits one layout node and calls title and content
 * inside it. The constructor captures all six inputs, and invoke reads them. composer.C() near the
 * middle is matched by composer.A() at the end, and every child call sits between them, all inside
 * one trace section.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

import app.expr.d4
import app.expr.o
import app.expr.y
import x.e0.i
import x.f2.t0
import x.g0.f_2
import x.j2.g0
import x.m0.a1
import x.m0.c1
import x.m0.h
import x.m0.l
import x.m0.m0
import x.o1.e_2
import x.o1.k

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class DialogContentBoxLambda : Function3<i, Composer, Int, Unit> {
    lateinit var columnScope: h
    /**
     * Typed x.u0.h, and invoke uses it only as the shape argument for x.s1.h.a and f_2.c.
     */
    lateinit var contentPadding: x.u0.h
    lateinit var modifier: Modifier
    lateinit var title: (Composer, Int) -> Unit
    /**
     * Starts at 0.0f, but the constructor overwrites it unless the patch path returns early.
     */
    var spacing: Float = 0.0f
    lateinit var content: (Composer, Int) -> Unit

    constructor(columnScope: h, contentPadding: x.u0.h, modifier: Modifier, title: (Composer, Int) -> Unit, spacing: Float, content: (Composer, Int) -> Unit) {
        if (changeQuickRedirect != null) {
            val constructorCode: com.alipay.instantrun.ConstructorCode? = PatchProxy.proxy(
                changeQuickRedirect,
                "0",
                arrayOf<Any?>(columnScope, contentPadding, modifier, title, spacing, content)
            ) as ConstructorCode?
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.columnScope = columnScope
        this.contentPadding = contentPadding
        this.modifier = modifier
        this.title = title
        this.spacing = spacing
        this.content = content
    }

    override fun invoke(scope: i, composer: Composer, changed: Int) {
        // When PatchProxy supports the call, nothing below runs, including the trace start.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(scope, composer, changed, i::class.java, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE),
                this,
                (changeQuickRedirect as ChangeQuickRedirect?)!!,
                "2").isSupported
        ) {
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-617165338, changed, -1,
                "com.alipay.multiplatform.kmp.widgets.antui.dialog.dialogContent.<anonymous>.<anonymous>.<anonymous> (AUDialog.kt:448)")
        }
        val arrangement: x.m0.c_2.f_2 = x.m0.c_2.d.b()
        val alignments: e_2.a_2 = e_2.a
        val horizontalAlignment: e_2.b_2 = alignments.f()
        val baseModifier: Modifier.a_2 = Modifier.a_5
        val paddedModifier: Modifier = m0.j(a1.g(baseModifier, 0.0f, 1, null), x.o3.h.g(37.5.toFloat()), 0.0f, 2, null)
        val alignment: e_2 = alignments.d()
        val alignedModifier: Modifier = columnScope.a(paddedModifier, alignment)
        val shape: x.u0.h = contentPadding
        // The caller's modifier is appended last with then, so it follows the shape, colour and
        // alignment already chained.
        val cardModifier: Modifier = f_2.c(x.s1.h.a(alignedModifier, shape), AUColor(ColorToken.COLOR_CARD, composer, 6),
            shape).then(modifier)
        // key is the constant Unit, so t0.c gets the same key on every invocation, together with
        // the handler read back below.
        val key = Unit
        // The tap handler is created once and kept across recompositions
        composer.F(149710169)
        var remembered: Any? = composer.t()
        // Only when the value read by composer.t() equals Composer.a.a() is
        // DialogContentTapHandler16 stored with composer.L; on later runs the stored object is
        // cast and reused.
        if (remembered === Composer.a.a()) {
            remembered = DialogContentTapHandler16
            composer.L(remembered)
        }
        val handler = remembered as PointerInputEventHandler
        // composer.g() closes the section opened by composer.F(149710169), keeping the
        // read-and-store inside that pair.
        composer.g()
        val pointerModifier: Modifier = t0.c(cardModifier, key, handler)
        // Emits the card node holding title and content, each followed by a spacer
        val measurePolicy: g0 = l.a(arrangement, horizontalAlignment, composer, 54)
        // keyHash is read before the node starts and is compared with the stored value further
        // down.
        val keyHash: Int = x.b1.i.a(composer, 0)
        val locals: y = composer.y()
        val nodeModifier: Modifier = k.e(composer, pointerModifier)
        val nodeFactories: x.l2.h.a_2 = x.l2.h.g2
        val factory = nodeFactories.a()
        if (composer.I() == null) {
            x.b1.i.c()
        }
        composer.C()
        // composer.G() chooses between composer.v(factory) and composer.d(); either way the
        // updater calls below follow.
        if (composer.G()) {
            composer.v(factory)
        } else {
            composer.d()
        }
        val updater: Composer = d4.a(composer)
        d4.b(updater, measurePolicy, nodeFactories.c())
        d4.b(updater, locals, nodeFactories.e())
        val setKeyHash = nodeFactories.b()
        // keyHash is written only if updater.G() is true or the stored value differs; with stored
        // 5 and keyHash 7, L(7) and b(7, setKeyHash) run, while equal values with G() false skip
        // both.
        if (updater.G() || updater.t() != keyHash) {
            updater.L(keyHash)
            updater.b(keyHash, setKeyHash)
        }
        d4.b(updater, nodeModifier, nodeFactories.d())
        val scopeInstance = x.m0.o.a
        // Title and content receive 0 as their changed flags.
        title.invoke(composer, 0)
        // One spacing value sets the height for both c1.a calls, so spacing 12f gives 12f after
        // the title and 12f after the content.
        val height = spacing
        c1.a(a1.h(baseModifier, height), composer, 0)
        content.invoke(composer, 0)
        c1.a(a1.h(baseModifier, height), composer, 0)
        // Pairs with composer.C() above and comes after the last child call.
        composer.A()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
