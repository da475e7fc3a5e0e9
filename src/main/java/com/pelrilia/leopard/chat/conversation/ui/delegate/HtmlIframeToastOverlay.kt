/*
 * Builds a full-size clickable layer on demand over an HTML container, holding a click toast
 * anchored near the bottom, and offers helpers to insert or hide views. attachIfAbsent first looks
 * for the layer by its id, so a later call returns a layer that is already in the container
 * instead of building another. A new layer starts hidden, gets its toast and listeners, and is
 * handed to a ToastOverlayRunnable posted on the container.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.callbacks4.FrameLayoutClickListener
import com.pelrilia.leopard.callbacks4.ToastOverlayClickListener
import com.pelrilia.leopard.callbacks4.ToastOverlayRunnable

/**
 * <p> 按需在 HTML 容器上挂载浮层 {@code R.id.fl_html_iframe_layer}，用于展示点击提示。
 * </p>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object HtmlIframeToastOverlay {

    @JvmStatic
    fun attachOverlay(htmlContainer: FrameLayout, overlay: FrameLayout) {
        // 容器已有子视图时插入到第二层，否则放在最底层
        htmlContainer.addView(overlay, if (htmlContainer.childCount > 0) 1 else 0)
    }

    @JvmStatic
    fun hideLayout(layer: FrameLayout, view: View) {
        layer.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(child: View) {
        child.visibility = View.GONE
    }

    fun attachIfAbsent(htmlContainer: FrameLayout, context: Context): FrameLayout {
        var existingLayer = htmlContainer.findViewById<FrameLayout>(R.id.fl_html_iframe_layer)
        if (existingLayer != null) {
            return existingLayer!!
        }
        val iframeLayer = FrameLayout(context)
        iframeLayer.id = R.id.fl_html_iframe_layer
        iframeLayer.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Being clickable with its own listener makes the layer consume touches that land on it,
        // so they do not reach the HTML content beneath.
        iframeLayer.isClickable = true
        iframeLayer.setOnClickListener(ToastOverlayClickListener())
        iframeLayer.visibility = View.GONE
        val inflater = LayoutInflater.from(context)
        // The toast is inflated against the layer but not attached; the explicit params added
        // below replace its XML size and position.
        val toastView = inflater.inflate(R.layout.biz_cj_custom_click_toast, iframeLayer, false)
        val toastParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        toastParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // 设置底边距为 300dp（转换为像素）
        toastParams.bottomMargin = DisplayUtils.dpToPx(300f)
        iframeLayer.addView(toastView, toastParams)
        // Only direct children of the toast get a listener holding the layer; nested descendants
        // are not wired, and a toast root that is not a ViewGroup gets none.
        if (toastView is ViewGroup) {
            val group = (toastView as ViewGroup)
            for (i in 0 until group.childCount) {
                group.getChildAt(i).setOnClickListener(FrameLayoutClickListener(iframeLayer))
            }
        }
        // Posting puts the runnable on the container's message queue instead of running it inline,
        // so it runs after this method has returned the layer.
        htmlContainer.post(ToastOverlayRunnable(htmlContainer, iframeLayer))
        return iframeLayer
    }
}
