/*
 * Models a chat list entry that shows reasoning (cot) text in an expandable panel, built on the
 * fields ChatListItem supplies. saveInDB skips entries flagged as history. For other entries it
 * serializes the cot as a finished GRPCot result, together with ref and the panel title as JSON,
 * and passes them to an async insert-or-update. copy clones the base fields through copy(newItem),
 * then adds the panel title and the expand and animation state. isFlashAppAbort checks the
 * ArtifactStatus entry in extInfo against a configured list of error statuses.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCot
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product")
open class ThinkTextListItem : ChatListItem() {

    /**
     * 用于区分每个item
     */
    override fun getId(): String
        = itemId

    /**
     * 展开面板的标题
     */
    var cotTitle: String = ""

    /**
     * 数据本地入库
     */
    override fun saveInDB() {
        if (history) return

        // An absent cot or ref is stored as an empty string, so the database call always gets
        // non-null text.
        var cotString = ""
        if (hasCot()) {
            // hasNext is set to false, so the stored snapshot reads as a completed stream. Only
            // the cot text is carried over from the live cot.
            val chatStreamResult = GRPCot().apply {
                hasNext = false
                data = cot!!.data
            }
            // The item's result code and abort flag go into the same JSON, so they are stored with
            // the reasoning text.
            chatStreamResult.resultCode = resultCode
            chatStreamResult.isUserAbort = isUserAbort
            cotString = JsonUtil.toJson(chatStreamResult)
        }

        var refString = ""
        if (ref != null) {
            refString = JsonUtil.toJson(ref)
        }

        // The title is wrapped as an object with a single "title" key. An empty title is still
        // written as an empty string value.
        val jsonCotStep = com.alibaba.fastjson.JSONObject()
        jsonCotStep["title"] = cotTitle
        val cotStepString = jsonCotStep.toString()

        logger.info("saveInDB, cot: $cot, ref: $refString, cotStep: $cotStepString")

        // 单独更新下cot
        QueryDBHelper.insertOrUpdateCotAsync(sessionId, queryId, cotString, refString, cotStepString, ServerTimeUtils.getCurrentServerTime(), sceneCode)
    }

    override fun copy(): ChatListItem {
        // copy(newItem) fills the shared fields first. The panel state set after it lets the clone
        // show the same title, expansion, height and animation flags.
        val newItem = ThinkTextListItem()
        copy(newItem)

        newItem.cotTitle = cotTitle
        newItem.isLayoutAnimationFinished = isLayoutAnimationFinished
        newItem.expandAnimator = expandAnimator
        newItem.expendHeight = expendHeight
        newItem.isExpend = isExpend
        return newItem
    }

    /**
     * 获取推理内容
     */
    override fun getCopyText(): String
        = if (cot == null) "" else cot!!.data

    /**
     * 获取推理内容
     */
    val thinkText: String
        get() = if (cot == null) "" else cot!!.data

    /**
     * 是否有后续的思考内容
     */
    fun hasCotNext(): Boolean {
        // A missing cot counts as having no further reasoning to come.
        return if (cot == null) false else cot!!.hasNext
    }

    override fun toString(): String {
        return "ThinkTextListItem title=" + title + ", queryId=" + queryId + ", type=" + type + ", isUserAbort=" + isUserAbort + ", hasNext=" + hasNext + ", hasNewQuery=" + hasNewQuery + ", hashCode=" + hashCode()
    }

    /**
     * The logger is tagged with the class name and looked up through the global service loader
     * once per instance.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ThinkTextListItem")

    /**
     * 标识当前Card的展开收起动画状态
     */
    var expandAnimator: Boolean = false

    /**
     * 标识布局动画是否已结束， true 为已结束
     */
    var isLayoutAnimationFinished: Boolean = true

    /**
     * 每次展开的高度
     */
    var expendHeight: Int = 0

    /**
     * 是否展开
     */
    var isExpend: Boolean = false

    /**
     * 扩展信息中的闪应用状态是否命中配置的错误状态
     */
    fun isFlashAppAbort(): Boolean {
        // Every extInfo entry is scanned without stopping early. The result is true only when the
        // ArtifactStatus key holds a value in the configured list; any other value, or no such
        // key, gives false.
        var isAbort = false
        val list = ConfigHelper.getFlashAppStatusErrorList()
        for (extInfoEntity in extInfo.entries) {
            if (extInfoEntity.key == ArtifactStatus.KEY.value) {
                logger.info("key=ArtifactStatus, value=" + extInfoEntity.value)
                if (list.contains(extInfoEntity.value)) {
                    logger.info("key=ArtifactStatus, value=" + extInfoEntity.value + ", isAbort=true")
                    isAbort = true
                }
            }
        }

        return isAbort
    }
}
