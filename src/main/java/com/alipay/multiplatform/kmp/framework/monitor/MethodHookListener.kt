package com.alipay.multiplatform.kmp.framework.monitor

/**
 * Registered with TracerBridge for a method key: told when a traced method starts and ends (times in ms), and how
 * long it ran and how often it has run.
 */
interface MethodHookListener {
    fun onBeforeHookedMethod(funcName: String, params: List<Pair<String, Any?>>, time: Long)

    fun onMethodExecutionTime(
        funcName: String,
        params: List<Pair<String, Any?>>,
        duration: Long,
        count: Long,
        beginTime: Long,
        endTime: Long,
    )

    fun onAfterHookedMethod(funcName: String, params: List<Pair<String, Any?>>, time: Long)
}
