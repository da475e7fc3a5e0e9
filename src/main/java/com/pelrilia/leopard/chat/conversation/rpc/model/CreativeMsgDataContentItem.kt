/*
 * Describes one file with an id, URL and quality as empty-default strings;
 * CreativeMsgDataContentMultiImage parses arrays of these from its items field.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class CreativeMsgDataContentItem {

    /**
     * file id
     */
    var fileId: String = ""

    var fileUrl: String = ""

    var quality: String = ""

}
