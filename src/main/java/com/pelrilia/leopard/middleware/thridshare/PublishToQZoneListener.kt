/*
 * Receives tauth UI callbacks for a QZone publish, logs each one, and relays it to an optional
 * QQShareListener; with a null listener the result is only logged. Cancel, complete and error each
 * reset QZoneShareUtil.currentListener before notifying, so the shared slot is cleared even if the
 * listener throws.
 */
package com.pelrilia.leopard.middleware.thridshare

import com.alipay.mobile.framework.MpaasClassInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * QZone Publish Listener
 * Handle publish to QZone callbacks
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class PublishToQZoneListener(private val listener: QQShareListener?) : IUiListener {

    override fun onCancel() {
       QZoneShareUtil.logger.error("QZone publish cancelled")
        QZoneShareUtil.currentListener = null
        listener?.onCancel()
    }

    override fun onComplete(response: Any) {
       QZoneShareUtil.logger.error("QZone publish success: $response")
        QZoneShareUtil.currentListener = null
        listener?.onSuccess(response)
    }

    override fun onError(e: UiError) {
       QZoneShareUtil.logger.error("QZone publish error: ${e.errorMessage}")
        QZoneShareUtil.currentListener = null
        listener?.onError(e.errorCode, e.errorMessage)
    }

    override fun onWarning(code: Int) {
        // Other warning codes are ignored, and no warning clears currentListener or notifies the
        // listener.
        if (code == 100001) {
           QZoneShareUtil.logger.warn("Please authorize QQ to access file permissions")
        }
    }
}
