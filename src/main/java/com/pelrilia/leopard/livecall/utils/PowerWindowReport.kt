/*
 * Immutable record of one report: session id and elapsed time, a reason, sample count and
 * duration, plug state, battery level, current and temperature readings, and peak thermal status,
 * with data-class equality and copy.
 */
package com.pelrilia.leopard.livecall.utils

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Attaches mPaaS bundle and product metadata to the class; no field has a default, so every value
 * must be supplied at construction.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class PowerWindowReport(
    val sessionId: String,
    val sessionElapsedMs: Long,
    val reason: String,
    val sampleCount: Int,
    val durationMs: Long,
    val isPlugged: Int,
    val batteryLevelStart: Int,
    val batteryLevelEnd: Int,
    val batteryCurrentAvgUa: Int,
    val batteryCurrentMaxUa: Int,
    val batteryTempStartC: Float,
    val batteryTempEndC: Float,
    val batteryTempMaxC: Float,
    val thermalStatusMax: Int
)
