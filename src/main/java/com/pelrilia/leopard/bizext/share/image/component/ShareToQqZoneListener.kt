/*
 * Handles the result of a QQZone share from ShareManager. Each outcome releases the QQ activity
 * monitor and is logged. Failure and success also show a toast, and success then closes the panel
 * through its optional close action.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareToQqZoneListener(private val sharePanel: SharePanelComponent) : ShareManager.ShareListener {

    override fun onCancel() {
        // Cancelling only releases the monitor and logs; no toast is shown and the panel stays
        // open.
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.info("shareToQQZone cancelled")
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        QQShareAssistActivityMonitorImpl.unregister()
        // The error code and message go into the log, and the user sees only a generic failure
        // toast.
        sharePanel.logger.error("shareToQQZone failed, errorCode: $errorCode, errorMessage: $errorMessage")
        "分享失败".toast(R.drawable.icon_red_fail)
    }

    override fun onSuccess(response: Any) {
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.info("shareToQQZone success")
        "分享成功".toast(R.drawable.icon_green_select)
        // The close action is invoked only when set; otherwise the panel remains visible.
        sharePanel.onCloseAction?.invoke()
    }
}
