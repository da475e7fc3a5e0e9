package com.pelrilia.leopard.chat.list

/** Component ids of chat content items that the list treats specially. */
object ChatContentItemNames {
    const val COMP_NAME_TEXT_DETECT = "text_detect"
}
