/*
 * Runs the WebView side of a SilenceVisit page load and reports the result to the owner. When a
 * page finishes at full progress, it records how long the load took, calls
 * owner.injectJavaScriptToGetContent and stops the visit-page checker. Main-frame load errors are
 * reported as TYPE_LOAD_URL failures. Navigations are filtered by scheme and counted in a
 * Ref.IntRef shared with the caller. The owner's visitPageTimeOut flag, set by the timeout
 * callback, makes a late finish or main-frame error do nothing.
 */
package com.pelrilia.leopard.chat.conversation.visit

import android.graphics.Bitmap
import android.os.SystemClock
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.internal.Ref

/**
 * Describe:
 *
 * <pre>访问页面WebViewClient</pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SilenceVisitLoadUrlWebViewClient(private val owner: SilenceVisit,
                                       private val redirectCount: Ref.IntRef,
                                       private val url: String) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        owner.logger.info("onPageStarted url=$url")
    }

    /**
     * This callback can fire before the page is fully loaded, so only a progress of exactly 100
     * counts as done. The timeout check comes first so that a finish arriving after the timeout
     * cannot inject script.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val progress = owner.webView?.progress
        owner.logger.info("onPageFinished url=$url progress=${progress} visitPageTimeOut=${owner.visitPageTimeOut} load cost=${SystemClock.uptimeMillis() - owner.startLoadTime} ms")
        if (owner.visitPageTimeOut) {
            return
        }
        if (owner.webView?.progress == 100) {
            owner.webView?.stopLoading()
            // The load time is later passed to onVisitSuccess as the load cost, alongside the
            // upload and total costs.
            owner.loadUrlTimeMillis = SystemClock.uptimeMillis() - owner.startLoadTime
            owner.injectJavaScriptToGetContent()
            owner.visitPageChecker?.stopCheck()
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        val isMain = request?.isForMainFrame ?: false
        owner.logger.error("onReceivedError isMain=$isMain url=$url visitPageTimeOut=${owner.visitPageTimeOut} 页面加载错误: ${error?.description ?: "未知错误"}")
        // Sub-frame errors are reported right away, without checking the timeout flag and without
        // stopping the checker. Main-frame errors go through the timeout guard below.
        if (!isMain) {
            owner.onVisitError(owner.TYPE_LOAD_URL, "onReceivedError isMain return 页面加载错误: ${error?.description ?: "未知错误"}")
            return
        }
        if (owner.visitPageTimeOut) {
            return
        }
        owner.onVisitError(owner.TYPE_LOAD_URL, "onReceivedError 页面加载错误: ${error?.description ?: "未知错误"}")
        owner.visitPageChecker?.stopCheck()
    }


    /**
     * Returning true cancels the navigation and false lets the WebView load it in place. A null
     * request yields an empty url, which fails the prefix test and is blocked, as is any
     * non-http(s) scheme.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val isMain = request != null && request.isForMainFrame
        val url = request?.url?.toString() ?: ""
        owner.logger.info("shouldOverrideUrlLoading isMain=$isMain url=$url")
        if (!url.startsWith("http")) {
            return true
        }
        // The counter is only incremented here and never reset. With REDIRECT_MAX_COUNT 5,
        // navigations 1 to 4 pass this check and the fifth and later are cancelled.
        redirectCount.element += 1
        owner.logger.info("shouldOverrideUrlLoading redirectCount=${redirectCount.element}")
        if (redirectCount.element >= owner.REDIRECT_MAX_COUNT) {
            owner.logger.error("shouldOverrideUrlLoading 重定向次数过多，停止加载")
            return true
        }
        // Main-frame navigations proceed, while sub-frame navigations are cancelled.
        return !isMain
    }
}
