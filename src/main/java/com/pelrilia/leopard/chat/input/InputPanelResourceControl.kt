package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.component.api.ComponentService

/** Opens the image picker launcher for the input panel's upload tile. */
interface InputPanelResourceControl : ComponentService {
    fun triggerImagePickerLauncher()
}
