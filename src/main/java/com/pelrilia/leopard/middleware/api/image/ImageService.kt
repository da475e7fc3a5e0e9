/*
 * Provides a single shared service object that hands out a new ImageRequestBuilder bound to the
 * caller's Context each time build is called. The object itself holds no state.
 */
package com.pelrilia.leopard.middleware.api.image

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.image.api.ImageRequestBuilder
import com.pelrilia.leopard.spi.api.ServiceProvider

/**
 * 图片工具服务。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object ImageService : ServiceProvider {
    /**
     * 创建图片任务。
     * @param context 上下文
     */
    fun build(context: Context): ImageRequestBuilder {
        // Each call constructs a fresh builder, and nothing is cached here between calls.
        return ImageRequestBuilder(context)
    }
}
