package com.pelrilia.leopard.callback2

import com.pelrilia.leopard.chat.input.InputPanelComponent

/** Fills the creative page's route params from the values captured when the route was built. */
class InputPanelMapFunction(
    private val queryId: String?,
    private val sessionId: String?,
    private val traceId: String?,
    private val cloudId: String?,
    private val imgUrl: String?,
    private val imgPath: String?,
    private val imgList: String?,
    private val creativeMode: String?
) : (MutableMap<String, String>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(params: MutableMap<String, String>) = InputPanelComponent.fillCreativeRouteParams(
        queryId, sessionId, traceId, cloudId, imgUrl, imgPath, imgList, creativeMode, params as MutableMap<String, Any?>
    )
}
