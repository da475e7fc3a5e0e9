/*
 * Holds display settings for one tab; every field has a default, so TabConfig() yields an empty,
 * visible, non-immersive title bar.
 */
package com.pelrilia.leopard.bottomnavi.mvi

data class TabConfig(
    val title: String = "",
    val titleBarVisible: Boolean = true,
    val titleBarBackgroundColor: Int? = null,
    val leftMenuVisible: Boolean = true,
    val titleBarImmersive: Boolean = false
)
