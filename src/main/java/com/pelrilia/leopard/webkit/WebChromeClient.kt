package com.pelrilia.leopard.webkit

import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Callbacks for web page events.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
/**
 * Every callback has a no-op or false default, so subclasses override only the events they need.
 */
abstract class WebChromeClient {

    /**
     * Notification to the client that the current progress in loading the page has changed to
     * `newProgress`.
     */
    open fun onProgressChanged(webViewCompat: WebViewCompat, newProgress: Int) {

    }

    /**
     * Notification to the client that the page `title` has been loaded/changed.
     *
     * @param title the new title
     */
    open fun onReceivedTitle(webViewCompat: WebViewCompat, title: String?) {

    }


    /**
     * Handle javascript `console.*()` messages. Default implementation does nothing.
     *
     * @param consoleMessage the message object.
     * @return true if the message was handled.
     */
    open fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Returning false reports the console message as unhandled.
        return false
    }

    /**
     * Tell the client to show a file chooser.
     *
     * @param filePathCallback Receives the chosen file uris.
     * @param fileChooserParams Information about the file input that requested the chooser.
     * @return true If a file picker was successfully shown.
     */
    open fun onShowFileChooser(
        webView: WebViewCompat,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning false reports that no picker was shown, and filePathCallback is never invoked
        // here.
        return false
    }

}
