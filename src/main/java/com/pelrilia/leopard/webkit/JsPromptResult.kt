package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Represents the user's response to a JavaScript prompt dialog.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface JsPromptResult : JsResult
