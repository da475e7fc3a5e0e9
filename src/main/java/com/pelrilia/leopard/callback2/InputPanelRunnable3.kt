package com.pelrilia.leopard.callback2

import com.pelrilia.leopard.chat.input.InputPanelComponent
import kotlin.jvm.internal.Ref

class InputPanelRunnable3(private val inputPanel:InputPanelComponent, private val resultRefetchWraper:Ref.ObjectRef<Any?>?) : Runnable {
    override fun run() {
          // The shared box lets applyInputHint read its value at run time.
          InputPanelComponent.applyInputHint(inputPanel, resultRefetchWraper!!)
    }
}
