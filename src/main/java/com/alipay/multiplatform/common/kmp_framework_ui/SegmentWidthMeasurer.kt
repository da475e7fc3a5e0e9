package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.indicatorSize
import androidx.compose.runtime.MutableState as r1
import x.j2.s
import androidx.compose.ui.unit.Dp as h

/**
 * Stores the measured width in dp and the width of a single segment.
 * Variant 0 divides by at most 5 items, variant 1 by the item count up to 4
 * (otherwise by 4.5), any other variant by the full item count.
 */
class SegmentWidthMeasurer(
    scale: Float,
    items: List<Any?>,
    widthState: r1<h>,
    spacingState: r1<h>,
    variant: Int
) : Function1<Any?, Any?> {
    @JvmField
    val variant: Int

    @JvmField
    val scale: Float

    @JvmField
    val items: List<Any?>

    @JvmField
    val widthState: r1<h>

    @JvmField
    val spacingState: r1<h>

    init {
        // Hot-patch hook: a registered redirect may supply the field values.
        val redirect = changeQuickRedirect
        // The redirect gets the arguments in constructor order but returns variant first, so field
        // indices differ from argument positions.
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(scale, items, widthState, spacingState, variant))
        } else {
            null
        }
        if (code != null) {
            this.variant = code.getFieldValue(0) as Int
            this.scale = code.getFieldValue(1) as Float
            @Suppress("UNCHECKED_CAST")
            this.items = code.getFieldValue(2) as List<Any?>
            @Suppress("UNCHECKED_CAST")
            this.widthState = code.getFieldValue(3) as r1<h>
            @Suppress("UNCHECKED_CAST")
            this.spacingState = code.getFieldValue(4) as r1<h>
            code.afterSuper(this)
        } else {
            this.variant = variant
            this.scale = scale
            this.items = items
            this.widthState = widthState
            this.spacingState = spacingState
        }
    }

    override fun invoke(input: Any?): Any? {
        // Hot-patch hook: a registered redirect may replace this call.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(input, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val coords = input as s
        when (variant) {
            0 -> {
                // Reads indicatorSize so its file class is initialized first.
                @Suppress("UNUSED_EXPRESSION") indicatorSize
                // The upper 32 bits of coords.a() are divided by scale, for example 1080 with
                // scale 3.0 gives 360.
                widthState.value = h.d(h.g((coords.a().shr(32).toInt() / scale)))
                // Caps the divisor at 5: 3 items divide by 3, 8 items by 5; an empty list makes it
                // 0.
                val count = if (items.size < 5) items.size else 5
                // Reads the width written just above, so the order of these two writes matters.
                spacingState.value = h.d(h.g(widthState.value.l() / count))
            }
            1 -> {
                // Reads indicatorSize so its file class is initialized first.
                @Suppress("UNUSED_EXPRESSION") indicatorSize
                widthState.value = h.d(h.g((coords.a().shr(32).toInt() / scale)))
                spacingState.value = h.d(
                    if (items.size <= 4) {
                        // One to four items share the width equally, for example 360 over 4 gives
                        // 90.
                        h.g(widthState.value.l() / items.size)
                    } else {
                        // Multiplying by 10 and dividing by 45 divides by 4.5: 360 gives 80.
                        h.g(h.g(widthState.value.l() * 10) / 45)
                    }
                )
            }
            else -> {
                widthState.value = h.d(h.g((coords.a().shr(32).toInt() / scale)))
                // No cap on the divisor here: 6 items over 360 give 60.
                spacingState.value = h.d(h.g(widthState.value.l() / items.size))
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
