/*
 * Routing service contract, found through ServiceLoader as a global service. It registers routes
 * and interceptors, creates PostCards for a target, and maps an activity back to its registered
 * path.
 */
package com.pelrilia.leopard.infra.router.api

import android.app.Activity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.infra.router.RouteMeta
import com.pelrilia.leopard.spi.api.ServiceProvider

/**
 * Router.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface Router : ServiceProvider {
    fun build(target: String): PostCard

    fun addRoute(closure: (RouteMeta) -> Unit)
    fun addInterceptor(interceptor: RouteInterceptor)
    /**
     * Returns a card wrapping ref with no target set.
     */
    @Deprecated("use build instead")
    fun from(ref: Any): PostCard
    fun getPath(activity: Activity?): String?
    fun getTopActivity(): Activity?
}
