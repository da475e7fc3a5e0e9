/*
 * Each constant carries its scene text in scene, and the text differs from the constant's name:
 * HOME_IN_FR gives "homeInFr". Code that needs the value must read scene, not the name.
 */
package com.pelrilia.leopard.chat.conversation.track

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The page a flash app is shown in (FlashMetadata.scene / originScene).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FlashAppScene(val scene: String) {
    FEEDS("feeds"),
    POST_DETAIL("postDetail"),
    HOME_CREATE("homeCreate"),
    HOME_IN_FR("homeInFr"),
    IMMERSIVE_EDIT("immersiveEdit"),
    TEMP_EDIT("tempEdit"),
    MY_CREATIVE("myCreative"),
    MY_SAVED_APPS("mySavedApps"),
    MY_POSTED_APPS("myPostedApps"),
    MY_PRAISED_APPS("myPraisedApps"),
    COMPETITION("competition"),
    SCHEME_DETAIL("schemeDetail"),
    SCHEME_SHARE_DETAIL("schemeShareDetail"),
    HOME_SCREEN_SHORTCUT("homeScreenShortcut")
}
