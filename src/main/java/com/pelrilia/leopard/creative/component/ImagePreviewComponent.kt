/*
 * Shows one picture inside a fixed container and keeps it sized to that container. onViewCreated
 * binds the views and hooks up the close button and a global-layout listener. It then picks the
 * image source and starts the load. The loaded drawable is stored in drawable and put into
 * ivPreview on a later post, and fitPreview sizes the view from drawable and the container. One
 * post after creation, the prompt editor is given the picture's cloud id and url.
 */
package com.pelrilia.leopard.creative.component

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.ui.task.ImagePreviewClickListener
import com.pelrilia.leopard.creative.ui.task.ImagePreviewLayoutListener
import com.pelrilia.leopard.creative.ui.task.ImagePreviewLoadRunnable
import com.pelrilia.leopard.creative.ui.task.ImagePreviewRunnable
import com.pelrilia.leopard.infra.image.api.ImageRequestBuilder
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The single picture of the creative page (start params imgPath / imgUrl / cloudId, first non-empty
 * one loaded), fitted into its container; hands the picture to the prompt editor once the page is
 * built. The close button finishes the page.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ImagePreviewComponent(private val isQualityEnable: Boolean) : UIComponent() {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ImagePreviewComponent")
    /**
     * Bound in onViewCreated; reading this or ivPreview earlier throws, so loadImage and
     * fitPreview must run after it.
     */
    lateinit var flImgContainer: FrameLayout
    lateinit var ivPreview: ImageView
    /**
     * Null until a load succeeds; fitPreview does nothing while it is null.
     */
    var drawable: Drawable? = null

    override fun layoutResource() = R.layout.biz_cmp_image_preview

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        flImgContainer = view.findViewById(R.id.fl_img_container)
        ivPreview = view.findViewById(R.id.iv_preview)
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener(ImagePreviewClickListener(this))
        flImgContainer.viewTreeObserver.addOnGlobalLayoutListener(ImagePreviewLayoutListener(this))
        val params = componentContext.startParams
        val cloudId = params.getString("cloudId") ?: ""
        val imgUrl = params.getString("imgUrl") ?: ""
        val imgPath = params.getString("imgPath") ?: ""
        logger.info("onViewCreated, isQualityEnable=$isQualityEnable, cloudId=$cloudId, imgUrl=$imgUrl, imgPath=$imgPath")
        // Empty strings fall through: with imgPath "" and imgUrl "u", "u" is loaded; when all
        // three are empty, loadImage shows the fail icon.
        loadImage(imgPath.ifEmpty { imgUrl.ifEmpty { cloudId } })
        // A missing or unknown creativeMode gives IMAGE; only an exact match with the VIDEO value
        // gives VIDEO. The prompt editor always receives cloudId and imgUrl, even when imgPath is
        // the picture shown.
        val mode = if (params.getString("creativeMode") == MultiModalType.VIDEO.value) MultiModalType.VIDEO else MultiModalType.IMAGE
        // Posted so the prompt editor, assembled in the same pass, has registered its service.
        view.post { componentContext.findService(GeneratePromptService::class)?.setPromptContent(cloudId, imgUrl, MultiModalType.IMAGE, mode) }
    }

    fun loadImage(url: String) {
        if (url.isEmpty()) {
            logger.error("loadImage, no image source")
            ivPreview.setImageResource(R.drawable.icon_image_preview_fail)
            return
        }
        // requireContext throws if the component is not attached. On failure the fail icon
        // replaces the picture and drawable keeps its earlier value.
        ImageRequestBuilder(requireContext()).withUrl(url)
            .onError { logger.error("loadImage error, url=$url"); ivPreview.setImageResource(R.drawable.icon_image_preview_fail) }
            .into { loaded ->
                drawable = loaded
                // The drawable is stored first, so the runnable posted to ivPreview's queue can
                // read it from this component.
                ivPreview.post(ImagePreviewLoadRunnable(this, ivPreview))
            }
    }

    /** Sizes the picture to the largest rectangle of its aspect ratio that fits the container. */
    fun fitPreview() {
        val d = drawable ?: return
        val cw = flImgContainer.width
        val ch = flImgContainer.height
        // Returns until the container has been laid out and the drawable reports a real size, so
        // an early call does nothing.
        if (cw <= 0 || ch <= 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // Example: a 1080x1500 container and a 2000x1000 picture give scale = min(0.54, 1.5) =
        // 0.54, so the view becomes 1080x540.
        val scale = minOf(cw.toFloat() / d.intrinsicWidth, ch.toFloat() / d.intrinsicHeight)
        val w = (d.intrinsicWidth * scale).toInt()
        val h = (d.intrinsicHeight * scale).toInt()
        val lp = ivPreview.layoutParams
        // Layout params are reassigned only when they change. Assigning them requests a new
        // layout, which would fire the global-layout listener again on every pass.
        if (lp.width != w || lp.height != h) {
            lp.width = w
            lp.height = h
            ivPreview.layoutParams = lp
        }
    }

    companion object {
        @JvmStatic
        fun onCloseClicked(component: ImagePreviewComponent, view: View?) {
            (component.componentContext.lifecycleOwner as? Activity)?.finish()
        }

        @JvmStatic
        fun refreshSize(component: ImagePreviewComponent) = component.fitPreview()

        @JvmStatic
        fun invalidatePreview(component: ImagePreviewComponent) {
            // Re-fits first, then redraws the view at its new size.
            component.fitPreview()
            component.ivPreview.invalidate()
        }

        /** The loaded picture goes into the view, then the view is re-fitted on the next frame. */
        @JvmStatic
        fun onImageLoaded(component: ImagePreviewComponent, imageView: ImageView) {
            imageView.setImageDrawable(component.drawable)
            imageView.post(ImagePreviewRunnable(component))
        }
    }
}
