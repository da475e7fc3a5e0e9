/*
 * Receives the outcome of a QZone share from ShareManager. Every callback first unregisters
 * QQShareAssistActivityMonitorImpl and then logs. Error and success also show a toast, and success
 * also closes the share page.
 */
package com.pelrilia.leopard.bizext.share.chat

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager

/**
 * QQ空间分享监听器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareToQZoneListener(
    private val component: ShareBottomComponent
) : ShareManager.ShareListener {

    /**
     * Cancelling shows no toast and leaves the share page open.
     */
    override fun onCancel() {
        QQShareAssistActivityMonitorImpl.unregister()
        component.logger.info("QZone share cancelled")
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        QQShareAssistActivityMonitorImpl.unregister()
        component.logger.error("QZone share error: $errorCode, $errorMessage")
        toast("分享失败", R.drawable.icon_red_fail)
    }

    /**
     * The hard cast of the component context to ChatShareActivityImpl throws if the context is any
     * other type.
     */
    override fun onSuccess(response: Any) {
        QQShareAssistActivityMonitorImpl.unregister()
        component.logger.info("QZone share success")
        toast("分享成功", R.drawable.icon_green_select)
        (component.componentContext.context as ChatShareActivityImpl).finish()
    }
}
