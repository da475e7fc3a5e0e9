/*
 * Shows several pictures: a large view for the selected one and a horizontal RecyclerView of
 * thumbnails built from imageHolderItems. Loads go through ImageRequestBuilder with callback
 * objects (MultiImageDrawableLoaded, MultiImageLoadError, MultiImageBindLoadError) that carry the
 * component. adjustImageViewSize sizes the large view from drawable and the container. Clicks on a
 * thumbnail reach the MultiImageSelectionHandler given to the adapter. All views are bound in
 * onViewCreated, which must run before any load or resize.
 */
package com.pelrilia.leopard.creative.component

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.ui.task.MultiImagePreviewClickListener
import com.pelrilia.leopard.creative.ui.task.MultiImagePreviewLayoutListener
import com.pelrilia.leopard.infra.image.api.ImageRequestBuilder
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Creative page with two or more pictures: the selected one large (fitted into its container),
 * all of them as a row of thumbnails below; tapping a thumbnail selects it and tells the prompt
 * editor which picture goes with the prompt. The close button finishes the page.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MultiImagePreviewComponent(
    private val isQualityEnable: Boolean,
    private val imageContentList: ArrayList<ImageContent>,
) : UIComponent() {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MultiImagePreviewComponent")
    /**
     * Bound in onViewCreated, like ivPreview and adapter; reading them earlier throws.
     */
    lateinit var flImgContainer: FrameLayout
    lateinit var ivPreview: ImageView
    lateinit var adapter: ImageAdapter
    /**
     * The last picture delivered for the large view; null until one loads.
     */
    var drawable: Drawable? = null
    /**
     * Starts at 0, matching the first picture preselected in imageHolderItems.
     */
    var currentPosition = 0
    /**
     * Built once at construction, with one item per picture and only index 0 selected; an empty
     * list gives no thumbnails.
     */
    val imageHolderItems: List<ImageHolderItem> = imageContentList.mapIndexed { i, c -> ImageHolderItem(c, i == 0) }

    override fun layoutResource() = R.layout.biz_cmp_image_preview_multi

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        flImgContainer = view.findViewById(R.id.fl_img_container)
        ivPreview = view.findViewById(R.id.iv_preview)
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener(MultiImagePreviewClickListener(this))
        flImgContainer.viewTreeObserver.addOnGlobalLayoutListener(MultiImagePreviewLayoutListener(this))
        // The selection handler serves as the adapter's onItemClick, a function of position and
        // holder.
        adapter = ImageAdapter(this, imageHolderItems, MultiImageSelectionHandler(this))
        view.findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@MultiImagePreviewComponent.adapter
        }
        logger.info("onViewCreated, isQualityEnable=$isQualityEnable, size=${imageContentList.size}")
        // Only the first picture is loaded large at start; an empty list leaves the large view
        // untouched.
        imageContentList.firstOrNull()?.let { loadImage(sourceOf(it), ivPreview) }
        val params = componentContext.startParams
        val mode = if (params.getString("creativeMode") == MultiModalType.VIDEO.value) MultiModalType.VIDEO else MultiModalType.IMAGE
        val first = imageContentList.firstOrNull()
        // Posted so the prompt editor, assembled in the same pass, has registered its service.
        view.post {
            // Sends the first picture's cloud id and public url, or empty strings when there is
            // none; if the service is not found, no call is made.
            componentContext.findService(GeneratePromptService::class)
                ?.setPromptContent(first?.imageCloudId ?: "", first?.imagePublicUrl ?: "", MultiModalType.IMAGE, mode)
        }
    }

    fun loadImage(url: String, imageView: ImageView) {
        // imageView supplies only the context. The result reaches the component through
        // MultiImageDrawableLoaded and is not set into imageView here.
        ImageRequestBuilder(imageView.context).withUrl(url)
            .onError(MultiImageLoadError(this))
            .into(MultiImageDrawableLoaded(this))
    }

    /** Puts the loaded picture in the large view at the biggest size of its ratio within width x height. */
    fun adjustImageViewSize(height: Int, width: Int) {
        val d = drawable ?: return
        // The picture is shown even when the sizes below are not yet valid; only the resize is
        // skipped.
        ivPreview.setImageDrawable(d)
        if (width <= 0 || height <= 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // Example: a container 1000 wide and 800 high with a 500x1000 picture gives scale =
        // min(2.0, 0.8) = 0.8, so the view becomes 400x800.
        val scale = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        val lp = ivPreview.layoutParams
        lp.width = (d.intrinsicWidth * scale).toInt()
        lp.height = (d.intrinsicHeight * scale).toInt()
        ivPreview.layoutParams = lp
    }

    /** One thumbnail: its picture and whether it is the selected one. */
    class ImageHolderItem(val imageContent: ImageContent, var isSelected: Boolean)

    class ImageAdapter(
        private val component: MultiImagePreviewComponent,
        private val items: List<ImageHolderItem>,
        private val onItemClick: (Int, ImageHolder) -> Unit,
    ) : RecyclerView.Adapter<ImageAdapter.ImageHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.biz_cmp_image_preview_multi_item, parent, false))

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val item = items[position]
            holder.imageHolderItem = item
            val url = sourceOf(item.imageContent)
            // Each bind starts a new thumbnail load with 8dp rounded corners; a failure is
            // reported together with the url.
            ImageRequestBuilder(holder.itemView.context).withUrl(url).withRoundedCorner(dp2px(8))
                .onError(MultiImageBindLoadError(component, url)).into(holder.ivThumb)
            // The unselected case sets the background to null, so a recycled holder drops the
            // border of the item it showed before.
            holder.itemView.background = if (item.isSelected) GradientDrawable().apply {
                setStroke(dp2px(2), Color.WHITE)
                cornerRadius = dp2px(10f)
            } else null
            // The listener keeps the position passed to this bind, together with the holder.
            holder.itemView.setOnClickListener(ImageClickListener2(this, position, holder))
        }

        class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivThumb: ImageView = view.findViewById(R.id.iv_thumb)
            /**
             * Set on each bind to the item the holder now shows.
             */
            var imageHolderItem: ImageHolderItem? = null

            companion object {
                @JvmStatic
                fun onImageClick(adapter: ImageAdapter, position: Int, holder: ImageHolder, v: View?) = adapter.onItemClick(position, holder)

                @JvmStatic
                fun onHolderLoadFailed(component: MultiImagePreviewComponent, imageKey: String?, e: ImageLoadException?): Any {
                    // Logs only, with no fallback image; returns Unit.
                    component.logger.error("bind, loadImage error, key=$imageKey")
                    return Unit
                }

                @JvmStatic
                fun onHolderImageLoadFailed(url: String?, component: MultiImagePreviewComponent, imageKey: String?, imageView: ImageView, e: ImageLoadException?): Any =
                    onImageLoadFailed(url, component, imageKey, imageView, e)
            }
        }
    }

    companion object {
        /** Local file first, then the public url. */
        fun sourceOf(c: ImageContent): String = c.imageSourcePath.ifEmpty { c.imagePublicUrl }

        @JvmStatic
        fun onViewClicked(component: MultiImagePreviewComponent, view: View?) {
            (component.componentContext.lifecycleOwner as? Activity)?.finish()
        }

        @JvmStatic
        fun onLayoutReady(component: MultiImagePreviewComponent) =
            component.adjustImageViewSize(component.flImgContainer.height, component.flImgContainer.width)

        @JvmStatic
        fun onBindImageHolder(component: MultiImagePreviewComponent, position: Int, holder: ImageAdapter.ImageHolder): Any {
            // A fresh handler does the same work as a thumbnail click; returns Unit.
            MultiImageSelectionHandler(component).invoke(position, holder)
            return Unit
        }

        @JvmStatic
        fun onDrawableLoaded(component: MultiImagePreviewComponent, drawable: Drawable): Any {
            // A fresh callback runs the same step as a finished large-view load; returns Unit.
            MultiImageDrawableLoaded(component).invoke(drawable)
            return Unit
        }

        @JvmStatic
        fun onImageLoadFailed(url: String?, component: MultiImagePreviewComponent, imageKey: String?, imageView: ImageView, e: ImageLoadException?): Any {
            component.logger.error("loadImage error, url=$url, key=$imageKey")
            // Logs, then shows the fail icon in the view that was loading.
            imageView.setImageResource(R.drawable.icon_image_preview_fail)
            return Unit
        }
    }
}
