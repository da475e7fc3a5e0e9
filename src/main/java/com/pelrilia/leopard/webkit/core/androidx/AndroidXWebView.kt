/*
 * Subclasses the platform WebView and changes only over-scrolling: when its direct parent is a
 * WebContentsView that wants the over-scroll, overScrollBy declines it, and otherwise the platform
 * handling runs with unchanged arguments.
 */
package com.pelrilia.leopard.webkit.core.androidx

import android.content.Context
import com.pelrilia.leopard.webkit.core.api.WebContentsView
import com.pelrilia.leopard.webkit.core.api.WebViewCoreAPI

internal class AndroidXWebView(context: Context) : android.webkit.WebView(context),
    WebViewCoreAPI {

    // An enclosing WebContentsView may take over the over-scroll instead of the web view
    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Only the immediate parent is checked, so a WebContentsView further up the view hierarchy
        // has no effect here.
        return if (parent is WebContentsView) {
            val webContentsView = parent as WebContentsView
            if (webContentsView.shouldInterceptOverScroll()) {
                // Skipping super means the platform applies no over-scroll for this step, and
                // false reports that no clamping happened.
                return false
            } else {
                super.overScrollBy(
                    deltaX,
                    deltaY,
                    scrollX,
                    scrollY,
                    scrollRangeX,
                    scrollRangeY,
                    maxOverScrollX,
                    maxOverScrollY,
                    isTouchEvent
                )
            }
        } else {
            super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
        }
    }
}
