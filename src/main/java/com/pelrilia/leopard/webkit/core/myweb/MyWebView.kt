/*
 * Subclasses the SDK WebView and implements WebViewCoreAPI, and callers build it through create.
 * create chooses the constructor and config from the SDK level. overScrollBy lets a parent that is
 * a WebContentsView turn off this view's own over-scroll handling.
 */
package com.pelrilia.leopard.webkit.core.myweb

import android.content.Context
import android.util.AttributeSet

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mywebview.sdk.WebView
import com.alipay.mywebview.sdk.WebViewConfig
import com.alipay.mywebview.sdk.extension.SdkVersionManager
import com.pelrilia.leopard.webkit.core.api.WebContentsView
import com.pelrilia.leopard.webkit.core.api.WebViewCoreAPI

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class MyWebView : WebView, WebViewCoreAPI {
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
        // A parent container may take over the over-scroll itself
        val parent = parent
        // Returning false without calling super means no over-scroll is applied here when the
        // parent asks to intercept. Any other parent, or one that declines, gets the normal SDK
        // behaviour.
        if (parent is WebContentsView) {
            if (parent.shouldInterceptOverScroll()) {
                return false
            }
        }
        return super.overScrollBy(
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

    /**
     * create uses this plain constructor when the SDK level is below 8.
     */
    constructor(context: Context) : super(context) {}

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            javaScriptInterfaces: Map<String, *>?,
            privateBrowsing: Boolean,
            config: WebViewConfig?
    ) : super(
            context, attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing, config
    ) {
    }

    companion object {
        fun create(context: Context): MyWebView {
            val sdkVersionManager = SdkVersionManager.getInstance()
            // Only SDK level 8 and above get a WebViewConfig. For example, level 7 takes the plain
            // constructor with default settings.
            return if (sdkVersionManager.sdkInt >= 8) {
                val webViewConfig = WebViewConfig()
                // Soft-keyboard height updates are disabled only on this path.
                webViewConfig.disableSoftKeyboardHeightUpdate = true
                MyWebView(context, null, 0, null, false, webViewConfig)
            } else {
                MyWebView(context)
            }
        }
    }
}
