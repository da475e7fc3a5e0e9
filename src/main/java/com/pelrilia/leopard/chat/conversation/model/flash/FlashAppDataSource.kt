/*
 * Pairs each data source with the string stored in FlashMetadata.dataSource. The strings are
 * camelCase, unlike the constant names, so valueOf("feeds") fails; find a source by comparing
 * against its source string instead.
 */
package com.pelrilia.leopard.chat.conversation.model.flash

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where a flash app's data was loaded from (FlashMetadata.dataSource).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FlashAppDataSource(val source: String) {
    /**
     * Each source string is distinct, so looking one up by its string through values() finds at
     * most one entry.
     */
    FEEDS("feeds"),
    POST_DETAIL("postDetail"),
    HOME_SELF_CREATE("homeSelfCreate"),
    IMMERSIVE_EDIT("immersiveEdit"),
    TEMP_EDIT("tempEdit"),
    MY_CREATIVE("myCreative"),
    MY_SAVED("mySaved"),
    MY_PUBLISH("myPublish"),
    MY_PRAISE("myPraise"),
    MY_CHAT_HISTORY("myChatHistory"),
    MY_CHAT_FAVORITE("myChatFavorite"),
    APP_WALL_MY("appWallMy"),
    APP_COMPETITION("appCompetition"),
    SCHEME_DETAIL("schemeDetail"),
    SCHEME_SHARE_DETAIL("schemeShareDetail")
}
