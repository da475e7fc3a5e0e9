/*
 * Shared NavigationCallback that only logs. Each arrival or loss is written with the card's appId
 * and path.
 */
package com.pelrilia.leopard.infra.router.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.infra.router.PostCard

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
object GlobalRouteCallback : NavigationCallback {

    /**
     * One logger is built when the object is first accessed, with a fixed tag so its lines can be
     * picked out.
     */
    private val logger: Logger = LoggerImpl().tag("GlobalRouteCallback")

    override fun onArrival(postcard: PostCard) {
        logger.info("onArrival: ${postcard.appId}, ${postcard.path}")
    }

    override fun onLost(postcard: PostCard) {
        logger.info("onLost: ${postcard.appId}, ${postcard.path}")
    }
}
