/*
 * Follow list row built on UserRelationInfoItem that reports item type 2. Its identity comes only
 * from userInfo.alipayUserId.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep

@Keep
class FollowListItem : UserRelationInfoItem() {
    override fun getItemType(): Int {
        return 2
    }


    /**
     * Equality compares only userInfo.alipayUserId and ignores relationTypeInfo and createTime.
     * Objects of any other runtime class, including FansListItem, never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FollowListItem
        if (this.userInfo.alipayUserId != other.userInfo.alipayUserId) {
            return false
        }
        return true
    }

    /**
     * Hashes the same id that equals compares, so equal rows get equal hashes.
     */
    override fun hashCode(): Int {
        return this.userInfo.alipayUserId.hashCode();
    }

    override fun toString(): String {
        return "FollowListItem(relationTypeInfo=$relationTypeInfo, userInfo=$userInfo, createTime=$createTime)"
    }

}
