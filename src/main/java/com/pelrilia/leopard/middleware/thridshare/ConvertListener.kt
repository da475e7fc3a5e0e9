/*
 * Adapts QQShareListener to ShareManager.ShareListener so QQ share results reach a ShareManager
 * caller; each of the three callbacks is passed straight through with its arguments unchanged, and
 * no state is kept.
 */
package com.pelrilia.leopard.middleware.thridshare

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Forwards QQ share callbacks to a ShareManager.ShareListener
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class ConvertListener(private val listener: ShareManager.ShareListener) : QQShareListener {
    override fun onCancel() {
        listener.onCancel()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        listener.onError(errorCode, errorMessage)
    }

    override fun onSuccess(response: Any) {
        listener.onSuccess(response)
    }
}
