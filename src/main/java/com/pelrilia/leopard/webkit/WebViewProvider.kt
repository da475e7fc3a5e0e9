package com.pelrilia.leopard.webkit

import android.view.ViewGroup
import com.pelrilia.leopard.webkit.core.api.WebViewCoreAPI
import com.pelrilia.leopard.webkit.core.api.WebViewExtensionAPI
import com.pelrilia.leopard.webkit.core.api.WebkitVariant
import com.pelrilia.leopard.webkit.core.api.WebkitVariantProvider

/**
 * The engine chosen by [WebViewFactory] for one [WebViewCompat]: its view, the core calls of that view and the
 * engine's extension adapter. WebViewCompat hands each call on to it.
 */
class WebViewProvider(
    private val variant: WebkitVariant,
    private val view: ViewGroup,
    core: WebViewCoreAPI,
    extension: WebViewExtensionAPI
) : WebViewCoreAPI by core, WebViewExtensionAPI by extension, WebkitVariantProvider {
    fun getInternalView(): ViewGroup = view

    override fun webkitVariant(): WebkitVariant = variant
}
