/*
 * Page of fans rows typed to FansListItem that reports page type 2, while the follow page reports
 * 1.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep

@Keep
class FansListPage : UserRelationPage<FansListItem>() {
    override fun toString(): String {
        return "FansListPage(itemList=$infoItemList, hasMore=$hasMore)"
    }

    override fun getPageType(): Int {
        return 2
    }
}
