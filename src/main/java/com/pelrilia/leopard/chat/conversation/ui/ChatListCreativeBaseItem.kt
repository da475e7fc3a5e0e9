/*
 * Holds the state of a creative chat entry: image ids and URLs, source size, bitmap, result code
 * and processing timing. It supplies copying, an elapsed-seconds progress clock and database
 * persistence. startProcessTime and totalProcessTime are read by getProcessStartTime and carried
 * over by copy, so a copy continues the same timer.
 */
package com.pelrilia.leopard.chat.conversation.ui

import android.graphics.Bitmap
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMsgDataContent
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.creative.ui.process.Progress
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
open class ChatListCreativeBaseItem : ChatListItem() {
    var imagePublicUrl = ""
    var imageCloudId = ""
    var fileId = ""
    var creativeId = ""
    var totalProcessTime: Int = 0
    var lastTokenRender: Boolean = false
    var creativeMsgDataContent: CreativeMsgDataContent? = null
    var sourceHeight = -1
    var sourceWidth = -1
    var startProcessTime: Long = 0
    var bitmap: Bitmap? = null
    var code: Int = 0
    /**
     * Builds a new ChatListCreativeBaseItem and lets the inherited copy(item) fill the parent's
     * fields, then copies each field declared here. bitmap and creativeMsgDataContent are assigned
     * as references, not duplicated. The result is a ChatListCreativeBaseItem even when called on
     * a subclass.
     */
    override fun copy(): ChatListItem {
        val item = ChatListCreativeBaseItem()
        copy(item);
        item.totalProcessTime = this.totalProcessTime
        item.startProcessTime = this.startProcessTime
        item.creativeId = this.creativeId
        item.lastTokenRender = this.lastTokenRender
        item.creativeMsgDataContent = this.creativeMsgDataContent
        item.fileId = this.fileId
        item.sourceHeight = this.sourceHeight
        item.sourceWidth = this.sourceWidth
        item.imageCloudId = this.imageCloudId
        item.imagePublicUrl = this.imagePublicUrl
        item.bitmap = this.bitmap
        item.code = this.code
        return item
    }

    override fun getCopyText(): String {
        return ""
    }

    override fun getId(): String {
        return itemId
    }


    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatListCreativeBaseItem")

    /**
     * Each read goes through getProcessStartTime, so reading this property can reset
     * startProcessTime.
     */
    val processStartTime: Long @JvmName("processStartTime") get() = getProcessStartTime()
    // Seconds elapsed since processing started; restarts the clock on first call or after the total time has passed.
    fun getProcessStartTime(): Long {
        val nowTime = System.currentTimeMillis()
        // Computed before the zero check, so when startProcessTime is 0 this value goes unused.
        val systemTime = nowTime - startProcessTime
        if (startProcessTime == 0L) {
            startProcessTime = System.currentTimeMillis()
            return 0
        } else if (systemTime > totalProcessTime * 1000L) {
            // Once more than totalProcessTime seconds have passed, the clock restarts from now and
            // the caller gets Progress.UNSET_VALUE instead of a second count. With
            // totalProcessTime at 0, any call after at least 1 ms has elapsed takes this branch.
            startProcessTime = System.currentTimeMillis()
            val index = Progress.UNSET_VALUE.toLong()
            logger.info("getProcessStartTime timeout index $index")
            return index
        } else {
            // Integer division drops partial seconds: 2500 ms elapsed returns 2.
            return systemTime / 1000
        }
    }

    /**
     * Uses the current server time as the timestamp, not the device clock that the progress timer
     * uses.
     */
    override fun saveInDB() {
        QueryDBHelper.insertOrUpdateCreative(
            sessionId,
            queryId,
            content,
            ServerTimeUtils.getCurrentServerTime(),
            grpcItemId,
            type
        )
    }
}
