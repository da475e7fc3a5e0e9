package com.pelrilia.leopard.callback

import com.pelrilia.leopard.appwall.AppFlashDetailActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/** Result of preloading the main script of a reloaded flash app (only logged; the page loads either way). */
class ScriptPreloadCallback(private val activity: AppFlashDetailActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        ServiceLoader.findGlobalService(Logger::class).tag("ScriptPreloadCallback")
            .info("preload main script, success=$success, finishing=${activity.isFinishing}")
    }
}
