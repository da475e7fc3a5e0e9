/*
 * Wraps a FlowCollector and forwards a value only when neither the scroll state nor the overscroll
 * effect reports work in progress; a null one is not checked. Rejected values are dropped, not
 * kept for later.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.foundation.OverscrollEffect as w0
import androidx.compose.foundation.gestures.ScrollableState as i0
import kotlinx.coroutines.flow.FlowCollector as g

@MpaasClassInfo(ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_auto_tracker")
class TorchFilterCollector<T>(private val downstream: g<T>, private val gate: i0?, private val progress: w0?) : g<T>{
    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null;
    }



    /**
     * The checks run at emit time, so the same collector lets values through again once scrolling
     * and overscroll stop; a supported patch redirect skips all of it.
     */
    override suspend fun emit(value: T) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(value), this, redirect, "1").isSupported) {
            return
        }

        // gate 判定当前不能曝光，不放行
        if (gate != null && gate.isScrollInProgress) {
            return
        }

        // progress 正在进行中，不放行
        if (progress != null && progress.isInProgress) {
            return
        }

        // 其余情况放行
        downstream.emit(value)
    }
}
