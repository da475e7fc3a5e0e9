/*
 * Serializable holder for one generation-mode entry; each field starts as an empty string, so keys
 * absent from the parsed JSON stay empty rather than null.
 */
package com.pelrilia.leopard.chat.history

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class GenerationModeSwitchConfigModel : Serializable {
    var title: String = ""
    var mode: String = ""
    var style: String = ""
}
