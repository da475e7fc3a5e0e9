/*
 * Lets other components update the preview toolbar on graffiti mode changes, on the selected
 * preview image and on whether doodles have been drawn.
 */
package com.pelrilia.leopard.chat.ui.component

import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService

interface PreviewToolBarService : ComponentService {

    fun onGraffitiModeChanged(isGraffitiMode: Boolean)

    fun onMultiSelectedPreviewImageChanged(selectedImageLayout: PreviewImageLayout)

    fun updateGraffitiDoneState(hasDoodles: Boolean)
}
