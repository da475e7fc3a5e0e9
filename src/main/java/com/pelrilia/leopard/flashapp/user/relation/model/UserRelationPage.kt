/*
 * Generic page of relation items of type T, holding a mutable item list and a hasMore flag, with
 * each subclass giving its page type.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
@Keep
abstract class UserRelationPage<T : UserRelationInfoItem> : IUserRelationPage {
    var hasMore = false

    var infoItemList: MutableList<T> = mutableListOf()

    abstract fun getPageType(): Int
}
