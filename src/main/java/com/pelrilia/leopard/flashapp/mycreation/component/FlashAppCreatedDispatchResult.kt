package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.mobile.framework.MpaasClassInfo

/** Outcome of handing a created flash app from the editor list to the page. */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FlashAppCreatedDispatchResult {
    DISPATCHED,
    SKIPPED,
    NOT_READY
}
