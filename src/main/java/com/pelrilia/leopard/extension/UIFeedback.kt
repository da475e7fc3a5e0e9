package com.pelrilia.leopard.extension

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A kind of touch feedback for View.performUIFeedback: a haptic pattern, and for the call types
 * also a sound.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class UIFeedback {
    CLICK,
    TICK,
    THUD,
    LIVE_CALL,
    LIVE_VIDEO,
    NOTICE_SUCCESS,
    NOTICE_FAILURE
}
