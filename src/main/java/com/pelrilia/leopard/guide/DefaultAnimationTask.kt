/*
 * Mutable implementation of AnimationTask: callers set the public vars, and each interface
 * property reads its matching var on every access, so later changes show through.
 */
package com.pelrilia.leopard.guide

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", 
    ExportJarName = "biz,token", 
    Level = "product", 
    Product = "默认业务"
)
class DefaultAnimationTask : AnimationTask {
    var delayTime: Long = 0
    var durationTime: Long = 0
    /**
     * Starts as a fresh ActiveTaskInfo with type NONE, so an unset task is never null.
     */
    var currentActiveTaskInfo: ActiveTaskInfo = ActiveTaskInfo()
    var type: ActiveTaskType = ActiveTaskType.NONE

    override val delay: Long get() = delayTime

    override val duration: Long get() = durationTime

    override val task: ActiveTaskInfo get() = currentActiveTaskInfo

    override val taskType: ActiveTaskType get() = type
}
