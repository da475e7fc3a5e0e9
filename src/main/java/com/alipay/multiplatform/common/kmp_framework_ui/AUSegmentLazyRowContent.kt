/*
 * Supplies the content of a lazily built row: invoke receives a scope and hands it the item count,
 * a key lambda and a content lambda built from the stored fields. The constructor stores seven
 * values unless the companion redirect takes construction; in that case only afterSuper runs and
 * this class assigns none of the fields. invoke then reads those fields, so construction must
 * fully finish before invoke is called. The shared changeQuickRedirect can also replace invoke
 * entirely.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSegmentKt$AUSegmentSimple_JHQioms$lambda$102$lambda$101$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSegmentKt$AUSegmentSimple_JHQioms$lambda$102$lambda$101$$inlined$itemsIndexed$default$3`
import com.alipay.multiplatform.kmp.widgets.antui.basic.indicatorSize
import app.expr.p1
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3
import x.j1.d_2
import x.o0.x_2

/**
 * Adds one lazy row item per segment entry.
 */
class AUSegmentLazyRowContent(
    items: List<Any?>,
    onItemClick: (Int) -> Unit,
    selectedIndex: p1,
    widthState: r1<*>,
    packedSize: Long,
    spacing: Float,
    style: z3<*>
) : Function1<Any?, Any?> {
    /**
     * When construction is redirected, the else branch never assigns these, and reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<Any?>
    lateinit var onItemClick: (Int) -> Unit
    lateinit var selectedIndex: p1
    lateinit var widthState: r1<*>

    /**
     * packedSize and spacing cannot be lateinit because they are primitives; they start at 0 and
     * stay 0 when construction is redirected.
     */
    @JvmField
    var packedSize: Long = 0L

    @JvmField
    var spacing: Float = 0f

    lateinit var style: z3<*>

    init {
        // Hot-patch hook: a registered redirect may take over construction.
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(items, onItemClick, selectedIndex, widthState, packedSize, spacing, style)
            )
        } else {
            null
        }
        if (code != null) {
            // No getFieldValue reads happen here, unlike a constructor that copies values out of
            // the proxy result.
            code.afterSuper(this)
        } else {
            this.items = items
            this.onItemClick = onItemClick
            this.selectedIndex = selectedIndex
            this.widthState = widthState
            this.packedSize = packedSize
            this.spacing = spacing
            this.style = style
        }
    }

    override fun invoke(input: Any?): Any? {
        // Hot-patch hook: a registered redirect may replace this call.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The "1" tag marks invoke; an unsupported result falls through to building the items.
            val result = PatchProxy.proxy(input, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val scope = input as x_2
        // Reads indicatorSize so its file class is initialized first.
        @Suppress("UNUSED_EXPRESSION") indicatorSize
        // items is read once, so the count, the key lambda and the content lambda all use the same
        // list reference.
        val list = this.items
        // Passes list.size as the count and null as the second argument. The content lambda
        // receives all seven stored values, so every item shares the same click handler,
        // selection, sizes and style.
        scope.items(
            list.size,
            null,
            `AUSegmentKt$AUSegmentSimple_JHQioms$lambda$102$lambda$101$$inlined$itemsIndexed$default$2`(list),
            d_2.b(
                -1091073711, true,
                `AUSegmentKt$AUSegmentSimple_JHQioms$lambda$102$lambda$101$$inlined$itemsIndexed$default$3`(
                    list, onItemClick, selectedIndex, widthState, packedSize, spacing, style
                )
            )
        )
        // Returns Unit no matter what the scope call did.
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
