package com.pelrilia.leopard.chat.input.homecreate

import android.net.Uri

/**
 * One tile of the home create panel's photo row: the camera tile, the album tile, or a recent photo
 * ([uri]/[path]); [selectIndex] is its 1-based place in the selection, 0 when not selected.
 */
data class HomeCreatePhotoItem(
    val id: Long,
    val uri: Uri?,
    val path: String,
    val type: Type,
    val selectIndex: Int = 0
) {
    val selected: Boolean get() = selectIndex > 0

    enum class Type { CAMERA, ALBUM, PHOTO }
}
