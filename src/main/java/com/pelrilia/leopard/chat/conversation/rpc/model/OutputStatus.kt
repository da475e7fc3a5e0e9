package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Status of a creative content while it is produced (compared ignoring case).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class OutputStatus(val value: String) {
    LOADING("LOADING"),
    OUTPUTING("OUTPUTING")
}
