package com.pelrilia.leopard.chat.conversation.visit

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.callback.SilenceVisitCallback
import com.pelrilia.leopard.chat.conversation.callback.SilenceVisitTask
import com.pelrilia.leopard.chat.conversation.callback.WebAppMessageTask
import com.pelrilia.leopard.chat.conversation.callback.WebAppNotifyTask
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UploadFileUtils
import kotlin.jvm.internal.Ref

/**
 * Loads a page unseen in an off-screen WebView, reads its title and HTML through a JS interface
 * and uploads the HTML as a file; the callback gets the uploaded file (onSuccess) or one error.
 * Page load and upload each run under their own timeout checker.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SilenceVisit {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SilenceVisit")
    val TYPE_LOAD_URL = 1
    val TYPE_UPLOAD = 2
    val REDIRECT_MAX_COUNT = 5

    var webView: WebView? = null
    var startLoadTime = 0L
    var startUploadTime = 0L
    var loadUrlTimeMillis = 0L
    var visitPageTimeOut = false
    var uploadPageTimeOut = false
    var visitPageChecker: VisitPageChecker? = null
    var uploadChecker: UploadChecker? = null
    var mTaskId: String? = ""
    var mTitle: String? = ""
    private var callback: ContentCallback? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    interface ContentCallback {
        fun onSuccess(cloudId: String?, taskId: String?, fileUrl: String?, title: String?, loadUrlTime: Long, uploadTime: Long, totalTime: Long)
        fun onError(errorCode: Int, errorMsg: String)
    }

    /** Starts the visit on the main thread (the WebView lives there). */
    fun silenceVisitPage(url: String, callback: ContentCallback) {
        this.callback = callback
        mainHandler.post(SilenceVisitTask(this, url))
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun loadUrl(url: String) {
        val view = WebView(LauncherApplicationAgent.getInstance().applicationContext)
        webView = view
        view.settings.javaScriptEnabled = true
        view.webViewClient = SilenceVisitLoadUrlWebViewClient(this, Ref.IntRef(), url)
        view.addJavascriptInterface(WebAppInterface(this), JS_INTERFACE)
        visitPageChecker = VisitPageChecker(SilenceVisitVisitPageTimeOutCallback(this, url)).also { it.startCheck() }
        startLoadTime = SystemClock.uptimeMillis()
        view.loadUrl(url)
    }

    /** Hands the page's title, then its HTML, to the JS interface. */
    fun injectJavaScriptToGetContent() {
        webView?.evaluateJavascript(
            "(function(){var b=window.$JS_INTERFACE;b.notify(document.title||'');" +
                "b.postMessage(document.documentElement.outerHTML);return 'ok';})()",
            @Suppress("UNCHECKED_CAST") (SilenceVisitCallback() as ValueCallback<String>)
        )
    }

    private fun upload(content: String) {
        startUploadTime = SystemClock.uptimeMillis()
        uploadChecker = UploadChecker(SilenceVisitUploadTimeOutCallback(this, webView?.url ?: "")).also { it.startCheck() }
        UploadFileUtils.uploadString(content, SilenceVisitUploadCallback(this))
    }

    fun onVisitSuccess(cloudId: String?, taskId: String?, fileUrl: String?, title: String?, loadUrlTime: Long, uploadTime: Long, totalTime: Long) {
        val cb = callback ?: return
        callback = null
        cb.onSuccess(cloudId, taskId, fileUrl, title, loadUrlTime, uploadTime, totalTime)
        stop()
    }

    /** Only the first error reaches the callback; the visit then stops. */
    fun onVisitError(type: Int, msg: String) {
        val cb = callback ?: return
        callback = null
        cb.onError(type, msg)
        stop()
    }

    fun stop() {
        callback = null
        visitPageChecker?.cancel()
        uploadChecker?.cancel()
        if (!mTaskId.isNullOrEmpty()) {
            UploadFileUtils.cancelUploadTask(mTaskId)
        }
        val view = webView ?: return
        webView = null
        mainHandler.post {
            view.stopLoading()
            view.destroy()
        }
    }

    /** Called by the page script (on a WebView thread); each call is handed to the main thread. */
    class WebAppInterface(private val visit: SilenceVisit) {
        @JavascriptInterface
        fun postMessage(message: String?) {
            visit.mainHandler.post(WebAppMessageTask(visit, message ?: ""))
        }

        @JavascriptInterface
        fun notify(message: String?) {
            visit.mainHandler.post(WebAppNotifyTask(visit, message ?: ""))
        }

        companion object {
            /** The page's HTML: empty content is an error, anything else is uploaded. */
            @JvmStatic
            fun handleMessage(visit: SilenceVisit, message: String) {
                if (message.isEmpty()) {
                    visit.onVisitError(visit.TYPE_LOAD_URL, "页面内容为空")
                    return
                }
                visit.upload(message)
            }

            /** The page's title. */
            @JvmStatic
            fun handleNotify(visit: SilenceVisit, message: String) {
                visit.mTitle = message
            }
        }
    }

    companion object {
        private const val JS_INTERFACE = "SilenceVisitBridge"

        @JvmStatic
        fun visitUrl(visit: SilenceVisit, url: String) {
            visit.loadUrl(url)
        }

        /** The script's own return value carries no content; it is only logged. */
        @JvmStatic
        fun handleReceivedValue(value: String?) {
            ServiceLoader.findGlobalService(Logger::class).tag("SilenceVisit").info("script done: $value")
        }
    }
}
