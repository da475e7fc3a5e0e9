/*
 * Shows an inflated error view with a retry button when a load error event arrives, and keeps it
 * invisible on every refresh or data bind. The render context passed to attachContext is used
 * twice: the layer registers itself with it when the error appears, and retry releases it.
 * createView must run before any method that touches contentView.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderContext
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEventSubscriber
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderLayer
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.layer.ErrorViewClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 抛错层
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class ErrorViewLayer : RenderLayer, RenderEventSubscriber {

    /**
     * Null until attachContext runs, so a retry or an error event before that point does nothing
     * with the context.
     */
    private var renderContext: RenderContext? = null

    private lateinit var contentView: View
    private lateinit var tvRetry: TextView

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ErrorLayer")

    private fun onRetryClicked(view: View) {
        logger.info("retry")
        renderContext?.release()
    }

    override fun createView(context: Context, viewGroup: ViewGroup): View {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.biz_flash_app_item_error, viewGroup, false)
        bindRetryButton(contentView)
        return contentView
    }

    override fun attachContext(renderContext: RenderContext) {
        this.renderContext = renderContext
    }

    private fun bindRetryButton(view: View) {
        tvRetry = view.findViewById(R.id.tv_retry)
        tvRetry.setOnClickListener(ErrorViewClickListener(this))
    }

    override fun refresh() {
        // INVISIBLE rather than GONE, so the hidden error view still takes up its layout space.
        contentView.visibility = View.INVISIBLE
    }

    override fun bindDataStore(dataSource: DataStore) {
        contentView.visibility = View.INVISIBLE
    }

    override fun onRenderEvent(event: RenderEvent) {
        // Other event types are ignored.
        if (event is OnLoadError) {
            logger.info("onEvent: $event")
            contentView.visibility = View.VISIBLE
            renderContext?.registerLayer(this)
        }
    }

    override fun pause2() {

    }

    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }

    companion object {
        @JvmStatic
        fun onRetryClicked(layer: ErrorViewLayer, view: View) = layer.onRetryClicked(view)
    }
}
