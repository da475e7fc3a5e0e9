/*
 * Component event that bundles an image's local path, URL and cloud id with a query id, as four
 * non-null strings.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OpenGraffitiFromUploadPanelEvent(val imagePath: String ,val imageUrl: String , val imageCloudId: String , val queryId: String): ComponentEvent{
}
