/*
 * Holds the arguments of one StreamWebViewClient.fillRequestParams call as fields so that call can
 * run later as a one-argument function. The value passed at invoke time becomes the final map
 * parameter, and the mutable fields let the captured values be reassigned before that happens.
 */
package com.pelrilia.leopard.webresource

import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.candyjar.view.StreamWebViewClient
import com.pelrilia.leopard.webkit.WebResourceRequest
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class WebResourceRequestLambda(
    @JvmField var request: WebResourceRequest?,
    @JvmField var isFlagged: Boolean,
    @JvmField var webView: StreamWebView?,
    @JvmField var resultRef: Ref.ObjectRef<*>?,
    @JvmField var url: String?,
    @JvmField var method: String?,
    @JvmField var tag: String?,
    @JvmField var referer: String?,
    @JvmField var isSecure: Boolean,
    @JvmField var loadedRef: Ref.BooleanRef?,
    @JvmField var isRedirected: Boolean,
    @JvmField var isCached: Boolean,
    @JvmField var isMainFrame: Boolean,
    @JvmField var userAgent: String?,
    @JvmField var isHistory: Boolean,
    @JvmField var finishedRef: Ref.BooleanRef?,
    @JvmField var data: String?,
    @JvmField var isForced: Boolean
) : Function1<Any?, Any?> {

    /**
     * All nullable fields except resultRef and url must be non-null by now or !! throws
     * NullPointerException, and the argument must be a non-null MutableMap, otherwise the cast
     * fails.
     */
    override fun invoke(loadingResView: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        StreamWebViewClient.fillRequestParams(request!!, isFlagged, webView!!, resultRef as Ref.ObjectRef<Any?>, url, method!!, tag!!, referer!!, isSecure, loadedRef!!, isRedirected, isCached, isMainFrame, userAgent!!, isHistory, finishedRef!!, data!!, isForced, loadingResView as MutableMap<String, String>)
        // Returns Unit so Function1 callers always get a non-null result.
        return Unit
    }
}
