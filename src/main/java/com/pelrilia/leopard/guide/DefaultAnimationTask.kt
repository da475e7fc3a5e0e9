package com.pelrilia.leopard.guide

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", 
    ExportJarName = "biz,token", 
    Level = "product", 
    Product = "默认业务"
)
/**
 * Mutable holder: getters read the properties live, so assignments after creation show in later
 * calls.
 */
class DefaultAnimationTask : AnimationTask {
    /**
     * Defaults are zero delay and duration, a fresh ActiveTaskInfo and type NONE.
     */
    var delayTime: Long = 0
    var durationTime: Long = 0
    var currentActiveTaskInfo: ActiveTaskInfo = ActiveTaskInfo()
    var type: ActiveTaskType = ActiveTaskType.NONE

    override fun getDelay(): Long = delayTime

    override fun getDuration(): Long = durationTime

    override fun getTask(): ActiveTaskInfo = currentActiveTaskInfo

    override fun getTaskType(): ActiveTaskType = type
}
