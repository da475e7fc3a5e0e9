/*
 * Gives a base set of web view callbacks for subclasses to override. By default each does nothing,
 * returns false, or returns null. Every method first checks the static changeQuickRedirect. When
 * it is set, the method packs its arguments, then their classes, then its return class into one
 * array and calls PatchProxy.proxy with an id string ("1" to "9" for the methods, "0" for
 * construction). If the proxy reports support, the method returns at once, and the value-returning
 * ones pass on the proxy's result. Callers see the defaults only when the hook is unset or the
 * proxy declines.
 */
package com.pelrilia.leopard.webkit

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
open class WebViewClient {

    /**
     * This static is separate from WebResourceResponse.changeQuickRedirect, so each class is
     * patched through its own field.
     */
    companion object {
        // Hot-patch hook: when set, calls are first offered to PatchProxy.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs on every construction. With the hook set, a ConstructorCode returned for id "0" gets
     * the new instance through afterSuper. There is no field to skip here, so no early return is
     * needed.
     */
    init {
        changeQuickRedirect?.let {
            val codeInit: ConstructorCode? = PatchProxy.proxy(
                it,
                "0"
            )
            codeInit?.afterSuper(this)
        }
    }

    /**
     * The default body does nothing. With changeQuickRedirect set, the array lists the arguments, then their classes
     * in the same order, then the return class (Void.TYPE for none). Keep these aligned if the
     * signature changes. The early return ends where the fall-through does.
     */
    open fun onLoadResource(webView: WebViewCompat, url: String) {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    url,
                    WebViewCompat::class.java,
                    String::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "1"
            )
            if (codeProgarm.isSupported) {
                return
            }
        }
    }

    /**
     * Same array layout as onLoadResource under id "2". Without a supporting proxy the call has no
     * effect.
     */
    open fun onPageCommitVisible(webView: WebViewCompat, url: String) {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    url,
                    WebViewCompat::class.java,
                    String::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "2"
            )
            if (codeProgarm.isSupported) {
                return
            }
        }
    }

    open fun onPageFinished(webView: WebViewCompat, url: String) {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    url,
                    WebViewCompat::class.java,
                    String::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "3"
            )
            if (codeProgarm.isSupported) {
                return
            }
        }
    }

    open fun onPageStarted(webView: WebViewCompat, url: String) {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    url,
                    WebViewCompat::class.java,
                    String::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "4"
            )
            if (codeProgarm.isSupported) {
                return
            }
        }
    }

    /**
     * Seven entries here: three arguments, their three classes, then Void.TYPE.
     */
    open fun onReceivedError(
        webView: WebViewCompat,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    request,
                    error,
                    WebViewCompat::class.java,
                    WebResourceRequest::class.java,
                    WebResourceError::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "5"
            )
            if (codeProgarm.isSupported) {
                return
            }
        }
    }

    /**
     * Both request and errorResponse may be null and go into the array as null. The class entries
     * still name the declared types, so the array length and order stay fixed either way.
     */
    open fun onReceivedHttpError(
        webView: WebViewCompat,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    request,
                    errorResponse,
                    WebViewCompat::class.java,
                    WebResourceRequest::class.java,
                    WebResourceResponse::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "6"
            )
            if (codeProgarm.isSupported) {
                return
            }
        }
    }

    /**
     * Returns false unless a supporting proxy supplies a value.
     */
    open fun onRenderProcessGone(
        webView: WebViewCompat,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    detail,
                    WebViewCompat::class.java,
                    RenderProcessGoneDetail::class.java,
                    Boolean::class.javaPrimitiveType
                ),
                this,
                it,
                "7"
            )
            if (codeProgarm.isSupported) {
                // The result must be a non-null Boolean for this cast to succeed.
                return codeProgarm.result as Boolean
            }
        }
        return false
    }

    /**
     * Unlike the Unit callbacks, the last array entry is WebResourceResponse::class.java, because
     * this method returns a value rather than Void.TYPE.
     */
    open fun shouldInterceptRequest(
        webView: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    request,
                    WebViewCompat::class.java,
                    WebResourceRequest::class.java,
                    WebResourceResponse::class.java
                ),
                this,
                it,
                "8"
            )
            if (codeProgarm.isSupported) {
                // A supporting proxy may return null, which the caller sees exactly like the
                // unpatched default.
                return codeProgarm.result as WebResourceResponse?
            }
        }
        // Null is returned when changeQuickRedirect is unset or the patch does not support the call.
        return null
    }

    /**
     * Uses id "9", the last one in the class. Each method id is distinct within this class.
     */
    open fun shouldOverrideUrlLoading(webView: WebViewCompat, request: WebResourceRequest): Boolean {
        changeQuickRedirect?.let {
            val codeProgarm = PatchProxy.proxy(
                arrayOf(
                    webView,
                    request,
                    WebViewCompat::class.java,
                    WebResourceRequest::class.java,
                    Boolean::class.javaPrimitiveType
                ),
                this,
                it,
                "9"
            )
            if (codeProgarm.isSupported) {
                return codeProgarm.result as Boolean
            }
        }
        // With no supporting proxy the answer is always false.
        return false
    }
}
