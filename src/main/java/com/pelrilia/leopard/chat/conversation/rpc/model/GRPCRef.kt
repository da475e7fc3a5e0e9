package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The sources of an answer: title, the raw "data" JSON array and its parsed entries.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class GRPCRef {
    var title: String? = null
    var data: String? = null
    var hasNext: Boolean = false
    var list: MutableList<GRPCRefData> = ArrayList()
}
