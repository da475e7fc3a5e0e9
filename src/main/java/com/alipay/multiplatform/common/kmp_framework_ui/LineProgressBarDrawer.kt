/*
 * Draw callback for a horizontal progress bar. It draws a full track from 0 to 1 in trackColor,
 * then up to two progress segments in progressColor, all at the canvas height with the same
 * strokeCap. Segment ends are read from four state holders at each draw, so new values show on the
 * next draw without building a new drawer. The track is drawn first, so the segments paint over
 * it.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.load.defaultWidth
import com.alipay.multiplatform.kmp.widgets.antui.load.drawProgressLine

class LineProgressBarDrawer(
    trackColor: Long,
    strokeCap: Int,
    progressColor: Long,
    firstStartState: x.b1.z3<*>,
    firstEndState: x.b1.z3<*>,
    secondStartState: x.b1.z3<*>,
    secondEndState: x.b1.z3<*>,
) : (Any?) -> Any? {

    @JvmField
    var trackColor: Long = 0L

    @JvmField
    var strokeCap: Int = 0

    @JvmField
    var progressColor: Long = 0L

    lateinit var firstStartState: x.b1.z3<*>

    lateinit var firstEndState: x.b1.z3<*>

    lateinit var secondStartState: x.b1.z3<*>

    lateinit var secondEndState: x.b1.z3<*>

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(
                    trackColor, strokeCap, progressColor,
                    firstStartState, firstEndState, secondStartState, secondEndState
                )
            )
        } else {
            null
        }
        // With a redirect result this branch assigns no field itself. The primitives keep their
        // declared defaults, and reading a lateinit state throws unless something else sets it
        // first.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.trackColor = trackColor
            this.strokeCap = strokeCap
            this.progressColor = progressColor
            this.firstStartState = firstStartState
            this.firstEndState = firstEndState
            this.secondStartState = secondStartState
            this.secondEndState = secondEndState
        }
    }

    override fun invoke(drawScope: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(drawScope, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val scope = drawScope as x.x1.f_2
        defaultWidth
        // Height of the canvas, taken from the low 32 bits of the packed size
        val height = Float.fromBits((scope.d() and 0xffffffffL).toInt())
        drawProgressLine(scope, 0.0f, 1.0f, trackColor, height, strokeCap)
        val firstStart = firstStartState
        val firstEnd = firstEndState
        // A segment is drawn only when its start value exceeds its end value. For example, start
        // 0.7 and end 0.2 give 0.5 and draw, while equal values, or a start below the end, draw
        // nothing. Values are read as Number, so any numeric state type works.
        if (((firstStart.value as Number).toFloat() - (firstEnd.value as Number).toFloat()) > 0f) {
            drawProgressLine(
                scope,
                (firstStart.value as Number).toFloat(),
                (firstEnd.value as Number).toFloat(),
                progressColor,
                height,
                strokeCap
            )
        }

        // The second segment follows the same rule and colour and is drawn after the first, so it
        // lies on top where the two overlap.
        val secondStart = secondStartState
        val secondEnd = secondEndState
        if (((secondStart.value as Number).toFloat() - (secondEnd.value as Number).toFloat()) > 0f) {
            drawProgressLine(
                scope,
                (secondStart.value as Number).toFloat(),
                (secondEnd.value as Number).toFloat(),
                progressColor,
                height,
                strokeCap
            )
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
