/*
 * Carries one tips string as a card item. toString wraps the string in single quotes, so empty or
 * whitespace-only tips stay visible.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.CardItem

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FavoriteHeaderCardItem(val tips: String): CardItem {
    override fun toString(): String {
        return "FavoriteHeaderCardItem(tips='$tips')"
    }
}
