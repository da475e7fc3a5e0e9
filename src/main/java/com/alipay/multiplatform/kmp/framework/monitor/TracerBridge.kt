/*
 * Pairs the begin and end events of hooked methods on a shared stack, counts each completed pair
 * per MethodInfo and passes the events to listeners registered under the event's key.
 * beforeHookedMethod pushes onto the stack, and afterHookedMethod pops the top entry and compares
 * it with the ending call. Calls must be strictly nested: each end must equal the most recent
 * unmatched begin. All shared state is guarded by lock, but listener callbacks run outside it.
 */
package com.alipay.multiplatform.kmp.framework.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_compose.TraceEndLambda
import com.alipay.multiplatform.common.kmp_framework_compose.TracePairLambda
import com.alipay.multiplatform.common.kmp_framework_compose.TraceStartLambda
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

/**
 * TracerBridge is a Kotlin object that manages method hook events and their execution times.
 * It provides functionality to register listeners, track method execution times, and handle method hook events.
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
object TracerBridge {

    const val TAG = "TracerBridge"
    /**
     * Each MethodInfo.key maps to the listeners notified for events with that key.
     */
    private var listeners: MutableMap<String, MutableList<MethodHookListener>> = mutableMapOf()

    /**
     * Holds begun calls that have not yet ended; the last element is the innermost open call.
     */
    private var methodInfoList: MutableList<MethodInfo> = mutableListOf()

    /**
     * The first matched pair stores 0, so a value of 2 means three completed pairs.
     */
    private var methodCounts: MutableMap<MethodInfo, Long> = mutableMapOf()

    private val lock = Any()

    internal var hasErrorOccurred = false

    var isDebug: Boolean = false

    internal fun println(info: () -> String) {
        if (isDebug) {
            Logger.d(TAG, info())
        }
    }

    internal fun beforeHookedMethod(methodInfo: MethodInfo) {
        println(TraceStartLambda(methodInfo) as () -> String)
        updateBeforeInfo(methodInfo)
        // Copies the listener list under the lock, so a callback can register or unregister
        // listeners without deadlock or concurrent modification.
        synchronized(lock) { listeners[methodInfo.key]?.toList() }?.forEach {
            it.onBeforeHookedMethod(methodInfo.funcName, methodInfo.params, methodInfo.time)
        }
    }

    @Throws(Exception::class)
    internal fun afterHookedMethod(methodInfo: MethodInfo) {
        println(TraceEndLambda(methodInfo) as () -> String)
        val beforeMethodInfo = updateAfterInfo(methodInfo)
        synchronized(lock) { listeners[methodInfo.key]?.toList() }?.forEach {
            // This is null only if this MethodInfo has never completed a matched pair, and then
            // onMethodExecutionTime is skipped.
            val count = synchronized(lock) { methodCounts[methodInfo] }
            if (count != null) it.onMethodExecutionTime(
                methodInfo.funcName,
                methodInfo.params,
                methodInfo.time - beforeMethodInfo.time,
                count,
                beforeMethodInfo.time,
                methodInfo.time,
            )
            it.onAfterHookedMethod(methodInfo.funcName, methodInfo.params, methodInfo.time)
        }
        println(TracePairLambda(beforeMethodInfo, methodInfo) as () -> String)
    }

    @JvmStatic
    fun formatBeforeHook(methodInfo: MethodInfo): String =
        "beforeHookedMethod ${methodInfo.funcName} ${methodInfo.key} ${methodInfo.params}"

    @JvmStatic
    fun formatAfterHook(methodInfo: MethodInfo): String =
        "afterHookedMethod ${methodInfo.funcName} ${methodInfo.key} ${methodInfo.params}"

    @JvmStatic
    fun formatExecutionTime(beforeMethodInfo: MethodInfo, methodInfo: MethodInfo): String =
        "methodExecutionTime ${methodInfo.funcName} ${methodInfo.key} ${methodInfo.params} ${methodInfo.time - beforeMethodInfo.time} ${methodCounts[methodInfo]!!}"

    fun registerListener(tag: String, listener: MethodHookListener): Boolean {
        synchronized(lock) {
            // An existing but empty list is also replaced by a new one.
            if (listeners[tag].isNullOrEmpty()) {
                listeners[tag] = mutableListOf()
            }
            return listeners[tag]!!.add(listener)
        }
    }

    fun unregisterListener(tag: String, listener: MethodHookListener) {
        synchronized(lock) {
            if (!listeners[tag].isNullOrEmpty()) {
                listeners[tag]!!.remove(listener)
            }
        }
    }

    @Throws(Exception::class)
    fun updateAfterInfo(methodInfo: MethodInfo): MethodInfo {
        return synchronized(lock) {
            // Popping an empty stack throws NoSuchElementException to the caller.
            val beforeMethodInfo = methodInfoList.removeLast()
            if (beforeMethodInfo == methodInfo) {
                if (methodCounts[methodInfo] == null) {
                    methodCounts[methodInfo] = 0
                } else {
                    methodCounts[methodInfo] = methodCounts[methodInfo]!! + 1
                }
            } else {
                // Outside debug mode the mismatch is only flagged, and the popped entry is still
                // returned and used for timing.
                hasErrorOccurred = true
                if (isDebug) {
                    throw Exception("Method mismatch，after: $methodInfo before: $beforeMethodInfo total $methodInfoList")
                }
            }
            return@synchronized beforeMethodInfo
        }
    }

    fun updateBeforeInfo(methodInfo: MethodInfo): Boolean {
        return synchronized(lock) { methodInfoList.add(methodInfo) }
    }
}
