package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.extension.SubComponentSequenceProvider

/** The scene service that keeps the sub-component state providers (InputPanelComponent registers its panel state). */
interface SubSequenceContainerService : ComponentService {
    fun registerProvider(provider: SubComponentSequenceProvider)
}
