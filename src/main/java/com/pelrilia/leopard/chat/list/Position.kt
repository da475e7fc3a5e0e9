package com.pelrilia.leopard.chat.list

/** Where a keyboard change came from, as the list's keyboard listener tells them apart. */
enum class Position {
    LIST_TOP_CLICK,
    INPUT_CLICK
}
