package com.pelrilia.leopard.candyjar.view.web.handler

import android.net.Uri
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UrlUtils
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.callbacks2.DefaultUrlCallback

class DefaultUrlHandler : UriHandler {
    /**
     * Accepts any hierarchical URI from views other than StreamWebView. Opaque URIs such as
     * "mailto:x" are refused.
     */
    override fun canHandle(view: WebViewCompat, uri: Uri): Boolean {
        if (!uri.isHierarchical) {
            return false
        }
        if (view is StreamWebView) {
            return false
        }
        return true
    }

    override fun handle(view: WebViewCompat, uri: Uri) {
        val router = ServiceLoader.findGlobalService(Router::class)
        // Official hosts navigate directly. The page receives the decision as the string "true" or
        // "false".
        val isTrusted = UrlUtils.isOfficialUrlByHost(uri.host)

        val postCard = router.from(this).path("web").params(fn1(DefaultUrlCallback(uri, isTrusted)))

        if (isTrusted) {
            postCard.navigation()
        } else {
            reportAndNavigate(view, postCard)
        }
    }

    /**
     * Reports a click carrying the query and trace ids, which are empty when the view holds no
     * HtmlItem, then navigates. A view that is not a StreamWebView reports empty ids and still
     * navigates.
     */
    fun reportAndNavigate(view: WebViewCompat, postCard: PostCard) {
        val streamView = view as? StreamWebView

        val spmMap = HashMap<String, String>()
        spmMap["queryId"] = streamView?.getData(HtmlItem::class.java)?.queryId ?: ""
        spmMap["serverTraceId"] = streamView?.getData(HtmlItem::class.java)?.traceId ?: ""
        LPSpmUtil.click("a5053.b126268.c418352.d611368", spmMap)

        postCard.navigation()
    }

    companion object {
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /** The page receives the trust decision as the string "true" or "false". */
        @JvmStatic
        fun buildTrustParams(uri: Uri, isTrusted: Boolean, params: MutableMap<String, String>): Any {
            params["url"] = uri.toString()
            params["isTrusted"] = if (isTrusted) "true" else "false"
            return Unit
        }
    }
}
