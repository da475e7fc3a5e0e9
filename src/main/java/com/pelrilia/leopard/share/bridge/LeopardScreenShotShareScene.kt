package com.pelrilia.leopard.share.bridge

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * What a screenshot share panel is opened for.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class LeopardScreenShotShareScene {
    SCREENSHOT_FLASH_APP, SCREENSHOT_POST, JSAPI_FLASH_GAME
}
