/*
 * Builds the candy jar index HTML from an asset template, steered by two flags from a globally
 * found ConfigService. The service and both flags are read lazily on first use and then stay
 * fixed, so renderIndexHtml always sees the first values read.
 */
package com.pelrilia.leopard.candyjar.core

import android.content.Context
import com.pelrilia.leopard.chat.conversation.candyjar.util.AssetFileReader
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

object FrameworkTemplate {

    private val configServiceLazy = lazy { findConfigService() }

    private val tailwindEnabledLazy = lazy {
        getCachedConfigService().getConfigBoolean("lp_chat_preload_tailwind_enable", true)
    }

    private val directRenderLazy = lazy {
        getCachedConfigService().getConfigBoolean("lp_candyjar_direct_render", false)
    }

    private fun getCachedConfigService(): ConfigService = configServiceLazy.value

    fun isTailwindPreloadEnabled(): Boolean = tailwindEnabledLazy.value

    fun isCandyJarDirectRender(): Boolean = directRenderLazy.value

    private fun findConfigService(): ConfigService {
        return ServiceLoader.findGlobalService(ConfigService::class)
    }

    fun renderIndexHtml(context: Context, title: String?): String {
        val indexPath = if (directRenderLazy.value) {
            "candyJar/framework/index-direct.html"
        } else {
            "candyJar/framework/index.html"
        }
        // The !! throws if the reader returns null, so a missing asset fails here.
        val indexHtml = AssetFileReader.readAssetFileToString(
            context,
            indexPath
        )!!

        // Replaces every {title} occurrence; a null title is filled in as unknown.
        val indexHtmlWithTitle = indexHtml.replace("{title}", title ?: "unknown")

        // Inject the Tailwind script just before the closing head tag
        return if (tailwindEnabledLazy.value) {
            // String.replace hits every </head>, so each one gets the script tag; a template
            // without </head> gets none.
            indexHtmlWithTitle.replace(
                "</head>",
                "<script src=\"https://static-cdn.example/assets/tailwind3.4.14.js\"></script>\n</head>"
            )
        } else {
            indexHtmlWithTitle
        }
    }
}
