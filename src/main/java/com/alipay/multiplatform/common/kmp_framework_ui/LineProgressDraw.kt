/*
 * Draws a linear progress bar with two drawProgressLine calls on the same scope. The first is a
 * track spanning fractions 0 to 1 in trackColor. The second is a segment from 0 to progress in
 * progressColor. Both share one thickness decoded from scope.d() and the same stroke cap.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.load.AULineProgressBarKt

/**
 * LineProgressDraw: 在Canvas上先绘制整条轨道，再绘制当前进度
 */
class LineProgressDraw : Function1<Any?, Any?> {
    @JvmField
    var trackColor: Long = 0L

    @JvmField
    var strokeCap: Int = 0

    /**
     * Used as the end of the second line, on the same 0 to 1 scale where the track uses 1.0f.
     */
    @JvmField
    var progress: Float = 0f

    @JvmField
    var progressColor: Long = 0L

    /**
     * When the proxy returns a handler, these fields are not assigned here and keep their zero
     * defaults unless afterSuper sets them.
     */
    constructor(trackColor: Long, strokeCap: Int, progress: Float, progressColor: Long) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(trackColor, strokeCap, progress, progressColor)
            )
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.trackColor = trackColor
        this.strokeCap = strokeCap
        this.progress = progress
        this.progressColor = progressColor
    }

    /**
     * A supported PatchProxy result skips both lines.
     */
    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val scope = o as x.x1.f_2
        // 画布高度（尺寸低32位）
        val height = Float.fromBits((scope.d() and 0xffffffffL).toInt())
        val trackColor = this.trackColor
        val strokeCap = this.strokeCap
        AULineProgressBarKt.drawProgressLine(scope, 0.0f, 1.0f, trackColor, height, strokeCap)
        // Order matters: the progress segment is drawn after the track, so it paints over the
        // track's start.
        AULineProgressBarKt.drawProgressLine(scope, 0.0f, progress, progressColor, height, strokeCap)
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
