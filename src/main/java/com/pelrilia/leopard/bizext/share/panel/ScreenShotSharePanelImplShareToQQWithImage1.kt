/*
 * A ShareManager.ShareListener bound to a panel that ends a share on ShareHelper.Channel.QQ. On
 * each outcome it unregisters QQShareAssistActivityMonitorImpl, reports the result to the panel
 * under the QQ channel name, and then dismisses the panel with dismissAllowingStateLoss. Error and
 * success also show a toast, while cancel reports failure without one. The constructor and every
 * callback first defer to PatchProxy when the static changeQuickRedirect is set and the call is
 * supported.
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
class ScreenShotSharePanelImplShareToQQWithImage1(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : ShareManager.ShareListener {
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
            // panel is val, so the patched branch must still assign it; it takes the value from
            // ConstructorCode field 0 before afterSuper.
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
        // The monitor is unregistered first on every outcome, so that step runs even if a later
        // one throws.
        QQShareAssistActivityMonitorImpl.unregister()
        ScreenShotSharePanelImpl.notifyShareFail(this.panel, ShareHelper.Channel.QQ.channelName)
        this.panel.dismissAllowingStateLoss()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOfNulls<Any>(5)
            // errorCode and errorMessage reach only PatchProxy. The unpatched path ignores both
            // and reports the same failure as onCancel, plus a toast.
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
        ScreenShotSharePanelImpl.notifyShareFail(this.panel, ShareHelper.Channel.QQ.channelName)
        this.panel.dismissAllowingStateLoss()
    }

    override fun onSuccess(response: Any) {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "3", Any::class.java, Void.TYPE).isSupported) {
            return
        }
        QQShareAssistActivityMonitorImpl.unregister()
        toast(R.string.screenshot_share_success, R.drawable.icon_green_select)
        // Success goes through the instance method notifyShareSuccess, while both failure paths
        // call the static ScreenShotSharePanelImpl.notifyShareFail with the panel.
        this.panel.notifyShareSuccess(ShareHelper.Channel.QQ.channelName)
        this.panel.dismissAllowingStateLoss()
    }
}
