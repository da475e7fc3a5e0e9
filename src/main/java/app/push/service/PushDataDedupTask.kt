/*
 * Runs one of two push bookkeeping jobs picked by action. A nonzero action stores an encoded value
 * under a prefs name; action 0 checks an incoming notification against the recent records held by
 * a PushReportDuplicateProxy, reports an event when the same content arrives again within the
 * configured interval, and prunes the list with DuplicateTimeFilter. The record list is read and
 * changed in place, so concurrent runs on one proxy need a lock, as PushStateRunnable does by
 * synchronizing on the proxy.
 */
package app.push.service

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.pushsdk.data.NotifierInfo
import com.alipay.pushsdk.impl.PushData
import com.alipay.pushsdk.impl.PushReportDuplicateProxy
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushBlueShellEncryptUtils
import com.alipay.pushsdk.util.PushConfigUtils
import com.alipay.pushsdk.util.PushEventReportUtils
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushPrefsName
import kotlin.jvm.internal.Ref

class PushDataDedupTask(subject: Any?, owner: Any, action: Int) : () -> Any? {
    companion object {
        // Hot-patch hook; PatchProxy consults it before each member runs.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val action: Int

    @JvmField
    val subject: Any?

    @JvmField
    val owner: Any

    init {
        val redirect = changeQuickRedirect
        // Patched construction fills the three fields from the patch result by index instead of
        // from the arguments.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(subject, owner, action)) else null
        if (code != null) {
            this.action = code.getFieldValue(0) as Int
            this.subject = code.getFieldValue(1)
            this.owner = code.getFieldValue(2)
            code.afterSuper(this)
        } else {
            this.action = action
            this.subject = subject
            this.owner = owner
        }
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val owner = this.owner
        val subject = this.subject

        return if (action != 0) PushBlueShellEncryptUtils.saveTidLandunEncodeValue(subject as PushPrefsName, owner as String)
        else {
            val info = subject as NotifierInfo?
            if (info == null) {
                return Unit
            }

            val duplicate = owner as PushReportDuplicateProxy
            // The interval defaults to 5000 ms when the config key is unset; receiveTime is the
            // current machine time and becomes the new record's timestamp.
            val interval = PushConfigUtils.getNumberConf(duplicate.context, "Push_sync_message_duplicate_time_interval_10_7_90", 5000L)
            val receiveTime = PushAppUtils.getMachineTime()

            val pushData = PushData(info.templateCode, info.title, info.content, receiveTime)
            val tag = PushReportDuplicateProxy.TAG
            // Data without title and content is not tracked
            if (pushData.title.isNullOrEmpty() && pushData.content.isNullOrEmpty()) {
                PushLogUtils.w(tag, "PushData is illegal: " + PushAppUtils.toJsonString(pushData))
                return Unit
            }

            // A missing template code is replaced by this placeholder before matching, so stored
            // records never hold a null code; the reported copy below turns it back into null.
            val defaultTemplateCode = "push_template_code_default_\$\$"
            pushData.templateCode = pushData.templateCode ?: defaultTemplateCode
            val latestRef = Ref.ObjectRef<PushData?>()
            val pushDataList = duplicate.records

            // The first record with the same content wins; later matches are ignored.
            for (item in pushDataList) {
                if (PushData.isSameContent(pushData, item)) {
                    latestRef.element = item
                    break
                }
            }

            // With no match the new data stands in for itself, giving timeRange 0, which falls
            // outside 1..interval and so is handled as a new record.
            if (latestRef.element == null) {
                PushLogUtils.i(tag, "find pushData null, prepare to insert new")
                latestRef.element = pushData
            }

            val timeRange = pushData.receiveTime - latestRef.element!!.receiveTime
            var keepCurrent = false
            // Example with interval 5000: a match received at 1000 and new data at 3000 give
            // timeRange 2000, so the event is reported and the new data is not kept; new data at
            // 7000 gives 6000, so it is kept. A timeRange of 0 or less is kept too.
            if (timeRange in 1..interval) {
                PushLogUtils.i(tag, "find duplicate pushData, prepare to report event")
                val pushDataCopy = PushData(pushData.templateCode, pushData.title, pushData.content, pushData.receiveTime)
                if (pushDataCopy.templateCode == defaultTemplateCode) {
                    PushLogUtils.i(tag, "replace templateCode to null")
                    pushDataCopy.templateCode = null
                }

                val contentMap = PushAppUtils.toMapNullable(PushAppUtils.toJsonString(pushDataCopy))?.toMutableMap()
                if (contentMap != null) {
                    // Drops the timestamp so the reported map carries only the other fields of the
                    // serialized copy.
                    contentMap.remove("receiveTime")
                }

                PushEventReportUtils.reportAntEvent(duplicate.context, "103697", "Push", contentMap as Map<String, String>?)
                keepCurrent = false
            } else {
                keepCurrent = true
            }

            PushLogUtils.i(tag, "before removal currentPushDataList.size: " + pushDataList.size)
            // Removes the matched record (or, with no match, anything equal to the new data) plus
            // every record older than the interval relative to receiveTime.
            pushDataList.removeAll(
                DuplicateTimeFilter(latestRef, receiveTime, interval)
            )
            if (keepCurrent) {
                // A kept record goes to the front of the list, so the next content search meets
                // the newest copy first.
                pushDataList.add(0, pushData)
            }
            PushLogUtils.i(tag, "after removal currentPushDataList.size: " + pushDataList.size)
            Unit
        }
    }

}
