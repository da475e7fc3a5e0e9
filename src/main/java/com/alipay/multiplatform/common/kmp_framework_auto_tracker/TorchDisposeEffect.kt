/*
 * Builds the lifecycle wiring for one tracked element when invoked with a disposable-effect scope.
 * It creates a start handler of type 2 and an end handler of type 1, both keyed on torchId in
 * exposureConsumedMap. It hands both handlers to a TorchLifecycleObserver along with the data and
 * layout states, registers that observer on lifecycleOwner's lifecycle, and returns a
 * TorchOnDispose holding the owner, the observer and the end handler.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker

import com.alipay.multiplatform.kmp.widgets.antui.torch.TAG_TORCH
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchData
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchOnDispose
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchResult
import androidx.compose.runtime.DisposableEffectScope as m0
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3
import androidx.lifecycle.LifecycleOwner as r

class TorchDisposeEffect(
    val lifecycleOwner: r,
    val torchId: Int,
    val reportExposure: Boolean,
    val paramsState: z3<TorchParams>,
    val callbackState: z3<((TorchParams, TorchResult) -> Unit)?>,
    val dataState: r1<TorchData>,
    val layoutState: r1<TorchResult?>
) : (m0) -> Any {
    override fun invoke(scope: m0): Any {
        val tag = TAG_TORCH
        // Types 1 and 2 both use exposureConsumedMap, so this end handler acts only after this
        // start handler has recorded torchId.
        val onEnd = ExposureEventHandler(
            torchId,
            reportExposure,
            paramsState,
            callbackState,
            1
        )
        val onStart = ExposureEventHandler(
            torchId,
            reportExposure,
            paramsState,
            callbackState,
            2
        )
        val torchLifecycleObserver = TorchLifecycleObserver(
            torchId,
            onStart,
            dataState,
            layoutState,
            onEnd,
            paramsState,
            1
        )
        // Each invoke builds and registers a new observer instance, and that same instance is
        // handed to TorchOnDispose below.
        lifecycleOwner.lifecycle.addObserver(torchLifecycleObserver)

        // The same onEnd instance goes to both the observer and the dispose result, so an end
        // triggered through either one goes through the same one-shot check on
        // exposureConsumedMap.
        return TorchOnDispose(
            lifecycleOwner = lifecycleOwner,
            observer = torchLifecycleObserver,
            onEnd = onEnd
        )
    }
}
