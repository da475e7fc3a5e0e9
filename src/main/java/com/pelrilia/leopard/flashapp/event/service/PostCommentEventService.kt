/*
 * Callback that PostCommentEventHelper invokes with the clicked content's id; it does not extend
 * ComponentService.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PostCommentEventService {
    fun onCommentClicked(contentId: String)
}
