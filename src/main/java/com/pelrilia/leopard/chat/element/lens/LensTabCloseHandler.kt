/*
 * Callback that closes the lens tab for a given reason string; LensTabCloseHandlerHolder keeps the
 * registered instance.
 */
package com.pelrilia.leopard.chat.element.lens

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 相机退出任务 后回退
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface LensTabCloseHandler {
    fun closeLensTab(reason: String)
}
