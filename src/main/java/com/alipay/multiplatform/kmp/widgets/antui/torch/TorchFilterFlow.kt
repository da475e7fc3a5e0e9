/*
 * A Flow that filters its upstream through TorchFilterCollector with the same gate and progress,
 * so values emitted while either is in progress never reach the collector.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.foundation.OverscrollEffect as w0
import androidx.compose.foundation.gestures.ScrollableState as i0
import kotlinx.coroutines.flow.Flow as f_2
import kotlinx.coroutines.flow.FlowCollector as g

@MpaasClassInfo(ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_auto_tracker")
class TorchFilterFlow<T>(private val upstream: f_2<T>, private val gate: i0?, private val progress: w0?) : f_2<T>{
    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null;
    }



    override suspend fun collect(collector: g<T>) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(collector), this, redirect, "1").isSupported) {
            return
        }

        // Each collect call collects upstream anew with a fresh wrapper around the given
        // collector, so nothing is shared between collections.
        upstream.collect(TorchFilterCollector(collector, gate, progress))
    }
}
