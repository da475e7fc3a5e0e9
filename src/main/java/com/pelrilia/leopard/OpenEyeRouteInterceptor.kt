/*
 * Route interceptor that rewrites the openEye route into the mainChat route and records the
 * original intent as a subAction extra in the postcard's bundle. Every other route passes through
 * untouched. Its logger is looked up from the global service loader at construction, unless a
 * patch redirect takes construction over.
 */
package com.pelrilia.leopard

import android.text.TextUtils
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.infra.router.api.InterceptorCallback
import com.pelrilia.leopard.infra.router.api.RouteInterceptor
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class OpenEyeRouteInterceptor : RouteInterceptor {

    private lateinit var logger: Logger

    init {
        // A hot patch may take over construction; the logger is then left unset.
        val code = changeQuickRedirect?.let { PatchProxy.proxy(it, "0") }
        if (code != null) {
            code.afterSuper(this)
        } else {
            logger = ServiceLoader.findGlobalService(Logger::class).tag("OpenEyeRouteInterceptor")
        }
    }

    override fun process(postcard: PostCard, callback: InterceptorCallback) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(arrayOf<Any?>(postcard, callback, PostCard::class.java, InterceptorCallback::class.java, Void.TYPE), this, changeQuickRedirect, "1").isSupported) {
                return
            }
        }

        // TextUtils.equals compares exactly and accepts null, so a null path or one with different
        // letter case continues unchanged.
        if (!TextUtils.equals(postcard.path, "openEye")) {
            callback.onContinue(postcard)
            return
        }

        logger.info("redirect path openEye to mainChat")

        // Mutates the same postcard in place, so later interceptors and the router see path
        // mainChat with subAction=openEye.
        postcard.apply {
            path = "mainChat"
            bundle.putString("subAction", "openEye")
        }
        callback.onContinue(postcard)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
