/*
 * Handles tauth UI callbacks for a share to QZone, logging every event and then relaying it to an
 * optional QQShareListener that may be null. Cancel, complete and error each reset
 * QZoneShareUtil.currentListener before notifying, so the shared slot is cleared even if the
 * listener throws.
 */
package com.pelrilia.leopard.middleware.thridshare

import com.alipay.mobile.framework.MpaasClassInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * QZone Share Listener
 * Handle share to QZone callbacks
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class ShareToQZoneListener(private val listener: QQShareListener?) : IUiListener {

    override fun onCancel() {
       QZoneShareUtil.logger.error("QZone share cancelled")
        QZoneShareUtil.currentListener = null
        listener?.onCancel()
    }

    override fun onComplete(response: Any) {
       QZoneShareUtil.logger.error("QZone share success: $response")
        QZoneShareUtil.currentListener = null
        listener?.onSuccess(response)
    }

    override fun onError(e: UiError) {
       QZoneShareUtil.logger.error("QZone share error: ${e.errorMessage}")
        QZoneShareUtil.currentListener = null
        // Passes the UiError code and message through unchanged.
        listener?.onError(e.errorCode, e.errorMessage)
    }

    override fun onWarning(code: Int) {
        // Other codes are ignored.
        if (code == 100001) {
           QZoneShareUtil.logger.error("Please authorize QQ to access file permissions")
        }
    }
}
