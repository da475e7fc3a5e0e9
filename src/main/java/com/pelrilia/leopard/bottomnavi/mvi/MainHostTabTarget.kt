package com.pelrilia.leopard.bottomnavi.mvi

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The host's bottom tabs. tabId is the id the tab config and the dispatcher use; config is the
 * title bar setup the view model applies when the tab is selected.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class MainHostTabTarget(val tabId: String, val config: TabConfig) {
    MAIN("homeChat", TabConfig("对话")),
    FLASH("homeFlashapp", TabConfig("灵光圈", titleBarVisible = false, leftMenuVisible = false)),
    LIVE_CALL("homeCall", TabConfig("打电话")),
    LENS("homeOpenEye", TabConfig("开眼", titleBarImmersive = true));

    companion object {
        /** An unknown or null id falls back to MAIN. */
        fun fromTabId(tabId: String?): MainHostTabTarget = values().firstOrNull { it.tabId == tabId } ?: MAIN
    }
}
