/*
 * Builds coroutine scopes from one application-wide root scope. The root's SupervisorJob stops a
 * failing child from cancelling its siblings. Its handler sends uncaught errors to a remote event
 * log and the local log. Lifecycle scopes put a SupervisorJob under the parent's job, while temp
 * scopes use their own parentless job and cancel themselves after a delay. launchSafe and
 * asyncSafe send ordinary exceptions to a callback, the global handler or a Result, and rethrow
 * cancellation.
 */
package com.alipay.multiplatform.common.mpaas_content_api.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil
import com.alipay.multiplatform.common.mpaas_content_api.utils.RemoteLogUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * description：create a new scope by the receiver
 */
public fun CoroutineScope.newScope(
  context: CoroutineContext = EmptyCoroutineContext
): CoroutineScope = CoroutineScope(coroutineContext + context + SupervisorJob(coroutineContext[Job]))

/**
 * 全局协程作用域管理器
 *
 * 负责管理内容KMP的协程作用域，提供统一的异常处理和作用域生命周期管理
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6", Level = "product", BundleName = "multiplatform-common-mpaas_content_api")
object ScopeManager {

    const val TAG = "ScopeManager"

    /**
     * 应用级Job，用于管理整个应用生命周期的协程
     */
    private val appJob = SupervisorJob()

    /**
     * 全局异常处理器
     */
    private val globalExceptionHandler = createGlobalExceptionHandler()

    /**
     * 应用级CoroutineScope
     * 使用SupervisorJob确保子协程失败不会影响其他协程
     * 使用DispatcherProvider.default作为默认调度器
     */
    private val applicationScope = CoroutineScope(
        appJob +
        DispatcherProvider.default +
        globalExceptionHandler
    )

    /**
     * 提供一个非取消原则性的协程行为进行执行，不会因为报错而整体取消
     */
    suspend fun <T> CoroutineScope.asyncSafe(
        dispatcher: CoroutineDispatcher = DispatcherProvider.default,
        block: suspend CoroutineScope.() -> T
    ): Result<T> = withContext(dispatcher) {
        // The block runs on the given dispatcher. A thrown IllegalStateException becomes
        // Result.failure, while cancelling the caller still throws out of this call.
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            // 重新抛出取消异常，保持协程语义
            throw e
        } catch (e: Throwable) {
            // Any non-cancellation Throwable, including Errors, is returned rather than thrown, so
            // callers must check the Result.
            Result.failure(e)
        }
    }

    /**
     * 取消应用级CoroutineScope
     * 正常来说，KMP不需要调
     */
    @Suppress("unused")
    fun cancelApplicationScope() {
        // This cancels applicationScope and the lifecycle scopes built on it, but not temp scopes,
        // whose job has no parent. A cancelled job cannot be restarted, so later launches on
        // applicationScope are cancelled at once.
        appJob.cancel()
    }

    /**
     * 创建全局异常处理器
     */
    fun createGlobalExceptionHandler(): CoroutineExceptionHandler {
        // A null exception message is logged as the text "null", because toString is called on the
        // nullable value.
        return CoroutineExceptionHandler { context, exception ->
            RemoteLogUtil.remoteLog.commitEventLog(RemoteLogUtil.createRemoteLogCanNotUseParams(
                bizType = "kmp_coroutine",
                eventName = "kmp_coroutine_global_error",
                errorCode = "1001",
                errorMessage = exception.message.toString()
            ))
            LogUtil.error(TAG, "kmp_coroutine_global_error: ${exception.message}")
        }
    }

    /**
     * 创建带有特定透传参数的CoroutineScope
     *
     * @param parent 父Scope，默认为应用级Scope
     * @param context 额外的协程上下文
     * @return 新的CoroutineScope
     */
    fun createLifecycleScope(
        parent: CoroutineScope = applicationScope,
        context: CoroutineContext = EmptyCoroutineContext
    ): CoroutineScope {
        // The plus order matters here. The new SupervisorJob replaces the parent's Job, and
        // context comes last, so any Job it carries would replace the supervisor and drop the link
        // to the parent.
        return CoroutineScope(parent.coroutineContext + SupervisorJob(parent.coroutineContext.job) + context)
    }

    /**
     * 创建带有超时和特定透传参数的临时Scope
     *
     * 用于需要自动清理和超时控制的场景
     *
     * @param timeoutMs 超时时间（毫秒）
     * @param onTimeout 超时回调
     * @return 新的CoroutineScope
     */
    fun createTempScope(
        timeoutMs: Long = 60_000,
        onTimeout: (() -> Unit)? = null
    ): CoroutineScope {
        // The dispatcher and handler come from applicationScope, but this job has no parent, so
        // the scope lives apart from appJob.
        val tempJob = SupervisorJob()
        val tempScope = CoroutineScope(
                applicationScope.coroutineContext +
                tempJob +
                CoroutineName("TempScope")
        )

        // 设置超时取消
        if (timeoutMs > 0) {
            // The timer is a child of tempJob, so cancelling the scope early also stops it. A
            // timeoutMs of zero or less means the scope stays alive until the caller cancels it.
            tempScope.launch(DispatcherProvider.default) {
                delay(timeoutMs)
                if (tempScope.isActive) {
                    // Cancelling also cancels this timer coroutine. onTimeout still runs because
                    // nothing suspends in between, for example 60 s after creation with the
                    // default timeout.
                    tempScope.cancel("TempScope timeout after ${timeoutMs}ms")
                    onTimeout?.invoke()
                }
            }
        }

        return tempScope
    }

    /**
     * 获取应用级CoroutineScope
     */
    fun getApplicationScope(): CoroutineScope {
        return applicationScope
    }

    /**
     * 安全启动协程构建块的扩展函数，异常交给onError或全局异常处理器
     */
    fun CoroutineScope.launchSafe(
        dispatcher: CoroutineDispatcher = DispatcherProvider.default,
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return launch(dispatcher) {
            try {
                block()
            } catch (e: CancellationException) {
                // 重新抛出取消异常，保持协程语义
                throw e
            } catch (e: Throwable) {
                // onError returns Unit, so the global handler is used only when onError is null.
                // An exception thrown by onError itself escapes to the scope's handler.
                onError?.invoke(e) ?: globalExceptionHandler.handleException(coroutineContext, e)
            }
        }
    }

}
