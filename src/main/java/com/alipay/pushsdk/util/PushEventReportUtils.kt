/*
 * Sends analytics events for the push code, routing by process: in the main process reportAntEvent
 * builds and sends an AntEvent through reportAntEventImpl, and in any other process it passes the
 * same event id, biz code and parameters to PushCommonHelper.reportAntEventFromPush. The constants
 * are event ids for the eventId argument.
 */
package com.alipay.pushsdk.util

import android.content.Context
import android.support.annotation.Keep

import com.alipay.mobile.common.logging.api.antevent.AntEvent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.push.service.PushCommonHelper

@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
@Keep
object PushEventReportUtils {
    const val EVENT_PUSH_DEV_STATE = "103646"
    const val EVENT_PUSH_BSSID_ERROR = "103691"
    const val EVENT_PUSH_DUPLICATE = "103697"
    const val EVENT_PUSH_FOREGROUND_SHOWN = "103699"
    const val EVENT_PUSH_70_PET_START_APP = "1036100"
    const val EVENT_RECEIVE_SYNC_MESSAGE = "10101634"
    const val EVENT_REVERT_SYNC_MESSAGE = "10101635"

    private val TAG = "PushEventReportUtils"

    /**
     * Nothing is validated here, so a null or empty eventId is forwarded as is to whichever branch
     * the process check selects.
     */
    @JvmStatic
    fun reportAntEvent(context: Context, eventId: String?, bizCode: String? = null, eventParams: Map<String, String>? = null) {
        PushLogUtils.i(TAG, "reportAntEvent start, eventId: " + eventId + ", bizCode: " + bizCode)
        if (PushUtil.isMainProcessNew(context)) {
            reportAntEventImpl(eventId, bizCode, eventParams)
        } else {
            PushCommonHelper.reportAntEventFromPush(context, eventId, bizCode, eventParams)
        }
    }

    @JvmStatic
    fun reportAntEventImpl(eventId: String?, bizCode: String? = null, ext: Map<String, String>? = null) {
        val pushTag = "APush"
        PushLogUtils.i(pushTag, "invoke.reportAntEvent, eventId: " + eventId + ", bizCode: " + (if (bizCode == null) "Push" else bizCode)
                + ", ext: " + PushUtil.toJsonString(ext))
        // A null or empty eventId stops here with a warning, so no event is built or sent.
        if (eventId == null || eventId.length == 0) {
            PushLogUtils.w(TAG, "invoke.reportAntEvent error for eventId is empty")
            return
        }
        val builder = AntEvent.Builder()
        builder.setEventID(eventId)
        // A null bizCode becomes "Push", the same value written in the log line above.
        builder.setBizType(if (bizCode == null) "Push" else bizCode)
        builder.setLoggerLevel(2)
        // Entries with an empty key or a null or empty value are skipped. For example,
        // {"a":"1","b":""} adds only a=1, and a null or empty map adds nothing.
        if (ext != null) {
            val extKeys = ext.entries
            if (extKeys.isNotEmpty()) {
                extKeys.iterator().forEach { entry ->
                    entry.key.let { key ->
                        entry.value.let { value ->
                            if (key.isNotEmpty() && value != null && value.isNotEmpty()) {
                                builder.addExtParam(key, value)
                            }
                        }
                    }
                }
            }
        }
        val antEvent = builder.build()
        // The success log follows send() without checking any result, so it records only that send
        // returned.
        antEvent.send()
        PushLogUtils.i(pushTag, "send AntEvent " + eventId + " success")
    }
}
