/*
 * Ends a Compose disposable effect by detaching the lifecycle observer and then calling onDispose
 * with the reason "onDispose".
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class TorchDisposeHandle(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val onDispose: (reason: String) -> Unit
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        onDispose("onDispose")
    }
}
