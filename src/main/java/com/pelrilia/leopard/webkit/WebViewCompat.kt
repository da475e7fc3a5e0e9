/*
 * Wraps a provider-created web view inside a FrameLayout and forwards a WebView-style API to it.
 * The constructor asks WebViewFactory for a WebViewProvider. Navigation, JavaScript, settings and
 * client calls go straight to that provider. Layout, touch, scroll, focus and drawing flags are
 * mirrored onto the provider's internal view, and isInitialized guards the view overrides that can
 * run before the provider exists. For the input method, the container can hand the input
 * connection to a focused descendant of the internal view, tracked through requestChildFocus, when
 * the provider's variant and the configuration allow it.
 */
package com.pelrilia.leopard.webkit

import android.content.Context
import android.graphics.Paint
import android.view.ActionMode
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.core.api.WebContentsView
import com.pelrilia.leopard.webkit.core.api.WebViewCoreAPI
import com.pelrilia.leopard.webkit.core.api.WebViewExtensionAPI
import com.pelrilia.leopard.webkit.core.api.WebkitVariant
import com.pelrilia.leopard.webkit.core.api.WebkitVariantProvider

import java.lang.ref.WeakReference

/**
 * WebViewCompat is a android.widget.FrameLayout exposing a WebView-like API.
 * It delegates its work to a [WebViewProvider] created by [WebViewFactory].
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
open class WebViewCompat constructor(context: Context): FrameLayout(context),
    WebContentsView, WebViewCoreAPI, WebViewExtensionAPI, WebkitVariantProvider {

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("WebViewCompat")
    /**
     * Stays false until the init block has set provider. Kotlin runs property initializers and
     * init only after the FrameLayout constructor returns, so any override the superclass
     * constructor calls sees false and takes the plain FrameLayout path.
     */
    private var isInitialized: Boolean = false
    /**
     * Assigned only in init. Methods that use it without the isInitialized check assume
     * construction has completed.
     */
    private lateinit var provider: WebViewProvider

    /**
     * Weak, so the container does not keep a removed focused view alive. requestChildFocus writes
     * it, and findInputConnectionTarget reads it after rechecking that the view is still attached
     * and still inside the internal view.
     */
    private var lastInputConnectionTarget: WeakReference<View>? = null

    init {
        // provider must be assigned before the flag flips, because the guarded overrides read
        // internalView from provider as soon as isInitialized is true.
        provider = WebViewFactory.createWebViewProvider(this, context)
        isInitialized = true
        logger.info("WebViewCompat init")
    }

    /**
     * Lays out this container and, once the provider exists, its internal view
     * with the same bounds.
     */
    private fun onLayoutPrivate(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The framework may lay out the view before the provider has been created.
        if (!isInitialized) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }

        super.onLayout(changed, left, top, right, bottom)
        // The internal view gets the container's size at the origin of its parent's coordinates;
        // container bounds (10, 20, 410, 820) give layout(0, 0, 400, 800).
        this.internalView.layout(0, 0, right - left, bottom - top)
    }

    /**
     * Forwards touch events to the internal view once the provider exists.
     */
    private fun onTouchEventPrivate(event: MotionEvent): Boolean {
        if (!isInitialized) {
            return super.onTouchEvent(event)
        }
        // Once initialized, the result is whatever the internal view's own handler returns, so
        // this container never handles touches itself.
        return this.internalView.onTouchEvent(event)
    }

    /**
     * Injects JavaScript to be executed at the start of loading a document.
     *
     * @param script The JavaScript to inject.
     * @param allowedOriginRules Set of origin rules specifying which origins the script
     *                           should be injected into.
     * @return The injection's {@link ScriptHandler}.
     * @see ScriptHandler
     */
    override fun addDocumentStartJavaScript(
        script: String,
        allowedOriginRules: Set<String>
    ): ScriptHandler {
        return provider.addDocumentStartJavaScript(script, allowedOriginRules)
    }

    override fun addJavascriptInterface(interfaceImpl: Any, interfaceName: String) {
        provider.addJavascriptInterface(interfaceImpl, interfaceName)
    }

    override fun addWebMessageListener(
        jsObjectName: String,
        allowedOriginRules: Set<String>,
        listener: WebMessageListener
    ) {
        provider.addWebMessageListener(jsObjectName, allowedOriginRules, listener)
    }

    override fun canGoBack(): Boolean {
        return provider.canGoBack()
    }

    override fun checkInputConnectionProxy(view: View?): Boolean {
        // With this switch off, the framework's default decides.
        if (!ConfigUtil.enableInputConnection()) {
            return super.checkInputConnectionProxy(view)
        }
        val proxyView = internalView
        // In delegating mode any view under the internal view qualifies; otherwise only the
        // internal view itself or its direct children do.
        val shouldProxy = if (isMyWebFocusedChildInputConnectionEnabled) {
            isDescendantOfInternalView(view)
        } else {
            view == proxyView || view?.parent == proxyView
        }
        if (!shouldProxy) return super.checkInputConnectionProxy(view)
        logger.info("checkInputConnectionProxy: $view")
        return true
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        provider.clearCache(includeDiskFiles)
    }

    override fun clearChildFocus(child: View?) {
        super.clearChildFocus(child)
        logger.info("clearChildFocus: $child")
    }

    override fun clearHistory() {
        provider.clearHistory()
    }

    override fun destroy() {
        provider.destroy()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!isInitialized) {
            return super.dispatchTouchEvent(event)
        }
        // Dispatch goes straight to the internal view, so after initialization the ViewGroup
        // dispatch of this container, including its onInterceptTouchEvent, is never run.
        return this.internalView.dispatchTouchEvent(event)
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        provider.evaluateJavascript(script, resultCallback)
    }

    /**
     * Picks the view that should receive the input connection: the focused descendant
     * of the internal view, else the last one that requested focus, else the internal view.
     */
    fun findInputConnectionTarget(): View {
        val proxyView = internalView
        // Without delegation the internal view is always the target.
        if (!isMyWebFocusedChildInputConnectionEnabled) {
            return proxyView
        }
        val focusedView = proxyView.findFocus()
        // findFocus may return null or a view outside the internal view.
        // isDescendantOfInternalView rejects null, so the non-null assertion below only runs on a
        // real descendant other than the internal view itself.
        if (focusedView != proxyView && isDescendantOfInternalView(focusedView)) {
            return focusedView!!
        }
        // The remembered descendant is used only if it is still attached to a window and still
        // under the internal view; otherwise the internal view is returned.
        val preferredView = lastInputConnectionTarget?.get()
        return if (preferredView != null
                && preferredView.isAttachedToWindow
                && isDescendantOfInternalView(preferredView)
        ) {
            preferredView
        } else {
            proxyView
        }
    }

    override fun getContentHeight(): Int {
        return provider.getContentHeight()
    }

    /**
     * Read from the provider on every access, so callers must not use it before init has assigned
     * provider.
     */
    val internalView: ViewGroup
        get() {
            return provider.getInternalView()
        }

    override fun getScale(): Float {
        return provider.getScale()
    }

    override fun getSettings(): WebSettings {
        return provider.getSettings()
    }

    override fun getTitle(): String? {
        return provider.getTitle()
    }

    override fun getUrl(): String? {
        return provider.getUrl()
    }

    override fun getWebChromeClient(): WebChromeClient? {
        return provider.getWebChromeClient()
    }

    override fun getWebViewClient(): WebViewClient? {
        return provider.getWebViewClient()
    }

    override fun goBack() {
        provider.goBack()
    }

    /**
     * Walks up the parent chain from view and returns true when the internal view is reached; the
     * internal view itself counts as a match. The walk ends at the first parent that is not a
     * View, such as the window root, and null input gives false.
     */
    fun isDescendantOfInternalView(view: View?): Boolean {
        val proxyView = internalView
        var current: View? = view ?: return false
        while (current != null) {
            if (current == proxyView) {
                return true
            }
            val parent = current.parent
            current = parent as? View
        }
        return false
    }

    override fun isFeatureSupported(feature: String): Boolean {
        return provider.isFeatureSupported(feature)
    }

    override fun isFocused(): Boolean {
        if (!isInitialized) {
            return super.isFocused()
        }
        // Counts as focused when the internal view holds focus itself or contains the focused
        // view.
        return this.internalView.isFocused || this.internalView.hasFocus()
    }

    val isMyWebFocusedChildInputConnectionEnabled: Boolean
        get() {
            // Both the MYWEB variant from the provider and the config flag are needed. If either
            // is false, the input connection stays on the internal view.
            return webkitVariant() == WebkitVariant.MYWEB &&
                ConfigUtil.delegateImeToFocusedChild()
        }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        provider.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String?) {
        provider.loadUrl(url)
    }

    override fun onCheckIsTextEditor(): Boolean {
        if (!ConfigUtil.enableInputConnection()) {
            return super.onCheckIsTextEditor()
        }
        // Uses the same target that onCreateInputConnection picks, so the editor check and the
        // connection come from one view.
        val target = findInputConnectionTarget()
        return target.onCheckIsTextEditor()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        if (!ConfigUtil.enableInputConnection()) {
            return super.onCreateInputConnection(outAttrs)
        }
        val target = findInputConnectionTarget()
        logger.info("onCreateInputConnection target=${target.javaClass.name}")
        // The chosen target fills outAttrs and builds the connection; this container adds nothing
        // of its own.
        return target.onCreateInputConnection(outAttrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        this.onLayoutPrivate(changed, left, top, right, bottom)
    }

    override fun onPause() {
        provider.onPause()
    }

    override fun onResume() {
        provider.onResume()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return this.onTouchEventPrivate(event)
    }

    override fun pauseTimers() {
        provider.pauseTimers()
    }

    override fun postWebMessage(message: WebMessage) {
        provider.postWebMessage(message)
    }

    /**
     * Reloads the current page in [orientation] ("landscape" / "portrait"), the url's own
     * orientation parameter (the one FlashAppOrientationHelper reads) replaced; [cacheKey] is not
     * used here. [callback] gets whether a reload was started.
     */
    fun startLoadCache(orientation: String, cacheKey: String?, sceneId: String, callback: (Boolean) -> Unit) {
        val current = getUrl()
        // Without a url there is nothing to reload, so the callback gets false and no load starts.
        if (current.isNullOrEmpty()) {
            logger.error("startLoadCache skipped, no url, sceneId=$sceneId")
            callback(false)
            return
        }
        val uri = android.net.Uri.parse(current)
        // Opaque uris such as about:blank have no hierarchical query to rewrite.
        if (uri.isOpaque) {
            logger.error("startLoadCache skipped, opaque url, sceneId=$sceneId")
            callback(false)
            return
        }
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name == "orientation") continue
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        val target = builder.appendQueryParameter("orientation", orientation).build().toString()
        logger.info("startLoadCache, orientation=$orientation sceneId=$sceneId url=$target")
        loadUrl(target)
        // true only reports that loadUrl was issued, not that the page finished loading.
        callback(true)
    }

    override fun reload() {
        provider.reload()
    }

    @Deprecated("cannot be called")
    override fun removeAllViews() {
    }

    /**
     * Removes a JavaScript object that was injected using addWebMessageListener.
     *
     * @param jsObjectName The name of the JavaScript object to be removed.
     */
    override fun removeWebMessageListener(jsObjectName: String) {
        provider.removeWebMessageListener(jsObjectName)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        // Only focus that lands inside the internal view is remembered. Focus on other children of
        // this container leaves the previous target in place.
        if (focused != null && isDescendantOfInternalView(focused)) {
            lastInputConnectionTarget = WeakReference(focused)
        }
        logger.info("requestChildFocus: $child, $focused")
    }

    override fun resumeTimers() {
        provider.resumeTimers()
    }

    override fun scrollTo(x: Int, y: Int) {
        // Before init the scroll is dropped. Afterwards it moves the internal view, not the
        // container.
        if (!isInitialized) {
            return
        }
        return this.internalView.scrollTo(x, y)
    }

    override fun setBackgroundColor(color: Int) {
        // Applied to the internal view only, without the isInitialized guard, so it needs a
        // constructed provider.
        return this.internalView.setBackgroundColor(color)
    }

    override fun setHorizontalScrollBarEnabled(enabled: Boolean) {
        // The container keeps its own flag through super, and the internal view mirrors it once it
        // exists; the other mirrored setters below follow the same pattern.
        super.setHorizontalScrollBarEnabled(enabled)
        if (!isInitialized) {
            return
        }
        this.internalView.isHorizontalScrollBarEnabled = enabled
    }

    override fun setLayerType(layerType: Int, paint: Paint?) {
        if (!isInitialized) {
            return
        }
        this.internalView.setLayerType(layerType, paint)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        if (!isInitialized) {
            return
        }
        // The internal view receives the same params object as the container.
        this.internalView.layoutParams = params
    }

    override fun setOverScrollMode(overScrollMode: Int) {
        super.setOverScrollMode(overScrollMode)
        if (!isInitialized) {
            return
        }
        this.internalView.overScrollMode = overScrollMode
    }

    override fun setRendererPriorityPolicy(rendererPriority: Int, waivedWhenNotVisible: Boolean) {
        provider.setRendererPriorityPolicy(rendererPriority, waivedWhenNotVisible)
    }

    override fun setScrollContainer(enabled: Boolean) {
        super.setScrollContainer(enabled)
        if (!isInitialized) {
            return
        }
        this.internalView.isScrollContainer = enabled
    }

    override fun setVerticalScrollBarEnabled(enabled: Boolean) {
        super.setVerticalScrollBarEnabled(enabled)
        if (!isInitialized) {
            return
        }
        this.internalView.isVerticalScrollBarEnabled = enabled
    }

    override fun setWebChromeClient(webChromeClient: WebChromeClient?) {
        provider.setWebChromeClient(webChromeClient)
    }

    override fun setWebContentsDebuggingEnabled(enabled: Boolean) {
        provider.setWebContentsDebuggingEnabled(enabled)
    }

    override fun setWebViewClient(webViewClient: WebViewClient) {
        provider.setWebViewClient(webViewClient)
    }

    override fun setWebViewRenderProcessClient(delegateClient: WebViewRenderProcessClient?) {
        provider.setWebViewRenderProcessClient(delegateClient)
    }

    override fun setWillNotDraw(willNotDraw: Boolean) {
        super.setWillNotDraw(willNotDraw)
        if (!isInitialized) {
            return
        }
        this.internalView.setWillNotDraw(false)
    }

    override fun shouldInterceptOverScroll(): Boolean {
        return false
    }

    override fun startActionModeForChild(
        originalView: View?,
        callback: ActionMode.Callback?,
        type: Int
    ): ActionMode? {
        // View.startActionMode forwards the request to this container's parent, so the action mode
        // is raised as if this container had started it. Only a null result falls back to the
        // default ViewGroup handling for originalView.
        return startActionMode(callback, type) ?:
               super.startActionModeForChild(originalView, callback, type)
    }

    override fun stopLoading() {
        provider.stopLoading()
    }

    override fun webkitVariant(): WebkitVariant {
        // Supplies the variant that isMyWebFocusedChildInputConnectionEnabled compares against
        // MYWEB.
        return provider.webkitVariant()
    }
}
