/*
 * Extension that configures a WebViewCompat for embedded content: high renderer priority,
 * JavaScript and DOM storage on, zoom and scroll bars off, cache-first loading, and a hardware
 * layer. Dev mode also turns on web contents debugging.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.DeveloperService
import com.pelrilia.leopard.utils.PackageUtils
import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.WebViewCompat

internal fun WebViewCompat.configureWebSettings() {

  setRendererPriorityPolicy(WebSettings.RENDERER_PRIORITY_IMPORTANT, true)

  getSettings().apply {
    setRenderPriority(WebSettings.RenderPriority.HIGH)
    setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
    setSupportZoom(false)
    builtInZoomControls = false
    displayZoomControls = false
    javaScriptEnabled = true
    domStorageEnabled = true
    useWideViewPort = true
    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    allowFileAccess = true
    loadWithOverviewMode = false
    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    // Appends to the existing agent string rather than replacing it, so each call adds the version
    // token again.
    userAgentString += " Leopard/${PackageUtils.versionName}"
  }

  if (DeveloperService.isDevMode()) {
    setWebContentsDebuggingEnabled(true)
  }

  setLayerType(View.LAYER_TYPE_HARDWARE, null)

  isVerticalScrollBarEnabled = false
  isHorizontalScrollBarEnabled = false
  overScrollMode = View.OVER_SCROLL_NEVER
  // Clearing this flag lets the view's onDraw run.
  setWillNotDraw(false)
}
