/*
 * Holds the dark, light and folded image URLs, size, action URL and slot of one image entry; every
 * field defaults to an empty string except slotId, which defaults to "0".
 */
package com.pelrilia.leopard.appwall.list

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo( ExportJarName = "api", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
@Keep
class AppWallListImageItem {
    var darkImageUrl: String = ""
    var lightImageUrl: String = ""
    var foldDarkImageUrl: String = ""
    var foldLightImageUrl: String = ""
    /**
     * Width and height are stored as strings, so callers must parse them before using them as
     * numbers.
     */
    var width: String = ""
    var height: String = ""
    var actionUrl: String = ""
    var slotId:String = "0"

    override fun toString(): String {
        // Both fold image URLs are left out of this text.
        return "AppWallListImageItem(darkImageUrl='$darkImageUrl', lightImageUrl='$lightImageUrl', width='$width', height='$height', actionUrl='$actionUrl', slotId='$slotId')"
    }
}
