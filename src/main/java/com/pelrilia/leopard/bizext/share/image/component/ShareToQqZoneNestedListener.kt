/*
 * Receives the QQZone share result from ShareManager and acts as ShareToQqZoneListener does. Each
 * callback first unregisters the QQ activity monitor and logs the outcome. Failure and success
 * show a toast, and only success runs the panel's optional close action.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareToQqZoneNestedListener(private val sharePanel: SharePanelComponent) : ShareManager.ShareListener {

    override fun onCancel() {
        // Unregistering happens in all three callbacks, so the monitor is cleared however the
        // share ends.
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.info("shareToQQZone cancelled")
    }

    /**
     * A failure keeps the panel open after the red failure toast.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.error("shareToQQZone failed, errorCode: $errorCode, errorMessage: $errorMessage")
        "分享失败".toast(R.drawable.icon_red_fail)
    }

    override fun onSuccess(response: Any) {
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.info("shareToQQZone success")
        "分享成功".toast(R.drawable.icon_green_select)
        // Skipped without error when onCloseAction is null.
        sharePanel.onCloseAction?.invoke()
    }
}
