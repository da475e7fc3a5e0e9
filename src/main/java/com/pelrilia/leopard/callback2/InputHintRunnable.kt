package com.pelrilia.leopard.callback2

import com.pelrilia.leopard.chat.input.InputPanelComponent
import kotlin.jvm.internal.Ref

/** Applies the hint held in [hint] (read when run) to the panel's input bar. */
class InputHintRunnable(private val panel: InputPanelComponent, private val hint: Ref.ObjectRef<*>) : Runnable {
    override fun run() = InputPanelComponent.applyInputHint(panel, hint)
}
