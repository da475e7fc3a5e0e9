/*
 * Gives implementers shared coroutine-launch helpers over a scope they supply. Every helper ends
 * in launch, which runs launchSafe from ScopeManager on that scope with a chosen dispatcher, the
 * error callback and the block, and returns the Job. The compute, IO and main variants differ only
 * in the DispatcherProvider dispatcher they fix.
 */
package com.alipay.multiplatform.common.mpaas_content_api.coroutine

import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import kotlinx.coroutines.CoroutineDispatcher as IoDispatcherRef

@MpaasClassInfo(Product = "内容KMP基础框架", Level = "product", BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown")
interface ScopeProvider {
    /**
     * Implementers supply this scope, and launch uses it as the receiver of every launchSafe call.
     */
    val scope: CoroutineScope

    fun launch(
        dispatcher: IoDispatcherRef = DispatcherProvider.default,
        onError: (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // with(ScopeManager) brings ScopeManager's launchSafe extension into reach so it can be
        // called on scope; onError defaults to a lambda that does nothing.
        return with(ScopeManager) {
            scope.launchSafe(
                dispatcher = dispatcher,
                onError = onError,
                block = block
            )
        }
    }

    fun launchCompute(
        onError: (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // This gives the same result as calling launch with no dispatcher, because the default
        // dispatcher there is also DispatcherProvider.default.
        return launch(
            dispatcher = DispatcherProvider.default,
            onError = onError,
            block = block
        )
    }

    fun launchIO(
        onError: (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return launch(
            dispatcher = DispatcherProvider.io,
            onError = onError,
            block = block
        )
    }

    fun launchMain(
        onError: (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return launch(
            dispatcher = DispatcherProvider.main,
            onError = onError,
            block = block
        )
    }
}
