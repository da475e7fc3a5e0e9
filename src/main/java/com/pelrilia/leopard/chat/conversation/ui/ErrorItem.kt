/*
 * Represents an error entry in a chat list with a code and an optional message, and every instance
 * reports the fixed id ERROR_ITEM_ID.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.AbstractItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
open class ErrorItem : AbstractItem() {

    companion object {
        const val ERROR_ITEM_ID = "error_item"
    }

    /**
     * Starts at 200 until a caller sets another code.
     */
    var code = 200

    override fun getId(): String
        = ERROR_ITEM_ID

    var message: String? = null
}
