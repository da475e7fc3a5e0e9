/*
 * Component service contract for rendering list content, selected by query ids and a share URL,
 * into a bitmap, and for cancelling that capture.
 */
package com.pelrilia.leopard.chat.list

import android.graphics.Bitmap
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ListSnapshotAbility : ComponentService {

    fun capture(queryIds: List<String>, shareUrl: String, callback: (Bitmap?) -> Unit)

    fun cancelCapture()
}
