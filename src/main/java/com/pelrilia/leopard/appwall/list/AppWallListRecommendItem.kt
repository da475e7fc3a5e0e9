/*
 * Pairs an RPC recommendation with its index and gives it value equality: two items are equal only
 * when the index and the recommend objects both compare equal.
 */
package com.pelrilia.leopard.appwall.list

import com.alipay.cognicore.biz.service.rpc.chat.model.QueryRecItemVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo( ExportJarName = "api", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class AppWallListRecommendItem(val index: Int, val recommend: QueryRecItemVOPB) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppWallListRecommendItem) return false
        return index == other.index && recommend == other.recommend
    }

    override fun hashCode(): Int {
        // Matches equals, so items with the same index and an equal recommend always produce the
        // same hash.
        return index.hashCode() * 31 + recommend.hashCode()
    }

    override fun toString(): String {
        return "AppWallListRecommendItem(index=$index, recommend=$recommend)"
    }
}
