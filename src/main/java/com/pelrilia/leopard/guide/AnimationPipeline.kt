/*
 * Declares the callbacks an animation receives for an active task: default display, start with
 * width and completion flag, per-frame scan values, finish and stop.
 */
package com.pelrilia.leopard.guide

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", 
    ExportJarName = "biz,token", 
    Level = "product", 
    Product = "默认业务"
)
interface AnimationPipeline {
    fun showDefault(activeTaskInfo: ActiveTaskInfo)
    fun onStart(activeTaskInfo: ActiveTaskInfo, animationWidth: Int, isComplete: Boolean)
    fun onScan(activeTaskInfo: ActiveTaskInfo, animationValue: Float, animationWidth: Int)
    fun onFinish(activeTaskInfo: ActiveTaskInfo)
    /**
     * Unlike the other callbacks, this one accepts a null task.
     */
    fun onStop(activeTaskInfo: ActiveTaskInfo?)
}
