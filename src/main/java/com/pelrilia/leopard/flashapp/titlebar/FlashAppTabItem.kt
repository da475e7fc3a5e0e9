/*
 * Mutable tab entry for a title bar, holding a name, an id, a selection flag and extra info, with
 * strings defaulting to empty and selection to false.
 */
package com.pelrilia.leopard.flashApp.titlebar

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
class FlashAppTabItem {
    var name: String = ""
    var tabId: String = ""
    // 是否选中
    var selected: Boolean = false
    var extInfo: String = ""

    companion object {
        /**
         * Known tabId values, meant for comparison against an item's tabId.
         */
        const val TAB_ID_SQUARE = "square"
        const val TAB_ID_MINE = "mine"
    }

    override fun toString(): String {
        return "FlashAppTabItem(name='$name', tabId='$tabId', selected=$selected, extInfo='$extInfo')"
    }
}
