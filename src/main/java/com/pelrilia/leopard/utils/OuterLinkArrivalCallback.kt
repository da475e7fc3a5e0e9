/*
 * Logs the outcome of a router navigation. onArrival and onLost each write the postcard's path to
 * the shared OuterLinkRouterUtil logger and do nothing else. Each entry point first reads the
 * static patchRedirect, and when it is set and the proxy reports the call as supported, the
 * original body is skipped.
 */
package com.pelrilia.leopard.utils

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.infra.router.api.NavigationCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OuterLinkArrivalCallback : NavigationCallback {
    init {
        val redirect = patchRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    override fun onArrival(postcard: PostCard) {
        val redirect = patchRedirect
        // Index "1" tells the patch proxy which method this is, and "2" marks onLost. A supported
        // result replaces the log line entirely.
        if (redirect != null && PatchProxy.proxy(postcard, this, redirect, "1", PostCard::class.java, Void.TYPE).isSupported) {
            return
        }
        OuterLinkRouterUtil.logger.info("onArrival postcard: " + postcard.path)
    }

    override fun onLost(postcard: PostCard) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(postcard, this, redirect, "2", PostCard::class.java, Void.TYPE).isSupported) {
            return
        }
        OuterLinkRouterUtil.logger.info("onLost postcard: " + postcard.path)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
