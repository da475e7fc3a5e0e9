/*
 * Wraps button content in a row-shaped node: invoke chains a modifier built from the two padding
 * values with the caller's modifier, then writes a policy, the composer's locals, a hash and that
 * modifier through an updater, and finally runs the stored content lambda with a row scope.
 * content has the same Function3 shape as the label classes, and the static changeQuickRedirect
 * can take over both construction and invoke.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import app.expr.d4
import app.expr.i
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.node.h
import x.m0.a1
import x.m0.c_2
import x.m0.v0
import androidx.compose.foundation.layout.RowScope as x0
import x.m0.y0
import x.o1.e_2
import x.o1.k

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-common-kmp_framework_ui", Product = ":multiplatform-common-kmp_framework_ui", Level = "product")
class ButtonSurfaceContent (
    paddingHorizontal: Float,
    paddingVertical: Float,
    modifier: Modifier,
    content: Function3<x0, Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    /**
     * Primitive Floats cannot be lateinit, so both paddings start at 0f until the normal
     * constructor branch runs.
     */
    @JvmField
    var paddingHorizontal: Float = 0f
    @JvmField
    var paddingVertical: Float = 0f
    lateinit var modifier: Modifier
    lateinit var content: Function3<x0, Composer, Int, Unit>

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(paddingHorizontal, paddingVertical, modifier, content)) else null
        // A patch may take over construction; the fields are then left unset.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.paddingHorizontal = paddingHorizontal
            this.paddingVertical = paddingVertical
            this.modifier = modifier
            this.content = content
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(arrayOf<Any?>(composer, changed, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE), this, redirect, "2").isSupported) {
                return
            }
        }
        // changed = 2 lets composition skip when composer.skipping holds; 3 or 0 always fall
        // through to the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(2104094068, changed, -1,
                "com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonSurface.<anonymous> (AUButton.kt:691)")
        }
        // The caller's modifier is appended with then after the padding step, so it sits later in
        // the chain.
        val rowModifier = a1.a(Modifier.a_5, paddingHorizontal, paddingVertical).then(modifier)
        val policy = v0.b(c_2.d.b(), e_2.a.h(), composer, 54)
        val hash = i.a(composer, 0)
        val locals = composer.y()
        val nodeModifier = k.e(composer, rowModifier)
        val companion = h.g2
        val factory = companion.a()
        if (composer.I() == null) {
            i.c()
        }
        composer.C()
        // composer.G() chooses between passing factory to composer.v and calling composer.d().
        if (composer.G()) {
            composer.v(factory)
        } else {
            composer.d()
        }
        val updater = d4.a(composer)
        d4.b(updater, policy, companion.c())
        d4.b(updater, locals, companion.e())
        val setHash = companion.b()
        // The hash is written only when updater.G() holds or the stored updater.t() differs from
        // it; an equal stored hash with G() false skips both writes.
        if (updater.G() || updater.t() != hash) {
            updater.L(hash)
            updater.b(hash, setHash)
        }
        d4.b(updater, nodeModifier, companion.d())
        // Content runs after every updater step and before composer.A(), which matches
        // composer.C() above.
        content.invoke(y0.a, composer, 6)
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
