/*
 * Defines the contract that message content implements, exposing its ContentType, and nests Quote,
 * a mutable holder describing a referenced message. A new Quote has empty strings, an empty
 * attachment list, no params, hidden set to false, the normal creation type and source set to
 * "query", so callers fill in only the fields they need.
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.RefParams
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface Content {

    /**
     * Each implementation supplies its own type, because the interface gives no default.
     */
    val type: ContentType
    /**
     * Each Quote creates its own attachment list, so adding to one quote's list does not change
     * another's.
     */
    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    class Quote {
        /**
         *  query内容（发送用户消息时,输入框中的文本）
         */
         var content: String= ""

        /**
         *  引用消息的 queryID，如果本地消息则设置为空字符串
         */
         var queryId: String=""

        /**
         *  session ID
         */
         var sessionId: String=""

        /**
         *  对应的本地消息ID
         */
         var refLocalPath: String=""

        /**
         *  当前消息创建类型
         * @see CreationType
         */
         var creationType: CreationType = CreationType.TYPE_NORMAL

        /**
         * 消息附件列表
         */
        var attachmentList: java.util.ArrayList<AttachmentVOPB> = java.util.ArrayList()

        /**
         * 消息来源：
         */
        var source: String= "query"

         var itemId: String=""
        /**
         * 消息场景标记
         */
        var sceneCode: String= ""
        /*
     * 喚起入参
     */
        var params: RefParams? = null
        /**
         * ext_info 字段表示
         */
        var extInfo: String = ""

        /**
         * 标记是否隐藏
         */
        var hidden: Boolean = false
    }

}
