/*
 * Opens a URL through the router path "flashAppDetail", sending the URL, a "mainChat" source and
 * an "isTrusted" flag of "true". Every value is passed as a string.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.devtools

import android.content.Context

import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.UUID

internal class PagePreviewer {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PagePreviewer")

    fun loadUrl(context: Context, url: String) {
        logger.info("loadUrl: $url")
        ServiceLoader.findGlobalService(Router::class).from(context)
            .path("flashAppDetail")
            .params {
                it["url"] = url
                // Query and session ids are new random UUIDs with a "mock_" prefix, so each
                // preview gets ids that belong to no real conversation.
                it["queryId"] = "mock_${UUID.randomUUID()}"
                it["sessionId"] = "mock_${UUID.randomUUID()}"
                it["flashAppFrom"] = "mainChat"
                it["isTrusted"] = "true"
            }
            .navigation()
    }
}
