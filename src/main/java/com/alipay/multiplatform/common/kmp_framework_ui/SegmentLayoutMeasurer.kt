/*
 * Runs on a packed size cast to x.j2.s, writes two widths derived from it into the segmentWidth
 * and segmentOffset states, and returns Unit. Both widths use the upper 32 bits of size.a() read
 * as a plain Int, not as float bits as TriangleShapeBuilder does. segmentWidth is written before
 * segmentOffset on each call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.indicatorSize

class SegmentLayoutMeasurer(
    segmentCount: Float,
    spacing: Float,
    segmentWidth: x.b1.r1<x.o3.h>,
    segmentOffset: x.b1.r1<x.o3.h>,
    segments: List<*>,
) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var segmentCount: Float = 0f
    lateinit var segments: List<*>

    @JvmField
    var spacing: Float = 0f
    lateinit var segmentWidth: x.b1.r1<x.o3.h>
    lateinit var segmentOffset: x.b1.r1<x.o3.h>

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(segmentCount, spacing, segmentWidth, segmentOffset, segments))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.segmentCount = segmentCount
            this.segments = segments
            this.spacing = spacing
            this.segmentWidth = segmentWidth
            this.segmentOffset = segmentOffset
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val size = o as x.j2.s
        val currentIndicatorSize = indicatorSize
        // The width sits in the upper 32 bits of the packed size
        val newSegmentWidth = x.o3.h((size.a() shr 32).toInt() / segmentCount)
        segmentWidth.value = newSegmentWidth
        // The gap total is one fewer than segments.size, times spacing; 3 segments with spacing 10
        // give 20.
        val newSpacingCount = (segments.size - 1) * spacing
        val totalWidth = (size.a() shr 32).toInt()
        val i = totalWidth - newSpacingCount
        // Continuing the example, (300 - 20) / 3 gives about 93.33. This step divides by
        // segments.size, not segmentCount, so the two states follow different counts. An empty
        // list yields a non-finite value because i is a Float.
        val newSegmentOffset = x.o3.h(i / segments.size)
        segmentOffset.value = newSegmentOffset
        return Unit
    }

}
