/*
 * Receives tauth UI callbacks for a share to QQ, logs each at info level, and relays it to an
 * optional QQShareListener, which may be null. Cancel, complete and error each reset
 * QQShareUtil.currentListener before notifying, so the shared slot is cleared even if the listener
 * throws.
 */
package com.pelrilia.leopard.middleware.thridshare

import com.alipay.mobile.framework.MpaasClassInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * QQ Share Listener
 * Handle share to QQ callbacks
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class ShareToQQListener(private val listener: QQShareListener?) : IUiListener {

    override fun onCancel() {
       QQShareUtil.logger.info("QQ share cancelled")
        QQShareUtil.currentListener = null
        listener?.onCancel()
    }

    override fun onComplete(response: Any) {
       QQShareUtil.logger.info("QQ share success: $response")
        QQShareUtil.currentListener = null
        listener?.onSuccess(response)
    }

    override fun onError(e: UiError) {
       QQShareUtil.logger.info("QQ share error: ${e.errorMessage}")
        QQShareUtil.currentListener = null
        listener?.onError(e.errorCode, e.errorMessage)
    }

    override fun onWarning(code: Int) {
        // Any other warning code is ignored, and warnings never clear currentListener.
        if (code == 100001) {
           QQShareUtil.logger.warn("Please authorize QQ to access file permissions")
        }
    }
}
