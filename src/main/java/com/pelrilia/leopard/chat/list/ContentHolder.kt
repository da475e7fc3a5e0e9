package com.pelrilia.leopard.chat.list

/** A list holder that carries the message it shows. */
interface ContentHolder {
    val payload: Any?
}
