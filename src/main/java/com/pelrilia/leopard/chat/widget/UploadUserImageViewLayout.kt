/*
 * Shows one user-picked chat image in a frame layout and drives its upload, image-understanding
 * request, retry and cancel, along with its preview, long-press menus and creation routes. A list
 * holder calls bindData first. bindData stores the image, its message item, the list component and
 * the multi-image callbacks in fields that later methods read, then sizes the view, loads the
 * picture, starts an upload when no cloud id exists and wires the click listeners. Methods such as
 * handleTextUploadSuccess, imageUnderstand and onUploadFailedUi carry the flow on from an upload
 * response. Status changes are redrawn through updateUI, which runs an UploadImageTask on the UI
 * thread. The companion object holds click and menu handlers that take the layout as a parameter,
 * so small listener and function objects can delegate to them.
 */
package com.pelrilia.leopard.chat.widget

import android.app.Activity
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.alibaba.fastjson.JSON
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.UploadImageClickListener
import com.pelrilia.leopard.async.UploadImageClickListener2
import com.pelrilia.leopard.async.UploadImageContentRunnable
import com.pelrilia.leopard.async.UploadImageListClickListener
import com.pelrilia.leopard.async.UploadImageMapFunction
import com.pelrilia.leopard.async.UploadImageFunction
import com.pelrilia.leopard.async.UploadImageOptionFunction
import com.pelrilia.leopard.async.UploadImageRunnable
import com.pelrilia.leopard.async.UploadImageSaveRunnable
import com.pelrilia.leopard.async.UploadImageTask
import com.pelrilia.leopard.async.UploadUserImageItemClickListener
import com.pelrilia.leopard.async.UploadUserImageMapFunction
import com.pelrilia.leopard.async.UploadUserImageTask
import com.pelrilia.leopard.async.UserImageItemFunction
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.model.RefAttachment
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.setOnLongClickListenerWithEvent
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.aigc.component.AigcImageUploadStateListener
import com.pelrilia.leopard.creative.aigc.component.AigcListEmptyCallback
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.id

/**
 * 用户输入图片控件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UploadUserImageViewLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Holds the image processor that imageUnderstandAddLocationParams looks up; it is reassigned
     * on every EXIF read.
     */
    private var mImageProcessor: MultimediaImageProcessor? = null
    /**
     * Set by bindData. Most methods treat a null component as not bound and either return early or
     * skip the call through safe calls.
     */
    internal var component: ListComponent? = null
    /**
     * Read only by bindData, to choose the single-image bottom-right corner radius: 4dp when the
     * message has text, 12dp when it does not.
     */
    private var hasText = false

    private var originalImageViewHeight: Int = 0
    private var originalImageViewWidth: Int = 0

    /**
     * Set to true by onRetryClick on an upload retry; nothing in this class resets it.
     */
    internal var isRetryClick: Boolean = false
    internal val logger = ServiceLoader.findGlobalService(Logger::class).tag("UploadUserImageViewLayout")
    /**
     * Target long side of a single image, 240dp in pixels. resizeImage scales the other side from
     * it. It is computed once, from the display density at construction.
     */
    private var IMAGE_EXPECTED_SIZE = dp2px(240f).toInt()
    /**
     * Floor for the short side of a single image, 120dp in pixels. A scaled side below it is
     * raised to it, and the picture is center-cropped.
     */
    private var IMAGE_MIN_SIZE = dp2px(120f).toInt()

    /**
     * The image this view shows, set by bindData. Upload and understanding steps change its
     * status, URL and cloud id in place, and other methods read them back from here.
     */
    internal var imageContent: ImageContent? = null

    // 图片ID，云端ID
    internal var imageId: String = ""
    /**
     * The chat message item that owns this image and any sibling images. It supplies the queryId,
     * sessionId and imageList used for previews, requests and success counts.
     */
    internal var userImageItem: UserImageItem? = null
    /**
     * Callback used by the plain upload path. bindData creates it through initImageUploadCallback
     * only when the image has no cloud id yet; otherwise it keeps whatever value it last had.
     */
    internal var imageUploadCallback: ImageUtils.ImageUploadCallback? = null

    /** 当前图片在列表中的总数量，用于多图选择场景下隐藏单图特有操作 */
    internal var totalImageCount: Int = 1

    /** 删除图片回调（totalImageCount>1 时优先使用，由父容器删除指定位置，不走 cancelItem） */
    private var onImageRemoveCallback: ((Int) -> Unit)? = null

    /** 当前图片在父容器列表中的位置索引，多图场景下用于删除精确定位 */
    internal var imagePosition: Int = -1

    /** 图片上传成功后的自动理解回调，由父容器提供 */
    internal var onImageUnderstandCallback: ((ImageContent, Boolean) -> Unit)? = null

    /**
     * Outer container whose size updateContainerViewWH sets; bindData resets it to WRAP_CONTENT
     * for single images.
     */
    private lateinit var userInputImageContainer: RelativeLayout

    /**
     * The main picture. Its transitionName is imageId + itemId, and previews pass it as the shared
     * element under that same name.
     */
    lateinit var imageView: CornerImageView
        private set

    /**
     * Shown only in the UPLOADING state by updateUiForContent, or by showLoadingState.
     */
    internal lateinit var pvImageProgressBar: ProgressBar

    /**
     * Overlay for a failed upload. loadImage and bindData resize it together with imageView so
     * both cover the same area.
     */
    internal lateinit var ivPictureFailView: CornerImageView

    private lateinit var ivPictureDelete: ImageView

    /**
     * Shown after a failed upload unless the image was blocked by the security check.
     */
    internal lateinit var ivPictureRetry: ImageView

    internal lateinit var ivPictureLoadRetry: ImageView

    internal lateinit var ivPictureUnsafeWarning: ImageView


    /**
     * Inflates the layout into this frame with attachToRoot set, then resolves the child views, so
     * the lateinit views are ready before any other method runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.biz_upload_user_image_layout, this, true)

        userInputImageContainer = findViewById<RelativeLayout>(R.id.user_input_image_container)
        imageView = findViewById<CornerImageView>(R.id.tv_user_input_image)
        pvImageProgressBar = findViewById<ProgressBar>(R.id.pv_image_progress)
        ivPictureFailView = findViewById<CornerImageView>(R.id.iv_picture_fail_view)
        ivPictureDelete = findViewById<ImageView>(R.id.iv_picture_delete)
        ivPictureRetry = findViewById<ImageView>(R.id.iv_picture_retry)
        ivPictureLoadRetry = findViewById<ImageView>(R.id.iv_picture_load_retry)
        ivPictureUnsafeWarning = findViewById<ImageView>(R.id.iv_picture_unsafe_warning)
    }

    /**
     * Opens the creative route with params written by UploadImageMapFunction for this item,
     * component and mode. On API 31 and above it then blurs the whole window root view with a 50px
     * mirror-tiled blur; this method does not remove that blur.
     */
    fun animateImageRoute(
        data: UserImageItem,
        component: ListComponent,
        type: String
    ) {
        ServiceLoader.findGlobalService(Router::class).from(this).path("creative")
            .params(fn1(UploadImageMapFunction(data, this, component, type))).navigation()
        // RenderEffect exists only from API 31, so older devices open the route without any blur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurEffect = RenderEffect.createBlurEffect(
                50F,
                50F,
                Shader.TileMode.MIRROR
            )
            component.view?.rootView?.let {
                it.setRenderEffect(blurEffect)
            }

        }
    }

    /**
     * Pops the view in over 300ms. It scales from 60% to full size while fading from transparent
     * to opaque, pivoting on the view's top-right corner (x 1.0 and y 0.0 of its own size). One
     * accelerate-decelerate interpolator is shared by both animations.
     */
    fun animateView(view: View) {
        val scaleAnimation = ScaleAnimation(
            0.6f, 1.0f, 0.6f, 1.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.duration = 300L
        view.startAnimation(animationSet)
    }

    /**
     * Hides both retry buttons and shows the spinner. Unlike the UPLOADING branch of
     * updateUiForContent, it leaves the image alpha and the delete button as they are.
     */
    fun showLoadingState() {
        ivPictureRetry.visibility = GONE
        ivPictureLoadRetry.visibility = GONE
        pvImageProgressBar.visibility = VISIBLE

    }

    /**
     * Failure path for this image. It wakes the picture input state, tells the creative manager
     * that the query's upload failed, and marks the bound content as both load-failed and
     * upload-failed before redrawing it.
     */
    fun onUploadFailedUi(data: UserImageItem) {
        component?.inputPanelControl?.onSwitchInputState(MainChatEvent.PictureWakeup)
        component?.chatListCreativeManager?.uploadImageFail(data.queryId)
        imageContent?.loadFail = true
        imageContent?.uploadStatus = ImageContent.UploadStatus.UPLOAD_FAILED
        imageContent?.let {
            updateUI(it)
        }

        logger.info("item hasSendMsg6: ${userImageItem?.hasSendMsg} item.imageList: ${userImageItem?.imageList}")
        // Re-serializes the item's image list into imageStr after the status changes above, so the
        // string reflects the statuses at this point.
        data.imageStr = JSON.toJSONString(data.imageList)

        ToastUtils.showCustomToast(
            context, context.getString(R.string.input_image_uploader_warning),
            R.drawable.icon_toast_warning, 0
        )
        // Runs last, after the toast, so the interactive creative row is redrawn once the failure
        // state is in place.
        updateCreativeInteractiveViewRender()
    }

    /**
     * Removes this image. Any AIGC upload listener is first told that the upload failed. With
     * several images, a known position and a removal callback, only this position is removed and
     * the pending count drops by one, e.g. 3 images gives 2. Otherwise the whole message item is
     * cancelled.
     */
    fun cancelImage(data: UserImageItem) {
        val imageUploadListener = findAigcImageUploadListener()

        imageUploadListener?.onUploadFailed()
        // 多图场景：通过回调删除指定位置的图片，不走 cancelItem
        if (totalImageCount > 1 && imagePosition >= 0 && onImageRemoveCallback != null) {
            onImageRemoveCallback?.invoke(imagePosition)
            // totalImageCount is above 1 on this path, so the reported count is at least 1.
            component?.componentContext?.findService(Messenger::class)?.onPendingImageCountChanged((totalImageCount - 1).coerceAtLeast(0))
            return
        }
        // With no bound component there is no list to cancel from, so the single-image path stops
        // here.
        if (component == null) {
            return
        }
        // The interactive creative row is removed before the item is cancelled, and the empty-list
        // check below runs after both.
        component?.chatListCreativeManager?.removeCreativeInteractiveViewRender()
        // 取消当前消息项
        component?.chatListCreativeManager?.cancelItem(data.itemId, data.queryId)
        // When the cancel left the list with no sections, the chat background animation restarts
        // and the list-empty service is told.
        if (component!!.listContainer.section.isEmpty()) {
            component!!.componentContext?.findService(ChatBackgroundControl::class)?.startAnimation(true)
            component!!.componentContext?.findService(AigcListEmptyCallback::class)?.onListEmpty()
        }
        // 按需重新展示创作引导
        component?.componentContext?.findService(Messenger::class)?.reshowCreateGuideIfNeeded()
        // 通知 pending 图片数量归零
        component?.componentContext?.findService(Messenger::class)?.onPendingImageCountChanged(0)
    }

    /**
     * 将 DMS 格式的经纬度转换为十进制
     */
    fun convertDmsToDecimal(dmsString: String, ref: String): Double {
        // 将逗号分隔的 DMS 字符串分割为数组
        val parts = dmsString.split(",")

        // Input is three comma-separated rationals, e.g. "30/1,15/1,3600/100" with ref "S": 30 +
        // 15/60 + 36/3600 = 30.26, returned as -30.26. Any other part count returns the sentinel
        // -10000.0, which imageUnderstandAddLocationParams checks before sending a location.
        if (parts.size != 3) {
            logger.info("Invalid DMS format: $dmsString")
            return -10000.0
        }

        // 解析度、分和秒
        val degrees = parseFraction(parts[0])
        // A part that fails to parse counts as 0, so a malformed value still yields a number
        // rather than the sentinel.
        val minutes = parseFraction(parts[1])
        val seconds = parseFraction(parts[2])

        // 转换为十进制
        val decimalCoordinate = degrees + (minutes / 60.0) + (seconds / 3600.0)

        // 根据参考值调整方向
        return if (ref == "S" || ref == "W") -decimalCoordinate else decimalCoordinate
    }


    /**
     * 解析形如 "121/1" 的分数形式
     */
    fun parseFraction(fraction: String): Double {
        // Only the first two pieces around "/" are used. "121/1" gives 121.0 and "1/0" gives 0.0.
        // "x/2" gives 0.0 because the numerator falls back to 0. "5/" gives 5.0 because a missing
        // denominator counts as 1.
        if (fraction.contains("/")) {
            val parts = fraction.split("/")
            val numerator = parts[0].toDoubleOrNull() ?: 0.0
            val denominator = parts[1].toDoubleOrNull() ?: 1.0
            return if (denominator != 0.0) numerator / denominator else 0.0
        }
        // A value without a slash is parsed directly, and anything unparseable gives 0.0.
        return fraction.toDoubleOrNull() ?: 0.0
    }

    /**
     * Starts or restarts the upload. It clears the security flag, marks the content UPLOADING and
     * redraws before any network work starts, then tells the AIGC listener if the scene has one.
     */
    fun uploadImage(content: ImageContent) {
        content.securityIntercept = false
        content.uploadStatus = ImageContent.UploadStatus.UPLOADING
        updateUI(content)
        val imageUploadListener = findAigcImageUploadListener()
        imageUploadListener?.onUploadStarted()

        val item: UserImageItem? = userImageItem
        val tuyaLayer = item?.graffitiLayerLocalPath

        // Graffiti items with a stored local layer path take the layer upload path instead, and
        // the plain upload below is skipped.
        if (item != null && item.graffiti && !tuyaLayer.isNullOrEmpty()) {
            uploadGraffitiTuyaLayerThenComposite(content, item, tuyaLayer)
            return
        }

        // Passes the callback stored by initImageUploadCallback; when none was stored, null is
        // passed on to ImageUtils.
        uploadImage(context, content.imageSourcePath, imageUploadCallback)
    }

    /**
     * 指尖改图：先上传涂鸦图层，再进行合成。
     */
    fun uploadGraffitiTuyaLayerThenComposite(
        content: ImageContent,
        data: UserImageItem,
        layerPath: String
    ) {
        // Only the layer file at layerPath is uploaded here. GraffitiTuyaLayerUploadCallback
        // receives this layout, the item and the content to act on the result.
        uploadImage(context, layerPath, GraffitiTuyaLayerUploadCallback(this, data, content))
    }

    /**
     * Returns a listener only in the AIGC creative scene. Any other scene, or a missing component,
     * yields null, which is why callers invoke it with safe calls.
     */
    fun findAigcImageUploadListener(): AigcImageUploadStateListener? {
        if (component?.scene == ComponentScene.SCENE_AIGC_CREATIVE.scene) {
            return component?.componentContext?.findService(AigcImageUploadStateListener::class)
        }
        return null
    }

    /**
     * Counts the owning item's images whose status is UPLOAD_SUCCESS, and returns 0 when no item
     * is bound. For example, [success, uploading, success] gives 2.
     */
    fun getUploadSuccessImgCount(): Int {
        val item = userImageItem ?: return 0
        var count = 0
        for (content in item.imageList) {
            if (content.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS) {
                count++
            }
        }
        return count
    }

    fun uploadImage(
        context: Context,
        path: String,
        callback: ImageUtils.ImageUploadCallback?
    ) {
        // Every upload in this class goes through this single call to ImageUtils with the given
        // path and callback.
        ImageUtils.uploadImage(context, path, callback)
    }

    fun uploadFailedUpdateUI(data: UserImageItem) {
        // Both UI updaters cast context to Activity, so this view has to be created from an
        // Activity context or the cast throws. runOnUiThread runs the task at once when already on
        // the UI thread and posts it otherwise.
        val activity: Activity = context as Activity
        activity.runOnUiThread(UploadUserImageTask(this, data))
    }

    fun updateUI(imageContent: ImageContent) {
        val activity: Activity = context as Activity
        activity.runOnUiThread(UploadImageTask(this, imageContent))
    }



    /**
     * Stores the uploaded URL and cloud id on the bound content. When a rich query scene is set,
     * it saves the content on the UI thread; otherwise it sends an understanding request for the
     * text query. Nothing happens when no content is bound.
     */
    @Throws(Throwable::class)
    fun handleTextUploadSuccess(response: APImageUploadRsp) {
        val imageContent = this.imageContent ?: return

        imageContent.imagePublicUrl = response.publicUrl
        imageContent.imageCloudId = response.taskStatus.cloudId

        if (imageContent.richQueryScene.isNotEmpty()) {
            val activity = context as Activity
            activity.runOnUiThread(UploadImageSaveRunnable(this, imageContent))
        } else {
            imageUnderstandForText(imageContent)
        }
    }

    /**
     * True when the item's parent section already holds a CreativeInteractiveItem. The return
     * inside forEach leaves the whole function because forEach is inline. A parent that is not a
     * DefaultSection, or any other exception, is logged and treated as false. The component
     * argument is not read.
     */
    fun hasCreativeItemExit(data: UserImageItem, component: ListComponent): Boolean {
        try {
            val parentNode = data.parentNode as DefaultSection

            parentNode.items.forEach { item ->
                if (item is CreativeInteractiveItem) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            logger.info("hasCreativeItemExit error: ${e.message}")
            return false
        }
    }

    /**
     * Sends the understanding request for the item's queryId and the uploaded public URL, together
     * with the graffiti and location extras. It returns without a request when the item or the
     * component is missing, and ImageUnderstandCallback handles the response.
     */
    fun imageUnderstand(response: APImageUploadRsp) {
        val userImageItem = this.userImageItem ?: return
        val component = this.component ?: return
        logger.info("-----imageUnderstand ${userImageItem.queryId} ${response.publicUrl}")
        Rpc.imageUnderstand()
            .assembleReq(
                userImageItem.queryId,
                response.publicUrl,
                imageUnderstandAddLocationParams(userImageItem.graffiti)
            )
            .request(ImageUnderstandCallback(this, component, userImageItem, response))
    }

    /**
     * 组装图片理解的扩展参数：涂鸦入口及图片 EXIF 中的经纬度
     */
    fun imageUnderstandAddLocationParams(graffiti: Boolean = false): MapStringString {
        // Builds up to two entries: an entrance/imageEditor pair for graffiti, and a location pair
        // whose value is JSON such as {"latitude":"30.26","longitude":"120.5"}. In each pair, tag
        // 1 is filled with the name and tag 2 with the value.
        val params = MapStringString()
        val entries = ArrayList<EntryStringString>()
        if (graffiti) {
            val entry = EntryStringString()
            entry.fillTagValue(1, "entrance")
            entry.fillTagValue(2, "imageEditor")
            entries.add(entry)
        }
        try {
            // EXIF is read only while this config switch returns false, and only for an image that
            // has a local source path.
            if (!ConfigHelper.getImgExifInfoRb()) {
                if (!TextUtils.isEmpty(imageContent?.imageSourcePath)) {
                    val processor: MultimediaImageProcessor? = LauncherApplicationAgent.getInstance()
                        .microApplicationContext
                        .getExtServiceByInterface<MultimediaImageProcessor>(MultimediaImageProcessor::class.java.name)
                    mImageProcessor = processor
                    // This reads the bound imageContent field, not a parameter, so the location
                    // always comes from the currently bound image. The non-null assertion relies
                    // on the path check above.
                    val exif = processor?.getJpegExif(imageContent!!.imageSourcePath, null)
                    val exifInfos = LinkedHashMap<String, String>()
                    if (exif != null) {
                        logger.info("imageUnderstand exif: $exif")
                    }
                    // All four GPS tags have to be present, non-empty and not the literal text
                    // "null"; otherwise no location entry is added.
                    if (exif != null &&
                        !exif["GPSLatitude"].isNullOrEmpty() && exif["GPSLatitude"] != "null" &&
                        !exif["GPSLatitudeRef"].isNullOrEmpty() && exif["GPSLatitudeRef"] != "null" &&
                        !exif["GPSLongitude"].isNullOrEmpty() && exif["GPSLongitude"] != "null" &&
                        !exif["GPSLongitudeRef"].isNullOrEmpty() && exif["GPSLongitudeRef"] != "null"
                    ) {
                        val latitude = convertDmsToDecimal(
                            exif["GPSLatitude"].toString(),
                            exif["GPSLatitudeRef"].toString()
                        )
                        val longitude = convertDmsToDecimal(
                            exif["GPSLongitude"].toString(),
                            exif["GPSLongitudeRef"].toString()
                        )
                        // If either coordinate comes back as the -10000.0 sentinel, both are
                        // dropped, so a half location is never sent.
                        if (latitude != -10000.0 && longitude != -10000.0) {
                            exifInfos["latitude"] = latitude.toString()
                            exifInfos["longitude"] = longitude.toString()
                        }
                        logger.info("imageUnderstand exifInfos: $exifInfos")
                    }
                    if (exifInfos.isNotEmpty()) {
                        val entry = EntryStringString()
                        entry.fillTagValue(1, "location")
                        entry.fillTagValue(2, JSON.toJSONString(exifInfos))
                        entries.add(entry)
                    }
                }
            }
            // The entry list is attached only when it is non-empty; otherwise the params go out
            // blank.
            if (entries.isNotEmpty()) {
                params.fillTagValue(1, entries)
            }
            return params
        } catch (e: Exception) {
            logger.error("imageUnderstand error: ${e.message}")
            return params
        }
    }

    /**
     * Needs queryId, the public URL and the query text all non-empty. It then marks the content
     * UPLOADING, redraws and sends the request to ImageUnderstandForTextCallback. If any of them
     * is missing, it logs and marks the content UPLOAD_SUCCESS directly, so the spinner clears
     * without an understanding result.
     */
    fun imageUnderstandForText(content: ImageContent) {
        val userImageItem = this.userImageItem ?: return
        val component = this.component ?: return
        val queryId = userImageItem.queryId
        val imagePublicUrl = content.imagePublicUrl
        if (!TextUtils.isEmpty(queryId) && !TextUtils.isEmpty(imagePublicUrl)
            && !TextUtils.isEmpty(content.queryText)
        ) {
            logger.info("imageUnderstandForText: queryId=$queryId, imageUrl=$imagePublicUrl")
            content.uploadStatus = ImageContent.UploadStatus.UPLOADING
            updateUI(content)
            Rpc.imageUnderstand()
                .assembleReq(queryId, imagePublicUrl, imageUnderstandAddLocationParams(userImageItem.graffiti))
                .request(ImageUnderstandForTextCallback(this, component, content, userImageItem))
            return
        }
        logger.error(
            "imageUnderstandForText: missing required params, queryId=$queryId, imageUrl=$imagePublicUrl" +
                    ", queryText=${content.queryText}"
        )
        content.uploadStatus = ImageContent.UploadStatus.UPLOAD_SUCCESS
        updateUI(content)
    }

    fun updateCreativeInteractiveViewRender() {
        // Stops only when the manager explicitly answers false. A null manager gives null, which
        // is not false, so the refresh goes ahead.
        if (component?.chatListCreativeManager?.shouldShowCreativeInteractiveView() == false) {
            return
        }

        if (component?.listContainer?.section?.isEmpty() == false) {
            // Only the last section is searched, for the item with the fixed id
            // "CreativeInteractiveItem"; a hit is redrawn with needAnimation turned off.
            val parentNodeId = component!!.listContainer.section.last().id
            val sectionItem = component!!.listContainer.getSectionById(parentNodeId)
            if (sectionItem == null) {
                logger.error("removeCreativeInteractiveViewRender section is null")
                return
            }
            val item = sectionItem.getItemById("CreativeInteractiveItem")
            if (item == null) {
                logger.error("removeCreativeInteractiveViewRender item is null")
                return
            }
            if (item is CreativeInteractiveItem) {
                item.needAnimation = false
                item.section?.updateItem(item)
            }
        }

    }

    companion object {
        /**
         * Casts a listener object to a one-argument function type for Router params and popup
         * listeners. The type argument is erased, so the cast checks only the function arity, and
         * a wrong parameter type fails later, inside the call.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        /**
         * Writes the section, trace, query and scene ids into the given map; a missing section
         * gives an empty sectionId. It returns Unit typed as Any.
         */
        @JvmStatic
        fun fillSectionParams(
            item: UserImageItem,
            params: MutableMap<String, String>
        ): Any {
            params.put("sectionId", item.section?.id ?: "")
            params.put("serverTraceId", item.traceId)
            params.put("queryId", item.queryId)
            params.put("sceneCode", item.sceneCode)
            return Unit
        }

        /**
         * Fills the creative route params for the image at layout.imagePosition, so imagePosition
         * has to be a valid index into data.images; the default -1 would make the lookup fail.
         * needAppendImage is "no" when the section already has a creative item and
         * "needAppendImage" otherwise.
         */
        fun fillAnimateRouteParams(
            data: UserImageItem,
            layout: UploadUserImageViewLayout,
            component: ListComponent,
            type: String,
            paras: MutableMap<String, String>
        ) {
            paras.put("queryId", data.queryId)
            paras.put("sessionId", data.sessionId)
            paras.put("sceneCode", data.sceneCode)
            paras.put("cloudId", data.images.get(layout.imagePosition).imageCloudId)
            paras.put("imgUrl", data.images.get(layout.imagePosition).imagePublicUrl)
            paras.put("imgPath", data.images.get(layout.imagePosition).imageSourcePath)
            val needAppendImage = if (layout.hasCreativeItemExit(data, component)) {
                "no"
            } else {
                "needAppendImage"
            }
            paras.put("needAppendImage", needAppendImage)
            paras.put("creativeMode", type)
        }

        /**
         * Writes the same four keys as fillSectionParams, from the same fields of the item.
         */
        @JvmStatic
        fun fillResultSectionParams(
            item: UserImageItem, params: MutableMap<String, String>
        ): Any {
            params.put("sectionId", item.section?.id ?: "")
            params.put("serverTraceId", item.traceId)
            params.put("queryId", item.queryId)
            params.put("sceneCode", item.sceneCode)
            return Unit
        }

        @JvmStatic
        fun onLoadRetryClick(
            layout: UploadUserImageViewLayout,
            content: ImageContent,
            view: View
        ) {
            // Gives tick feedback on the tapped view, then reloads this content through loadImage.
            view.performUIFeedback(UIFeedback.TICK)
            layout.logger.info("ivPictureLoadRetry click")
            layout.loadImage(content)
        }

        @JvmStatic
        fun onImageClick(
            layout: UploadUserImageViewLayout,
            content: ImageContent,
            item: UserImageItem,
            component: ListComponent,
            view: View
        ) {
            // A tap while the long-press popup is open only closes the popup.
            if (SecondInterPopupInstance.getInstance(layout.context) != null &&
                SecondInterPopupInstance.getInstance(layout.context)?.isShowing() == true
            ) {
                SecondInterPopupInstance.getInstance(layout.context)?.dismiss()
                return
            }

            val innerImageContent = content
            // Blocked images ignore taps. A failed load is retried instead of previewed, and any
            // image not yet uploaded is ignored.
            if (innerImageContent.securityIntercept) {
                layout.logger.info("imageitemviewdelegate click securityIntercept")
                return
            } else if (innerImageContent.loadFail) {
                layout.logger.info("loadImage fail, click reload image: ${layout.imageId}")
                layout.loadImage(innerImageContent)
                return
            }
            if (innerImageContent.uploadStatus != ImageContent.UploadStatus.UPLOAD_SUCCESS) {
                layout.logger.info("innerImageContent.imageCloudId.isEmpty")
                return
            }


            // 过滤：只收集上传成功的图片项
            val successfulContents = item.imageList.filter { imageContent ->
                imageContent.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS
            }
            // The preview list and the reference attachments below are both built from the same
            // filtered list, so their indexes line up.
            val successfulImages = successfulContents.mapTo(ArrayList<ImageInfo>()) { imageContent ->
                ImageInfo().apply {
                    imageUrl = imageContent.imagePublicUrl
                    imageUriString = imageContent.imageSourceUri.toString()
                    imagePathString = imageContent.imageSourcePath
                    sceneCode = item.sceneCode
                    imageCloudId = imageContent.imageCloudId
                    sourceWidth = imageContent.sourceWidth
                    sourceHeight = imageContent.sourceHeight
                    queryId = item.queryId
                    sessionId = item.sessionId
                }
            }
            // Matches the transitionName that bindData sets on imageView, so both preview calls
            // below get the same name for the shared element.
            val iconTransitionName = layout.imageId + item.itemId
            val imageId = layout.imageId

            // 将上传成功的图片构造为RefAttachment列表
            val dataRef = RefChatContent().apply {
                itemId = ""
                queryId = item.queryId
                sessionId = item.sessionId
                source = "query"
                this.attachmentList = successfulContents.mapTo(ArrayList<RefAttachment>()) {
                    RefAttachment().apply {
                        fileId = it.imageCloudId
                        fileUrl = it.imagePublicUrl
                    }
                }
            }
            var refContent = JsonUtil.toJson(dataRef)
            // For an item that is neither sent nor from history, the reference content is cleared,
            // so the preview gets an empty chat reference.
            if (layout.userImageItem != null && layout.userImageItem?.hasSendMsg == false &&
                layout.userImageItem?.history == false
            ) {
                refContent = ""
            }

            // showStyle is used only in the non-Fragment branch. Outside main chat it is
            // download-only; in main chat it is full without ask when a creative item exists, and
            // full otherwise.
            var showStyle: Int = PreviewStyle.STYLE_FULL.value

            if (component.scene != ComponentScene.SCENE_MAIN_CHAT.scene) {
                showStyle = PreviewStyle.STYLE_ONLY_DOWNLOAD.value
            } else if (layout.hasCreativeItemExit(item, component)) {
                showStyle =
                    PreviewStyle.STYLE_FULL_EXCLUDE_ASK.value
            }

            // 找到当前图片在过滤后列表中的位置
            val clickedIndex =
                successfulImages.indexOfFirst { it.imageCloudId == layout.imageContent?.imageCloudId }
                    .takeIf { it != -1 } ?: layout.imagePosition

            // History items count as sent. With no bound item, hasSendMsg is false.
            val hasSendMsg = layout.userImageItem?.let {
                it.hasSendMsg || it.history
            } ?: false
            // isMultipleImages and clickedIndex both refer to the filtered list. With statuses
            // [success, failed, success] and this view at imagePosition 2, the list holds two
            // images and the cloud id match gives index 1; imagePosition is used only when no
            // cloud id matches.
            val isMultipleImages = successfulImages.size > 1
            val lifecycleOwner = component.componentContext.lifecycleOwner
            // Fragment 宿主的主对话场景：使用涂鸦预览
            // 其他场景：使用普通多图预览
            val fragment = lifecycleOwner as? Fragment
            val isNewSession = item.fromNewSession
            // Fragment hosts in main chat get the graffiti-result preview; every other host or
            // scene gets the plain multi-photo preview.
            if (fragment != null && component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
                val graffitiSource = if (hasSendMsg)
                    GraffitiSource.SEND_QUERY_IMAGE.value
                else GraffitiSource.CLICK_IMAGE.value
                // 只有未发送过的多图才进入多图预览模式
                val showMultiPickInPreview = !hasSendMsg && isMultipleImages
                // For this branch, the unsent multi-pick style is chosen when several unsent
                // images exist. Otherwise the style is full, without ask when a creative item
                // exists.
                val hideAskForNewSession = when {
                    showMultiPickInPreview -> PreviewStyle.STYLE_UNSEND_QUERY_MULTI_IMAGE.value
                    else -> if (layout.hasCreativeItemExit(item, component)) {
                        PreviewStyle.STYLE_FULL_EXCLUDE_ASK.value
                    } else {
                        PreviewStyle.STYLE_FULL.value
                    }
                }
                // textGraffitiMode means a new-session item not yet sent. Example: new session,
                // unsent, one image gives showMultiPickInPreview false, textGraffitiMode true,
                // useTextGraffitiEntry false and hideBrush true.
                val textGraffitiMode = isNewSession && !hasSendMsg
                val useTextGraffitiEntry = !textGraffitiMode && !showMultiPickInPreview
                val previewParams = GraffitiPreviewParams.buildLaunchMap(
                    !showMultiPickInPreview, useTextGraffitiEntry, item.itemId, clickedIndex, graffitiSource, false
                ).apply { put("hideToolbarDownload", "true") }
                // 新会话且未发送：隐藏涂鸦编辑按钮
                if (textGraffitiMode) {
                    previewParams.put("hideBrush", "true")
                }
                PhotoHelper.previewPhotoForGraffitiResult(
                    successfulImages,
                    clickedIndex,
                    fragment,
                    iconTransitionName,
                    imageId,
                    layout.imageView,
                    refContent,
                    false,
                    hideAskForNewSession,
                    previewParams
                )
            } else {
                // 非Fragment容器或非主对话场景：使用普通多图预览
                var activity = layout.context
                // The view context is passed on as it is here, without an Activity cast.
                PhotoHelper.previewMultiPhoto(
                    successfulImages,
                    clickedIndex,
                    activity,
                    iconTransitionName,
                    imageId,
                    layout.imageView,
                    refChatContent = refContent,
                    needWatermark = false,
                    style = showStyle,
                    graffitiParamsExtras = mapOf("hideToolbarDownload" to "true")
                )
            }
        }

        @JvmStatic
        fun onRetryClick(
            layout: UploadUserImageViewLayout,
            content: ImageContent,
            component: ListComponent,
            view: View
        ) {
            // Images of type DOWNLOAD_IMAGE_WITH_TEXT are only fetched, so their retry reloads
            // them. Every other type is uploaded again, switches the input panel to the retry
            // state and sets isRetryClick.
            view.performUIFeedback(UIFeedback.TICK)
            layout.logger.info("ivPictureRetry click")
            // 区分加载类型和上传类型
            if (content.imageSendType == ImageSendType.DOWNLOAD_IMAGE_WITH_TEXT) {
                // 加载类型：重新加载图片
                layout.loadImage(content)
            } else {
                // 上传类型：重新上传图片
                layout.uploadImage(content)
                component.inputPanelControl?.onSwitchInputState(MainChatEvent.UserRetrySendPicture)
                layout.isRetryClick = true
            }
        }

        @JvmStatic
        fun onCancelClick(
            layout: UploadUserImageViewLayout,
            item: UserImageItem,
            view: View
        ) {
            // Delegates to cancelImage, which picks between removing one position and cancelling
            // the whole item.
            layout.cancelImage(item)
        }


        @JvmStatic
        fun handleImagePopSelection(
            layout: UploadUserImageViewLayout,
            secondInterPopupInstance: SecondaryInteractionPopupHelper?,
            item: UserImageItem,
            component: ListComponent,
            selected: SecondaryInteractionOptionItem
        ): Any {
            layout.logger.info("选中：" + selected.id)
            // A true result from checkAndLogin is treated as an interception: the popup closes and
            // no option runs.
            if (AccountManagerService.checkAndLogin("image_user_long_press", null)) {
                layout.logger.info("游客模式拦截图片长按操作: ${selected.id}")
                secondInterPopupInstance?.dismiss()
                return Unit
            }
            // Every known option closes the popup first; an unknown id does nothing beyond the log
            // line.
            when (selected.id) {
                "image_video" -> {
                    secondInterPopupInstance?.dismiss()
                    layout.animateImageRoute(
                        item, component, "video"
                    )
                    layout.logger.info("生成视频")
                }
                "image_share" -> {
                    secondInterPopupInstance?.dismiss()
                    // Share passes the item to the chatShare route through UserImageItemFunction
                    // as route params.
                    ServiceLoader.findGlobalService(Router::class).from(layout).path("chatShare")
                        .params(fn1(UserImageItemFunction(item))).navigation()
                }
                "image_save" -> {
                    secondInterPopupInstance?.dismiss()
                    // Saving is handed the drawable currently on imageView, together with the view
                    // itself.
                    ImageUtils.viewHolderDownloadImage(
                        layout.context,
                        layout.imageView.getDrawable(),
                        layout.imageView
                    )
                    layout.logger.info("保存")
                }
                "image_cancel" -> {
                    secondInterPopupInstance?.dismiss()
                    layout.logger.info("撤回当前图片 position: ${layout.imagePosition}")
                    layout.cancelImage(item)
                }
                "image_change" -> {
                    secondInterPopupInstance?.dismiss()
                    layout.openImagePreviewForGraffiti(item, component, GraffitiSource.CHAT_ENTRY.value)
                    layout.logger.info("指尖改图")
                }
            }
            return Unit
        }

        /** A result image's popup option (async piece UploadImageFunction). */
        @JvmStatic
        fun onSecondaryOptionSelected(
            layout: UploadUserImageViewLayout,
            secondInterPopupInstance: SecondaryInteractionPopupHelper?,
            data: UserImageItem,
            component: ListComponent,
            item: SecondaryInteractionOptionItem
        ): Any {
            // Delegates to handleResultPopSelection and returns Unit typed as Any.
            handleResultPopSelection(layout, secondInterPopupInstance, data, component, item)
            return Unit
        }

        /**
         * Handles the result-image popup. Unlike handleImagePopSelection, it has no login check,
         * and it adds "image_quote", which puts the item into a picture-ask input.
         */
        internal fun handleResultPopSelection(
            layout: UploadUserImageViewLayout,
            secondInterPopupInstance: SecondaryInteractionPopupHelper?,
            data: UserImageItem,
            component: ListComponent,
            item: SecondaryInteractionOptionItem
        ) {
            layout.logger.info("选中：" + item.id)
            when (item.id) {
                "image_video" -> {
                    secondInterPopupInstance?.dismiss()
                    layout.animateImageRoute(data, component, "video")
                    layout.logger.info("生成视频")
                }
                "image_quote" -> {
                    secondInterPopupInstance?.dismiss()

                    var onClickAsk = "query"

                    // quotePosition is set to this view's position before createMessage is handed
                    // the item.
                    data.quotePosition = layout.imagePosition

                    val message = component.chatListCreativeManager?.createMessage(data, CreationType.TYPE_QUOTE, onClickAsk, data.sceneCode)

                    component.inputPanelControl?.changeInputPanelModel(InputPanelModel.PICTURE_ASK, message)
                    layout.logger.info("追问")
                    val queryId = data.queryId
                    val section = component.listContainer.getSectionById(queryId)
                    var traceId = ""
                    // traceId ends up taken from the last HtmlItem or ChatListCreativeBaseItem in
                    // the section; a missing section leaves it empty.
                    section?.items?.forEach { item ->
                        if (item is HtmlItem) {
                            traceId = item.traceId
                        } else if (item is ChatListCreativeBaseItem) {
                            traceId = item.traceId
                        }
                    }
                    PerfMonitorParamsHelper.getInstance()
                        .querySourceClick(data.queryId, traceId, "ImagePressFollowUp")
                }
                "image_save" -> {
                    secondInterPopupInstance?.dismiss()
                    ImageUtils.viewHolderDownloadImage(
                        layout.context,
                        layout.imageView.getDrawable(),
                        layout.imageView
                    )
                    layout.logger.info("保存")
                }
                "image_share" -> {
                    secondInterPopupInstance?.dismiss()
                    // Uses UploadUserImageMapFunction here, where handleImagePopSelection uses
                    // UserImageItemFunction.
                    ServiceLoader.findGlobalService(Router::class).from(layout).path("chatShare")
                        .params(fn1(UploadUserImageMapFunction(data))).navigation()
                }
                "image_cancel" -> {
                    secondInterPopupInstance?.dismiss()
                    layout.logger.info("撤回当前图片 position: ${layout.imagePosition}")
                    layout.cancelImage(data)
                }
                "image_change" -> {
                    secondInterPopupInstance?.dismiss()
                    layout.openImagePreviewForGraffiti(data, component, GraffitiSource.CHAT_ENTRY.value)
                    layout.logger.info("指尖改图")
                }
            }
        }

        @JvmStatic
        fun updateContainerSizeFromContent(layout: UploadUserImageViewLayout, content: ImageContent) {
            // Sizes the outer container from the display size that resizeImage stored on the
            // content; values set elsewhere, such as the -1 written by bindData, are passed
            // through as they are.
            layout.updateContainerViewWH(content.displayWidth, content.displayHeight)
        }

        /**
         * 文本上传成功后更新UI
         */
        fun onTextUploadSuccessUi(layout: UploadUserImageViewLayout, content: ImageContent) {
            // Wakes the input state, marks success and redraws before invoking the parent's
            // understanding callback with true. Without a callback, no understanding request is
            // started from here.
            layout.component?.inputPanelControl?.onSwitchInputState(
                MainChatEvent.PictureWakeup
            )
            content.uploadStatus = ImageContent.UploadStatus.UPLOAD_SUCCESS
            layout.updateUI(content)
            
            // 通知父容器执行图片理解
            layout.onImageUnderstandCallback?.invoke(content, true)
        }

        /**
         * Resets every overlay to hidden and the image to full opacity, then shows what the status
         * needs. UPLOAD_FAILED shows the fail view, delete and, unless blocked, retry. UPLOADING
         * shows the spinner at 50% alpha. Any other status shows only the image. The unsafe
         * warning depends only on securityIntercept, so it can appear over any state.
         */
        fun updateUiForContent(layout: UploadUserImageViewLayout, content: ImageContent) {
            // 隐藏所有状态视图
            layout.pvImageProgressBar.visibility = GONE
            layout.ivPictureFailView.visibility = GONE
            layout.ivPictureRetry.visibility = GONE
            layout.ivPictureLoadRetry.visibility = GONE
            layout.ivPictureDelete.visibility = GONE

            layout.imageView.visibility = VISIBLE
            layout.imageView.alpha = 1f
            layout.ivPictureUnsafeWarning.visibility = GONE
            if (content.uploadStatus == ImageContent.UploadStatus.UPLOAD_FAILED) {
                layout.ivPictureRetry.visibility = if (!content.securityIntercept) VISIBLE else GONE
                layout.ivPictureDelete.visibility = VISIBLE
                layout.ivPictureFailView.visibility = VISIBLE
            } else if (content.uploadStatus == ImageContent.UploadStatus.UPLOADING) {
                layout.ivPictureRetry.visibility = GONE
                layout.ivPictureDelete.visibility = GONE
                layout.pvImageProgressBar.visibility = VISIBLE
                layout.imageView.alpha = 0.5f
            }
            if (content.securityIntercept) {
                layout.ivPictureUnsafeWarning.visibility = VISIBLE
            }
        }
    }

    /**
     * Picks the first non-empty of local path, public URL and cloud id; e.g. an image with no
     * local path but a URL loads the URL. Only images without a local path get the network check
     * below.
     */
    fun loadImage(content: ImageContent) {
        val imageUri = when {
            content.imageSourcePath.isNotEmpty() -> content.imageSourcePath
            content.imagePublicUrl.isNotEmpty() -> content.imagePublicUrl
            content.imageCloudId.isNotEmpty() -> content.imageCloudId
            else -> ""
        }
        logger.info("loadImage imageUri: $imageUri")
        if (content.imageSourcePath.isEmpty()) { // 网络图片
            if (!NetworkUtils.isNetworkAvailable(context)) {
                logger.info("loadImage fail: network not available")
                // This flags the bound imageContent field, which need not be the content argument.
                imageContent?.loadFail = true
                // Only text-download images stop here when offline. They get a 195×260dp size on
                // both the image and the fail view, plus the failure UI. Other images still try to
                // load.
                if (content.imageSendType == ImageSendType.DOWNLOAD_IMAGE_WITH_TEXT && userImageItem != null) {
                    val displayWidth = 195 // 默认宽度
                    val displayHeight = 260 // 默认高度
                    resizeImage(imageView, dp2px(displayWidth), dp2px(displayHeight), content, totalImageCount)
                    resizeImage(
                        ivPictureFailView,
                        dp2px(displayWidth),
                        dp2px(displayHeight),
                        content,
                        totalImageCount
                    )
                    uploadFailedUpdateUI(userImageItem!!)
                    return
                }
            }
        }
        UiHandler.post(UploadImageRunnable(this))
        // 单图且已知原始尺寸时先调整尺寸
        if (totalImageCount == 1) {
            // A single image with known source size is sized before loading, so the placeholder
            // already has the final shape.
            if (content.sourceWidth > 0 && content.sourceHeight > 0) {
                resizeImage(imageView, content.sourceWidth, content.sourceHeight, content, totalImageCount)
            }
        }
        // Loads into imageView with a placeholder drawable; LoadImageCallback receives this layout
        // and the content to act on the result.
        ImageUtils.loadImage(
            imageUri,
            getDrawable(R.drawable.bg_user_image_place_holder),
            imageView,
            LoadImageCallback(this, content)
        )
    }

    /** 计算多图并排模式下的图片显示宽高 */
    fun multiImgViewWidth(): Int {
        // 多图场景下，获取动态尺寸
        var newSize = dp2px(74f).toInt()
        // The share scene starts from 64dp tiles instead of 74dp.
        if (component?.scene == ComponentScene.SCENE_CHAT_SHARE.scene) {
            newSize = dp2px(64f).toInt()
        }
        // 获取父容器可用的宽度（减去padding和item之间的间距）
        val activity = context as Activity
        // Casts context to Activity, with the same Activity-context requirement as updateUI.
        val screenWidth = DisplayUtils.getRealScreenWidth(activity)
        val paddingHorizontal = dp2px(24f).toInt() // 左右padding
        val displayWidth = (screenWidth - paddingHorizontal).toInt()
        // 图片之间的间距
        val spacing =
            ConfigHelper.getSelectImageMaxLength() * dp2px(8f).toInt()
        // Example at 1080px width and 3x density with a max of 6 images: 1008 - 6×24 = 864
        // available; six 222px tiles need 1332, so each becomes 864/6 = 144. With a max of 4: 1008
        // - 96 = 912, four tiles need 888, so 222 stays. When availableWidth is not positive, the
        // base size is kept.
        val availableWidth = displayWidth - spacing
        if (availableWidth > 0) {
            // 总宽度超过可用宽度时按最大图片数均分
            val calculatedSize = (availableWidth.toFloat() / ConfigHelper.getSelectImageMaxLength()).toInt()
            val totalWidth = ConfigHelper.getSelectImageMaxLength() * newSize
            if (totalWidth > availableWidth) {
                newSize = calculatedSize
                logger.info(
                    "resizeImage multiple images, adjusted size: $newSize " +
                            "(containerWidth: $availableWidth, totalWidth: $totalWidth)"
                )
            }
        }
        return newSize
    }

    fun resizeImage(
        image: ImageView,
        w: Int,
        h: Int,
        content: ImageContent,
        totalCount: Int
    ) {
        logger.info(
            "resizeImage w: $w h: $h totalCount: $totalCount"
        )
        // Changes the view's own layout params and writes the result into
        // content.displayWidth/Height, which updateContainerSizeFromContent reads.
        val lp = image.layoutParams
        // With several images, the tiles are square and center-cropped, and w and h are ignored.
        if (totalCount > 1) {
            // 多图场景下，获取动态尺寸
            var newSize = dp2px(74f).toInt()
            if (component?.scene == ComponentScene.SCENE_CHAT_SHARE.scene) {
                newSize = dp2px(64f).toInt()
            }
            // 向上查找父容器：位于 WrapFlowLayout 中时使用动态计算的尺寸
            val parent = this.parent
            var isShareScene = false
            var currentView = parent as? View
            while (currentView != null) {
                if (currentView is WrapFlowLayout) {
                    isShareScene = true
                    break
                } else if (currentView is RecyclerView) {
                    break
                }
                currentView = currentView.parent as? View
            }
            if (isShareScene) {
                newSize = multiImgViewWidth()
            }
            logger.info("resizeImage multiple images, using fixed size: $newSize")
            lp.width = newSize
            lp.height = newSize
            image.layoutParams = lp
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            content.displayWidth = lp.width
            content.displayHeight = lp.height
            image.requestLayout()
            return
        }

        // Square sources, including 0×0, get the 240dp square.
        if (w == h) {
            logger.info("resizeImage w == h")
            lp.height = IMAGE_EXPECTED_SIZE
            lp.width = IMAGE_EXPECTED_SIZE
            image.layoutParams = lp
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            content.displayWidth = lp.width
            content.displayHeight = lp.height
            return
        }

        // Landscape: the width is fixed at 240dp and the height follows the aspect ratio, with a
        // 120dp floor. At 3x density (720 and 360px), a 4000×3000 source gives 3000×720/4000 =
        // 540px, while 4000×1000 gives 180 and is raised to 360.
        if (w > h) {
            lp.width = IMAGE_EXPECTED_SIZE
            val indexH = h * lp.width / w

            if (indexH < IMAGE_MIN_SIZE) {
                logger.info(
                    "resizeImage w > h | indexH < IMAGE_MIN_SIZE: $indexH"
                )
                lp.height = IMAGE_MIN_SIZE
                image.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                logger.info(
                    "resizeImage w > h | indexH >= IMAGE_MIN_SIZE: $indexH"
                )
                lp.height = indexH
                image.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            content.displayWidth = lp.width
            content.displayHeight = lp.height
        } else {
            // Portrait mirrors it: the height is 240dp and the width follows the ratio, with a
            // 120dp floor. For example, 1000×3000 at 3x gives 1000×720/3000 = 240px, which is
            // raised to 360.
            lp.height = IMAGE_EXPECTED_SIZE
            val indexW = w * lp.height / h

            if (indexW < IMAGE_MIN_SIZE) {
                logger.info(
                    "resizeImage h > w | indexW < IMAGE_MIN_SIZE: $IMAGE_MIN_SIZE"
                )
                lp.width = IMAGE_MIN_SIZE
                image.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                logger.info(
                    "resizeImage h > w | indexW >= IMAGE_MIN_SIZE: $indexW"
                )
                lp.width = indexW
                image.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            content.displayWidth = lp.width
            content.displayHeight = lp.height
        }
        logger.info("after resizeImage lp.width: ${lp.width} lp.height: ${lp.height}")
        image.layoutParams = lp
        image.requestLayout()
    }

    /**
     * "album" logs the album-select click; any other type logs the photo-select click. Both carry
     * the URL.
     */
    fun spmImageFromType(type: String, url: String) {
        val params = HashMap<String, String>()
        params.put(
            PerfMonitorConst.SPM_SELECT_IMAGE_URL,
            url
        )
        if (type == "album") {
            LPSpmUtil.click(
                PerfMonitorConst.SPM_CODE_SELECT_IMAGE_FROM_ALBUM,
                params
            )
        } else {
            LPSpmUtil.click(
                PerfMonitorConst.SPM_CODE_SELECT_IMAGE_FROM_PHOTO,
                params
            )
        }
    }

    /**
     * Only the outer container changes here; the sizes of imageView and the fail view are left
     * alone.
     */
    fun updateContainerViewWH(width: Int, height: Int) {
        logger.info("updateContainerViewWH width: $width height: $height")
        val userImageContainer = userInputImageContainer.layoutParams
        userImageContainer.width = width
        userImageContainer.height = height
        userInputImageContainer.layoutParams = userImageContainer
    }

    /**
     * Binds a new upload callback to this layout and the given item, replacing any earlier one.
     */
    fun initImageUploadCallback(data: UserImageItem) {
        imageUploadCallback = InitImageUploadCallback(this, data)
    }

    /**
     * The other methods read the fields this sets. Each call replaces the content, item,
     * component, callbacks and position from any earlier bind, while imageId, isRetryClick and
     * imageUploadCallback carry over until reassigned.
     */
    fun bindData(
        imageContent: ImageContent,
        userImageItem: UserImageItem,
        component: ListComponent,
        hasText: Boolean,
        totalImageCount: Int = 1,
        onImageRemove: ((Int) -> Unit)? = null,
        position: Int = -1,
        onImageUnderstand: ((ImageContent, Boolean) -> Unit)? = null
    ) {
        this.imageContent = imageContent
        this.userImageItem = userImageItem
        this.component = component
        this.hasText = hasText
        this.totalImageCount = totalImageCount
        this.onImageRemoveCallback = onImageRemove
        this.imagePosition = position
        this.onImageUnderstandCallback = onImageUnderstand
        
        if (totalImageCount == 1) {
            // 单图时根据是否带文本调整右下角圆角
            val hasText = this.hasText
            val cornerRadiusDp = if (hasText) 4f else 12f
            imageView.setRightBottomCornerRadiusDp(cornerRadiusDp)
            ivPictureFailView.setRightBottomCornerRadiusDp(cornerRadiusDp)

            // 调整删除按钮的尺寸
            val deleteButtonSizeDp = 27
            // Single images use a 27dp delete button; multi-image tiles use 24dp.
            ivPictureDelete.layoutParams.width = dp2px(deleteButtonSizeDp)
            ivPictureDelete.layoutParams.height = dp2px(deleteButtonSizeDp)
            ivPictureDelete.requestLayout()
            
        } else {
            ivPictureDelete.layoutParams.width = dp2px(24)
            ivPictureDelete.layoutParams.height = dp2px(24)
            ivPictureDelete.requestLayout()
        }

        // 多图模式下同一张图片已有云端ID时直接复用
        val imageCloudIdOfData = imageContent.imageCloudId
        // Reuse path: a multi-image view rebound to the same non-empty cloud id skips loading and
        // uploading, and only redraws and resizes. It also skips setupClickListeners, so the
        // listeners from the earlier bind stay in place with that bind's objects.
        if (imageId == imageCloudIdOfData && !TextUtils.isEmpty(imageCloudIdOfData) && totalImageCount > 1) {
            logger.info(
                "loadImage bindData imageId=" + imageCloudIdOfData + ", url=" + imageContent.imagePublicUrl
            )
            updateUI(imageContent)
            updateContainerViewWH(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            resizeImage(imageView, imageContent.sourceWidth, imageContent.sourceHeight, imageContent, totalImageCount)
            return
        }
        
        // 单图且已加载过图片时清空显示尺寸，以便重新计算
        if (totalImageCount == 1 && imageView.drawable != null && imageContent.sourceWidth > 0 && imageContent.sourceHeight > 0) {
            logger.info("loadImage bindData: recalculate size for single image (from multiple to single)")
            imageContent.displayWidth = -1
            imageContent.displayHeight = -1
        }

        // imageId changes only here, after the reuse check has compared against the previous
        // value.
        imageId = imageCloudIdOfData

        val iconTransitionName = imageId + userImageItem.itemId
        imageView.transitionName = iconTransitionName
        
        // 如果是多图模式，设置固定尺寸
        if (totalImageCount > 1) {
            // Fixed square tiles from multiImgViewWidth. resizeImage can later pick a different
            // size for the same view, depending on its parent.
            val imageLayoutParams = imageView.layoutParams
            val size = multiImgViewWidth()
            imageLayoutParams.height = size
            imageLayoutParams.width = size
            imageView.layoutParams = imageLayoutParams
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageContent.displayWidth = imageLayoutParams.width
            imageContent.displayHeight = imageLayoutParams.height
            imageView.requestLayout()
        } else {
            // 单图模式：使用 WRAP_CONTENT 让图片自己决定大小
            updateContainerViewWH(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        try {
            logger.info("loadImage bindData")
            // 单图模式下，加载前清空显示尺寸
            if (totalImageCount == 1) {
                logger.info("loadImage bindData: clear cache for single image resize")
                imageContent.displayWidth = -1
                imageContent.displayHeight = -1
            }
            // Loading runs before the upload decision, so the local picture can show while it
            // uploads.
            loadImage(imageContent)
            // A drawable already present means this view showed a picture before. It is resized
            // now rather than in the load callback, and UploadImageContentRunnable is posted to
            // the view's message queue.
            if (imageView.drawable != null && imageContent.sourceWidth > 0 && imageContent.sourceHeight > 0) {
                // 已有图片时重新调整一次尺寸
                logger.info("loadImage bindData: recalculate size for single image")
                resizeImage(imageView, imageContent.sourceWidth, imageContent.sourceHeight, imageContent, totalImageCount)
                resizeImage(
                    ivPictureFailView,
                    imageContent.sourceWidth,
                    imageContent.sourceHeight,
                    imageContent,
                    totalImageCount
                )
                imageView.requestLayout()
                imageView.post(UploadImageContentRunnable(this, imageContent))
            }
        } catch (throwable: Throwable) {
            // Any failure while loading or resizing is logged, and binding goes on to the upload
            // step.
            logger.error("loadImage error: $throwable")
        }
        logger.info("loadImage imageContent.imageCloudId=" + imageContent.imageCloudId)
        if (imageContent.imageCloudId.isEmpty()) {
            logger.info("loadImage bindData firstRender")
            initImageUploadCallback(userImageItem)
        }
        
        // 判断是否需要上传：imageCloudId为空且未上传失败
        val needUpload = imageContent.imageCloudId.isEmpty() && imageContent.uploadStatus != ImageContent.UploadStatus.UPLOAD_FAILED
        if (needUpload) {
            logger.info("loadImage bindData start upload")
            component.chatService.processLastMessage(true, true)
            component.inputPanelControl?.onSwitchInputState(MainChatEvent.UserUploadPicture)
            uploadImage(imageContent)
        }
        
        // 设置点击事件
        setupClickListeners(userImageItem, component, imageContent)
        
        // 更新UI状态以反映上传状态
        updateUI(imageContent)
    }

    /**
     * 设置各种点击事件监听器
     */
    fun setupClickListeners(item: UserImageItem, component: ListComponent, data: ImageContent) {
        // Each listener object gets this layout plus the data it needs, and the click listeners
        // are debounced. A full bind sets them again with the current item, component and content.
        setOnLongClickListenerWithEvent(
            imageView,
            LongClickListener(this, data, item, component)
        )
        setOnClickListenerWithDebounce(ivPictureDelete, UploadImageClickListener(this, item))
        setOnClickListenerWithDebounce(imageView, UploadUserImageItemClickListener(this, data, item, component))
        setOnClickListenerWithDebounce(ivPictureRetry, UploadImageListClickListener(this, data, component))
        setOnClickListenerWithDebounce(ivPictureLoadRetry, UploadImageClickListener2(this, data))
    }

    /**
     * Builds the long-press menu by scene. Main chat offers save and withdraw, and for a single
     * image also animate, plus graffiti unless the item came from a new session. The AIGC creative
     * and flash-app creation scenes offer save and withdraw; any other scene offers only save.
     * Share is appended for a finished main-chat query that did not come back from sharing.
     */
    fun initUserImagePopView(
        data: UserImageItem,
        component: ListComponent
    ) {
        val secondInterPopupInstance = SecondInterPopupInstance.getInstance(context)
        val initData = mutableListOf<SecondaryInteractionOptionItem>()
        if (component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            if (totalImageCount > 1) {
                initData.add(
                    SecondaryInteractionOptionItem(
                        "image_save",
                        "保存",
                        R.drawable.icon_popview_downloader
                    )
                )
                initData.add(
                    SecondaryInteractionOptionItem(
                        "image_cancel",
                        "撤回",
                        R.drawable.icon_popview_cancel
                    )
                )
            } else {
                initData.add(
                    SecondaryInteractionOptionItem(
                        "image_save",
                        "保存",
                        R.drawable.icon_popview_downloader
                    )
                )
                initData.add(
                    SecondaryInteractionOptionItem(
                        "image_cancel",
                        "撤回",
                        R.drawable.icon_popview_cancel
                    )
                )
                initData.add(
                    SecondaryInteractionOptionItem(
                        "image_video",
                        "动起来",
                        R.drawable.icon_creative_video
                    )
                )
                if (!data.fromNewSession) {
                    initData.add(
                        SecondaryInteractionOptionItem(
                            "image_change",
                            "指尖改图",
                            R.drawable.icon_graffiti
                        )
                    )
                }
            }
        } else if (component.scene == ComponentScene.SCENE_AIGC_CREATIVE.scene || component.scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_save",
                    "保存",
                    R.drawable.icon_popview_downloader
                )
            )
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_cancel",
                    "撤回",
                    R.drawable.icon_popview_cancel
                )
            )
        } else {
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_save",
                    "保存",
                    R.drawable.icon_popview_downloader
                )
            )
        }
        val currentSectionComplete = isCurrentSectionComplete(data.queryId)
        if (currentSectionComplete && data.fromSource != FromSource.SHARE_BACK.value && component?.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            logger.info("queryId: ${data.queryId} is already completed")
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_share",
                    "分享",
                    R.drawable.ic_image_share
                )
            )
        }

        secondInterPopupInstance?.initPopup(initData)
        // UploadImageOptionFunction is cast through fn1 to the popup's selection listener type.
        secondInterPopupInstance?.setOnItemSelectedListener(fn1(UploadImageOptionFunction(this, secondInterPopupInstance, data, component)))
    }

    /**
     * False when the component, the list or the section is missing; otherwise the answer comes
     * from SectionHelper.
     */
    fun isCurrentSectionComplete(queryId: String): Boolean {
        val section = component?.listContainer?.getSectionById(queryId)
        return section != null && SectionHelper.isSectionCompleteAndHasFooter(section)
    }

    /**
     * 初始化带结果图片的长按菜单
     */
    fun initUserImagePopWithResultView(
        data: UserImageItem,
        component: ListComponent
    ) {
        // Same structure for images that have a result. Main chat always offers save, ask, animate
        // and graffiti, with no withdraw and no single/multi split. The other scenes match
        // initUserImagePopView.
        val secondInterPopupInstance = SecondInterPopupInstance.getInstance(context)
        val initData = mutableListOf<SecondaryInteractionOptionItem>()
        if (component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            // 保存、追问、动起来、指尖改图
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_save",
                    "保存",
                    R.drawable.icon_popview_downloader
                )
            )
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_quote",
                    "追问",
                    R.drawable.icon_text_pop_ask
                )
            )
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_video",
                    "动起来",
                    R.drawable.icon_creative_video
                )
            )
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_change",
                    "指尖改图",
                    R.drawable.icon_graffiti
                )
            )
        } else if (component.scene == ComponentScene.SCENE_AIGC_CREATIVE.scene || component.scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_save",
                    "保存",
                    R.drawable.icon_popview_downloader
                )
            )
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_cancel",
                    "撤回",
                    R.drawable.icon_popview_cancel
                )
            )
        } else {
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_save",
                    "保存",
                    R.drawable.icon_popview_downloader
                )
            )
        }

        val currentSectionComplete = isCurrentSectionComplete(data.queryId)
        if (currentSectionComplete && data.fromSource != FromSource.SHARE_BACK.value && component?.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            logger.info("queryId: ${data.queryId} is already completed")
            initData.add(
                SecondaryInteractionOptionItem(
                    "image_share",
                    "分享",
                    R.drawable.ic_image_share
                )
            )
        }
        secondInterPopupInstance?.initPopup(initData)
        // UploadImageFunction is the result-menu counterpart of UploadImageOptionFunction, cast
        // through fn1 in the same way.
        secondInterPopupInstance?.setOnItemSelectedListener(fn1(UploadImageFunction(this, secondInterPopupInstance, data, component)))
    }

    /**
     * 指尖改图：打开图片预览并进入涂鸦。
     */
    fun openImagePreviewForGraffiti(
        data: UserImageItem,
        component: ListComponent,
        graffitiSource: Int = GraffitiSource.CHAT_ENTRY.value
    ) {
        // Only uploaded images are previewed; when there are none, the call does nothing.
        val imageList = data.imageList
            .filter { it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS }
        if (imageList.isEmpty()) return

        val successfulImages: List<ImageInfo> = imageList.map { ic ->
            ImageInfo().apply {
                imageUrl = ic.imagePublicUrl
                imageUriString = ic.imageSourceUri.toString()
                imagePathString = ic.imageSourcePath
                sceneCode = data.sceneCode
                imageCloudId = ic.imageCloudId
                sourceWidth = ic.sourceWidth
                sourceHeight = ic.sourceHeight
                queryId = data.queryId
                sessionId = data.sessionId
            }
        }

        val dataRef = RefChatContent().apply {
            itemId = ""
            queryId = data.queryId
            sessionId = data.sessionId
            source = "query"
            attachmentList = ArrayList(imageList.map { ic ->
                RefAttachment().apply {
                    fileId = ic.imageCloudId
                    fileUrl = ic.imagePublicUrl
                }
            })
        }
        val refContent = JsonUtil.toJson(dataRef)
        // Reads the imageId property, because the local copy is declared on the next line. The
        // name matches the transitionName set in bindData.
        val iconTransitionName = imageId + data.itemId
        val imageId = this.imageId
        // Multi-image: the position in the filtered list found by cloud id, else imagePosition.
        // Single image: imagePosition goes into the launch map, while previewPhoto below opens at
        // 0.
        val clickedIndex = if (totalImageCount > 1) {
            imageList.indexOfFirst { it.imageCloudId == imageContent?.imageCloudId }
                .takeIf { it >= 0 } ?: imagePosition
        } else imagePosition

        val lifecycleOwner = component.componentContext.lifecycleOwner
        val fragment = lifecycleOwner as? Fragment
        // The launch map adds autoEnterGraffiti, which the tap preview in onImageClick does not
        // set.
        if (fragment != null && component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            // 指尖改图入口：隐藏工具栏下载并自动进入涂鸦
            val previewParams = GraffitiPreviewParams.buildLaunchMap(true, true, data.itemId, clickedIndex, graffitiSource, false)
                .apply {
                    put("hideToolbarDownload", "true")
                    put("autoEnterGraffiti", "true")
                }
            PhotoHelper.previewPhotoForGraffitiResult(
                ArrayList<ImageInfo>(successfulImages),
                clickedIndex,
                fragment,
                iconTransitionName,
                sharedElementView = imageView,
                refChatContent = refContent,
                needWatermark = false,
                style = PreviewStyle.STYLE_FULL.value,
                graffitiParamsExtras = previewParams
            )
        } else {
            val showStyle = PreviewStyle.STYLE_FULL.value
            // Outside a Fragment host in main chat, several images open the multi-photo preview
            // and one image opens the single-photo preview, both in full style with toolbar
            // download hidden.
            if (totalImageCount > 1) {
                PhotoHelper.previewMultiPhoto(
                    ArrayList<ImageInfo>(successfulImages),
                    clickedIndex,
                    context,
                    iconTransitionName,
                    imageId,
                    imageView,
                    refChatContent = refContent,
                    needWatermark = false,
                    style = showStyle,
                    graffitiParamsExtras = GraffitiPreviewParams.extrasGraffitiPreviewEnabled().toMutableMap().apply {
                        put("hideToolbarDownload", "true")
                    }
                )
            } else {
                PhotoHelper.previewPhoto(
                    ArrayList<ImageInfo>(successfulImages),
                    0,
                    context,
                    iconTransitionName,
                    imageView,
                    refChatContent = refContent,
                    needWatermark = false,
                    style = showStyle,
                    graffitiParamsExtras = GraffitiPreviewParams.extrasGraffitiPreviewEnabled().toMutableMap().apply {
                        put("hideToolbarDownload", "true")
                    }
                )
            }
        }
    }
}
