/*
 * Reports the outcome for a PostCard: onArrival when its destination is found, onLost when it is
 * not. GlobalRouteCallback implements both by logging.
 */
package com.pelrilia.leopard.infra.router.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.PostCard

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface NavigationCallback {
    /**
     * Callback when find the destination.
     */
    fun onArrival(postcard: PostCard)

    /**
     * Callback when lost your way.
     */
    fun onLost(postcard: PostCard)
}
