/*
 * Pairs a canHandle test on a web view and URI with a handle action.
 */
package com.pelrilia.leopard.candyjar.view.web.handler

import android.net.Uri
import com.pelrilia.leopard.webkit.WebViewCompat

interface UriHandler {
    fun canHandle(view: WebViewCompat, uri: Uri): Boolean

    fun handle(view: WebViewCompat, uri: Uri)
}
