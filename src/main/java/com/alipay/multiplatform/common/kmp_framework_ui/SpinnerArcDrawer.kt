/*
 * Makes two calls on an x.x1.f_2 receiver. First comes J with trackColor and a radius of half of
 * x.u1.k.i(d()). Then comes O with arcColor, the current progressState value and a constant 90f.
 * Both calls take strokeWidth through y0. The arc's square is 2 * radius on each side and
 * positioned around W0().
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class SpinnerArcDrawer(
    trackColor: Long,
    strokeWidth: Float,
    arcColor: Long,
    progressState: x.b1.z3<Float>
) : Function1<Any?, Any?> {
    @JvmField
    var trackColor: Long = 0L

    @JvmField
    var strokeWidth: Float = 0f

    @JvmField
    var arcColor: Long = 0L

    lateinit var progressState: x.b1.z3<Float>

    /**
     * Constructor parameters shadow the fields inside init. On the patched path progressState is
     * not assigned here and throws if read before it is set.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(trackColor, strokeWidth, arcColor, progressState))
        } else {
            null
        }
        if (code != null) {
            // A hot patch took over construction.
            code.afterSuper(this)
        } else {
            this.trackColor = trackColor
            this.strokeWidth = strokeWidth
            this.arcColor = arcColor
            this.progressState = progressState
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
        val drawScope = o as x.x1.f_2
        // If x.u1.k.i(d()) returns 40, radius is 20. J receives the same radius that sizes the arc
        // square below.
        val radius = x.u1.k.i(drawScope.d()) / 2f
        drawScope.J(trackColor, radius, style = x.x1.k(drawScope.y0(strokeWidth)))
        // The state value is the start angle of a fixed quarter arc.
        val startAngle = progressState.value
        // Shifts each half of W0() back by radius. Halves of 50 and 50 with radius 20 give 30 and
        // 30, so the 40-wide square built next has W0() at its centre.
        val topLeftOffset = x.u1.e_2.f(
            drawScope.W0(),
            Float.fromBits((drawScope.W0() shr 32).toInt()) - radius,
            Float.fromBits((drawScope.W0() and 0xffffffffL).toInt()) - radius
        )
        val arcSize = x.u1.k.e(drawScope.d(), radius * 2f, radius * 2f)
        // Unlike the track style, the arc style also passes a cap argument. Only the 90f is
        // constant; the value read from progressState varies per call.
        drawScope.O(
            arcColor, startAngle, 90f, false, topLeftOffset, arcSize,
            style = x.x1.k(drawScope.y0(strokeWidth), cap = x.v1.f2.b.b())
        )
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
