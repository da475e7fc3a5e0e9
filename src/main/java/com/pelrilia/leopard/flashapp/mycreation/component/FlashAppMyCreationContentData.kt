package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPageState

/**
 * Content rendering mode plus capability flags for the "My Creation" page.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class FlashAppMyCreationContentData(
    var pageState: FlashAppMyCreationPageState,
    var canRetryLoad: Boolean,
    var canOpenEditor: Boolean
)
