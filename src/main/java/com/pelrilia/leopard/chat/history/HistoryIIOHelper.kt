/*
 * Runs history work off the calling thread: runInIO wraps the lambda in a HistoryHelperTask and
 * submits it to the IO-typed executor. launchInIO just invokes the lambda on whichever thread
 * calls it.
 */
package com.pelrilia.leopard.chat.history

import com.pelrilia.leopard.historyview.HistoryHelperTask
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object HistoryIIOHelper {
    private val taskExecutor =
            ServiceLoader.findGlobalService(TaskExecutor::class) as TaskExecutor

    fun runInIO(task: () -> Unit) {
        taskExecutor.with(TaskType.IO).execute(HistoryHelperTask(task))
    }

    /** The IO task body of runInIO (HistoryHelperTask). */
    @JvmStatic
    fun launchInIO(task: () -> Unit) {
        task()
    }
}
