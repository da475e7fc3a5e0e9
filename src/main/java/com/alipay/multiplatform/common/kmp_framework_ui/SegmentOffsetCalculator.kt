/*
 * Turns a measured size into two stored values: a total width and the share of it each item gets.
 * invoke takes the high 32 bits of coords.a(), divides them by density and writes the result to
 * widthState. It then reads that value back, subtracts the spacing between items and splits the
 * rest either over all items or over maxVisible slots before writing offsetState. Both branches on
 * mode run the same steps, so mode does not change the outcome.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.basic.indicatorSize
import kotlin.math.floor

class SegmentOffsetCalculator(
    density: Float,
    items: List<*>,
    itemSpacing: Float,
    maxVisible: Float,
    widthState: x.b1.r1,
    offsetState: x.b1.r1,
    mode: Int
) : Function1<Any?, Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val density: Float

    @JvmField
    val items: List<*>

    @JvmField
    val itemSpacing: Float

    @JvmField
    val maxVisible: Float

    @JvmField
    val widthState: x.b1.r1

    @JvmField
    val offsetState: x.b1.r1

    init {
        val redirect = changeQuickRedirect
        // A hot patch may supply the field values instead
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(density, items, itemSpacing, maxVisible, widthState, offsetState, mode)
            )
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            this.density = code.getFieldValue(1) as Float
            this.items = code.getFieldValue(2) as List<*>
            this.itemSpacing = code.getFieldValue(3) as Float
            this.maxVisible = code.getFieldValue(4) as Float
            this.widthState = code.getFieldValue(5) as x.b1.r1
            this.offsetState = code.getFieldValue(6) as x.b1.r1
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.density = density
            this.items = items
            this.itemSpacing = itemSpacing
            this.maxVisible = maxVisible
            this.widthState = widthState
            this.offsetState = offsetState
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
        val coords = o as x.j2.s
        if (mode != 0) {
            indicatorSize
            // shr 32 followed by toInt keeps only the high half. For example, a packed value of
            // (1080 shl 32) or 600 yields 1080, and with density 3 the quotient is 360.
            val totalPx = (coords.a() shr 32).toInt()
            // widthState is written first and read back on the next line, so the share is computed
            // from the value just stored.
            widthState.value = x.o3.h.d(x.o3.h.g(totalPx / density))

            // n items have n - 1 gaps, so 4 items with spacing 8 subtract 24. With no items the
            // term becomes -itemSpacing and adds one spacing back.
            val sizePx = x.o3.h.g((widthState.value as x.o3.h).l() - x.o3.h.g((items.size - 1) * itemSpacing))
            val offset: Float
            // Example: 5 items and maxVisible 3.5 give floor 3, and 5 > 3, so the share is sizePx
            // * 10 / 35, which equals sizePx / 3.5. With 3 items, 3 <= 3 and sizePx is split by 3.
            if (items.size.toFloat() <= floor(maxVisible)) {
                // With an empty list and maxVisible of at least 0, this divides a Float by 0 and
                // gives an infinite or NaN share rather than an exception.
                offset = x.o3.h.g(sizePx / items.size)
            } else {
                val scale = 10f
                offset = x.o3.h.g(x.o3.h.g(sizePx * scale) / (maxVisible * scale))
            }
            offsetState.value = x.o3.h.d(offset)
            return Unit
        } else {
            indicatorSize
            val totalPx = (coords.a() shr 32).toInt()
            widthState.value = x.o3.h.d(x.o3.h.g(totalPx / density))

            val sizePx = x.o3.h.g((widthState.value as x.o3.h).l() - x.o3.h.g((items.size - 1) * itemSpacing))
            val offset: Float
            if (items.size.toFloat() <= floor(maxVisible)) {
                offset = x.o3.h.g(sizePx / items.size)
            } else {
                val scale = 10f
                offset = x.o3.h.g(x.o3.h.g(sizePx * scale) / (maxVisible * scale))
            }
            offsetState.value = x.o3.h.d(offset)
            return Unit
        }
    }

    companion object {
        // Hot-patch redirect; when set, calls may be handled by a patch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
