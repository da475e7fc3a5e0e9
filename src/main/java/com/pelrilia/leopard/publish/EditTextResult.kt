package com.pelrilia.leopard.publish

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * What an input field holds, as classify() sorts it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class EditTextResult {
    EMPTY,
    ONLY_SPACES,
    HAS_VALUE
}
