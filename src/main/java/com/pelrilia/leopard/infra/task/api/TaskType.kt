package com.pelrilia.leopard.infra.task.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where TaskExecutor.execute runs a task: the RPC or IO pools of the framework's TaskScheduleService,
 * or the main thread for UI.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
enum class TaskType {
    UI, IO, RPC
}
