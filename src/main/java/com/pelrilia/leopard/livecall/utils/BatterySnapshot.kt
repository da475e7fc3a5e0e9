/*
 * Holds one battery and screen reading, tied to a page, an event and two session ids.
 */
package com.pelrilia.leopard.livecall.utils

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 电池关键指标快照类
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
/**
 * As a data class it compares by all twelve fields, and it stores each value as given, with no
 * checks.
 */
data class BatterySnapshot(
    val timestamp: Long,
    val page: String,
    val event: String,
    val capacity: Float,
    val capacityUah: Int,    // 电池电量（μAh）
    val temperature: Int,
    val isPlugged: Int,
    val currentNow: Int,     // 电流强度
    val health: Int,         // 健康度
    val screenBrightness: Int,   // 屏幕亮度
    val staticSessionId: String,   // 端内session id
    val invokeSessionId: String,  // 触发场景session id
)
