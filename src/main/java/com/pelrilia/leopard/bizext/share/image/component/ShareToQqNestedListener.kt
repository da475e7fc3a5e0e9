/*
 * Handles the outcome of a QQ share made through ShareManager, with the same steps as
 * ShareToQqListener. It logs each result through the panel's logger, shows a toast on failure or
 * success, and closes the panel only after success.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareToQqNestedListener(private val sharePanel: SharePanelComponent) : ShareManager.ShareListener {

    override fun onCancel() {
        // The monitor is unregistered before logging in each callback, so the share always ends
        // with it released.
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.info("shareToQQ cancelled")
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.error("shareToQQ failed, errorCode: $errorCode, errorMessage: $errorMessage")
        "分享失败".toast(R.drawable.icon_red_fail)
    }

    /**
     * Success is the only path that shows the green toast and closes the panel.
     */
    override fun onSuccess(response: Any) {
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.info("shareToQQ success")
        "分享成功".toast(R.drawable.icon_green_select)
        // Does nothing if the panel has no close action set.
        sharePanel.onCloseAction?.invoke()
    }
}
