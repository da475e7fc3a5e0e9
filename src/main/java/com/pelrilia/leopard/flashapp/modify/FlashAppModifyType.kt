package com.pelrilia.leopard.flashApp.modify

/** Which field of a published flash app a modify request changes (FlashAppModifyDataCenter). */
enum class FlashAppModifyType {
    MODIFY_NAME,
    MODIFY_COVER,
    MODIFY_REMIX_STATUS
}
