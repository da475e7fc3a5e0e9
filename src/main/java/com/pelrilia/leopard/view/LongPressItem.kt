/*
 * Bundles an icon id, a text and a no-argument action as one immutable value.
 */
package com.pelrilia.leopard.view

data class LongPressItem(
    val icon: Int,
    val text: String,
    val action: () -> Unit
)
