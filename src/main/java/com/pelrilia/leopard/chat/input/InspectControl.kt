package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.component.api.ComponentService

/** The inspect (element picking) panel of the flash-app editor. */
interface InspectControl : ComponentService {
    fun setInspectPanelVisibility(visible: Boolean)
}
