/*
 * Collects named parameters for one event in a map and, on submit, sends them as string-valued
 * extra parameters under the subclass's eventId through the remote event log. Submitting does not
 * empty the map, so values carry over to the next submit until clear is called.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil
import com.alipay.multiplatform.common.mpaas_content_api.utils.Monitor
import com.alipay.multiplatform.common.mpaas_content_api.utils.RemoteLogUtil
import x.time.SystemTimeProvider

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
abstract class AbstractMonitor {
    companion object {
        private const val TAG = "AbstractMonitor"
    }

    private val paramMap: MutableMap<String, Any> = mutableMapOf()

    fun clear() {
        paramMap.clear()
    }

    abstract val eventId: String

    /**
     * Returns the live map rather than a copy, so it reflects later record and clear calls.
     */
    fun getParams(): Map<String, Any> {
        return paramMap
    }

    /**
     * Null values are dropped, so a null never overwrites an earlier value for the same key.
     */
    fun record(key: String, value: Any?) {
        if (value != null) {
            paramMap[key] = value
        }
    }

    /**
     * Keys already present take the incoming map's values.
     */
    fun record(map: Map<String, Any>) {
        paramMap.putAll(map)
    }

    // 保存当前时间来做参数值
    fun recordCurrentTime(key: String) {
        record(key, Monitor.currentTime())
    }

    // 保存系统时间来做参数值
    fun recordSystemTime(key: String) {
        record(key, SystemTimeProvider.now().toEpochMillis())
    }

    open fun submit() {
        try {
            val ep = Monitor.createEventBuilder()
            ep.eventId = eventId
            ep.bizType = "alipaylife"
            val extMap: MutableMap<String, String> = mutableMapOf()
            paramMap.entries.forEach {
                val key = it.key
                val value = it.value
                // Empty keys are skipped, and each value is sent as its toString, e.g. the Int 42
                // becomes "42".
                if (key.isNotEmpty()) {
                    extMap.put(key, value.toString()) // 目前透传String类型参数
                }
            }
            ep.extParam4 = extMap
            RemoteLogUtil.commitEventLog(RemoteLogUtil.remoteLog, ep)

            LogUtil.debug(TAG, "submit, id: ${eventId}, params: $paramMap")
        } catch (e: Exception) {
            LogUtil.error(TAG, "submit error: ${e.message}")
        }
    }

}
