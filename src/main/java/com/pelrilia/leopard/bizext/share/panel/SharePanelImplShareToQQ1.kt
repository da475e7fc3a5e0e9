/*
 * Listens for the outcome of a QQ share started from the panel and reports it through
 * panel.jsBridgeCall as CANCEL, FAIL or SUCCESS. Each of the three callbacks first unregisters the
 * QQ assist activity monitor, so it is released however the share ends.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.utils.ShareHelper

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * summary is sent as the third jsBridgeCall argument, and only on success.
 */
class SharePanelImplShareToQQ1(
    private val panel: SharePanelImpl,
    private val summary: String?
) : ShareManager.ShareListener {

    override fun onCancel() {
        QQShareAssistActivityMonitorImpl.unregister()
        panel.logger.info("QQ share cancelled")
        // Cancel shows no toast, sends no channel or data, and leaves the panel open.
        panel.jsBridgeCall(SharePanelImpl.ShareResult.CANCEL, null, null)
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        QQShareAssistActivityMonitorImpl.unregister()
        panel.logger.error("QQ share error: " + errorCode + ", " + errorMessage)
        toast("分享失败", R.drawable.icon_red_fail)
        // Errors are logged with code and message, then reported as FAIL without channel or data;
        // the panel stays shown.
        panel.jsBridgeCall(SharePanelImpl.ShareResult.FAIL, null, null)
    }

    override fun onSuccess(response: Any) {
        QQShareAssistActivityMonitorImpl.unregister()
        panel.logger.info("QQ share success")
        toast("分享成功", R.drawable.icon_green_select)
        panel.jsBridgeCall(SharePanelImpl.ShareResult.SUCCESS, ShareHelper.Channel.QQ.channelName, summary)
        // The panel is dismissed only on success, after the result has already been sent to JS
        // with the QQ channel name.
        panel.dismiss()
    }
}
