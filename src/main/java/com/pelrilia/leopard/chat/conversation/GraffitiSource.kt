package com.pelrilia.leopard.chat.conversation

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where graffiti (doodle) editing of a picture was started; [value] travels as "graffitiSource".
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class GraffitiSource(val value: Int) {
    OTHER(0),
    SEND_QUERY_IMAGE(1),
    CLICK_IMAGE(2),
    FAST_RESEARCH(3),
    CHAT_ENTRY(4),
    AIGC_IMAGE(5)
}
