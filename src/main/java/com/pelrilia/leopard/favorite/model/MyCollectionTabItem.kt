/*
 * Holds one tab of the collection screen. Its tabId decides which page the component builds, and
 * selected marks the default tab when no tabId is passed.
 */
package com.pelrilia.leopard.favorite.model

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product",Product = "默认业务")
@Keep
class MyCollectionTabItem {
    var name: String = ""

    var tabId: String = ""

    var extInfo: String = ""

    var selected = false

    override fun toString(): String {
        return "MyCollectionTabItem(name='$name', tabId='$tabId', selected=$selected, extInfo='$extInfo')"
    }

    /**
     * These are the tab ids the component turns into pages; an id matching none of them gets no
     * page.
     */
    companion object {
        const val TAB_ID_CHAT = "chat"

        const val TAB_ID_FLASH_APP = "flashApp"

        const val TAB_ID_FAVORITED_POST = "favoritedPost"
    }
}
