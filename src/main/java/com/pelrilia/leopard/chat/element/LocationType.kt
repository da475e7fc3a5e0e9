package com.pelrilia.leopard.chat.element

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where a home guide pop shows (its config names the value): a bubble at one of the four corners
 * or on the home live-call entry.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class LocationType {
    LEFT_UP_BUBBLE,
    RIGHT_UP_BUBBLE,
    LEFT_DOWN_BUBBLE,
    RIGHT_DOWN_BUBBLE,
    HOME_LIVING_CALL;

    /** The value recorded by the pop's monitor and logs. */
    val type: String get() = name
}
