/*
 * Pairs a float gain value with an optional list of Automation points that stays null until
 * assigned.
 */
package com.pelrilia.leopard.chat.oscillator

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class Gain {
    var value: Float = 0f

    var automation: MutableList<Automation>? = null
}
