/*
 * Derives a value from a ModalBottomSheetState, independent of the argument. Kind 0 returns an
 * IntOffset whose x is 0 and whose y is the drag offset rounded to an Int. Any other kind returns
 * ModalBottomSheetPositionalThreshold converted to pixels with the sheet's density.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import androidx.compose.ui.unit.IntOffset
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetPositionalThreshold
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import kotlin.math.roundToInt

/**
 * SheetOffsetMapper: 计算ModalBottomSheet内容的偏移量，或将位置阈值换算为像素
 */
class SheetOffsetMapper : Function1<Any?, Any?> {
    @JvmField
    val kind: Int

    /**
     * Must be non-null by the time invoke runs, because both branches dereference it with !!.
     */
    @JvmField
    val sheetState: ModalBottomSheetState?

    constructor(sheetState: ModalBottomSheetState?, kind: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(sheetState, kind))
            if (code != null) {
                this.kind = code.getFieldValue(0) as Int
                this.sheetState = code.getFieldValue(1) as ModalBottomSheetState?
                code.afterSuper(this)
                return
            }
        }
        this.kind = kind
        this.sheetState = sheetState
    }

    /**
     * The argument o is ignored, so the result depends only on the stored sheet state.
     */
    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val sheetState = this.sheetState
        if (kind != 0) {
            // requireDensity is the receiver here, so toPx converts using the density stored in
            // the sheet.
            return with(sheetState!!.requireDensity()) { ModalBottomSheetPositionalThreshold.toPx() }
        }
        // roundToInt sends ties toward positive infinity, so 120.5 becomes y = 121. It throws on
        // NaN.
        return IntOffset(0, sheetState!!.anchoredDraggableState.requireOffset().roundToInt())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
