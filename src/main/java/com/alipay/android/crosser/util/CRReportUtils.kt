/*
 * Sends analytics events through AntEvent under a business code, logging every call before
 * anything else. eventReport takes its parameters as one string, which CRUtils.toMapNonNull turns
 * into a map. It then builds and sends the event inside a task handed to CRUtils.safetyRunTask.
 * reportAntEvent takes a ready map and builds and sends the event on the calling thread. Both drop
 * the event when CRUtils.isEmpty reports the business code as empty, and both use logger level 2.
 */
package com.alipay.android.crosser.util

import com.alipay.mobile.common.logging.api.antevent.AntEvent
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "crosser", BundleName = "common-lib_crosser")
object CRReportUtils {

    val TAG: String = "CRReportUtils"

    @JvmStatic
    fun eventReport(bizCode: String?, eventId: String?, eventParams: String?) {
        CRLogUtils.i("invoke eventReport, bizCode: $bizCode, eventId: $eventId, eventParams: $eventParams")

        // The log line above is still written for an empty bizCode; only the event is skipped.
        if (CRUtils.isEmpty(bizCode)) {
            return
        }

        // This local class keeps the three arguments so that the build-and-send step can be given
        // to CRUtils.safetyRunTask as a () -> Unit.
        class EventReportTask(
            private val eventId: String?,
            private val eventParams: String?,
            private val bizCode: String?
        ) : () -> Unit {

            override fun invoke() {
                // A null or empty eventId sends nothing here, while reportAntEvent has no such
                // check.
                if (!eventId.isNullOrEmpty()) {
                    val paramsMap = CRUtils.toMapNonNull(eventParams)

                    val builder = AntEvent.Builder()
                    builder.setEventID(eventId)
                    builder.setBizType(bizCode)
                    builder.setLoggerLevel(2)
                    if (paramsMap != null) {
                        for (entry in paramsMap) {
                            val key = entry.key
                            // Only empty keys are skipped; values go through as the map holds
                            // them.
                            if (key.isNotEmpty()) {
                                builder.addExtParam(key, entry.value)
                            }
                        }
                    }
                    builder.build().send()
                }
            }
        }

        CRUtils.safetyRunTask(EventReportTask(eventId, eventParams, bizCode))
    }

    /**
     * 格式化并上报事件
     *
     * @param eventId 事件 id
     * @param ext     事件需携带的扩展信息
     */
    @JvmStatic
    fun reportAntEvent(bizCode: String? = null, eventId: String?, ext: Map<String, String?>? = null) {
        //格式化数据并记录日志
        CRLogUtils.i(TAG, "invoke reportAntEvent, bizCode: $bizCode, eventId: $eventId, ext: ${CRUtils.toJsonString(ext)}")

        if (CRUtils.isEmpty(bizCode)) {
            return
        }
        val builder = AntEvent.Builder()
        builder.setEventID(eventId)
        builder.setBizType(bizCode)
        builder.setLoggerLevel(2)

        //加入附加项
        if (ext != null) {
            for (entry in ext) {
                // For example, ext {"a" to "1", "b" to null, "" to "x"} adds only a=1, because
                // entries with an empty key or a null or empty value are dropped.
                if (entry.key.isNotEmpty() && !entry.value.isNullOrEmpty()) {
                    builder.addExtParam(entry.key, entry.value)
                }
            }
        }
        //上报
        builder.build().send()
    }
}
