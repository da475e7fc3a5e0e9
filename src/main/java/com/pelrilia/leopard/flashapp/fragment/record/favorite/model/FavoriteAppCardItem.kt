/*
 * Wraps one favorite app's info record as a card item. It has no logic beyond exposing appInfo and
 * a toString that embeds that record's own string form.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.model

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.CardItem

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FavoriteAppCardItem(val appInfo: FlashAppInfoVOPB) : CardItem {
    override fun toString(): String {
        return "FavoriteAppCardItem(appInfo=$appInfo)"
    }
}
