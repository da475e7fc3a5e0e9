package com.pelrilia.leopard.router

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The flash-app screens a deep link can open: square, app detail, the user's own apps, a user's
 * home page.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FlashAppTarget {
    FLASH_CENTER,
    FLASH_DETAIL,
    MY_FLASH,
    PERSONAL
}
