/*
 * Wraps a replaceable AppWallListImageItem as a card whose cardType is always CARD_IMAGE, and
 * whose toString embeds the wrapped item's own text.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListImageItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class PublishImageCardItem(var imageItem: AppWallListImageItem) : PublishCardItem {

    override val cardType: Long
        get() = PublishCardItem.CARD_IMAGE

    override fun toString(): String = "PublishImageCardItem(imageItem=$imageItem)"
}
