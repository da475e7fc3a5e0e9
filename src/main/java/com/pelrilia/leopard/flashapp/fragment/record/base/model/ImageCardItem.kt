/*
 * List item wrapping one AppWallListImageItem. Its toString prints the wrapped item through that
 * item's own toString.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.model

import com.pelrilia.leopard.appwall.list.AppWallListImageItem

class ImageCardItem(
    val imageItem: AppWallListImageItem
) : CardItem {
    override fun toString(): String {
        return "ImageCardItem(imageItem=$imageItem)"
    }
}
