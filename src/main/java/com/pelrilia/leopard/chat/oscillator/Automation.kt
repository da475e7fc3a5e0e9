/*
 * Holds one automation point as a mutable float value and time, plus an optional type string.
 */
package com.pelrilia.leopard.chat.oscillator

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class Automation {
    var value: Float = 0f

    var time: Float = 0f

    var type: String? = null
}
