package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.component.api.ComponentService

/** The activity-level host of the oversize bottom sheets (home create panel, trade detail, live session). */
interface OversizeBottomSheetHost : ComponentService {
    fun setGraphicModelId(modelId: Int)
    fun dismissHomeCreateEntryPanel()
    fun dismissTradeDetailBottomSheet()
    fun dismissLiveSessionOverSizeSheet()
}
