/*
 * Routes each runnable by a stored task type: RPC and IO go to the framework's
 * TaskScheduleService, and any other type is posted to the main looper. with() sets that type on
 * the instance, so it stays in effect for later execute calls.
 */
package com.pelrilia.leopard.infra.task

import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.TaskScheduleService
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration"
)
class TaskExecutorImpl : TaskExecutor {

  /**
   * With the UI default, calling execute without first calling with() posts to the main thread.
   */
  private var taskType: TaskType = TaskType.UI

  override fun execute(runnable: Runnable) {
    val taskScheduleService = findTaskService()

    when (taskType) {
      TaskType.RPC -> taskScheduleService.execute(TaskScheduleService.ScheduleType.RPC, runnable)
      TaskType.IO -> taskScheduleService.execute(TaskScheduleService.ScheduleType.IO, runnable)
      // Any other type runs on the main thread
      else -> Handler(Looper.getMainLooper()).post(runnable)
    }
  }

  fun findTaskService(): TaskScheduleService {
    // The cast throws if the lookup returns null or a different type.
    return LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(TaskScheduleService::class.java.name) as TaskScheduleService
  }

  override fun with(type: TaskType): TaskExecutor {
    taskType = type
    return this
  }
}
