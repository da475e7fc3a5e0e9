/*
 * Describes one route: the path it is registered under and the destination class that object
 * instances are matched against.
 */
package com.pelrilia.leopard.infra.router

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
class RouteMeta constructor() {
    /**
     * 描述
     */
    val description: String? = null

    lateinit var destination: Class<*>

    /**
     * Must be set before RouteMetaRegistry.register, which reads it as the map key.
     */
    lateinit var path: String

}
