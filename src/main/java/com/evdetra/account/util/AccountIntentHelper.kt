/*
 * Starts navigation to a route target through the router. One overload goes directly; the other
 * first lets the caller fill a fresh Bundle, which is attached to the request.
 */
package com.evdetra.account.util

import android.os.Bundle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.infra.router.api.postcard
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
    ExportJarName = "api",
    Level = "product",
    Product = "\u767b\u5f55",
)
object AccountIntentHelper {
    @JvmStatic
    fun to(target: String) {
        postcard(target).navigation()
    }

    @JvmStatic
    fun to(target: String, params: (Bundle) -> Unit) {
        val bundle = Bundle()
        // The callback runs before build, so every key it writes is in the bundle that withBundle
        // attaches.
        params.invoke(bundle)
        ServiceLoader.findGlobalService(Router::class)
            .build(target)
            .withBundle(bundle)
            .navigation()
    }
}
