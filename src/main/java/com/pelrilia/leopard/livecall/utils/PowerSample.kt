/*
 * Holds one immutable reading of device power state: a timestamp, the sampling interval, CPU
 * usage, battery level, current, temperature, plug state and thermal status. It replaces the
 * generated equality, hashing and text so that the float fields compare by total order, which
 * keeps equals and hashCode consistent.
 */
package com.pelrilia.leopard.livecall.utils

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public data class PowerSample(val timestampMs: Long, val intervalMs: Long, val cpuUsagePercent: Float, val batteryLevel: Int, val batteryCurrentUa: Int, val batteryTempC: Float, val isPlugged: Int, val thermalStatus: Int) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or any other type gives false.
        if (other !is PowerSample) return false
        // Floats are compared by total order, as Float.compare does
        return timestampMs == other.timestampMs &&
                intervalMs == other.intervalMs &&
                cpuUsagePercent.compareTo(other.cpuUsagePercent) == 0 &&
                batteryLevel == other.batteryLevel &&
                batteryCurrentUa == other.batteryCurrentUa &&
                batteryTempC.compareTo(other.batteryTempC) == 0 &&
                isPlugged == other.isPlugged &&
                thermalStatus == other.thermalStatus
    }

    /**
     * Folds the fields in declaration order as hash = 31 * hash + next. The float hashes come from
     * bit patterns, so two NaN temperatures hash alike, matching equals, while 0.0f and -0.0f
     * differ.
     */
    public override fun hashCode(): Int {
        var hash = timestampMs.hashCode()
        hash = 31 * hash + intervalMs.hashCode()
        hash = 31 * hash + cpuUsagePercent.hashCode()
        hash = 31 * hash + batteryLevel.hashCode()
        hash = 31 * hash + batteryCurrentUa.hashCode()
        hash = 31 * hash + batteryTempC.hashCode()
        hash = 31 * hash + isPlugged.hashCode()
        hash = 31 * hash + thermalStatus.hashCode()
        return hash
    }

    /**
     * Lists all eight fields in declaration order.
     */
    public override fun toString(): String {
        return "PowerSample(timestampMs=$timestampMs, intervalMs=$intervalMs, cpuUsagePercent=$cpuUsagePercent, batteryLevel=$batteryLevel, batteryCurrentUa=$batteryCurrentUa, batteryTempC=$batteryTempC, isPlugged=$isPlugged, thermalStatus=$thermalStatus)"
    }
}
