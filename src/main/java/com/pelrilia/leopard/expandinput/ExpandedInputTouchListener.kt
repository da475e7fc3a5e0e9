/*
 * Adapts ExpandedInputDialog's static sheet-drag handler to View.OnTouchListener by capturing its
 * state. The offset and dragging flags are mutable boxes, so values written during one touch event
 * carry into the next.
 */
package com.pelrilia.leopard.expandinput

import android.view.MotionEvent
import android.view.View
import com.pelrilia.leopard.chat.input.expand.ExpandedInputDialog
import kotlin.jvm.internal.Ref

/**
 * Forwards touches to [ExpandedInputDialog.onSheetDragTouch].
 */
class ExpandedInputTouchListener(
    val offset: Ref.FloatRef,
    val dragging: Ref.BooleanRef,
    val dialog: ExpandedInputDialog,
    val settleAnimationDurationMs: Float,
) : View.OnTouchListener {
    /**
     * Returns the handler's result unchanged, so that handler alone decides whether the event is
     * consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean =
        ExpandedInputDialog.onSheetDragTouch(
            offset,
            dragging,
            dialog,
            settleAnimationDurationMs,
            v,
            event,
        )
}
