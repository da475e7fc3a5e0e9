/*
 * Gives each ViewModel a lazily created coroutine scope that combines a fresh job, an
 * error-reporting exception handler and the main dispatcher, and exposes it as the ScopeProvider
 * scope. Uncaught coroutine failures go to remote logging and the local error log. onCleared
 * cancels the scope before the base cleanup runs.
 */
package com.alipay.multiplatform.common.mpaas_content_api.viewmodel

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.DispatcherProvider
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.ScopeManager
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.ScopeProvider
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil
import com.alipay.multiplatform.common.mpaas_content_api.utils.RemoteLogUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import x.coroutines.cancelScope
import x.coroutines.createJob
import androidx.lifecycle.ViewModel

/**
 * 提供基于ViewModel的协程作用域，当调用onCleared的时候自动结束协程
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
abstract class ScopedViewModel : ViewModel(), ScopeProvider {
    /**
     * 获取当前的ViewModel的协程作用域
     * scope can be cancelled using viewModelScope.coroutineContext.cancel()
     */
    val viewModelScope: CoroutineScope by lazy {
        // Because this runs lazily on first access, viewModelExceptionHandler (declared below) is
        // already initialized; an eager initializer here would read it before assignment and get
        // null.
        ScopeManager.createLifecycleScope(context = createJob() +
                viewModelExceptionHandler + DispatcherProvider.main)
    }

    private val viewModelExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Reports under bizType kmp_coroutine with error code 1002; a null message is sent
                // as the text "null" because toString is used.
                RemoteLogUtil.remoteLog.commitEventLog(
                    RemoteLogUtil.createRemoteLogCanNotUseParams(
                        bizType = "kmp_coroutine",
                        eventName = "kmp_coroutine_viewmodel_error",
                        errorCode = "1002",
                        errorMessage = exception.message.toString()
                    )
                )
                LogUtil.error("ScopedViewModel", "kmp_coroutine_viewmodel_error: ${exception.message}")
            }
        }

    /**
     * Reading scope also triggers the lazy creation of viewModelScope.
     */
    override val scope: CoroutineScope
        get() = viewModelScope

    override fun onCleared() {
        try {
            // This stops the scope's coroutines when the ViewModel is cleared; any Throwable is
            // swallowed so super.onCleared still runs.
            viewModelScope.cancelScope()
        } catch (exception: Throwable) {
            // 取消作用域失败时忽略异常
        }
        super.onCleared()
    }
}
