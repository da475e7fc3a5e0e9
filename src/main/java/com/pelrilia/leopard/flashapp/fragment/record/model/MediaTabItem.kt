/*
 * Holds one media tab's display name, id, selection flag and extra text, all starting empty or
 * false. The companion names the three media tab ids, and toString prints all four fields.
 */
package com.pelrilia.leopard.flashApp.fragment.record.model

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MediaTabItem {
    var name: String = ""
    var tabId: String = ""
    var selected: Boolean = false
    var extInfo: String = ""

    companion object {
        const val TAB_ID_FLASH_APP = "flashApp"
        const val TAB_ID_IMAGE = "image"
        const val TAB_ID_VIDEO = "video"
    }

    override fun toString(): String {
        return "MediaTabItem(name='$name', tabId='$tabId', selected=$selected, extInfo='$extInfo')"
    }
}
