/*
 * Immutable value holding an active flag, a Double time, and whether listening and input are
 * affected, with data-class equality and copy.
 */
package com.pelrilia.leopard.chat.input.mars

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
public data class StopInfo(
    val active: Boolean,
    val time: Double,
    val affectListening: Boolean,
    val affectInput: Boolean,
)
