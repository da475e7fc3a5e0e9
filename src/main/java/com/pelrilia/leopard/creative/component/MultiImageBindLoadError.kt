/*
 * Logs a failed image load for one URL. It is a callback that takes an ImageLoadException and
 * writes only to the preview component's logger, changing no other state.
 */
package com.pelrilia.leopard.creative.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException

@MpaasClassInfo(ExportJarName = "biz,token", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
internal class MultiImageBindLoadError(
    private val componentContext: MultiImagePreviewComponent,
    private val url: String
) : (ImageLoadException) -> Unit {
    /**
     * The message carries the url captured at construction; nothing from the exception itself is
     * included.
     */
    override fun invoke(it: ImageLoadException) {
        componentContext.logger.error("bind, loadImage error, url=$url")
    }

}
