package com.pelrilia.leopard.flashApp.fragment.square.render.layer

/** What the authorize layer of a feed card shows: nothing, the full card, or the bottom tip. */
enum class AuthPanelState {
    HIDDEN,
    SHOW_FULL_CARD,
    SHOW_BOTTOM_TIP
}
