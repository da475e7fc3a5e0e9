/*
 * Receives draw-status events for one image URL and writes readings from a_2.a.a().c() into the
 * object that holder.timingOf() returns: drawStartTime on the start event and endTime on the end
 * event.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.timing.a_2

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUOldImageDrawCallback(
    private val tag: String,
    private val url: String,
    private val holder: r1<*>,
) : IDrawStatusCallback {
    override fun handleDrawStatus(event: String) {
        AUExecutorManager.logger.d(tag, "handleDrawStatus: url: $url，event：$event")
        // Any other event is only logged, and the timing object is left unchanged.
        when (event) {
            IMAGE_DRAW_END_EVENT -> holder.timingOf().endTime = a_2.a.a().c()
            IMAGE_DRAW_START_EVENT -> holder.timingOf().drawStartTime = a_2.a.a().c()
        }
    }

}
