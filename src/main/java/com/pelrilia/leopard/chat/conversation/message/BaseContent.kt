package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 基础消息内容.
 *
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
abstract class BaseContent : Content {
    /**
     * 当前消息创建类型
     *  @see CreationType
     */
    var creationType: CreationType = CreationType.TYPE_NORMAL


    /**
     * 引用消息
     */
    var quote: Content.Quote? = null

}
