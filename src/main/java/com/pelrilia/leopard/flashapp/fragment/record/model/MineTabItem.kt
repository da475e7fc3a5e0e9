/*
 * Holds one personal tab with the same four fields and the same defaults as the media tab holder.
 * The companion names six tab ids, and toString prints all four fields.
 */
package com.pelrilia.leopard.flashApp.fragment.record.model

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MineTabItem {
    var name: String = ""
    var tabId: String = ""
    var selected: Boolean = false
    var extInfo: String = ""

    companion object {
        const val TAB_ID_PUBLISH = "publish"
        const val TAB_ID_SUB_MINE = "subMine"
        const val TAB_ID_CREATIVE = "creative"
        const val TAB_ID_FAVORITE = "favorite"
        const val TAB_ID_FAVORITED_POST = "favoritedPost"
        const val TAB_ID_PRAISE = "praise"
    }

    override fun toString(): String {
        return "MineTabItem(name='$name', tabId='$tabId', selected=$selected, extInfo='$extInfo')"
    }
}
