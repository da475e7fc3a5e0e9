/*
 * Names the page a share starts from. Each sceneName is the constant's name in lower case, but the
 * two are separate: renaming a constant leaves the value that logs and image pages carry
 * unchanged, and only editing the string changes it. Callers that need that value should read
 * sceneName, not name.
 */
package com.pelrilia.leopard.share.bridge

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The page a share starts from; sceneName is the value the share logs and image pages carry.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class LeopardShareOriginal(val sceneName: String) {
    HOME_FEEDS("home_feeds"),
    FLASH_APP_ACTIVITY("flash_app_activity"),
    FLASH_APP_DETAIL("flash_app_detail"),
    FLASH_APP_FEEDS("flash_app_feeds"),
    FLASH_APP_MY_COLLECT("flash_app_my_collect"),
    FLASH_APP_MY_COLLECT_POST("flash_app_my_collect_post"),
    FLASH_APP_MY_CREATIVE("flash_app_my_creative"),
    FLASH_APP_MY_POST("flash_app_my_post"),
    FLASH_APP_MY_PRAISE("flash_app_my_praise"),
    FLASH_APP_POST("flash_app_post"),
    FLASH_APP_PUBLISH("flash_app_publish"),
    FLASH_APP_PUBLISHING("flash_app_publishing"),
    FLASH_APP_VERSION_PREVIEW("flash_app_version_preview");
}
