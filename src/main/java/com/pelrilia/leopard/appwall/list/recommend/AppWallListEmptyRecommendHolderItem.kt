/*
 * Holds one or two recommendation entries for an empty-list holder; the second defaults to null,
 * so a single-entry holder needs only the first.
 */
package com.pelrilia.leopard.appwall.list.recommend

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListRecommendItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class AppWallListEmptyRecommendHolderItem(
    val firstRecommendItem: AppWallListRecommendItem,
    val secondRecommendItem: AppWallListRecommendItem? = null
)
