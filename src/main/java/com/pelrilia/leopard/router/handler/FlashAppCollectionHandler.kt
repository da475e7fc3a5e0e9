/*
 * Opens the collection page for the "collection" action. dispatch reads an optional tabId from the
 * scheme extras. It then asks the global Router to navigate from the activity's base context to
 * the "myCollection" path, handing it a FlashAppCollectionFunction built from that tabId to fill
 * in the route params. Any exception during service lookup or navigation is logged and returned as
 * a Failure with code -1 instead of propagating to the caller.
 */
package com.pelrilia.leopard.router.handler

import com.pelrilia.leopard.collection.FlashAppCollectionFunction
import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppCollectionHandler : TargetHandler {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppCollectionHandler")
    private val targets = setOf("collection")

    override fun getActions(): Set<String> = targets

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        // A missing tabId falls back to the default value instead of aborting, so navigation still
        // proceeds without a chosen tab.
        val tabId = params.extras.getString("tabId", "")
        logger.info("handle, tabId=$tabId")
        return try {
            val router = ServiceLoader.findGlobalService(Router::class)
            router.from(activity.baseContext)
                .path("myCollection")
                .params(FlashAppCollectionFunction(tabId) as (MutableMap<String, String>) -> Unit)
                .navigation()
            DispatchResult.Success()
        } catch (e: Exception) {
            logger.error("handle, error=$e")
            DispatchResult.Failure(-1, "Failed to open collection page", e)
        }
    }

    companion object {
        /** The route params of handle (FlashAppCollectionFunction). */
        @JvmStatic
        fun putTabId(tabId: String, it: MutableMap<String, String>): Any {
            // Writes the tab under the "tabId" key, overwriting any value already in the route
            // params map.
            it["tabId"] = tabId
            return Unit
        }
    }
}
