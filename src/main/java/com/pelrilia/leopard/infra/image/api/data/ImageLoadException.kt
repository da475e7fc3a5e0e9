/*
 * Holds an image load error as a mutable code, which starts at -1, and a nullable message. It does
 * not extend Throwable.
 */
package com.pelrilia.leopard.infra.image.api.data

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 图片加载异常
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ImageLoadException constructor() {
    /**
     * 异常code
     */
    var code: Int = -1
    /**
     * 异常描述
     */
    var message: String? = null
}
