/*
 * Runs InputPanelControlImpl.onHeightChanged on every pre-draw pass of the target view, handing it
 * the shared height boxes and returning its answer.
 */
package com.pelrilia.leopard.callback2

import android.view.View
import android.view.ViewTreeObserver
import com.pelrilia.leopard.chat.input.InputPanelControlImpl
import kotlin.jvm.internal.Ref

/**
 * The IntRef boxes are shared by reference, so values stored in them persist across pre-draw
 * calls.
 */
class InputPanelPreDrawListener(private val target: View,
                                private val layoutHeight: Ref.IntRef,
                                private val inputPanelControl: InputPanelControlImpl,
                                private val errHeight: Ref.IntRef
) : ViewTreeObserver.OnPreDrawListener {
//闭包
    override fun onPreDraw(): Boolean {
        // Returning false cancels the current frame's draw.
        return InputPanelControlImpl.onHeightChanged(target, layoutHeight, inputPanelControl, errHeight)
    }
}
