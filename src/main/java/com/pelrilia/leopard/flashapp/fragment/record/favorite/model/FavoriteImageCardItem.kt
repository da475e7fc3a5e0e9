/*
 * Wraps an app wall image item as a favorite card. The item can be swapped in place, and the card
 * always reports CARD_IMAGE.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListImageItem

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class FavoriteImageCardItem(
    var imageItem: AppWallListImageItem
) : FavoriteCardItem {
    override fun toString(): String = "FavoriteImageCardItem(imageItem=$imageItem)"

    /**
     * The constant type lets callers tell image cards from footer cards without checking the
     * wrapped item.
     */
    override val cardType: Long
        @FavoriteCardItem.CardType get() = FavoriteCardItem.CARD_IMAGE
}
