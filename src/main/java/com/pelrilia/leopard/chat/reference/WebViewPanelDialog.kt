/*
 * Shows a bottom-anchored panel that loads an HTML page from a URL into a transparent WebView. The
 * caller sets the URL and title, then the dialog lifecycle runs resetWindowAttribute and initView.
 * initView first tries the file cache keyed by the URL's MD5. On a miss, an IO task does the
 * download, and handleDownloadResponse finishes on the UI executor: it saves the raw HTML and
 * renders it. The theme attribute is injected only at render time, so a cached page always follows
 * the current day or night mode, and onDestroyView releases the one WebView kept in webView.
 */
package com.pelrilia.leopard.chat.reference

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.configureWebSettings
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.reference.PanelByteFunction
import com.pelrilia.leopard.reference.PanelClickListener
import com.pelrilia.leopard.reference.PanelResourceTask
import com.pelrilia.leopard.reference.PanelSetupTask
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.webkit.WebViewCompat

import java.io.File
import java.security.MessageDigest

import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * WebView 面板弹窗
 *
 * 业务职责：从指定 URL 下载 HTML 并通过 WebView 渲染。
 * 支持 HTML 缓存：MD5(url) → fr_tools/{md5}.html
 * 弹窗位于底部，高度为屏幕 1/2 加 53dp，WebView 背景透明。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class WebViewPanelDialog : BaseDialog() {
    /**
     * Shared with the companion's static helpers, which log through dialog.logger.
     */
    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("WebViewPanelDialog")

    private var htmlUrl: String = ""
    private var panelTitle: String = ""
    /**
     * Holds the WebView that renderWebView created, so onDestroyView can detach and destroy it. It
     * is null until a render succeeds.
     */
    private var webView: WebViewCompat? = null
    fun downloadAndRender(view: View, container: FrameLayout, progressBar: ProgressBar) {
        val context = view.context
        val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
        taskExecutor.with(TaskType.IO).execute(PanelSetupTask(context, this, taskExecutor, progressBar, view, container))
    }

    fun getCacheFile(context: Context, url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        // An MD5 digest is always 16 bytes, so the file name has a fixed shape however long the
        // URL is. Each byte is passed through the cast transform and joined with no separator.
        val fileName = digest.joinToString("", transform = fn1(PanelByteFunction()))
        val cacheDir = File(context.cacheDir, "fr_tools")
        // The result of mkdirs is ignored: it returns false when the folder already exists, and
        // either way the folder is there for the later write.
        cacheDir.mkdirs()
        return File(cacheDir, "$fileName.html")
    }

    override fun getLayout(): Int {
        return R.layout.biz_dialog_webview_panel
    }

    override fun initView(view: View) {
        // Uses system-wide display metrics, not this window's, so the width is the full physical
        // screen width.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        val flOuter = view.findViewById<FrameLayout>(R.id.fl_webview_outer)
        flOuter.layoutParams.width = screenWidth

        val btnClose = view.findViewById<ImageView>(R.id.iv_webview_panel_close)
        btnClose.setOnClickListener(PanelClickListener(this))

        val tvTitle = view.findViewById<TextView>(R.id.tv_webview_panel_title)
        tvTitle.setText(panelTitle)


        // resetWindowAttribute lets the content draw behind a transparent navigation bar, so this
        // padding keeps the panel's content above that bar.
        val bottomPadding = DisplayUtils.getNavigationBarHeight(mActivity)
        // 底部留出导航栏高度
        flOuter.setPadding(
            flOuter.paddingLeft,
            0,
            flOuter.paddingRight,
            bottomPadding
        )
        // Example: with density 3.0 and heightPixels 2400, this gives 159 + 1200 = 1359 px.
        // Integer division drops the half pixel on an odd height.
        val originHeight =
            // 1/2 屏高 + 53dp
            (53 * Resources.getSystem().displayMetrics.density).toInt() +
                    Resources.getSystem().displayMetrics.heightPixels / 2
        val layoutParams = flOuter.layoutParams
        layoutParams.height = originHeight
        flOuter.layoutParams = layoutParams

        val flContainer = view.findViewById<FrameLayout>(R.id.fl_webview_container)
        val pbLoading = view.findViewById<ProgressBar>(R.id.pb_webview_loading)

        // The spinner is shown before the cache lookup. It is hidden right away on a hit;
        // otherwise it stays until handleDownloadResponse hides it.
        pbLoading.visibility = View.VISIBLE
        view.context.also { context ->
            readHtmlCache(context, htmlUrl)?.let { cachedHtml ->
                logger.info("hit html cache, url: $htmlUrl")
                pbLoading.visibility = View.GONE
                renderWebView(
                    view,
                    flContainer!!,
                    injectThemeAttribute(cachedHtml),
                )
            } ?: downloadAndRender(view, flContainer!!, pbLoading!!)
        }
    }

    fun injectThemeAttribute(html: String): String {
        val theme = if (AppCompatDelegate.uiMode == UiMode.DARK) "dark" else "light"
        // Group 1 captures any attributes after the tag name. For a bare <html> it captures
        // nothing, and groupValues[1] is then an empty string.
        val regex = Regex("<html(\\s[^>]*)?>", RegexOption.IGNORE_CASE)
        val match = regex.find(html) ?: return html
        val existingAttrs = match.groupValues[1]
        // Example: <HTML lang="en"> in dark mode becomes <html lang="en"
        // data-prefers-theme="dark">, with the tag name now lower case. If no tag matches, the
        // HTML is returned unchanged.
        return html.replaceFirst(
            match.value,
            "<html$existingAttrs data-prefers-theme=\"$theme\">"
        )
    }

    /**
     * Returns null both for a missing file and for any read error, so initView treats a broken
     * cache like a miss and downloads again.
     */
    fun readHtmlCache(context: Context, url: String): String? {
        try {
            val cacheFile = getCacheFile(context, url)
            if (cacheFile.exists()) {
                return cacheFile.readText()
            }
        } catch (e: Exception) {
            logger.error("read html cache error", e)
        }
        return null
    }

    fun renderWebView(view: View, container: FrameLayout, html: String) {
        try {
            val wv = WebViewCompat(view.context)
            wv.configureWebSettings()
            wv.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            wv.setBackgroundColor(view.context.getColor(android.R.color.transparent))
            // The page URL is passed as the base URL, so relative links and resources in the HTML
            // resolve against the page's original location.
            wv.loadDataWithBaseURL(
                htmlUrl,
                html,
                "text/html",
                "UTF-8",
                null
            )
            container.addView(wv)
            // The view is stored only after it is attached. If any step throws, the error is
            // logged and the container stays empty.
            this@WebViewPanelDialog.webView = wv
            logger.info("webView loaded, url: $htmlUrl, htmlLength: ${html.length}")
        } catch (e: Exception) {
            logger.error("initWebView error", e)
        }
    }

    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT)
        // Together with the transparent navigation bar, these flags lay the panel out under the
        // navigation area. That is what the bottom padding in initView makes up for.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    fun saveHtmlCache(context: Context, url: String, html: String) {
        try {
            getCacheFile(context, url).writeText(html)
            logger.info("saved html cache, url: $url")
        } catch (e: Exception) {
            logger.error("save html cache error", e)
        }
    }

    /**
     * Returns the dialog for chaining. It must be called before initView, which reads htmlUrl for
     * both the cache lookup and the download.
     */
    fun setHtmlUrl(url: String): WebViewPanelDialog {
        htmlUrl = url
        return this@WebViewPanelDialog
    }

    fun setPanelTitle(title: String): WebViewPanelDialog {
        panelTitle = title
        return this@WebViewPanelDialog
    }

    override fun onDestroyView() {
        try {
            // The WebView is detached from its parent before destroy is called. Clearing the field
            // afterwards keeps later calls away from a destroyed view.
            webView?.apply {
                (parent as? ViewGroup)?.removeView(this)
                destroy()
            }
        } catch (e: Exception) {
            logger.error("destroyWebView error", e)
        }
        webView = null
        super.onDestroyView()
    }

    companion object {
        /**
         * An unchecked cast: the type arguments are not checked, so a value that is not a function
         * type fails only when the cast is made.
         */
        @Suppress("UNCHECKED_CAST") private fun <A, R> fn1(f: Any) = f as (A) -> R

        @JvmStatic
        fun scheduleDownloadAndRender(context: Context?, dialog: WebViewPanelDialog, taskExecutor: TaskExecutor, progressBar: ProgressBar, view: View, container: FrameLayout) {
            // This is a blocking download, so it runs on the IO executor. Its result is handed to
            // the UI executor.
            val response =
                ResourceDownloader.downloadResource(context!!, dialog.htmlUrl)
            taskExecutor.with(TaskType.UI).execute(PanelResourceTask(dialog, progressBar, response, context, view, container))
        }

        @JvmStatic
        fun handleDownloadResponse(dialog: WebViewPanelDialog, progressBar: ProgressBar, response: ResourceResponse, context: Context?, view: View, container: FrameLayout) {
            // The dialog may have been dismissed while the download ran. In that case nothing is
            // touched.
            if (!dialog.isAdded) {
                return
            }
            progressBar.visibility = View.GONE
            // Both a reported failure and a success with no body close the panel instead of
            // rendering.
            if (!response.success || response.byteArray == null) {
                dialog.logger.error(
                    "download html failed, url: ${dialog.htmlUrl}, code: ${response.code}"
                )
                dialog.dismiss()
                return
            }
            val html = String(response.byteArray!!, Charsets.UTF_8)
            // The raw, un-themed HTML is cached before rendering, so the next open injects the
            // theme that is current at that time.
            dialog.saveHtmlCache(context!!, dialog.htmlUrl, html)
            dialog.renderWebView(view, container, dialog.injectThemeAttribute(html))
        }

        @JvmStatic
        fun byteToHex(byte: Byte): String = "%02x".format(byte)

        @JvmStatic
        fun onCloseClicked(dialog: WebViewPanelDialog, view: View?) {
            // The view argument is unused; only the dialog is needed to log and dismiss.
            dialog.logger.info("click close")
            dialog.dismiss()
        }
    }
}
