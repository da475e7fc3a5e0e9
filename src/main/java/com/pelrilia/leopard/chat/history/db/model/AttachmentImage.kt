/*
 * Serializable holder for one image attachment. It stores a file id and URL, both empty until set,
 * and a type that defaults to "image".
 */
package com.pelrilia.leopard.chat.history.db.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product"
)
class AttachmentImage : Serializable {
    var fileId = ""
    var fileUrl = ""
    var type = "image"
}
