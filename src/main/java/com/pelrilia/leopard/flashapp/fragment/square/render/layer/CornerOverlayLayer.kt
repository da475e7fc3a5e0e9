/*
 * Supplies a render layer whose view is a CornerOverlayView, created once in createView and kept
 * in a lateinit field. Binding data and pause2 both make that overlay visible. The context,
 * refresh and window callbacks do nothing.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderContext
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderLayer

/**
 * 圆角遮罩层
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class CornerOverlayLayer : RenderLayer {
    /**
     * Set only by createView; calling bindDataStore or pause2 before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var overlayView: CornerOverlayView

    override fun createView(context: Context, viewGroup: ViewGroup): View {
        overlayView = CornerOverlayView(context)
        return overlayView
    }

    override fun bindDataStore(dataStore: DataStore) {
        overlayView.visibility = View.VISIBLE
    }

    override fun attachContext(renderContext: RenderContext) {

    }

    override fun refresh() {

    }

    override fun pause2() {
        overlayView.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }
}
