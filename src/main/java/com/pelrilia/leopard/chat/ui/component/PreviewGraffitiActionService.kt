/*
 * Lets other components tell the graffiti action bar when graffiti mode toggles and which preview
 * image is selected.
 */
package com.pelrilia.leopard.chat.ui.component

import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService

interface PreviewGraffitiActionService : ComponentService {

    fun onGraffitiModeChanged(isGraffitiMode: Boolean)
    
    fun onMultiSelectedPreviewImageChanged(selectedImageLayout: PreviewImageLayout)
}
