/*
 * Base for one entry in a relation list: the other user, the follow state between the two users, a
 * creation time and a cache flag, with each subclass giving its item type.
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
abstract class UserRelationInfoItem : IUserRelationItem {
    var createTime: Long = 0

    var userInfo = UserRelationUserInfo()

    /**
     * Each new item gets its own UserRelationTypeInfo, so calling updateType on one item's default
     * instance does not affect another item.
     */
    var relationTypeInfo = UserRelationTypeInfo()

    var isFromCache: Boolean = false

    abstract override fun getItemType(): Int
}
