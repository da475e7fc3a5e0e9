/*
 * A ShareManager.ShareListener holding a panel that ends a share reported under
 * ShareHelper.Channel.QQ.channelName. Every callback unregisters QQShareAssistActivityMonitorImpl,
 * tells the panel whether the share failed or succeeded, and then calls dismissAllowingStateLoss
 * on it. Only onError and onSuccess show a toast; onCancel counts as a failure with no toast. The
 * static changeQuickRedirect, when set, lets PatchProxy take over the constructor or any callback
 * that it reports supported.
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
class ScreenShotSharePanelImplShareToQQWithLink1(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : ShareManager.ShareListener {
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
            // Kotlin requires the val panel to be assigned on both branches, so the patched one
            // reads it from ConstructorCode field 0 before calling afterSuper.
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
        // Unregistering comes before reporting and dismissing, so the monitor is removed even if
        // notifyShareFail throws.
        QQShareAssistActivityMonitorImpl.unregister()
        ScreenShotSharePanelImpl.notifyShareFail(this.panel, ShareHelper.Channel.QQ.channelName)
        this.panel.dismissAllowingStateLoss()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOfNulls<Any>(5)
            // The Int code is boxed into slot 0 and the message goes in slot 1, followed by their
            // classes and Void.TYPE for the return. Neither value is used after the patch check.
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
        // The panel is told of success before it is dismissed, matching the failure paths, where
        // notifyShareFail also comes before dismissAllowingStateLoss.
        this.panel.notifyShareSuccess(ShareHelper.Channel.QQ.channelName)
        this.panel.dismissAllowingStateLoss()
    }
}
