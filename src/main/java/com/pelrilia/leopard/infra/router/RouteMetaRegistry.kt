/*
 * Keeps routes in one process-wide map keyed by path. register stores a RouteMeta under its path,
 * findRouteMeta looks one up by path, and getPath searches the other way, from an object to a
 * path.
 */
package com.pelrilia.leopard.infra.router

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Route metadata registry.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
object RouteMetaRegistry {
    /**
     * Registry of all the routes.
     */
    private val routeMetaMap = HashMap<String, RouteMeta>()

    /**
     * 根据路由路径名查找注册过的路由元数据
     */
	public fun findRouteMeta(path: String?): RouteMeta? {
		if (path == null) {
            return null
        }
        return routeMetaMap.get(path)
	}
	
	public fun getPath(instant: Any?): String? {
		if (instant != null) {
            for (entry in routeMetaMap.entries) {
                // The first match in HashMap order wins, so overlapping destination classes have
                // no fixed answer.
                if (entry.value.destination.isInstance(instant)) {
                    return entry.key
                }
            }
        }
        return null
	}
	
	public fun register(routeMeta: RouteMeta) {
        // Registering a second route with the same path replaces the first.
        routeMetaMap.set(routeMeta.path, routeMeta)
	}
}
