package com.pelrilia.leopard.chat.input.expand

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where the expanded input dialog was opened from.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ExpandInputScene {
    MAIN_CHAT,
    AIGC_IMAGE,
    AIGC_MUSIC,
    AIGC_VIDEO,
    FEED_COMMENT,
    POST_COMMENT,
    FLASH_EDIT;

    fun getSceneName(): String = name.lowercase()

    /** Scenes opened from an input panel follow the shared KeyboardWatcher; the comment sheets adjust by layout. */
    fun getShouldUseKeyboardWatcher(): Boolean = this != FEED_COMMENT && this != POST_COMMENT
}
