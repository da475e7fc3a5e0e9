/*
 * Reacts to the result of a QQ share started through ShareManager. It logs each outcome through
 * the panel's logger, shows a toast on failure or success, and closes the panel only after
 * success.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareToQqListener(private val sharePanel: SharePanelComponent) : ShareManager.ShareListener {

    override fun onCancel() {
        // Every callback unregisters the QQ activity monitor first, so it is released on cancel,
        // error and success alike.
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.info("shareToQQ cancelled")
    }

    /**
     * An error leaves the panel open so the user can retry.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.error("shareToQQ failed, errorCode: $errorCode, errorMessage: $errorMessage")
        "分享失败".toast(R.drawable.icon_red_fail)
    }

    override fun onSuccess(response: Any) {
        QQShareAssistActivityMonitorImpl.unregister()
        sharePanel.logger.info("shareToQQ success")
        "分享成功".toast(R.drawable.icon_green_select)
        // onCloseAction is nullable; when no action is set, the panel stays open.
        sharePanel.onCloseAction?.invoke()
    }
}
