package com.pelrilia.leopard.chat.oscillator

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * How an envelope reaches an event's value from the previous one: a jump at the event time, a linear or an
 * exponential ramp (the Web Audio setValueAtTime / linearRampToValueAtTime / exponentialRampToValueAtTime kinds).
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
enum class EnvelopeType {
    SET_VALUE,
    LINEAR_RAMP,
    EXPONENTIAL_RAMP
}
