package com.pelrilia.leopard.guide

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", 
    ExportJarName = "biz,token", 
    Level = "product", 
    Product = "默认业务"
)
/**
 * Describes one animation: the task it targets, its type, and its delay and duration.
 */
interface AnimationTask {
    fun getDelay(): Long
    fun getDuration(): Long
    fun getTask(): ActiveTaskInfo
    fun getTaskType(): ActiveTaskType
}
