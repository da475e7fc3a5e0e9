/*
 * Turns a URL into a chat attachment by running a SilenceVisit page visit and converting what it
 * reports into an AttachmentVOPB. Every outcome this object handles ends in
 * listener.onVisitSuccess: an empty URL, an error callback or a failed conversion all deliver the
 * fixed default attachment instead. Each step is counted through PerfMonitorManager with a numeric
 * code and also logged. The visit started last is kept in mVisit, so stopSilenceVisit can stop it
 * later.
 */
package com.pelrilia.leopard.chat.conversation.visit

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
object SilenceVisitManager {
    private const val DEFAULT_FILE_URL = "https://cdn.example/aiop_cognihome/afts/file/eXTMSYJRBqcAAAAAAAAAAAAAeuI7AQFr"

    private const val DEFAULT_FILE_ID = "eXTMSYJRBqcAAAAAAAAAAAAAeuI7AQFr"

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SilenceVisitManager")

    /**
     * Counts one occurrence of the code with the given params, then logs the same values.
     */
    fun costPerfMonitor(code: String, params: Map<String, String>) {
        PerfMonitorManager.commonCount(code, 1, params)
        logger.info("costPerfMonitor code=$code params=$params")
    }


    /**
     * Builds a new instance on each call, so callers never share one object; type is "resource",
     * the same as in the success path.
     */
    fun generateDefaultAttachmentVOPB() = AttachmentVOPB().apply {
        fileUrl = DEFAULT_FILE_URL
        fileId = DEFAULT_FILE_ID
        type = "resource"
    }

    /**
     * Holds only the most recently started visit; a new silenceVisit call overwrites the reference
     * without calling stop on the earlier one.
     */
    private var mVisit: SilenceVisit? = null

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    )
    /**
     * The one callback gets both real and fallback results, so a caller cannot tell them apart by
     * which method is called.
     */
    interface SilenceVisitListener {
        fun onVisitSuccess(attachmentVOPB: AttachmentVOPB)
    }

    fun silenceVisit(url: String?, listener: SilenceVisitListener) {
        // For a null or empty URL the listener gets the default at once; no 4021 count is sent, no
        // visit is created and mVisit is unchanged.
        if (TextUtils.isEmpty(url)) {
            listener.onVisitSuccess(generateDefaultAttachmentVOPB())
            logger.error("silenceVisit url is empty")
            return
        }
        // url is non-empty here; the elvis only satisfies the map's String type.
        costPerfMonitor("4021", hashMapOf("url" to (url ?: "")))
        logger.info("silenceVisit url=${url}")
        val visit = SilenceVisit()
        mVisit = visit
        // url cannot be null at this point, because TextUtils.isEmpty returns true for null.
        visit.silenceVisitPage(url!!, object : SilenceVisit.ContentCallback {
            override fun onSuccess(
                cloudId: String?,
                taskId: String?,
                fileUrl: String?,
                title: String?,
                loadUrlTime: Long,
                uploadTime: Long,
                totalTime: Long
            ) {
                // If the listener call itself throws, the catch runs and calls the listener again
                // with the default attachment.
                try {
                    val attachmentVOPB = AttachmentVOPB()
                    attachmentVOPB.fileUrl = fileUrl
                    attachmentVOPB.fileId = cloudId
                    attachmentVOPB.type = "resource"
                    // A non-empty title becomes the single "title" entry of extInfo; otherwise
                    // extInfo is not set.
                    if (!TextUtils.isEmpty(title)) {
                        val entry = EntryStringString()
                        entry.key = "title"
                        entry.value = title
                        attachmentVOPB.extInfo = MapStringString().apply {
                            entries = arrayListOf(entry)
                        }
                    }
                    listener.onVisitSuccess(attachmentVOPB)
                    // Sent only after the listener returns; the three timings are passed as
                    // decimal strings, for example 1200 becomes "1200".
                    costPerfMonitor(
                        "4023", hashMapOf(
                            "url" to url,
                            "loadUrlTime" to loadUrlTime.toString(),
                            "uploadTime" to uploadTime.toString(),
                            "totalTime" to totalTime.toString()
                        )
                    )
                    logger.error("onSuccess fileUrl=${attachmentVOPB.fileUrl}")
                } catch (e: Throwable) {
                    listener.onVisitSuccess(generateDefaultAttachmentVOPB())
                    // Here error is "0", while onError passes its own errorCode, so the two
                    // failure sources can be told apart under code 4022.
                    costPerfMonitor("4022", hashMapOf("url" to url, "error" to "0", "errorMsg" to "解析数据异常"))
                    logger.error("onSuccess error=${e.message}")
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                listener.onVisitSuccess(generateDefaultAttachmentVOPB())
                costPerfMonitor("4022", hashMapOf("url" to url, "error" to errorCode.toString(), "errorMsg" to errorMsg))
                logger.error("onError errorCode=$errorCode errorMsg=$errorMsg")
            }
        })
    }

    /**
     * Safe to call with no visit running: it then only logs, and mVisit stays null.
     */
    fun stopSilenceVisit() {
        logger.info("stopSilenceVisit mVisit is null = ${mVisit == null}")
        mVisit?.stop()
        mVisit = null
    }
}
