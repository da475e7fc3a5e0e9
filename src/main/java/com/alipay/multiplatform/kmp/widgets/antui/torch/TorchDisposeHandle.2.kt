package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class TorchDisposeHandle(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val onDispose: (String) -> Unit,
) : DisposableEffectResult {

    override fun dispose() {
        // Removed first so no lifecycle event arrives after the "onDispose" notice.
        owner.lifecycle.removeObserver(observer)
        onDispose("onDispose")
    }
}
