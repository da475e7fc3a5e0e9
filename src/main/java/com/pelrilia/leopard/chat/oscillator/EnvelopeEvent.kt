/*
 * Records one envelope event: a nullable EnvelopeType plus a value and a time, both doubles.
 */
package com.pelrilia.leopard.chat.oscillator

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class EnvelopeEvent(
    var type: EnvelopeType?,
    var value: Double,
    var time: Double
)
