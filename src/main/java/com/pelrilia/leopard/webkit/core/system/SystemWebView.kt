/*
 * A platform WebView that also implements WebViewCoreAPI. Its one change is to over-scrolling: it
 * first asks its parent, when that parent is a WebContentsView, whether the over-scroll should be
 * suppressed.
 */
package com.pelrilia.leopard.webkit.core.system

import android.content.Context
import android.webkit.WebView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.core.api.WebContentsView
import com.pelrilia.leopard.webkit.core.api.WebViewCoreAPI

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class SystemWebView(context: Context) : WebView(context), WebViewCoreAPI {
    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        // The as? cast gives null when there is no parent or the parent is another type, so the
        // true check below falls through to the default behaviour.
        val view = parent as? WebContentsView
        if (view?.shouldInterceptOverScroll() == true) {
            // Returning false skips super, so onOverScrolled is not reached and this call does not
            // move the scroll position.
            return false
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
    }
}
