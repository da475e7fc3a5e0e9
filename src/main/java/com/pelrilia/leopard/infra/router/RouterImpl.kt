/*
 * Implements Router by delegating to shared objects. Routes go to RouteMetaRegistry and
 * interceptors go to InterceptorChain. PostCards are built on the current top activity from
 * LauncherApplicationAgent. No route state is kept here, and onInitialized only stores the
 * context.
 */
package com.pelrilia.leopard.infra.router

import android.app.Activity
import android.content.Context

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.api.RouteInterceptor
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.LifeCycle
import com.pelrilia.leopard.spi.api.Singleton

/**
 * Router.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
class RouterImpl : Router, Singleton, LifeCycle {

    private lateinit var context: Context

    override fun addInterceptor(interceptor: RouteInterceptor) {
        InterceptorChain.addInterceptor(interceptor)
    }

    override fun addRoute(closure: (RouteMeta) -> Unit) {
        // The closure fills in a fresh RouteMeta. If the closure leaves path unset, register
        // throws when it reads the lateinit path.
        RouteMetaRegistry.register(RouteMeta().also(closure))
    }

    override fun build(target: String): PostCard {
        // Throws when there is no top activity, because of the !! assertion.
        return PostCard(LauncherApplicationAgent.getTopActivity()!!).target(target)
        
    }

    @Deprecated("use build instead")
    override fun from(ref: Any): PostCard {
        // Wraps the given ref without setting a target.
        return PostCard(ref)
    }

    override fun getTopActivity(): Activity? {
        return LauncherApplicationAgent.getTopActivity()
    }

    override fun getPath(activity: Activity?): String? {
        // A null activity falls back to the current top activity. If that is also null, the
        // registry returns null.
        return RouteMetaRegistry.getPath(activity ?: getTopActivity())
    }

    override fun onInitialized(context: Context) {
        this.context = context
    }
}
