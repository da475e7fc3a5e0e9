/*
 * Five message states with no fields or methods; the names and their order are all the enum holds.
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Sending/answer state of a chat message.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class Status {
    IDLE,
    PENDING,
    SUCCESS,
    ERROR,
    ABORT
}
