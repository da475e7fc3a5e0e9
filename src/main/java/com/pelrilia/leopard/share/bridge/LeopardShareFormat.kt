package com.pelrilia.leopard.share.bridge

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * What is shared; formatName is the "format" value of the share logs.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class LeopardShareFormat(val formatName: String) {
    APP("app"),
    POST("post"),
    PIC("pic"),
    H5("h5");
}
