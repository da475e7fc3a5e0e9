package com.pelrilia.leopard.callback2

import android.view.View
import com.pelrilia.leopard.chat.input.InputPanelComponent

/** Click on the panel's expand button: opens the expanded editor. */
class InputPanelClickListener5(private val panel: InputPanelComponent) : View.OnClickListener {
    override fun onClick(v: View) = InputPanelComponent.onExpandInputButtonClick(panel, v)
}
