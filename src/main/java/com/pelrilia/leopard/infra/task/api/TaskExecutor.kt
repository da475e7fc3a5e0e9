/*
 * Service contract for running work: callers choose a TaskType through with(), which returns an
 * executor, then pass the work to execute().
 */
package com.pelrilia.leopard.infra.task.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration"
)
interface TaskExecutor:ServiceProvider {

  fun execute(runnable: Runnable)

  fun with(type: TaskType): TaskExecutor
}
