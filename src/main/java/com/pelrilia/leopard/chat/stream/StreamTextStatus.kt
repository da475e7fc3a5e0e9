package com.pelrilia.leopard.chat.stream

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Progress of the typewriter output of a streamed text.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class StreamTextStatus {
    UN_STARTED,
    STARTED,
    FINISHED,
    COMPLETED
}
