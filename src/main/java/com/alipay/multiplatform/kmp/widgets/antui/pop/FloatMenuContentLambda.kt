/*
 * Wraps the float menu body in an optional enter and exit animation. invoke copies its fields into
 * a new FloatMenuContentInner and passes it through d_2.d. It then branches on
 * AUAnimatedVisibilityKt.isAnimationEnabled(). When animation is enabled, the content goes into
 * AUAnimatedVisibility, driven by visibleState, with scale and fade tokens whose direction and
 * pivot come from alignment. When it is disabled, the content is invoked directly and visibleState
 * is not read. Apart from alignment and visibleState, every field is only forwarded to
 * FloatMenuContentInner.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedCurveToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTypeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedVisibilityKt
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState

import kotlin.jvm.internal.Ref

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3
import x.j1.d_2
import x.o1.e_2

/**
 * Implements Function2 like FloatMenuContentInner and carries the same values, plus alignment and
 * visibleState, which only this class uses.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class FloatMenuContentLambda(
    alignment: e_2,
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
    itemContent: Function4<Any?, Any?, Any?, Any?, Any?>,
    visibleState: r1<*>
) : Function2<Any?, Any?, Any?> {
    /**
     * Decides both the scale direction and the horizontal pivot; it is compared by equality with
     * values from the e_2 companion.
     */
    lateinit var alignment: e_2
    lateinit var modifier: Modifier
    lateinit var alphaState: z3<*>
    lateinit var triggerState: r1<*>

    @JvmField
    var arrowOffset: Float = 0f

    lateinit var triangleLocation: AUFloatMenuTriangleLocation

    @JvmField
    var cornerRadius: Float = 0f

    @JvmField
    var showShadow: Boolean = false

    @JvmField
    var backgroundColor: Long = 0L

    lateinit var topPaddingRef: Ref.FloatRef
    lateinit var bottomPaddingRef: Ref.FloatRef
    lateinit var widthState: z3<*>
    lateinit var heightState: z3<*>
    lateinit var items: List<Any?>
    lateinit var onItemClick: Function1<Any?, Any?>
    lateinit var popState: AUPopState
    lateinit var itemContent: Function4<Any?, Any?, Any?, Any?, Any?>
    /**
     * Read only in the animated branch, where it drives AUAnimatedVisibility.
     */
    lateinit var visibleState: r1<*>

    init {
        // Same patch rule as FloatMenuContentInner: a non-null proxy result means only
        // afterSuper(this) runs; otherwise all eighteen parameters are copied into fields.
        val redirect = changeQuickRedirect
        // Instant-run patch hook: a patched constructor fills the fields itself
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(alignment, modifier, alphaState, triggerState, arrowOffset,
                    triangleLocation, cornerRadius, showShadow, backgroundColor, topPaddingRef, bottomPaddingRef,
                    widthState, heightState, items, onItemClick, popState, itemContent, visibleState))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.alignment = alignment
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
            this.visibleState = visibleState
        }
    }

    /**
     * Erased Function2 entry: p1 must be a Composer and p2 a Number, which is truncated to Int;
     * the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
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
        // Same skip rule as FloatMenuContentInner: the body is skipped only when changed and 3
        // equals 2 and the composer reports skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(195339897, changed, -1,
                    "com.alipay.multiplatform.kmp.widgets.antui.pop.AUFloatMenuContent.<anonymous>.<anonymous> (AUV2FloatMenu.kt:671)")
        }
        // Fields are copied into locals first, so the FloatMenuContentInner built below captures
        // the values of this run.
        val popState = this.popState
        val triggerState = this.triggerState
        val topPaddingRef = this.topPaddingRef
        val bottomPaddingRef = this.bottomPaddingRef
        val items = this.items
        val onItemClick = this.onItemClick
        val modifier = this.modifier
        val alphaState = this.alphaState
        val arrowOffset = this.arrowOffset
        val triangleLocation = this.triangleLocation
        val cornerRadius = this.cornerRadius
        val showShadow = this.showShadow
        val backgroundColor = this.backgroundColor
        val widthState = this.widthState
        val heightState = this.heightState
        val itemContent = this.itemContent
        // A new FloatMenuContentInner is built on every run of this body and wrapped under key
        // -1938445295, the same key that class uses for its own trace.
        val floatMenuContent = d_2.d(-1938445295, true,
                FloatMenuContentInner(modifier, alphaState, triggerState, arrowOffset, triangleLocation, cornerRadius,
                showShadow, backgroundColor, topPaddingRef, bottomPaddingRef, widthState, heightState, items,
                onItemClick, popState, itemContent), composer, 54)
        if (AUAnimatedVisibilityKt.isAnimationEnabled()) {
            composer.F(-793654165)
            val alignmentCompanion = e_2.a
            val topStart = alignmentCompanion.n()
            // Trace of the choices below: alignment equal to n(), l() or m() gives TYPE_SCALE_TOP,
            // and any other gives TYPE_SCALE_BOTTOM. The pivot is 0.2 for n() or c(), 0.8 for m()
            // or b(), and 0.5 otherwise. For example, m() scales from the top with pivot 0.8,
            // while c() scales from the bottom with pivot 0.2.
            val alignment = this.alignment
            // Menus anchored at the top scale from the top, the rest from the bottom
            val scaleType = if (alignment != topStart && alignment != alignmentCompanion.l()
                    && alignment != alignmentCompanion.m()) AUAnimatedTypeToken.TYPE_SCALE_BOTTOM
                    else AUAnimatedTypeToken.TYPE_SCALE_TOP
            // Horizontal pivot of the scale animation, following the alignment
            val pivot = if (alignment != alignmentCompanion.n() && alignment != alignmentCompanion.c())
                    (if (alignment != alignmentCompanion.m() && alignment != alignmentCompanion.b()) 0.5f else 0.8f)
                    else 0.2f
            // The visibility flag comes from visibleState through the generated accessor and is
            // read on each animated run.
            val visible = AUV2FloatMenuKt.`_access$AUFloatMenuContent_M8cVnck$lambda$66`(visibleState)
            val enterTokens = arrayOfNulls<AUAnimatedToken>(2)
            val speed = AUAnimatedTimeToken.Time_SPEED_2
            val bezierCurve = AUAnimatedCurveToken.CURVE_BEZIER
            // The enter scale token passes 0.6f then 0.0f with the chosen pivot; the exit scale
            // token passes them swapped, 0.0f then 0.6f, with the same type, speed and pivot.
            enterTokens[0] = AUAnimatedToken(scaleType, speed, bezierCurve, 0.6f, 0.0f, pivot, 16, null)
            val fadeType = AUAnimatedTypeToken.TYPE_FADE
            val inOutCurve = AUAnimatedCurveToken.CURVE_IN_OUT
            // Both fade tokens use Time_SPEED_2 like the scale tokens; the enter fade uses
            // CURVE_IN_OUT, while the enter scale uses CURVE_BEZIER.
            enterTokens[1] = AUAnimatedToken(fadeType, speed, inOutCurve, 0.0f, 0.0f, 0.0f, 56, null)
            val enterList = listOf(*enterTokens)
            val outCurve: AUAnimatedCurveToken
            // The also block assigns CURVE_OUT to both outCurve and fadeOutCurve, so both exit
            // tokens use the same curve.
            val fadeOutCurve = AUAnimatedCurveToken.CURVE_OUT.also { outCurve = it }
            // AUAnimatedVisibility receives the visibility flag, the two enter tokens, the two
            // exit tokens and the content passed through FloatMenuAnimatedContent under key
            // 537363104.
            AUAnimatedVisibilityKt.AUAnimatedVisibility(visible, null, enterList,
                    listOf(AUAnimatedToken(scaleType, speed, outCurve, 0.0f, 0.6f, pivot, 8, null),
                    AUAnimatedToken(fadeType, speed, fadeOutCurve, 0.0f, 0.0f, 0.0f, 56, null)),
                    null, d_2.d(537363104, true, FloatMenuAnimatedContent(floatMenuContent), composer, 54),
                    composer, 196608, 18)
            composer.g()
        } else {
            // Without animation, the wrapped content is invoked directly with 6, and visibleState
            // is not read at all.
            composer.F(-791371728)
            floatMenuContent.invoke(composer, 6)
            composer.g()
        }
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
