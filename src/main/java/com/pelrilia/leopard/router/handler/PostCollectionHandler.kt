/*
 * Routes the postCollection scheme to the postCollection path through the global Router. The
 * scheme's base start params are handed over via a PostCollectionFunction built from the
 * SchemeParams. The companion's addParamsCallback copies those base params into a route param map.
 * A failed service lookup or navigation becomes a Failure with code -1 and the caught throwable.
 */
package com.pelrilia.leopard.router.handler

import com.pelrilia.leopard.collection.PostCollectionFunction
import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Scheme handler for navigating to the post-collection page.
 *
 * Handles the `postCollection` action, navigating to the post-collection
 * page with the base start parameters of the scheme forwarded.
 *
 * ## Supported actions
 *
 * - `postCollection` -- Navigate to the post-collection page.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostCollectionHandler : TargetHandler {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostCollectionHandler")
    private val supportedActions = setOf("postCollection")

    override fun getActions(): Set<String> = supportedActions

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        logger.info("handle, params=${params.baseStartParams}")

        return try {
            val router = ServiceLoader.findGlobalService(Router::class)
            // The cast is checked at runtime only as a one-argument function, so a mismatch throws
            // here and is turned into a Failure below.
            router.from(activity)
                .path("postCollection")
                .params(PostCollectionFunction(params) as (MutableMap<String, String>) -> Unit)
                .navigation()

            // Success only means navigation() returned without throwing; no result from it is
            // inspected.
            DispatchResult.Success()
        } catch (e: Exception) {
            logger.error("handle, error", e)
            DispatchResult.Failure(
                errorCode = -1,
                errorMessage = "Failed to navigate to postCollection",
                throwable = e
            )
        }
    }

    companion object {
        /** The route params of handle (PostCollectionFunction). */
        @JvmStatic
        fun addParamsCallback(params: SchemeParams, it: MutableMap<String, String>): Any {
            // putAll replaces any key already in the route map with the scheme's value. An empty
            // baseStartParams leaves the map unchanged.
            it.putAll(params.baseStartParams)
            return Unit
        }
    }
}
