/*
 * How a RouteInterceptor hands back its decision: onContinue with the PostCard to go on with, or
 * onInterrupt with the Throwable that stopped it.
 */
package com.pelrilia.leopard.infra.router.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.PostCard

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface InterceptorCallback {
    fun onContinue(postcard: PostCard)
    fun onInterrupt(exception: Throwable)
}
