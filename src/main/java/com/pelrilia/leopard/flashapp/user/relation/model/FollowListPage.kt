/*
 * Page of follow rows typed to FollowListItem that reports page type 1, while FansListPage reports
 * 2.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep

@Keep
class FollowListPage : UserRelationPage<FollowListItem>()  {
    override fun getPageType(): Int {
        return 1
    }

    override fun toString(): String {
        return "FollowListPage(itemList=$infoItemList, hasMore=$hasMore)"
    }


}
