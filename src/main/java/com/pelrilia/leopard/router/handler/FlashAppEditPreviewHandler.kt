/*
 * Handles the "flashAppEditPreview" action by reading a mode from the scheme extras. Only for mode
 * "create" does it launch the editor on the user's own creations through RemixLauncher. Every
 * other mode, including a missing one, yields a Failure that names the mode. Any exception thrown
 * while reading extras or launching is caught and returned as a Failure with code -1.
 */
package com.pelrilia.leopard.router.handler

import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppEditPreviewHandler : TargetHandler {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppEditPreviewHandler")
    private val targets = setOf("flashAppEditPreview")

    override fun getActions(): Set<String> = targets

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        logger.info("flashAppEditPreview: begin handle")
        return try {
            val bundle = params.extras
            // A missing mode becomes empty, so it falls into the unsupported branch rather than
            // throwing.
            val mode = bundle.getString("mode") ?: ""
            logger.info("flashAppEditPreview, mode=$mode")

            when (mode) {
                "create" -> {
                    // Callers may omit editor_source, in which case "home_create" is passed to the
                    // launcher.
                    val editorSource = bundle.getString("editor_source") ?: "home_create"
                    RemixLauncher.openMyCreation(
                        activity,
                        FlashAppDataSource.MY_CREATIVE.source,
                        editorSource,
                        true
                    )
                    DispatchResult.Success()
                }
                else -> {
                    DispatchResult.Failure(-1, "Unsupported mode: $mode")
                }
            }
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to handle flashAppEditPreview", e)
        }
    }
}
