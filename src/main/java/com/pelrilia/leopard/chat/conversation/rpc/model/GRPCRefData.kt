package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * One cited source of an answer (an entry of the ref JSON's "data" array).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class GRPCRefData {
    var title: String = ""
    var url: String = ""
    var icon: String = ""
    var summary: String = ""
    var channel: String = ""
    /** Milliseconds as a string, as the server sends it. */
    var publishTime: String = ""
    var queryId: String = ""
    var traceId: String = ""
    /** Whether the answer used the source; null when the server does not say. */
    var used: Boolean? = null
}
