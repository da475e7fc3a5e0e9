/*
 * Declares what a WebView host exposes: title and progress updates, history navigation, loading a
 * URL or raw data, and JavaScript evaluation with a callback result; CustomWebViewClient sends
 * progress 0, 100 or -1.
 */
package com.pelrilia.leopard.middleware.web.core

import android.webkit.ValueCallback

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Product = "默认业务", Level = "product")
interface WebAPI {
    //view to jsapi
    fun setTitle(title:String)
    //view to jsapi
    fun setLoadProgress(progress:Int)
    fun goBack()
    fun canGoBack():Boolean
    fun loadUrl(url: String)
    fun loadData(data: String)
    //jsapi to webview
    fun evaluateJavascript(script:String, resultCallback: ValueCallback<String>)
}
