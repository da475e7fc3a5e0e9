/*
 * Fire-and-forget launchers hand suspend blocks to AntScope's Default, Main or Serial scopes and
 * return nothing, so callers cannot await the work. The parallel launcher starts one coroutine per
 * task, while the serial launcher runs every task in order inside one coroutine.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.service.threadpool.currentThreadName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object CoroutineUtils {
    private const val TAG = "CoroutineUtils"

    fun launchInDefault(block: suspend () -> Unit) {
        AntScope.Default().launch {
            block()
        }
    }

    fun launchInMain(block: suspend () -> Unit) {
        AntScope.Main().launch {
            block()
        }
    }

    fun launchInSerial(block: suspend () -> Unit) {
        AntScope.Serial().launch {
            block()
        }
    }

    /**
     * 同时提交全部协程任务，完成与否不处理
     * @param tasks [suspend CoroutineScope.() -> Unit]
     */
    fun launchParallel(vararg tasks: suspend CoroutineScope.() -> Unit) {
        logInvoke("invokeParallelExecute begin")
        tasks.forEach {
            // Each task is launched on its own, so the tasks' completion order is not fixed.
            AntScope.Default().launch {
                it()
            }
        }
    }

    /**
     * 发起串行执行
     * @param tasks [suspend CoroutineScope.() -> Unit]
     */
    fun launchSerial(vararg tasks: suspend CoroutineScope.() -> Unit) {
        logInvoke("invokeSerialExecute begin")
        AntScope.Serial().launch {
            // Tasks run one after another. With tasks A and B, B starts only after A returns, and
            // if A throws, B never runs.
            tasks.forEach {
                this.it()
            }
        }
    }

    /**
     * The current thread name is appended so the log shows which thread made the call.
     */
    fun logInvoke(message: String) {
        LogUtil.debug(TAG, "$message ${currentThreadName()}")
    }
}
