/*
 * Header row model for the fans list that holds a user id and the total fans count, and reports
 * item type 1.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep

/**
 * 粉丝主页顶部列表（包含 总的粉丝数）
 */
@Keep
class FansHeaderItem : IUserRelationItem {
    var aliplayUserId: String = ""
    var fansCount: Int = 0

    override fun getItemType(): Int {
        return 1
    }

    override fun toString(): String {
        return "FansHeaderItem(aliplayUserId='$aliplayUserId', fansCount=$fansCount)"
    }


}
