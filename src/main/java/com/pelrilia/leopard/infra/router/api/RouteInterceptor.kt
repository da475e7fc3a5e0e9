/*
 * Hook registered through Router.addInterceptor. process inspects a PostCard and reports through
 * the callback whether to continue or interrupt.
 */
package com.pelrilia.leopard.infra.router.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.PostCard

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface RouteInterceptor {
    fun process(postcard: PostCard, callback: InterceptorCallback)
}
