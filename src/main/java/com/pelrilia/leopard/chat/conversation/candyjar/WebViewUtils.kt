/*
 * Gathers stateless helpers used around the chat WebView: spotting PDF links and wrapping them in
 * a local viewer URL, reading bundled asset text and building a version description of the
 * installed WebView. getWebViewInfo ties the version helpers together. It takes the WebView
 * package version from WebViewPackageProvider on API 26 and above, or from the first known WebView
 * package found on older systems. It then adds the Chrome version parsed out of the user agent
 * string.
 */
package com.pelrilia.leopard.chat.conversation.candyjar

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.webview.candyjar.WebViewPackageProvider

import java.net.URLEncoder

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object WebViewUtils {
    const val WEB_VIEW_VERSION_UNKNOWN = "UNKNOWN"

    fun convertToPdfViewerUrl(pdfUrl: String): String {
        val encodedPdfUrl = URLEncoder.encode(pdfUrl, "UTF-8")
        return "http://localhost/assert/pdf/viewer.html?file=${encodedPdfUrl}"
    }

    /**
     * Real CR and LF characters and the literal two-character sequences backslash-n and
     * backslash-r each become one space, so a real CR followed by a real LF yields two spaces.
     */
    fun String.removeLineBreakSymbol(): String {
        return this
            .replace("\n", " ")
            .replace("\\n", " ")
            .replace("\r", " ")
            .replace("\\r", " ")
    }

    fun isPdfUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        if (url.endsWith(".pdf", ignoreCase = true)) {
            return true
        }
        val cleanUrl = url.substringBefore("?")
        return cleanUrl.endsWith(".pdf", ignoreCase = true)
    }

    /**
     * The buffer is sized from available() and filled by a single read call; any exception, such
     * as a missing asset, yields an empty string.
     */
    fun readAssertFile(context: Context, fileName: String): String {
        try {
            val assetManager = context.assets
            val inputStream = assetManager.open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Packages are tried in list order and not-installed ones are skipped; the first installed
     * package with a null versionName ends the search with UNKNOWN rather than trying the rest.
     */
    fun getLegacyWebViewVersion(context: Context): String {
        val candidatePackages = listOf(
            "com.google.android.webview",  // Google WebView
            "com.android.webview",         // Android System WebView
            "com.samsung.android.webview", // Samsung
            "com.huawei.webview"           // Huawei
        )
        val pm = context.packageManager
        for (pkg in candidatePackages) {
            try {
                val packageInfo = pm.getPackageInfo(pkg, 0)
                return packageInfo.versionName ?: break
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
        }
        return WEB_VIEW_VERSION_UNKNOWN
    }

    /**
     * Captures the digits and dots after "Chrome/", so "Chrome/1.2.3 Mobile" gives "1.2.3"; no
     * match gives null, while an exception gives UNKNOWN.
     */
    fun getChromeVersion(userAgent: String): String? {
        return try {
            val regex = Regex("Chrome/([\\d.]+)")
            val matchResult = regex.find(userAgent)
            matchResult?.groupValues?.get(1)
        } catch (e: Exception) {
            WEB_VIEW_VERSION_UNKNOWN
        }
    }

    fun getChromeVersion(webView: WebView): String? {
        return try {
            val userAgent = webView.settings.userAgentString
            val regex = Regex("Chrome/([\\d.]+)")
            // A null user agent makes this throw, so the catch returns UNKNOWN.
            val matchResult = regex.find(userAgent!!)
            matchResult?.groupValues?.get(1)
        } catch (e: Exception) {
            WEB_VIEW_VERSION_UNKNOWN
        }
    }

    /**
     * Result reads "WebView:<version>,Chrome:<version>", where a missing Chrome match prints
     * "null"; on API 26+ a missing package or version name returns only UNKNOWN, with no Chrome
     * part.
     */
    fun getWebViewInfo(webView: WebView): String {
        val versionName: String?
        if (Build.VERSION.SDK_INT >= 26) {
            val webViewPackage = WebViewPackageProvider.currentWebViewPackage() ?: return WEB_VIEW_VERSION_UNKNOWN
            versionName = webViewPackage.versionName
            if (versionName == null) {
                return WEB_VIEW_VERSION_UNKNOWN
            }
        } else {
            versionName = getLegacyWebViewVersion(webView.context)
        }
        return "WebView:${versionName},Chrome:${getChromeVersion(webView)}"
    }

    /**
     * Same flow as the WebView overload, but the user agent string is passed straight to the
     * String parser.
     */
    fun getWebViewInfo(webView: WebViewCompat): String {
        val versionName: String?
        if (Build.VERSION.SDK_INT >= 26) {
            val webViewPackage = WebViewPackageProvider.currentWebViewPackage() ?: return WEB_VIEW_VERSION_UNKNOWN
            versionName = webViewPackage.versionName
            if (versionName == null) {
                return WEB_VIEW_VERSION_UNKNOWN
            }
        } else {
            versionName = getLegacyWebViewVersion(webView.context)
        }
        return "WebView:${versionName},Chrome:${getChromeVersion(webView.getSettings().userAgentString)}"
    }
}
