package com.pelrilia.leopard.chat.input

/** Extras of the picture-selection result the input panel reads (count, selection type, detect extras). */
object IntentExtra {
    const val SELECT_PICTURE = "select_picture"
    const val SELECT_PICTURE_TYPE = "select_picture_type"
    const val SELECT_PICTURE_DETECT_EXTRAS = "select_picture_detect_extras"
    const val SELECT_PICTURE_TYPE_AGENT = "agent"
    const val SELECT_PICTURE_TYPE_THUMBNAIL_AGENT = "thumbnail_agent"
    const val SELECT_PICTURE_TYPE_THUMBNAIL_AGENT_CUT = "thumbnail_agent_cut"
    const val SELECT_PICTURE_TYPE_GROOVY = "groovy"
}
