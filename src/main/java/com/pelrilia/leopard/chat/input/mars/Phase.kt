package com.pelrilia.leopard.chat.input.mars

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Stage of the voice texture animation: Listening (waiting for voice) until the volume passes the threshold,
 * then Input.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class Phase {
    Listening,
    Input
}
