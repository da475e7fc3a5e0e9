/*
 * Shows an animated LoadingView as a render layer: attachContext stores the context, createView
 * builds the view, and bindDataStore starts the animation and registers the layer with that
 * context. createView has to run before bindDataStore, pause2 or refresh, because those methods
 * use the lateinit view.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.flashApp.fragment.square.render.LoadingView
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderContext
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderLayer
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

class LoadingLayer : RenderLayer {

    private lateinit var loadingView: LoadingView
    private var renderContext: RenderContext? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LoadingViewLayer")

    override fun attachContext(renderContext: RenderContext) {
        this.renderContext = renderContext
    }

    override fun createView(context: Context, viewGroup: ViewGroup): View {
        loadingView = LoadingView(context)
        return loadingView
    }

    override fun bindDataStore(dataSource: DataStore) {
        loadingView.play()
        // If attachContext has not run yet, the safe call skips registration.
        renderContext?.registerLayer(this)
    }

    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }

    /**
     * Makes the view visible and restarts its animation; refresh undoes both.
     */
    override fun pause2() {
        logger.info("onShow")
        loadingView.visibility = View.VISIBLE
        loadingView.play()
    }

    override fun refresh() {
        logger.info("onHide")
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        loadingView.visibility = View.INVISIBLE
        loadingView.stop()
    }
}
