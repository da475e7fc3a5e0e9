package com.pelrilia.leopard.chat.conversation.rpc.mock

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The kind of answer a mock response stands for: markdown text or a deep-think (reasoning) answer.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
enum class MockContentType {
    MD_TEXT,
    DEEP_THINK
}
