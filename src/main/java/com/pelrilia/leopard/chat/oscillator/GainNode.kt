/*
 * Links an integer id, zero by default, to a Gain that stays null until set.
 */
package com.pelrilia.leopard.chat.oscillator

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class GainNode {
    var id: Int = 0

    var gain: Gain? = null
}
