/*
 * Component service contract with one operation: quoting an image, identified by a file id, under
 * a query id with referenced chat content.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface LuiMessenger : ComponentService {

    fun quoteImage(refChatContent: String, queryId: String, fileId: String)

}
