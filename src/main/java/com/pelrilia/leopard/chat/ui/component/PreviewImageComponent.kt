/*
 * Shows one image full screen and lets the user drag it away to close the preview. onViewCreated
 * copies the Param values into fields and reads a config switch. The switch picks between two
 * loaders: loadImage2, which goes through ImageUtils with a path, url, fileId fallback, and
 * loadImage, which uses the ImageService builder. A ZoomImageView listener sends raw touches to
 * handleTouch, which keeps drag state in shared fields across DOWN, MOVE, UP and CANCEL. That
 * state moves, scales and fades the image and its background, then either closes through the
 * activity or animates back with resetImagePosition. The companion functions handle load success
 * and error, starting the activity's postponed enter transition whenever it needs one.
 */
package com.pelrilia.leopard.chat.ui.component

import com.pelrilia.leopard.preview2.PreviewImageLoadTask
import com.pelrilia.leopard.preview2.PreviewImageViewLoadTask
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.ui.PreViewBottomService
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.widget.ZoomImageView
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import java.io.File
import kotlin.math.abs
import kotlin.reflect.KClass
import com.pelrilia.leopard.preview2.PreviewImageActionClickListener
import com.pelrilia.leopard.preview2.PreviewImageClickListener
import com.pelrilia.leopard.preview2.PreviewImageDrawableFunction
import com.pelrilia.leopard.preview2.PreviewImageErrorFunction
import com.pelrilia.leopard.preview2.PreviewImageRunnable

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Registered as the ImagePreviewMessenger service through defineServices, so other components can
 * read the shown drawable through getImageDrawable.
 */
class PreviewImageComponent(
    val activity: ImagePreViewActivity,
    val param: Param
) : UIComponent(),
    ImagePreviewMessenger {
    /**
     * Assigned to fl_root only at the end of onViewCreated, and later dereferenced with !!, so
     * touch handling and reset rely on onViewCreated having finished.
     */
    private var contentView: View? = null
    private lateinit var ivImage: ZoomImageView
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PreviewImageComponent")
    /**
     * These hold defaults until onViewCreated overwrites them from param.
     */
    private var previewPosition: Int = 0
    private var imagePath: String = ""
    private var imageUrl: String = ""
    private var imageFileId: String = ""
    private var imageUri: Uri = Uri.EMPTY
    private var transitionName: String? = ""
    private var imageList = ArrayList<ImageInfo>()
    override fun layoutResource(): Int {
        return R.layout.biz_block_image_preview_content
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(ImagePreviewMessenger::class)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ivImage = findViewById(R.id.iv_preview_image) as ZoomImageView
        imageUrl = param.imageUrl
        imagePath = param.imagePath
        imageFileId = param.imageFileId
        imageUri = param.imageUri
        transitionName = param.transitionName
        previewPosition = param.previewPosition
        imageList = param.imageList
        transitionName?.let {
            ivImage.transitionName = it
        }
        logger.info("onViewCreated start load image")
        // Defaults to true, so loadImage2 is used when looking up or reading the config throws.
        var loadSwitch = true
        try {
            val config = ServiceLoader.findGlobalService(ConfigService::class)
            loadSwitch = config.getConfigBoolean(ConfigConst.LEOPARD_ANDROID_IMAGE_PREVIEW_MEDIA, true)
            logger.info("init config loadSwitch: $loadSwitch")
        } catch (e: Exception) {
            logger.error("init loadSwitch error", e)
        }
        if (loadSwitch) {
            loadImage2(ivImage)
        } else {
            loadImage(ivImage)
        }
        // onScaleChanged zeroes initialX and initialY, and the MOVE and UP branches of handleTouch
        // bail out on that zero pair, so a pinch stops any drag in progress.
        ivImage.setOnNormalTouchListener(object : ZoomImageView.OnExtraListener {
            override fun onLimitReached(isMax: Boolean) {
                logger.info("onLimitReached isMax: $isMax")
                ivImage.performUIFeedback(UIFeedback.TICK)
            }

            override fun onImageMatrixChanged() {
            }

            override fun onScaleChanged(scale: Float) {
                initialX = 0f
                initialY = 0f
                scaleOffset = scale
            }

            override fun onScaleEnd() {
                logger.info("onScaleEnd")
                // After a pinch with no recorded vertical drag, or with scale 0, only the bottom
                // service is reset. Otherwise the preview closes; for example, a pure pinch leaves
                // moveOffset at 0 and resets.
                if (moveOffset == 0f || scaleOffset == 0f) {
                    componentContext.findService(PreViewBottomService::class)?.onReset()
                    return
                }
                logger.info("onScaleEnd moveOffset: $moveOffset")
                activity.onBackPressed()
            }

            override fun onTouchEvent(event: MotionEvent): Boolean {
                return handleTouch(event)
            }
        })
        ivImage.setOnClickListener(PreviewImageClickListener(this))
        contentView = findViewById(R.id.fl_root)
        contentView!!.setOnClickListenerWithDebounce(PreviewImageActionClickListener(this))
    }

    /**
     * Nothing in this class assigns originX and originY, so they stay 0: resets animate to (0,0)
     * and the MOVE formulas measure distance from y 0.
     */
    private var originX = 0
    private var originY = 0
    private var offsetY = 0f
    private var scaleOffset = 0f
    private var moveOffset = 0f
    private var initialX = 0f
    private var initialY = 0f
    private var dragDismissStartedOnImage = false

    /**
     * Returns true only for events that belong to a drag which began on the drawn image; every
     * other event is left unconsumed.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A drag starts only when the finger lands inside the drawn image rect; otherwise
                // the zeroed start point makes later MOVE and UP events return false.
                dragDismissStartedOnImage = isTouchInDisplayedImage(event)
                if (!dragDismissStartedOnImage) {
                    initialX = 0f
                    initialY = 0f
                    return false
                }
                initialX = event.rawX
                initialY = event.rawY
                // downY fixes the gesture's start for total displacement, while initialX and
                // initialY move with every event.
                downY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragDismissStartedOnImage) {
                    if (initialX == 0f && initialY == 0f) {
                        logger.info("initialX == 0f && initialY == 0f return")
                        return false
                    }
                    // Deltas are measured from the previous MOVE, so the view's x and y build up
                    // the gesture in small steps.
                    val deltaX = event.rawX - initialX
                    val deltaY = event.rawY - initialY
                    // 更新位置
                    ivImage.x += deltaX
                    ivImage.y += deltaY
                    offsetY = event.y
                    // Uses only this step's deltaY over 300, clamped to 0..1; for example, deltaY
                    // 30 gives alpha 0.9, and upward steps give alpha 1.
                    val interpolationProgress = (deltaY / threshold).coerceIn(0f, 1f)
                    ivImage.alpha = 1 - interpolationProgress
                    initialX = event.rawX
                    initialY = event.rawY
                    // Both values fall with the view's distance from originY. For example, with a
                    // screen height of 2000 and y 400, alpha is 1 - 400/1000 = 0.6 and scale is 1
                    // - 400/2000 = 0.8.
                    val rawAlpha = 1f - abs(originY - ivImage.y) / (DisplayUtils.getRealScreenHeight(activity) / 2)
                    val rawScale =
                        1f - abs(originY - ivImage.y) * 1f / DisplayUtils.getRealScreenHeight(
                            activity
                        )
                    ivImage.scaleX = rawScale
                    ivImage.scaleY = rawScale
                    contentView!!.alpha = rawAlpha
                    componentContext.findService(PreViewBottomService::class)?.onAlphaChange(rawAlpha)
                    // Signed total vertical travel since DOWN; onScaleEnd reads it to choose
                    // between closing and resetting.
                    moveOffset = event.rawY - downY
                    logger.info("move scale: $rawScale alpha: $rawAlpha, moveOffset: $moveOffset")
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (dragDismissStartedOnImage) {
                    if (initialX == 0f && initialY == 0f) {
                        logger.info("initialX == 0f && initialY == 0f return")
                        dragDismissStartedOnImage = false
                        return false
                    }
                    // Compares the absolute total travel with 300 px, so a drag in either
                    // direction can close the preview; 350 closes, 200 snaps back.
                    if (abs(event.rawY - downY) > threshold) {
                        activity.performBackPress()
                    } else {
                        resetImagePosition()
                    }
                    dragDismissStartedOnImage = false
                    return true
                }
            }

            // A drag that started on the image is animated back; all start state is cleared
            // whatever happened before.
            MotionEvent.ACTION_CANCEL -> {
                // 事件取消时重置状态
                if (dragDismissStartedOnImage) resetImagePosition()
                dragDismissStartedOnImage = false // 重置标志
                initialX = 0f
                initialY = 0f
                return false
            }
        }
        return false // 其他情况不消费事件
    }

    private var downY = 0f
    /**
     * Raw pixels, used both for the per-step fade in MOVE and for the release distance in UP.
     */
    private val threshold = 300f
    /**
     * 辅助方法：判断触摸点是否在显示的图片上
     */
    private fun isTouchInDisplayedImage(event: MotionEvent): Boolean {
        // 获取图片在View中的实际显示区域
        val imageRectInView = ivImage.getImageRectInView() ?: return false
        if (imageRectInView.isEmpty) return false
        // 检查触摸点是否在图片区域内
        return imageRectInView.contains(event.x, event.y)
    }

    /**
     * Loads nothing when url, uri and path are all empty; imageFileId is not used here. An
     * existing local file always wins. Otherwise the url is used when uri is EMPTY and the uri
     * when it is not; for example, a deleted file with an EMPTY uri falls back to the url.
     */
    private fun loadImage(ivImage: ImageView) {
        if (imageUrl.isEmpty() && imageUri == Uri.EMPTY && imagePath.isEmpty()) {
            logger.info("image url or uri or path is empty")
            return
        }
        val ivContext = ivImage.context
        // One builder serves every branch; the ready and error functions wrap this component and
        // are cast to the function types the builder accepts.
        val imageBuilder = ImageService.build(ivContext)
            .withError(R.drawable.icon_image_preview_fail)
            .onReady(PreviewImageDrawableFunction(this) as (Drawable, Boolean) -> Unit)
            .onError(PreviewImageErrorFunction(this) as (ImageLoadException) -> Unit)
        val isExist = !TextUtils.isEmpty(imagePath) && File(imagePath).exists()
        if (imageUri == Uri.EMPTY) {
            if (isExist) {
                logger.info("load image from path: $imagePath")
                imageBuilder.withUrl(imagePath)
                    .into(ivImage)
            } else {
                logger.info("load image from url: $imageUrl")
                imageBuilder.withUrl(imageUrl)
                    .into(ivImage)
            }
        } else {
            if (isExist) {
                logger.info("load image from path: $imagePath")
                imageBuilder.withUrl(imagePath)
                    .into(ivImage)
            } else {
                logger.info("load image from uri: $imageUri")
                imageBuilder.withR(imageUri)
                    .into(ivImage)
            }
        }
    }

    /**
     * Picks an existing local file, then a non-empty url, then imageFileId; imageUri is ignored
     * here.
     */
    private fun loadImage2(ivImage: ImageView) {
        val url = if (!TextUtils.isEmpty(imagePath) && File(imagePath).exists()) {
            logger.info("load image from path: $imagePath")
            imagePath
        } else if (!TextUtils.isEmpty(imageUrl)) {
            logger.info("load image from url: $imageUrl")
            imageUrl
        } else {
            logger.info("load image from fileId: $imageFileId")
            imageFileId
        }
        // When all sources are empty, the literal "empty_url" goes to the loader in place of an
        // empty value.
        val finalUrn = if (TextUtils.isEmpty(url)) {
            logger.info("load image url is empty")
            "empty_url"
        } else {
            url
        }
        // Both outcomes are posted to ivImage, so they run on the view's UI thread queue rather
        // than on the callback's thread.
        ImageUtils.loadImage(finalUrn, null, ivImage, object : APImageDownLoadCallback {
            override fun onProcess(urn: String?, percentage: Int) {
            }

            override fun onError(apImageDownloadRsp: APImageDownloadRsp?, e: Exception?) {
                ivImage.post(PreviewImageViewLoadTask(this@PreviewImageComponent, ivImage))
            }

            override fun onSucc(apImageDownloadRsp: APImageDownloadRsp?) {
                ivImage.post(PreviewImageLoadTask(this@PreviewImageComponent))
            }
        })
    }

    /**
     * Filled by the caller before the component is built. This class reads only position, path,
     * url, fileId, uri, transitionName, imageList and style, and toString prints just a subset.
     */
    class Param() {
        var previewPosition = 0
        var imagePath = ""
        var imageUrl = ""
        var imageFileId = ""
        var imageUri: Uri = Uri.EMPTY

        var creativeId = ""

        var queryId = ""
        var transitionName: String? = ""
        var transitionNamePrefix: String? = ""
        var imageList = ArrayList<ImageInfo>()
        var inputPanelScene: String? = null
        var style: Int = 0

        var flashAppCoverParams = ""

        override fun toString(): String {
            return "Param(previewPosition=$previewPosition, imagePath='$imagePath', imageUrl='$imageUrl', imageFileId='$imageFileId', imageUri=$imageUri, transitionName=$transitionName)"
        }
    }

    /**
     * Returns the drawable the view holds now; ivImage is lateinit, so this needs onViewCreated to
     * have run.
     */
    override fun getImageDrawable(): Drawable {
        return ivImage.drawable
    }

    /**
     * Animates the image back over 300 ms to the origin at full scale and alpha and restores the
     * background. The drag fields are cleared at once, not when the animation ends.
     */
    private fun resetImagePosition() {
        logger.info("resetImagePosition")
        ivImage.animate()
            .x(originX.toFloat())
            .y(originY.toFloat())
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300)
            .start()
        contentView!!.animate().alpha(1f).setDuration(300).start()
        componentContext.findService(PreViewBottomService::class)?.onReset()
        offsetY = 0f
        moveOffset = 0f
        initialX = 0f
        initialY = 0f
    }


    companion object {

        /**
         * Returns Unit as Any to fit the shape of the builder callback; success and error both
         * start the postponed transition, so the enter animation is released whatever the load
         * result.
         */
        @JvmStatic
        fun onImageLoadSuccess(component: PreviewImageComponent, drawable: Drawable?, flag: Boolean): Any {
            component.logger.info("load image success")
            if (component.activity.needTransition()) {
                component.activity.supportStartPostponedEnterTransition()
            }
            return Unit
        }

        @JvmStatic
        fun reportLoadSuccess(component: PreviewImageComponent) {
            component.logger.info("loadImage2 load success")
            if (component.activity.needTransition()) {
                component.activity.supportStartPostponedEnterTransition()
            }
        }

        @JvmStatic
        fun onImageLoadError(component: PreviewImageComponent, e: ImageLoadException): Any {
            component.logger.info("load image error")
            if (component.activity.needTransition()) {
                component.activity.supportStartPostponedEnterTransition()
            }
            return Unit
        }

        /**
         * Sets the failure drawable itself, because the ImageUtils path is given no error image.
         */
        @JvmStatic
        fun reportLoadError(component: PreviewImageComponent, view: ImageView) {
            component.logger.info("loadImage2 load onError")
            view.setImageResource(R.drawable.icon_image_preview_fail)
            if (component.activity.needTransition()) {
                component.activity.supportStartPostponedEnterTransition()
            }
        }

        /**
         * Does nothing for the photo camera style; otherwise runs PreviewImageRunnable 100 ms
         * later on ivImage.
         */
        @JvmStatic
        fun onViewAttached(component: PreviewImageComponent, view: View?) {
            if (component.param.style == PreviewStyle.STYLE_PHOTO_CAMERA.value) {
                return
            }
            component.ivImage.postDelayed(PreviewImageRunnable(component), 100)
        }

        /**
         * The close action goes through performBackPress, while onBackPressedFromView below calls
         * onBackPressed.
         */
        @JvmStatic
        fun onCloseClicked(component: PreviewImageComponent, view: View?) {
            component.activity.performBackPress()
        }

        @JvmStatic
        fun onBackPressedFromView(component: PreviewImageComponent) {
            component.activity.onBackPressed()
        }
    }
}
