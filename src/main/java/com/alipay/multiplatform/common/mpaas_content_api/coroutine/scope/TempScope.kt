/*
 * Wraps a temporary coroutine scope built by ScopeManager.createTempScope from the given timeout
 * and callback, and exposes it as the provider's scope. The owner can end it early with close,
 * which cancels that scope's Job.
 */
package com.alipay.multiplatform.common.mpaas_content_api.coroutine.scope

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.ScopeManager
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.ScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * 临时作用域实现，带超时机制
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = "内容KMP基础框架"
)
class TempScope(
    timeoutMs: Long = 60000L,
    onTimeout: (() -> Unit)? = null
) : ScopeProvider {

    /**
     * Created once at construction, so every read of scope returns this same instance.
     */
    private val tempScope: CoroutineScope =
        ScopeManager.createTempScope(timeoutMs, onTimeout)

    /**
     * Construction fails with a NullPointerException if the returned scope's context carries no
     * Job.
     */
    private val job: Job = tempScope.coroutineContext[Job]!!

    override val scope: CoroutineScope
        get() = tempScope

    /**
     * 关闭作用域
     */
    fun close() {
        // Skips cancelling when the job is no longer active, for example on a second close call.
        if (job.isActive) {
            job.cancel("Manual close")
        }
    }
}
