/*
 * Runs JavaScript in a WebViewCompat and delivers the string result to a Kotlin lambda.
 * evaluateJsOnMainThread evaluates at once when it is called on the main looper, and otherwise
 * posts a WebViewExtensionTask to the web view. evaluateJs evaluates directly with an
 * EvaluateJsCallback. Both functions share the file-level changeQuickRedirect and return early
 * when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.pelrilia.leopard.bridge.WebViewExtensionTask
import android.os.Looper
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.webkit.WebViewCompat

/**
 * File-level redirector, read by both functions below under the ids "1" and "2".
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Runs [script] in this web view on the main thread and hands the result (or "" for null) to [callback].
 */
fun WebViewCompat.evaluateJsOnMainThread(script: String, callback: (String) -> Unit) {
    val redirector = changeQuickRedirect
    if (redirector != null && PatchProxy.proxy(
            arrayOf<Any?>(
                this, script, callback,
                WebViewCompat::class.java, String::class.java, Function1::class.java, Void.TYPE
            ),
            null, redirector, "1"
        ).isSupported
    ) {
        return
    }
    // The loopers are equal only when the current thread is the main thread.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        evaluateJavascript(script, EvaluateJsOnMainThreadCallback(callback))
        return
    }
    val task = WebViewExtensionTask(this, script, callback)
    DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
    post(task)
}

/** The posted evaluation off the main thread (bridge piece). */
fun evaluateJs(webView: WebViewCompat, script: String, callback: (String) -> Unit) {
    val taskRedirector = changeQuickRedirect
    if (taskRedirector != null && PatchProxy.proxy(
            arrayOf<Any?>(
                webView, script, callback,
                WebViewCompat::class.java, String::class.java, Function1::class.java, Void.TYPE
            ),
            null, taskRedirector, "2"
        ).isSupported
    ) {
        return
    }
    webView.evaluateJavascript(script, EvaluateJsCallback(callback))
}
