/*
 * Provides two lazily created CustomDispatcher values as extension properties on Dispatchers:
 * URGENT_BG wraps the task-schedule service's URGENT executor, and URGENT_NORMAL wraps its NORMAL
 * executor.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import com.alipay.mobile.framework.service.MicroService
import com.alipay.mobile.framework.service.common.TaskScheduleService
import kotlinx.coroutines.Dispatchers as f1

private val urgentBg by lazy {
    CustomDispatcher(
        (microContext.findServiceByInterface<MicroService>(TaskScheduleService::class.java.name) as TaskScheduleService?)!!
            .acquireExecutor(TaskScheduleService.ScheduleType.URGENT)
    )
}

val f1.URGENT_BG: CustomDispatcher
    get() = urgentBg

private val urgentNormal by lazy {
    CustomDispatcher(
        (microContext.findServiceByInterface<MicroService>(TaskScheduleService::class.java.name) as TaskScheduleService?)!!
            .acquireExecutor(TaskScheduleService.ScheduleType.NORMAL)
    )
}

val f1.URGENT_NORMAL: CustomDispatcher
    get() = urgentNormal
