/*
 * Describes one scheduled animation through read-only delay and duration, the task it animates and
 * that task's type.
 */
package com.pelrilia.leopard.guide

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", 
    ExportJarName = "biz,token", 
    Level = "product", 
    Product = "默认业务"
)
interface AnimationTask {
    val delay: Long
    val duration: Long
    val task: ActiveTaskInfo
    val taskType: ActiveTaskType
}
