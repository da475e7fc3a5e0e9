/*
 * Wraps a deferred call to FlashAppMyCreationPreviewCoordinator.rebindWebView, forwarding the
 * WebViewCompat, the lambda, the flag and both cells in constructor order.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.jvm.internal.Ref

class WebViewRunnable(
    private val handler: Ref.ObjectRef<*>,
    private val customView: WebViewCompat,
    private val previewRunnable: Ref.ObjectRef<*>,
    private val coverCheckRunnable: Ref.BooleanRef,
    private val webView: Function0<*>,
) : Runnable {
    /**
     * The lambda is passed uninvoked, so the coordinator decides whether and when it runs.
     */
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.rebindWebView(
            handler,
            customView,
            previewRunnable,
            coverCheckRunnable,
            webView,
        )
}
