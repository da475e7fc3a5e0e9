/*
 * Callback for an image load failure that writes a fixed error message through the preview
 * component's logger.
 */
package com.pelrilia.leopard.creative.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException

@MpaasClassInfo(ExportJarName = "biz,token", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
internal class MultiImageLoadError(
    private val componentContext: MultiImagePreviewComponent
) : (ImageLoadException) -> Unit {
    /**
     * No URL is captured here, so the log line does not say which image failed.
     */
    override fun invoke(it: ImageLoadException) {
        componentContext.logger.error("loadImage error")
    }

}
