package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The chain of thought of an answer (the cot JSON of a chat item).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class GRPCot {
    var title: String? = null
    var data: String? = null
    var hasNext: Boolean = false
    var resultCode: Int = 0
    var userAbort: Boolean = false
}
