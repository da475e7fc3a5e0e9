package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Represents the user's response to a JavaScript dialog.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface JsResult {
    /**
     * Handle a confirmation response from the user.
     */
    fun confirm()

    /**
     * Handle a cancellation response from the user.
     */
    fun cancel()

    /**
     * Receives the result of a JavaScript dialog.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
    fun interface ResultReceiver {
        /**
         * Notify receiver the JS dialog is complete.
         */
        fun onJsResultComplete(result: com.alipay.mywebview.sdk.JsResult)
    }
}
