/*
 * Holds one session's battery, current, temperature and thermal-status figures as an immutable
 * data class that computes nothing, so every value is filled in by whoever constructs it.
 */
package com.pelrilia.leopard.livecall.utils

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * batteryDropPercent and batteryTempRiseC are stored as passed; nothing here derives them from, or
 * checks them against, the start and end fields.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class PowerSessionSummary(
    val sessionId: String,
    val totalDurationMs: Long,
    val sampleCount: Int,
    val batteryLevelStart: Int,
    val batteryLevelEnd: Int,
    val batteryDropPercent: Int,
    val batteryCurrentAvgUa: Int,
    val batteryCurrentMaxUa: Int,
    val batteryTempStartC: Float,
    val batteryTempEndC: Float,
    val batteryTempMaxC: Float,
    val batteryTempRiseC: Float,
    val thermalStatusMax: Int,
    val isPlugged: Int
)
