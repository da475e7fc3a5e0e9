/*
 * A bean of text-only parameters for a quoted flash app. Each field starts empty, including
 * createTime, appFavorited and warmup, which are kept as strings, not numbers or flags.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 引用的闪应用参数（随 refChatContent.params 以 JSON 发给服务端）。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RefParams {
    var artifactId: String = ""
    var appInstanceId: String = ""
    var artifactVersion: String = ""
    var artifactName: String = ""
    var artifactSource: String = ""
    var prompt: String = ""
    var author: String = ""
    var relatedBizId: String = ""
    var createTime: String = ""
    var appFavorited: String = ""
    var warmup: String = ""
}
