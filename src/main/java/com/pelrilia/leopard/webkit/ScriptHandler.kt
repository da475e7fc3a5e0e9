package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A handle to manage a script that was added to a WebViewCompat.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface ScriptHandler {
    /**
     * Removes the script managed by this handler.
     */
    fun remove()
}
