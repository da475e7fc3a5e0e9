package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * How the image of an ImageContent gets to the server: sent as is, uploaded with the text,
 * or downloaded from its URL first and then sent with the text.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ImageSendType {
    TYPE_NORMAL,
    UPLOAD_IMAGE_WITH_TEXT,
    DOWNLOAD_IMAGE_WITH_TEXT
}
