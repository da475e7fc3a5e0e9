package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A generated world answer as the stream sends it (JSON in the item's content): its status
 * ("PROCESSING" while it is made), cover image, subtitles, and extInfo (JSON, holds the size).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CreativeWorldDataContent {
    var status: String = ""
    var thumbImageUrl: String = ""
    var subtitles: String = ""
    var extInfo: String? = null
}
