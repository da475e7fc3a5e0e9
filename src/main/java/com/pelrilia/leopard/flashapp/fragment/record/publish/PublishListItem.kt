/*
 * Models one row of the publish list for a multi-type adapter. The Int type picks the layout, and
 * only the payload that matches it is expected to be set.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.chad.library.adapter.base.entity.MultiItemEntity

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class PublishListItem(
    val type: Int,
    val appInfo: FlashAppInfoVOPB?,
    val imageItem: AppWallListImageItem?
) : MultiItemEntity {
    companion object {
        /**
         * These Int codes use the same numbers as the Long image and app card types in
         * FavoriteCardItem.
         */
        const val CARD_IMAGE = 1
        const val CARD_APP = 2
    }

    /**
     * Forces type CARD_APP and a null imageItem. For example, passing an app info gives itemType
     * 2.
     */
    constructor(appInfo: FlashAppInfoVOPB?) : this(
        CARD_APP, appInfo, null
    )

    /**
     * Forces type CARD_IMAGE and a null appInfo, which keeps the type and the payload consistent.
     */
    constructor(imageItem: AppWallListImageItem?) : this(
        CARD_IMAGE, null, imageItem
    )

    /**
     * Returns the stored type unchanged, so an item built with the primary constructor can carry
     * any code.
     */
    override val itemType: Int
        get() {
            return type
        }

    override fun toString(): String =
        "PublishListItem(type=$type, appInfo=$appInfo, imageItem=$imageItem)"
}
