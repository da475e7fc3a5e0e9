/*
 * Supplies the content of a lazy list of segments. When invoked with the list scope, it registers
 * one item per entry of items. Each registration passes an object built from items and a content
 * lambda that carries the colours, font weight, geometry, selection callback and the three state
 * holders. The constructor copies its arguments into fields unless the hot-patch proxy takes over,
 * and invoke also yields to the proxy when the proxy reports support. The fields are mutable, so a
 * later invocation uses whatever values they hold at that time.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.text.font.FontWeight
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSegmentKt$AUSegment_8Q9TPYQ$lambda$43$lambda$42$lambda$41$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSegmentKt$AUSegment_8Q9TPYQ$lambda$43$lambda$42$lambda$41$$inlined$itemsIndexed$default$3`

class SegmentLazyRowContent : Function1<Any?, Any?> {
    /**
     * Only the non-redirected constructor path assigns the lateinit fields here; reading one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<Any?>

    @JvmField
    var selectedColor: Long = 0L

    @JvmField
    var unselectedColor: Long = 0L

    @JvmField
    var fontWeight: FontWeight? = null

    @JvmField
    var cornerRadius: Float = 0f

    @JvmField
    var horizontalPadding: Float = 0f

    @JvmField
    var spacing: Float = 0f

    lateinit var onSelect: (Any?) -> Unit

    /**
     * Every item's content receives these same three holder instances, so all items read and write
     * shared state rather than per-item copies.
     */
    lateinit var indexState: x.b1.p1

    lateinit var widthState: x.b1.r1<Float>

    lateinit var offsetState: x.b1.r1<Float>

    constructor(
        items: List<Any?>,
        selectedColor: Long,
        unselectedColor: Long,
        fontWeight: FontWeight?,
        cornerRadius: Float,
        horizontalPadding: Float,
        spacing: Float,
        onSelect: (Any?) -> Unit,
        indexState: x.b1.p1,
        widthState: x.b1.r1<Float>,
        offsetState: x.b1.r1<Float>
    ) {
        // Hot-patch redirect hook
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(
                    items, selectedColor, unselectedColor, fontWeight, cornerRadius, horizontalPadding,
                    spacing, onSelect, indexState, widthState, offsetState
                )
            )
            // A non-null proxy result ends construction after afterSuper, which skips all field
            // assignments below.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.items = items
        this.selectedColor = selectedColor
        this.unselectedColor = unselectedColor
        this.fontWeight = fontWeight
        this.cornerRadius = cornerRadius
        this.horizontalPadding = horizontalPadding
        this.spacing = spacing
        this.onSelect = onSelect
        this.indexState = indexState
        this.widthState = widthState
        this.offsetState = offsetState
    }

    override fun invoke(p1: Any?): Any? {
        // Hot-patch redirect hook
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // Throws ClassCastException if invoked with anything other than this scope type.
        val scope = p1 as x.o0.x_2
        // The item count is items.size, so an empty list registers no items; items is passed twice
        // to the content lambda, once first and once just before onSelect.
        scope.items(
            items.size,
            null,
            `AUSegmentKt$AUSegment_8Q9TPYQ$lambda$43$lambda$42$lambda$41$$inlined$itemsIndexed$default$2`(
                items
            ),
            x.j1.d_2.b(
                -1091073711, true,
                `AUSegmentKt$AUSegment_8Q9TPYQ$lambda$43$lambda$42$lambda$41$$inlined$itemsIndexed$default$3`(
                    items,
                    selectedColor,
                    unselectedColor,
                    fontWeight,
                    cornerRadius,
                    horizontalPadding,
                    spacing,
                    items,
                    onSelect,
                    indexState,
                    widthState,
                    offsetState
                )
            )
        )
        // The normal path always returns Unit, whatever the scope registration produces.
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
