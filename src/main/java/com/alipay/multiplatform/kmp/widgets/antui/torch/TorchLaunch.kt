/*
 * Builds and collects the exposure pipeline. A flow started from TorchClickStateCheck is passed
 * through m3.r, h.s with 1 and h.o with 200L. It is then filtered by TorchFilterFlow and collected
 * into TorchCollector3 along with ratioState.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope
import app.expr.m3
import androidx.compose.runtime.MutableState as r1
import androidx.compose.foundation.OverscrollEffect as w0
import androidx.compose.foundation.gestures.ScrollableState as i0
import x.p6.h

@MpaasClassInfo(ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_auto_tracker")
internal object TorchLaunch {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    suspend fun CoroutineScope.torchLaunch(gate: i0?, progress: w0?, ratioState: r1<*>) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf(gate, progress, ratioState),
                this,
                redirect,
                "4"
            ).isSupported
        ) {
            return
        }

        // With neither gate nor progress it returns at once and builds no flow.
        if (gate == null && progress == null) {
            return
        }

        // collect suspends this function until the flow completes or the coroutine is cancelled;
        // TorchCollector3 receives only values that passed the filter.
        h.o(h.s(m3.r(TorchClickStateCheck(gate, progress, 0)), 1), 200L)
            // 过滤掉不满足条件的的曝光
            .let { flow ->
                TorchFilterFlow(flow, gate, progress)
            }
            // 收集并变化的曝光
            .collect(TorchCollector3(gate, progress, ratioState))
    }
}
