/*
 * Drives a ProduceStateScope<Boolean> from a LifecycleOwner. On start it registers a
 * PopLifecycleStateObserver that writes into the scope, and on disposal a
 * PopLifecycleObserverRemover takes that same observer off again.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.LifecycleOwner
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
private class RememberIsResumedCollector(
    private val lifecycleOwner: LifecycleOwner
) : suspend (ProduceStateScope<Boolean>) -> Unit {
    // Observes the owner's lifecycle until the producer is disposed, then removes the observer.
    override suspend operator fun invoke(scope: ProduceStateScope<Boolean>) {
        // The observer gets the scope so it can write lifecycle changes into the produced value,
        // and this same instance must be handed to the remover below.
        val observer = PopLifecycleStateObserver(scope, lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(observer)
        // awaitDispose suspends here, so the observer stays registered for exactly as long as the
        // producer is active.
        scope.awaitDispose(
            PopLifecycleObserverRemover(lifecycleOwner, observer)::invoke
        )
    }
}
