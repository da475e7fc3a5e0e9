package com.pelrilia.leopard.chat.conversation.service.middle

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where a flash-app answer came from (an item's fromSource, also sent as a tracking value).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FromSource(val value: String) {
    EDIT("edit"),
    SHARE("share"),
    SHARE_BACK("shareBack"),
    SQUARE_SHOW("squareShow"),
    FLASH_APP_FR("flashAppFr"),
    FLASH_APP_CUSTOM("flashAppCustom")
}
