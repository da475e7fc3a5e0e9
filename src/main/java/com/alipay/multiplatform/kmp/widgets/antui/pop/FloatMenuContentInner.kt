/*
 * Draws the float menu's panel as a composable body that takes a Composer and a changed mask.
 * invoke first emits an outer node. That node's modifier applies the alpha read from alphaState
 * and a position callback bound to triggerState. Inside it, invoke emits a background node shaped
 * by AUFloatMenuShape and sized from widthState and heightState, then a padded inner node that
 * hosts the item list. The list content is a PopListItems built from items, onItemClick, popState
 * and itemContent, and it is rebuilt only when one of those four changes. The static
 * changeQuickRedirect, shared by every instance, lets a patch take over the constructor or invoke.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.StateUpdateLambda
import com.alipay.multiplatform.common.kmp_framework_ui.PopListItems
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState

import kotlin.jvm.internal.Ref

import app.expr.d4
import app.expr.i
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3
import x.g0.f_2
import x.j2.q0
import androidx.compose.ui.node.h
import x.m0.a1
import x.m0.m0
import x.o1.e_2
import x.o1.k
import x.s1.t

/**
 * Implements Function2, so a caller holding it as an untyped two-argument function can run it; the
 * typed invoke overload does the work.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
@Suppress("UNCHECKED_CAST")
class FloatMenuContentInner(
    modifier: Modifier,
    alphaState: z3<*>,
    triggerState: r1<*>,
    arrowOffset: Float,
    triangleLocation: AUFloatMenuTriangleLocation,
    cornerRadius: Float,
    showShadow: Boolean,
    backgroundColor: Long,
    topPaddingRef: Ref.FloatRef,
    bottomPaddingRef: Ref.FloatRef,
    widthState: z3<*>,
    heightState: z3<*>,
    items: List<Any?>,
    onItemClick: Function1<Any?, Any?>,
    popState: AUPopState,
    itemContent: Function4<Any?, Any?, Any?, Any?, Any?>
) : Function2<Any?, Any?, Any?> {
    /**
     * These lateinit fields are set in init unless a patched constructor takes over; reading one
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var modifier: Modifier
    lateinit var alphaState: z3<*>
    lateinit var triggerState: r1<*>

    /**
     * Passed to AUFloatMenuShape as the arrow offset, alongside triangleLocation.
     */
    @JvmField
    var arrowOffset: Float = 0f

    lateinit var triangleLocation: AUFloatMenuTriangleLocation

    /**
     * Used for both radius arguments of AUFloatMenuShape, so the shape gets the same radius in
     * both places.
     */
    @JvmField
    var cornerRadius: Float = 0f

    /**
     * Chooses between a shadow modifier built from the shape and the bare Modifier.a_5.
     */
    @JvmField
    var showShadow: Boolean = false

    /**
     * Handed to f_2.c together with the shape when the background node is built.
     */
    @JvmField
    var backgroundColor: Long = 0L

    /**
     * Mutable holders: invoke reads element each time the body runs, so a value written into them
     * later shows up on the next run, not at once.
     */
    lateinit var topPaddingRef: Ref.FloatRef
    lateinit var bottomPaddingRef: Ref.FloatRef
    /**
     * Each is read through the AUV2FloatMenuKt accessors twice per run: once for the shape and
     * once more for the background node's size.
     */
    lateinit var widthState: z3<*>
    lateinit var heightState: z3<*>
    lateinit var items: List<Any?>
    lateinit var onItemClick: Function1<Any?, Any?>
    lateinit var popState: AUPopState
    lateinit var itemContent: Function4<Any?, Any?, Any?, Any?, Any?>

    init {
        // When PatchProxy.proxy returns a result, only afterSuper(this) runs and no field is
        // assigned here; with no redirect or a null result, every parameter is copied into its
        // field.
        val redirect = changeQuickRedirect
        // Instant-run patch hook: a patched constructor fills the fields itself
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(modifier, alphaState, triggerState, arrowOffset,
                    triangleLocation, cornerRadius, showShadow, backgroundColor, topPaddingRef, bottomPaddingRef,
                    widthState, heightState, items, onItemClick, popState, itemContent))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.modifier = modifier
            this.alphaState = alphaState
            this.triggerState = triggerState
            this.arrowOffset = arrowOffset
            this.triangleLocation = triangleLocation
            this.cornerRadius = cornerRadius
            this.showShadow = showShadow
            this.backgroundColor = backgroundColor
            this.topPaddingRef = topPaddingRef
            this.bottomPaddingRef = bottomPaddingRef
            this.widthState = widthState
            this.heightState = heightState
            this.items = items
            this.onItemClick = onItemClick
            this.popState = popState
            this.itemContent = itemContent
        }
    }

    /**
     * Erased Function2 entry: p1 must be a Composer and p2 any Number, which is truncated to Int,
     * or a ClassCastException is thrown; the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The proxy array holds the two arguments, then their classes, then Void.TYPE for the
            // return type; when the patch reports isSupported, the whole body is skipped.
            val os = arrayOfNulls<Any>(5)
            os[0] = composer
            os[2] = Composer::class.java
            os[1] = changed
            os[3] = Int::class.javaPrimitiveType
            os[4] = Void.TYPE
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return
            }
        }
        // Skips only when the low two bits of changed are exactly 2 and the composer reports
        // skipping: changed 2 gives 2 and may skip, while changed 1 or 3 always runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // The key -1938445295 is the same one FloatMenuContentLambda passes to d_2.d when it
            // wraps this object.
            traceEventStart(-1938445295, changed, -1,
                    "com.alipay.multiplatform.kmp.widgets.antui.pop.AUFloatMenuContent.<anonymous>.<anonymous>.<anonymous> (AUV2FloatMenu.kt:672)")
        }
        // Alpha comes from alphaState through the generated accessor and is applied to the
        // incoming modifier before anything else is chained.
        val alpha = AUV2FloatMenuKt.`_access$AUFloatMenuContent_M8cVnck$lambda$60`(alphaState)
        val alphaModifier = x.s1.a_2.a(modifier, alpha)
        // Between F and g, the value read with t() is compared with the sentinel from
        // Composer.a.a(). Only on a match is a new StateUpdateLambda over triggerState made and
        // passed to L; otherwise the earlier object is cast and used.
        composer.F(1066853795)
        var positionCallback = composer.t()
        val composerCompanion = Composer.a
        if (positionCallback == composerCompanion.a()) {
            val state = triggerState
            positionCallback = StateUpdateLambda(state, 22)
            composer.L(positionCallback)
        }
        val onPositioned = positionCallback as (Any?) -> Unit
        composer.g()
        // The position callback is chained after the alpha step, so both sit on the outer node's
        // modifier.
        val positionedModifier = q0.a(alphaModifier, onPositioned)
        val alignmentCompanion = e_2.a
        // The outer node's policy comes from the companion's n() value with false, and the same
        // pair is used again for the inner node below.
        val outerBoxPolicy = x.m0.e_2.g(alignmentCompanion.n(), false)
        val outerKeyHash = i.a(composer, 0)
        val outerLocalMap = composer.y()
        val outerMaterialized = k.e(composer, positionedModifier)
        val nodeCompanion = h.g2
        val outerFactory = nodeCompanion.a()
        if (composer.I() == null) {
            i.c()
        }
        // Emit the outer box node
        composer.C()
        if (composer.G()) {
            composer.v(outerFactory)
        } else {
            composer.d()
        }
        val outerUpdater = d4.a(composer)
        d4.b(outerUpdater, outerBoxPolicy, nodeCompanion.c())
        d4.b(outerUpdater, outerLocalMap, nodeCompanion.e())
        val outerSetKeyHash = nodeCompanion.b()
        // The key hash is written only when G() reports true or the stored value differs from
        // outerKeyHash.
        if (outerUpdater.G() || outerUpdater.t() != outerKeyHash) {
            outerUpdater.L(outerKeyHash)
            outerUpdater.b(outerKeyHash, outerSetKeyHash)
        }
        d4.b(outerUpdater, outerMaterialized, nodeCompanion.d())
        val boxScope = x.m0.h.a
        val widthState = this.widthState
        val width = AUV2FloatMenuKt.`_access$AUFloatMenuContent_M8cVnck$lambda$53`(widthState)
        val heightState = this.heightState
        val height = AUV2FloatMenuKt.`_access$AUFloatMenuContent_M8cVnck$lambda$57`(heightState)
        // The arrow size is fixed at x.o3.h.g(10f), whatever the constructor values are.
        val triangleSize = x.o3.h.g(10f)
        val location = triangleLocation
        val radius = cornerRadius
        val offset = arrowOffset
        // One shape object feeds both the shadow and the background, so both use the same width,
        // height, arrow and radius.
        val shape = AUFloatMenuShape(width, height, offset, location, triangleSize, radius, radius, null)
        val shadowModifier: Modifier
        if (showShadow) {
            // When showShadow is false, the chain gets plain Modifier.a_5, so no shadow step is
            // added.
            shadowModifier = t.b(Modifier.a_5, x.o3.h.g(1f), shape, false, 0L, 0L, 28, null)
        } else {
            shadowModifier = Modifier.a_5
        }
        val modifierCompanion = Modifier.a_5
        // The background node is emitted before the inner node, as the outer node's first child,
        // and takes its size from fresh reads of widthState and heightState.
        x.m0.e_2.a(f_2.c(a1.p(modifierCompanion, AUV2FloatMenuKt.`_access$AUFloatMenuContent_M8cVnck$lambda$53`(widthState),
                AUV2FloatMenuKt.`_access$AUFloatMenuContent_M8cVnck$lambda$57`(heightState)).then(shadowModifier), backgroundColor, shape),
                composer, 0)
        val zero = 0f
        val startPadding = x.o3.h.g(zero)
        val endPadding = x.o3.h.g(zero)
        // Start and end padding are zero; top and bottom come from the two FloatRef values as they
        // stand during this run.
        val paddedModifier = a1.y(m0.k(modifierCompanion, startPadding, topPaddingRef.element, endPadding, bottomPaddingRef.element), null, false, 3, null)
        val innerBoxPolicy = x.m0.e_2.g(alignmentCompanion.n(), false)
        val innerKeyHash = i.a(composer, 0)
        val innerLocalMap = composer.y()
        val innerMaterialized = k.e(composer, paddedModifier)
        val innerFactory = nodeCompanion.a()
        if (composer.I() == null) {
            i.c()
        }
        // Emit the inner box node holding the list
        composer.C()
        if (composer.G()) {
            composer.v(innerFactory)
        } else {
            composer.d()
        }
        val innerUpdater = d4.a(composer)
        d4.b(innerUpdater, innerBoxPolicy, nodeCompanion.c())
        d4.b(innerUpdater, innerLocalMap, nodeCompanion.e())
        val innerSetKeyHash = nodeCompanion.b()
        if (innerUpdater.G() || innerUpdater.t() != innerKeyHash) {
            innerUpdater.L(innerKeyHash)
            innerUpdater.b(innerKeyHash, innerSetKeyHash)
        }
        d4.b(innerUpdater, innerMaterialized, nodeCompanion.d())
        // The four inputs are each checked with the composer and joined with a non-short-circuit
        // or, so every check runs. PopListItems is rebuilt when any check reports a change or when
        // t() still returns the sentinel.
        composer.F(-1422396911)
        val items = this.items
        val itemsChanged = composer.u(items)
        val onItemClick = this.onItemClick
        val clickChanged = itemsChanged or composer.E(onItemClick)
        val popState = this.popState
        val stateChanged = clickChanged or composer.E(popState)
        val itemContent = this.itemContent
        val invalid = stateChanged or composer.E(itemContent)
        var listContent = composer.t()
        if (invalid || listContent == composerCompanion.a()) {
            val content = PopListItems(items, onItemClick, popState, itemContent, 2)
            composer.L(content)
            listContent = content
        }
        val lazyContent = listContent as (Any?) -> Unit
        composer.g()
        // The list host receives lazyContent, with null or false for every other argument.
        x.o0.b_2.a(null, null, null, false, null, null, null, false, null, lazyContent, composer, 0, 511)
        // The two A() calls close the inner node and then the outer node, matching the two C()
        // calls that opened them.
        composer.A()
        composer.A()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        /**
         * Static and shared by all instances; while it is null, the constructor and invoke run
         * their own code.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
