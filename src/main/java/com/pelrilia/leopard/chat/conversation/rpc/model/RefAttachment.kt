/*
 * A bean for one attachment of quoted content; type starts as "image" and action stays null until
 * set.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 引用内容中的附件（云端文件 id 与地址）。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RefAttachment {
    var type: String = "image"
    var fileId: String = ""
    var fileUrl: String = ""
    var action: String? = null
}
