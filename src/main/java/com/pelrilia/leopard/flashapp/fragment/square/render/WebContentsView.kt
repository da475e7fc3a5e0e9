/*
 * Hosts a stack of render layers for one square item as full-size children of a FrameLayout, with
 * the web view at the bottom and the custom, authorize, error, snapshot, loading and optional
 * corner overlay views above it. Layers get this view as their context, receive events through
 * dispatch, and read typed data that setData stores by class and interface. registerLayer moves
 * layerIndex down the stack as layers commit, and release resets it to the top and rebinds every
 * layer to the data store. A RecyclerView attached with attachRecycleView feeds scroll states to
 * the layers, while touch handling decides whether the parent list may intercept drags.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.content.Context
import android.graphics.Outline
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.DataStoreUtils
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CornerOverlayLayer
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.ErrorViewLayer
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.LoadingLayer
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.OnLoadSuccess
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.ScrollStateEvent
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.SnapshotLayer
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.UserAuthorizeViewLayer
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.UserInteractionEvent
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.render.callback.ContentsViewSupplier
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.math.abs

/**
 * Acts as the data store, render context and runtime for its layers; each layer is handed this
 * view through attachContext and bindDataStore.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebContentsView(context: Context, private val tag: String) : FrameLayout(context), DataStore, RenderContext, RenderRuntime {
    private val logger: Logger = (ServiceLoader.findGlobalService(Logger::class).tag("WebContentsView"))
    /**
     * Maps a class or interface to the object stored under it; setData fills it and getData reads
     * it by exact key.
     */
    private val dataStore: MutableMap<Class<*>, Any> = LinkedHashMap()
    /**
     * Layers in the order added, which is also their child drawing order from bottom to top;
     * dispatch, findLayer and release walk this list.
     */
    private val layers: MutableList<RenderLayer> = ArrayList()
    @Suppress("UNCHECKED_CAST")
    private val overlayCornerEnabledLazy: Lazy<Boolean> = lazy(ContentsViewSupplier() as () -> Boolean)
    /**
     * Index into layers of the currently committed layer; set to the topmost child in init and
     * release, and only lowered by registerLayer.
     */
    private var layerIndex = 0
    var bindAdapterPosition: Int = -1
    var downX = 0f
    var downY = 0f
    var gestureDetector: GestureDetector? = null
    /**
     * Mirrors the last requestDisallowInterceptTouchEvent call and is reset on each ACTION_DOWN.
     */
    var interceptDisallowed = false
    var recyclerView: RecyclerView? = null
    var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        initOutlineClip()
        addLayer(WebViewLayer(tag))
        addLayer(CustomUILayer())
        addLayer(UserAuthorizeViewLayer())
        addLayer(ErrorViewLayer())
        addLayer(SnapshotLayer())
        addLayer(LoadingLayer())
        if (isCornerOverlayActive()) {
            addLayer(CornerOverlayLayer())
        }
        // When every layer added its own view this is the topmost layer, e.g. 6 with seven layers
        // when the corner overlay is on, 5 without it.
        this.layerIndex = childCount - 1
        initGestureDetector()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Forwards the attach to every layer, bottom first, after the view itself has attached.
        val it = this.layers.iterator()
        while (it.hasNext()) {
            it.next().onAttachedToWindow()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val it = this.layers.iterator()
        while (it.hasNext()) {
            it.next().onDetachedFromWindow()
        }
    }

    /**
     * Events reach layers in insertion order, bottom first; a subscriber that throws is logged and
     * later layers still receive the event. OnLoadSuccess also turns off layout in the list's
     * CustomLinearLayoutManager when the list uses one.
     */
    override fun dispatch(renderEvent: RenderEvent) {
        val log = this.logger
        log.info("postEvent event: " + renderEvent)
        if (renderEvent is OnLoadSuccess) {
            val layoutManager = this.recyclerView?.getLayoutManager() as? CustomLinearLayoutManager
            layoutManager?.setLayoutEnabled(false)
        }
        for (layer in this.layers) {
            try {
                (layer as? RenderEventSubscriber)?.onRenderEvent(renderEvent)
            } catch (e: java.lang.Exception) {
                val errorLogger = this.logger
                errorLogger.error("postEvent error " + renderEvent, e)
            }
        }
    }

    /**
     * Returns the first layer, from the bottom, that is an instance of cls, or null when none
     * matches.
     */
    override fun findLayer(cls: Class<*>): RenderLayer? {
        var layer: Any?
        val it = this.layers.iterator()
        while (true) {
            if (!it.hasNext()) {
                layer = null
                break
            }
            layer = it.next()
            if (cls.isInstance(layer)) {
                break
            }
        }
        if (layer is RenderLayer) {
            return layer
        }
        return null
    }

    /**
     * Commits a layer lower in the stack than the current one: the given layer is paused, the
     * current one refreshed, and layerIndex moves to the given index. A layer at or above
     * layerIndex is refused with false; e.g. with layerIndex 5, committing index 4 succeeds, and a
     * later commit of 4 or 5 fails until release resets the index.
     */
    override fun registerLayer(renderLayer: RenderLayer): Boolean {
        val indexOf = this.layers.indexOf(renderLayer)
        val currentIndex = this.layerIndex
        if (indexOf >= currentIndex) {
            val logger = this.logger
            logger.info("commit failed layer: " + indexOf + ", renderLayer: " + renderLayer + ", layerIndex: " + currentIndex)
            return false
        }
        renderLayer.pause2()
        val currentLayer = this.layers.get(this.layerIndex)
        currentLayer.refresh()
        val log = this.logger
        log.info("commit layer: " + indexOf + ", renderLayer: " + renderLayer + ", layerIndex: " + this.layerIndex + ", renderLayer " + currentLayer)
        this.layerIndex = indexOf
        return true
    }

    /**
     * Resets to the top of the stack and walks layers from top to bottom, pausing each and
     * rebinding it to this data store; a failing layer is logged and the rest still run.
     */
    override fun release() {
        this.layerIndex = childCount - 1
        var size = this.layers.size - 1
        while (size >= 0) {
            val renderLayer = this.layers.get(size)
            try {
                val logger = this.logger
                logger.info("render layer: " + renderLayer + ",index: " + size)
                renderLayer.pause2()
                renderLayer.bindDataStore(this)
            } catch (e: java.lang.Exception) {
                this.logger.error("render error", e)
            }
            size--
        }
    }

    // While the list is idle, horizontal drags keep the parent from intercepting.
    public override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // A new gesture clears any earlier child request, as the framework does on ACTION_DOWN.
        if (motionEvent.getAction() == 0) {
            this.interceptDisallowed = false
        }
        val currentRecyclerView = this.recyclerView
        if (currentRecyclerView == null || currentRecyclerView.getScrollState() != 0) {
            return super.dispatchTouchEvent(motionEvent)
        }
        // Once a child has asked to block interception, its request stands for the rest of the
        // gesture and the drag-direction logic below is skipped.
        if (this.interceptDisallowed) {
            return super.dispatchTouchEvent(motionEvent)
        }
        val action = motionEvent.getAction()
        if (action != 0) {
            if (action == 2) {
                // Ties count as horizontal: from a down at (100, 200), a move to (130, 210) gives
                // 30 against 10 and blocks the parent, while (105, 240) gives 5 against 40 and
                // lets it intercept.
                if (abs(motionEvent.getX() - this.downX) >= abs(motionEvent.getY() - this.downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true)
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false)
                }
                // Move events return here, so the gesture detector only ever sees non-move actions
                // such as down and up.
                return super.dispatchTouchEvent(motionEvent)
            }
        } else {
            this.downX = motionEvent.getX()
            this.downY = motionEvent.getY()
        }
        val detector = this.gestureDetector
        detector?.onTouchEvent(motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Binds the layer to this view first, then adds its view at full size unless it is already a
     * child, and appends the layer to the list.
     */
    fun addLayer(renderLayer: RenderLayer) {
        renderLayer.attachContext(this)
        val createView = renderLayer.createView(context, this)
        if (indexOfChild(createView) == -1) {
            createView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            addView(createView)
        }
        this.layers.add(renderLayer)
    }

    /**
     * Comes from the WebViewLayer, or is null when no such layer is present, as after release2.
     */
    val bridgeDispatcher: BridgeDispatcher?
        get() {
            val webViewLayer = findLayer(WebViewLayer::class.java) as WebViewLayer?
            if (webViewLayer != null) {
                return webViewLayer.getBridgeDispatcher()
            }
            return null
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getData(dataType: Class<T>): T? {
        return this.dataStore.get(dataType) as T?
    }

    val overlayCornerEnabled: Boolean
        get() = this.overlayCornerEnabledLazy.value

    /**
     * Re-attaching the same list is a no-op so the listener is not added twice; a different list
     * first removes the old listener.
     */
    fun attachRecycleView(recyclerView: RecyclerView) {
        if (this.recyclerView == recyclerView) {
            return
        }
        detachRecycleView()
        this.recyclerView = recyclerView
        this.scrollListener = object : RecyclerView.OnScrollListener() {
            // Scroll state changes go to all layers as a ScrollStateEvent, while each scroll step
            // only asks the WebViewLayer to refresh.
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                val scrollStateEvent = ScrollStateEvent()
                scrollStateEvent.scrollState = newState
                dispatch(scrollStateEvent)
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                (findLayer(WebViewLayer::class.java) as WebViewLayer?)?.refreshPerfVisibility()
            }
        }
        recyclerView.addOnScrollListener(this.scrollListener as RecyclerView.OnScrollListener)
    }

    /**
     * Clears stored data only; layers and their views remain.
     */
    fun clearData() {
        this.dataStore.clear()
    }

    /**
     * Removes the listener only when both the list and the listener are set, then forgets both.
     */
    fun detachRecycleView() {
        val currentRecyclerView = this.recyclerView
        val onScrollListener = this.scrollListener
        if (currentRecyclerView != null && onScrollListener != null) {
            currentRecyclerView.removeOnScrollListener(onScrollListener)
        }
        this.scrollListener = null as RecyclerView.OnScrollListener?
        this.recyclerView = null
    }

    /**
     * With the corner overlay active the view is not clipped to an outline; otherwise it gets the
     * rounded outline.
     */
    fun initOutlineClip() {
        if (isCornerOverlayActive()) {
            outlineProvider = null
            clipToOutline = false
            return
        }
        initOutlineProvider()
    }

    fun initGestureDetector() {
        this.gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            public override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                logger.info("onSingleTapUp")
                dispatch(UserInteractionEvent())
                return true
            }
        })
    }

    fun initOutlineProvider() {
        outlineProvider = object : ViewOutlineProvider() {
            public override fun getOutline(view: View, outline: Outline) {
                // The outline follows the view's current size on every call, with a 16 dp corner
                // radius converted to pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dpToPx(16.0f).toFloat())
            }
        }
        clipToOutline = true
    }

    fun isCornerOverlayActive(): Boolean {
        return overlayCornerEnabled
    }

    /**
     * False when no FlashAppItem is stored.
     */
    fun isSquareItemFlagged(): Boolean {
        val flashAppItem = getData(FlashAppItem::class.java)
        if (flashAppItem != null) {
            return flashAppItem.isSelected
        }
        return false
    }

    /**
     * Detaches from the list, lets each layer release with per-layer error logging, then empties
     * layers and data; child views stay in place, and afterwards findLayer returns null and
     * dispatch reaches no layer.
     */
    fun release2() {
        this.logger.info("release")
        detachRecycleView()
        val it = this.layers.iterator()
        while (it.hasNext()) {
            try {
                it.next().onRelease()
            } catch (e: java.lang.Exception) {
                this.logger.error("release layer error", e)
            }
        }
        this.layers.clear()
        this.dataStore.clear()
    }

    /**
     * Records the request so dispatchTouchEvent leaves the rest of the gesture alone.
     */
    public override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.interceptDisallowed = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Stores data under its runtime class, replacing any earlier value there, and under each
     * interface not already taken. If a is stored and then b, both implementing I, getData(I)
     * still returns a while getData for b's class returns b.
     */
    override fun <T : Any> setData(data: T) {
        this.dataStore.put(data.javaClass, data)
        val dataClass = data.javaClass
        for (cls in DataStoreUtils.getAllInterfaces(dataClass)) {
            if (cls != null && !this.dataStore.containsKey(cls)) {
                this.dataStore.put(cls, data)
            }
        }
    }

    companion object {
        @JvmStatic
        fun isOverlayCornerAllowed(): Boolean {
            return WebViewPoolPolicy.isPoolEnabled() && ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_CJ_SQUARE_WEBVIEW_OVERLAY_CORNER_ENABLED", true)
        }
    }
}
