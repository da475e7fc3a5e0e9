/*
 * A ShareManager.ShareListener bound to a panel that ends a share reported under
 * ShareHelper.Channel.QQ_SPACE.channelName. On cancel, error or success it unregisters
 * QQShareAssistActivityMonitorImpl, reports failure or success to the panel, and dismisses the
 * panel with dismissAllowingStateLoss. Error and success add a toast; cancel does not. The
 * constructor and all three callbacks check the static changeQuickRedirect first and return early
 * when PatchProxy reports the call supported.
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
class ScreenShotSharePanelImplShareToQZoneWithImage1(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : ShareManager.ShareListener {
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
            // As panel is val, this branch too must assign it, here from ConstructorCode field 0
            // ahead of afterSuper.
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
        // Even for the QQ_SPACE channel, the monitor unregistered is
        // QQShareAssistActivityMonitorImpl, and this happens before the panel is notified or
        // dismissed.
        QQShareAssistActivityMonitorImpl.unregister()
        ScreenShotSharePanelImpl.notifyShareFail(this.panel, ShareHelper.Channel.QQ_SPACE.channelName)
        this.panel.dismissAllowingStateLoss()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOfNulls<Any>(5)
            // Layout: code and message in slots 0 and 1, Int and String classes in 2 and 3, and
            // Void.TYPE in 4 for the return. The unpatched path does not use code or message.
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
        // Success is reported through the instance method, while failures use the static
        // notifyShareFail; in both cases the panel is dismissed last.
        this.panel.notifyShareSuccess(ShareHelper.Channel.QQ_SPACE.channelName)
        this.panel.dismissAllowingStateLoss()
    }
}
