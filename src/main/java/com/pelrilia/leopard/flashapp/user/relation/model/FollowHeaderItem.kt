/*
 * Header row model for the follow list that holds a user id and the total follow count, and
 * reports item type 1 like the fans header.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep

@Keep
class FollowHeaderItem : IUserRelationItem {
    var aliplayUserId: String = ""
    var followCount: Int = 0

    override fun getItemType(): Int {
        return 1
    }

    override fun toString(): String {
        return "FollowHeaderItem(aliplayUserId='$aliplayUserId', followCount=$followCount)"
    }


}
