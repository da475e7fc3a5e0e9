package com.pelrilia.leopard.chat.list

/** A list holder that releases its own resources when the list recycles it. */
interface BaseViewHolderView {
    fun onRecycled()
}
