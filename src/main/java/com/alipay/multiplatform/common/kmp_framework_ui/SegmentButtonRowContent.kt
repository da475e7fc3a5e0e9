/*
 * List-scope content callback that passes the count of [items] to the scope, together with a key
 * builder and an item content built from every stored styling value and the selection state. The
 * item content receives selectedIndex, onSelect and indicatorState, so selection changes flow
 * through those objects rather than through this class. Fields are public and mutable, and invoke
 * reads their current values each time it runs.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.text.font.FontWeight
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentItemContent
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentItemKey
import com.alipay.multiplatform.kmp.widgets.antui.basic.indicatorSize

class SegmentButtonRowContent(
    items: List<String>,
    backgroundColor: Long,
    selectedColor: Long,
    borderColor: Long,
    textColor: Long,
    fontWeight: FontWeight,
    selected: Boolean,
    cornerRadius: Float,
    selectedIndex: x.b1.p1,
    onSelect: (Int) -> Unit,
    indicatorState: x.b1.r1<*>,
    spacing: Float
) : (Any?) -> Any? {

    lateinit var items: List<String>

    @JvmField
    var backgroundColor: Long = 0L

    @JvmField
    var selectedColor: Long = 0L

    @JvmField
    var borderColor: Long = 0L

    @JvmField
    var textColor: Long = 0L

    lateinit var fontWeight: FontWeight

    @JvmField
    var selected: Boolean = false

    @JvmField
    var cornerRadius: Float = 0f

    lateinit var selectedIndex: x.b1.p1

    lateinit var onSelect: (Int) -> Unit

    lateinit var indicatorState: x.b1.r1<*>

    @JvmField
    var spacing: Float = 0f

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(
                    items, backgroundColor, selectedColor, borderColor, textColor, fontWeight,
                    selected, cornerRadius, selectedIndex, onSelect, indicatorState, spacing
                )
            )
        } else {
            null
        }
        // The lateinit fields are assigned only in the else branch, so on this path, reading them
        // before something else sets them throws.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.items = items
            this.backgroundColor = backgroundColor
            this.selectedColor = selectedColor
            this.borderColor = borderColor
            this.textColor = textColor
            this.fontWeight = fontWeight
            this.selected = selected
            this.cornerRadius = cornerRadius
            this.selectedIndex = selectedIndex
            this.onSelect = onSelect
            this.indicatorState = indicatorState
            this.spacing = spacing
        }
    }

    override fun invoke(scope: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(scope, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val listScope = scope as x.o0.x_2
        indicatorSize
        val size = items.size
        val key = AUSegmentItemKey(items)
        // items is passed in both the first and the ninth position; every other value follows
        // constructor order.
        val itemContent = AUSegmentItemContent(
            items,
            backgroundColor,
            selectedColor,
            borderColor,
            textColor,
            fontWeight,
            selected,
            cornerRadius,
            items,
            selectedIndex,
            onSelect,
            indicatorState,
            spacing
        )
        // The count, a null second argument, the key built from items and the wrapped item content
        // go to the scope in one call; the wrapper around itemContent is built anew on every
        // invoke.
        listScope.items(size, null, key, x.j1.d_2.b(-1091073711, true, itemContent))
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
