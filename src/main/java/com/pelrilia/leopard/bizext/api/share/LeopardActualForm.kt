package com.pelrilia.leopard.bizext.api.share

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * How the share actually went out; actualFormName is the "actualform" value of the share logs.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class LeopardActualForm(val actualFormName: String) {
    PASSWORD("password"),
    PIC("pic");
}
