package com.pelrilia.leopard.chat.conversation.service.middle

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Origin of a flash app (its appInfo.source): made in the chat (IN_FR) or made by the user.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FlashAppSource(val source: String) {
    IN_FR("inFr"),
    CUSTOM("custom")
}
