/*
 * Holds timestamps for one image's load and draw, taken from the shared default context clock, and
 * derives durations from them on each read. Creation records the start time, and callers fill in
 * the nullable stamps as each stage happens. Each derived cost stays null until the stamps it
 * needs are set, while totalDuration reads the clock on every access.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.timing.SharedProvider

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AwareImageData(
    val appId: String? = null,
    var drawStartTime: Long? = null,
    var effectStartTime: Long? = null,
    var loadStartTime: Long? = null,
    var loadEndTime: Long? = null,
    var endTime: Long? = null,
    var url: String? = null
) {

    // Creation time that the costs below are measured from
    private val startTime: Long = SharedProvider.INSTANCE.getDefaultContext().currentTime()

    /**
     * Callers set this once the timings have been reported; nothing in this class reads it.
     */
    var isReported: Boolean = false

    /**
     * Gap from the end of loading to the start of drawing, e.g. loadEndTime 1200 and drawStartTime
     * 1250 give 50; null until both are set.
     */
    val drawCost1: Long?
        get() {
            if (drawStartTime == null || loadEndTime == null) {
                return null
            }
            return drawStartTime!! - loadEndTime!!
        }

    val drawCost2: Long?
        get() {
            if (drawStartTime == null || endTime == null) {
                return null
            }
            return endTime!! - drawStartTime!!
        }

    val effectCost: Long?
        get() {
            if (loadStartTime != null) {
                return loadStartTime!! - startTime
            }
            return null
        }

    val loadCost: Long?
        get() {
            if (isLoadFinished()) {
                return loadEndTime!! - loadStartTime!!
            }
            return null
        }

    val timeToEffectStartCost: Long?
        get() {
            val effectStart = effectStartTime
            if (effectStart != null) {
                return effectStart - startTime
            }
            return null
        }

    val totalCost: Long?
        get() {
            if (isFinished()) {
                return endTime!! - startTime
            }
            return null
        }

    /**
     * Never null and not stopped by endTime: each read measures from creation to the current
     * clock.
     */
    val totalDuration: Long
        get() = SharedProvider.INSTANCE.getDefaultContext().currentTime() - startTime

    fun isFinished(): Boolean {
        return endTime != null
    }

    fun isLoadFinished(): Boolean {
        return loadStartTime != null && loadEndTime != null
    }
}
