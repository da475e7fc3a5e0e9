/*
 * Adds one item per segment string to the scope it is invoked with. invoke casts its argument and
 * calls items on it with segments.size as the count, a helper built from segments, and a content
 * helper that captures every colour, weight, shape, size, flag and callback held in the fields.
 * The sixteen constructor values live in mutable fields that are read only when invoke runs.
 * Changing a field between calls therefore changes what later calls pass on.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.text.font.FontWeight
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSegmentKt$AUSegment_mqSGspM$lambda$64$lambda$63$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSegmentKt$AUSegment_mqSGspM$lambda$64$lambda$63$$inlined$itemsIndexed$default$3`

class SegmentedItemsRenderer(
    segments: List<String>,
    backgroundColor: Long,
    selectedBackground: Long,
    borderColor: Long,
    selectedTextColor: Long,
    textColor: Long,
    disabledColor: Long,
    normalWeight: FontWeight,
    selectedWeight: FontWeight,
    enabled: Boolean,
    cornerRadius: Float,
    shape: x.b1.p1,
    onSelect: (Int) -> Unit,
    selectedIndexState: x.b1.r1,
    itemWidth: Float,
    itemGap: Float
) : Function1<Any?, Any?> {
    /**
     * The lateinit fields are assigned only on the unpatched path. Reading one that was never set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var segments: List<String>

    /**
     * The six colour fields are raw Long values that are handed on without conversion.
     */
    @JvmField
    var backgroundColor: Long = 0L

    @JvmField
    var selectedBackground: Long = 0L

    @JvmField
    var borderColor: Long = 0L

    @JvmField
    var selectedTextColor: Long = 0L

    @JvmField
    var textColor: Long = 0L

    @JvmField
    var disabledColor: Long = 0L

    lateinit var normalWeight: FontWeight

    lateinit var selectedWeight: FontWeight

    /**
     * Passed on as is; this class never branches on it.
     */
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var cornerRadius: Float = 0f

    lateinit var shape: x.b1.p1

    /**
     * Never called here; it is only passed into the content helper together with
     * selectedIndexState.
     */
    lateinit var onSelect: (Int) -> Unit

    lateinit var selectedIndexState: x.b1.r1

    /**
     * itemWidth and itemGap are passed on unchanged, and no size arithmetic happens in this class.
     */
    @JvmField
    var itemWidth: Float = 0f

    @JvmField
    var itemGap: Float = 0f

    init {
        val redirect = changeQuickRedirect
        // A hot patch may take over construction
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(
                    segments, backgroundColor, selectedBackground, borderColor, selectedTextColor, textColor,
                    disabledColor, normalWeight, selectedWeight, enabled, cornerRadius, shape, onSelect,
                    selectedIndexState, itemWidth, itemGap
                )
            )
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.segments = segments
            this.backgroundColor = backgroundColor
            this.selectedBackground = selectedBackground
            this.borderColor = borderColor
            this.selectedTextColor = selectedTextColor
            this.textColor = textColor
            this.disabledColor = disabledColor
            this.normalWeight = normalWeight
            this.selectedWeight = selectedWeight
            this.enabled = enabled
            this.cornerRadius = cornerRadius
            this.shape = shape
            this.onSelect = onSelect
            this.selectedIndexState = selectedIndexState
            this.itemWidth = itemWidth
            this.itemGap = itemGap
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
        // An argument of the wrong type fails with ClassCastException before any item is added.
        val scope = o as x.o0.x_2
        // The count comes from segments.size, so an empty list adds no items. segments is given to
        // the content helper twice: once first and again just before shape.
        scope.items(
            segments.size,
            null,
            `AUSegmentKt$AUSegment_mqSGspM$lambda$64$lambda$63$$inlined$itemsIndexed$default$2`(segments),
            x.j1.d_2.b(
                -1091073711,
                true,
                `AUSegmentKt$AUSegment_mqSGspM$lambda$64$lambda$63$$inlined$itemsIndexed$default$3`(
                    segments,
                    backgroundColor,
                    selectedBackground,
                    borderColor,
                    selectedTextColor,
                    textColor,
                    disabledColor,
                    normalWeight,
                    selectedWeight,
                    enabled,
                    cornerRadius,
                    segments,
                    shape,
                    onSelect,
                    selectedIndexState,
                    itemWidth,
                    itemGap
                )
            )
        )
        return Unit
    }

    companion object {
        // Hot-patch redirect; when set, calls may be handled by a patch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
