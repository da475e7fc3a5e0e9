/*
 * A ShareManager.ShareListener holding a panel that ends a share under
 * ShareHelper.Channel.QQ_SPACE.channelName. Each callback first unregisters
 * QQShareAssistActivityMonitorImpl, then reports the outcome to the panel, then calls
 * dismissAllowingStateLoss. onError and onSuccess also show a failure or success toast, while
 * onCancel is reported as a failure with no toast. When the static changeQuickRedirect is set,
 * PatchProxy may take over construction or any callback it reports supported.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.utils.ShareHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ScreenShotSharePanelImplShareToQZoneWithLink1(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : ShareManager.ShareListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val panel: ScreenShotSharePanelImpl

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl)) else null
        if (code != null) {
            // panel is a val, so both branches assign it; the patched branch reads ConstructorCode
            // field 0 and then calls afterSuper.
            panel = code.getFieldValue(0) as ScreenShotSharePanelImpl
            code.afterSuper(this)
        } else {
            this.panel = screenShotSharePanelImpl
        }
    }

    override fun onCancel() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        // Cancel takes the same failure report as onError, without the toast, and still uses the
        // QQ monitor, even though the channel here is QQ_SPACE.
        QQShareAssistActivityMonitorImpl.unregister()
        ScreenShotSharePanelImpl.notifyShareFail(this.panel, ShareHelper.Channel.QQ_SPACE.channelName)
        this.panel.dismissAllowingStateLoss()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOfNulls<Any>(5)
            // The boxed code and the message fill slots 0 and 1, their classes slots 2 and 3, and
            // Void.TYPE slot 4. Without a patch, both values are ignored.
            os[0] = errorCode
            os[2] = Int::class.javaPrimitiveType
            os[1] = errorMessage
            os[3] = String::class.java
            os[4] = Void.TYPE
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return
            }
        }
        QQShareAssistActivityMonitorImpl.unregister()
        toast(R.string.screenshot_share_failed, R.drawable.icon_red_fail)
        ScreenShotSharePanelImpl.notifyShareFail(this.panel, ShareHelper.Channel.QQ_SPACE.channelName)
        this.panel.dismissAllowingStateLoss()
    }

    override fun onSuccess(response: Any) {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "3", Any::class.java, Void.TYPE).isSupported) {
            return
        }
        QQShareAssistActivityMonitorImpl.unregister()
        toast(R.string.screenshot_share_success, R.drawable.icon_green_select)
        // notifyShareSuccess is an instance call here, while failures go through the static
        // ScreenShotSharePanelImpl.notifyShareFail. Dismissal always comes after the report.
        this.panel.notifyShareSuccess(ShareHelper.Channel.QQ_SPACE.channelName)
        this.panel.dismissAllowingStateLoss()
    }
}
