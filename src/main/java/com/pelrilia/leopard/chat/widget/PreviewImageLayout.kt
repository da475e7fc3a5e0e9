/*
 * Builds a ZoomImageView on construction and starts loading the first usable source of param into
 * it. handleTouch moves and shrinks the image while it is dragged, fades the bottom bar through
 * PreViewBottomService, and on release either closes the preview or animates the image back.
 * graffitiMode, set by setGraffitiMode, turns off dragging and tap-to-close and shows a
 * GraffitiCanvasView created on first use; canStartGraffitiDraw also requires imageReady. The
 * capture methods redraw the image at its intrinsic size with the canvas's paths on top.
 */
package com.pelrilia.leopard.chat.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelrilia.leopard.async.PreviewImageFunction
import com.pelrilia.leopard.async.PreviewImageLayoutSupplier
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.ui.PreViewBottomService
import com.pelrilia.leopard.chat.ui.component.PreviewImageComponent
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import java.io.File
import kotlin.math.abs
import com.pelrilia.leopard.async.PreviewImageClickListener

/**
 * One page of the multi-image preview: the zoomable image of [param], drag-down to close (as the single
 * image preview does), and a graffiti canvas over the image while graffiti mode is on.
 */
class PreviewImageLayout(
    val activity: ImagePreViewActivity,
    val componentContext: ComponentContext,
    @get:JvmName("readParam")
    val param: PreviewImageComponent.Param
) : FrameLayout(activity) {

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PreviewImageLayout")
    @get:JvmName("readIvImage")
    val ivImage: ZoomImageView = ZoomImageView(activity)
    var graffitiCanvas: GraffitiCanvasView? = null
        private set

    /**
     * These hold the last raw pointer position during a drag; (0, 0) means no drag is under way,
     * and ACTION_MOVE checks for it.
     */
    var initialX = 0f
    var initialY = 0f
    var scaleOffset = 0f
    /**
     * This is the vertical distance from ACTION_DOWN to the latest move, and 0 after a reset.
     */
    var moveOffset = 0f
    private var downY = 0f
    /**
     * This is set only when ACTION_DOWN falls inside the drawn image; otherwise the rest of the
     * gesture is ignored.
     */
    private var dragStartedOnImage = false
    private var graffitiMode = false
    /**
     * This is set once by markAigcPreviewImageReadyForBadge and never cleared in this class.
     */
    private var imageReady = false

    init {
        addView(ivImage, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Only a non-empty name is applied, so pages without one keep the view's default.
        param.transitionName?.takeIf { it.isNotEmpty() }?.let { ivImage.transitionName = it }
        ivImage.setOnNormalTouchListener(PreviewImageLayoutExtraListener(this))
        ivImage.setOnClickListener(PreviewImageClickListener(this))
        loadImage()
    }

    fun getParam(): PreviewImageComponent.Param = param

    fun getIvImage(): ImageView = ivImage

    private fun loadImage() {
        // The order is the local file (only if it exists on disk), then the URL, then the cloud
        // file id; for example, a path whose file was deleted falls through to imageUrl.
        val url = when {
            !TextUtils.isEmpty(param.imagePath) && File(param.imagePath).exists() -> param.imagePath
            !TextUtils.isEmpty(param.imageUrl) -> param.imageUrl
            else -> param.imageFileId
        }
        logger.info("loadImage position=${param.previewPosition} url=$url")
        // An empty source is replaced by a fixed non-empty placeholder before the call, and the
        // failure drawable goes to the load callback.
        ImageUtils.loadImage(url.ifEmpty { "empty_url" }, null, ivImage, PreviewImageLoadCallback(ivImage, this, R.drawable.icon_image_preview_fail))
    }

    /** The image has loaded (or failed): from now on graffiti may be drawn over it. */
    fun markAigcPreviewImageReadyForBadge() {
        imageReady = true
    }

    /** The AIGC badge follows the image; this page draws none, so there is nothing to move. */
    fun scheduleAigcBadgeFollowImageMatrix() {
        // This only redraws the canvas, if there is one.
        graffitiCanvas?.invalidate()
    }

    fun hideAigcAiBadge() {
        logger.debug("hideAigcAiBadge position=${param.previewPosition}")
    }

    fun resetInitScale() = ivImage.resetInitScale()

    fun isGraffitiModeActive(): Boolean = graffitiMode

    /** Graffiti mode lays the canvas over the image, mapped to the image's current matrix. */
    fun setGraffitiMode(active: Boolean) {
        graffitiMode = active
        // The canvas is built on first activation and reused afterwards, so doodles survive
        // leaving and re-entering graffiti mode.
        if (active && graffitiCanvas == null) {
            // The canvas asks for the image's rect, size and matrix on demand, so it follows the
            // current zoom. The matrix is a copy, so the canvas cannot change the view's own
            // matrix.
            graffitiCanvas = GraffitiCanvasView(context).also { canvas ->
                canvas.imageBoundsProvider = { ivImage.getImageRectInView() }
                canvas.imageSizeProvider = PreviewImageFunction(this) as () -> Pair<Int, Int>?
                canvas.imageTransformProvider = { Matrix(ivImage.imageMatrix) }
                canvas.onDrawStart = PreviewImageLayoutSupplier(this) as () -> Boolean
                // The canvas is added after ivImage, so it lies on top of the image.
                addView(canvas, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        // The canvas is visible while graffiti mode is active, and afterwards only while it still
        // holds doodles.
        graffitiCanvas?.visibility = if (active || graffitiCanvas?.hasDoodles() == true) View.VISIBLE else View.GONE
    }

    private fun drawableSize(): Pair<Int, Int>? {
        // These are intrinsic sizes, which are -1 for drawables without one; the capture methods
        // reject any value up to 0.
        val drawable = ivImage.drawable ?: return null
        return drawable.intrinsicWidth to drawable.intrinsicHeight
    }

    /** The image at its own size with the doodles drawn on it; null before the image has loaded. */
    fun captureWithGraffiti(): Bitmap? {
        val drawable = ivImage.drawable ?: return null
        val (width, height) = drawableSize() ?: return null
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The drawable is drawn at its intrinsic size from the bitmap's origin, and the doodles
        // are drawn over it.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        graffitiCanvas?.drawPathsToCanvas(canvas)
        return bitmap
    }

    /** Only the doodles, transparent elsewhere, at the image's size; null when there are none. */
    fun captureGraffitiLayerOnly(): Bitmap? {
        // Returns null without a canvas or without doodles, so callers can tell an empty layer
        // from one worth saving.
        val canvasView = graffitiCanvas?.takeIf { it.hasDoodles() } ?: return null
        val (width, height) = drawableSize() ?: return null
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvasView.drawPathsToCanvas(Canvas(bitmap))
        return bitmap
    }

    /** Drag the image down to close the preview; a short drag springs back. */
    fun handleTouch(event: MotionEvent): Boolean {
        // In graffiti mode the drag is not handled, and false leaves the gesture to other
        // handlers.
        if (graffitiMode) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val rect: RectF? = ivImage.getImageRectInView()
                // A drag starts only on the drawn image; a down on the empty area around it is not
                // taken.
                dragStartedOnImage = rect != null && !rect.isEmpty && rect.contains(event.x, event.y)
                if (!dragStartedOnImage) {
                    initialX = 0f
                    initialY = 0f
                    return false
                }
                initialX = event.rawX
                initialY = event.rawY
                downY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragStartedOnImage || (initialX == 0f && initialY == 0f)) return false
                // The image moves by the delta since the previous event, and the new point is
                // stored for the next one.
                ivImage.x += event.rawX - initialX
                ivImage.y += event.rawY - initialY
                initialX = event.rawX
                initialY = event.rawY
                val screenHeight = DisplayUtils.getRealScreenHeight(activity).toFloat()
                // For example, with a 2000 px screen and the image moved down 500 px, scale is
                // 0.75 and the alpha sent is 1 - 500/1000 = 0.5; moving up gives the same values.
                val scale = 1f - abs(ivImage.y) / screenHeight
                ivImage.scaleX = scale
                ivImage.scaleY = scale
                val alpha = 1f - abs(ivImage.y) / (screenHeight / 2)
                componentContext.findService(PreViewBottomService::class)?.onAlphaChange(alpha)
                // This is measured from the first down, not the last move, so it covers the whole
                // drag.
                moveOffset = event.rawY - downY
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!dragStartedOnImage) return false
                dragStartedOnImage = false
                // A drag of more than 300 px in either direction closes the preview: a 350 px drag
                // down closes it, and a 200 px drag springs back.
                if (abs(event.rawY - downY) > DRAG_CLOSE_THRESHOLD) {
                    performBackPress(this)
                } else {
                    resetImagePosition()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel springs back only a drag that had started, and it clears the pointer so
                // later moves are ignored.
                if (dragStartedOnImage) resetImagePosition()
                dragStartedOnImage = false
                initialX = 0f
                initialY = 0f
            }
        }
        return false
    }

    private fun resetImagePosition() {
        // The image animates back to 0, 0 at full size and opacity, and the bottom bar is told to
        // reset at the same time.
        ivImage.animate().x(0f).y(0f).scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start()
        componentContext.findService(PreViewBottomService::class)?.onReset()
        moveOffset = 0f
        initialX = 0f
        initialY = 0f
    }

    companion object {
        private const val DRAG_CLOSE_THRESHOLD = 300f

        /** A tap on the image outside graffiti mode closes the preview. */
        @JvmStatic
        fun onContentClick(layout: PreviewImageLayout, view: View?) {
            // In graffiti mode a tap does not close the preview.
            if (!layout.graffitiMode) performBackPress(layout)
        }

        @JvmStatic
        fun onBackClick(layout: PreviewImageLayout, view: View?) = performBackPress(layout)

        @JvmStatic
        fun performBackPress(layout: PreviewImageLayout) = layout.activity.performBackPress()

        /** Doodling starts only in graffiti mode and once the image is there. */
        @JvmStatic
        fun canStartGraffitiDraw(layout: PreviewImageLayout): Boolean = layout.graffitiMode && layout.imageReady

        @JvmStatic
        fun getDrawableSize(layout: PreviewImageLayout): Pair<Int, Int>? = layout.drawableSize()

        @JvmStatic
        fun showImageView(imageView: ImageView) {
            imageView.visibility = View.VISIBLE
        }
    }
}
