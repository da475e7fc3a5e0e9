/*
 * Connects image picking and camera capture to the chat list. Pick and capture requests are posted
 * to the UI thread, 300 ms later when the keyboard is open. They are handed to a
 * PhotoSelectHelper, whose result callbacks come back to the overrides here. A result either goes
 * into the input panel's upload panel or becomes an image Message. That message is sent plainly
 * through the Messenger service, or as an image-with-text message through the list component when
 * the request map carries queryText or richQueryScene. Per-request send and cancel callbacks, the
 * camera query map and the camera source wait in pending fields until a result or a cancel reads
 * and clears them. The companion holds the bodies of the posted tasks.
 */
package com.pelrilia.leopard.chat.list

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.input.ImageSource
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.InputPanelResourceControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeOverlayHelper
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.util.CreateWorldSourceMap
import com.pelrilia.leopard.chat.util.PageSource
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.framwork.BaseComponent
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.aigc.component.AigcListEmptyCallback
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UiHandler
import kotlin.reflect.KClass
import com.pelrilia.leopard.chat.input.uploadPanelImageCount
import com.pelrilia.leopard.chat.lui.api.section

/**
 * Registered as IMultiImageComponent and InputPanelResourceControl (see defineServices).
 * onImageSendTriggered fires just before a non-empty selection or capture is sent.
 * onImageCountChanged receives the new image count after sends and cancellations.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MultiImageComponent(
    private var listComponent: ListComponent,
    private var onImageSendTriggered: (() -> Unit)? = null,
    private var onImageCountChanged: ((Int) -> Unit)? = null
) : BaseComponent(), IMultiImageComponent, InputPanelResourceControl, PhotoSelectHelper.PhotoSelectCallback {
    /**
     * The !! throws during construction if no global Logger service is registered.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("PhotoSelectHelper")
    /**
     * Single-path fallback that createMessage reads only when photoPaths is empty; here it is only
     * ever reset to "" by clearImagePath.
     */
    private var photoPath: String = ""
    /**
     * The paths the next createMessage turns into ImageContent entries. Each result handler
     * replaces the list, and clearImagePath empties it after a send.
     */
    private var photoPaths: ArrayList<String> = ArrayList()
    /**
     * "album" for picker results and direct sends, "photo" for camera captures, "" after
     * clearImagePath; copied into each ImageContent.imageFromType.
     */
    private var photoFromType: String = ""
    private var photoSelectHelper: PhotoSelectHelper? = null
    // 暂存回调和数据
    private var pendingSelectSendCallback: (() -> Unit)? = null
    /**
     * Invoked by onSelectCancel before the pending state is cleared; onTakePhotoWithAction sets it
     * to null, so that camera flow has no cancel hook.
     */
    private var pendingSelectCancelCallback: (() -> Unit)? = null
    /**
     * Set only by the two camera entry points; dispatchCameraCaptured reads it to decide whether
     * the capture goes out with query text.
     */
    private var pendingCameraQueryMap: HashMap<String, String>? = null
    /**
     * Camera source of the pending onTakePhotoWithAction request, later passed to
     * ImageSource.resolveCameraResult; onTakePhotoWithCallback sets it to null.
     */
    private var pendingCameraSource: String? = null
    init {
        // 在构造函数中初始化 photoSelectHelper
        if (photoSelectHelper == null) {
            // The field is declared null, so the helper is created once per component with this
            // component as its result callback.
            photoSelectHelper = PhotoSelectHelper(this@MultiImageComponent)
        }
    }

    /**
     * Service interfaces other components can look up through componentContext.findService to
     * reach this instance.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(IMultiImageComponent::class, InputPanelResourceControl::class)
    }

    /** The input panel's upload tile: the picked photos go to its upload panel (onPhotoSelectSuccess), not to the chat. */
    override fun triggerImagePickerLauncher() {
        // Album limit for the panel: config max minus images already in the upload panel, clamped
        // to at least 1. With a max of 9, 3 in the panel gives 6, and 9 or 12 in the panel gives
        // 1. coerceIn throws if the config max is below 1.
        val maxOnce = ConfigHelper.getSelectImageMaxLength()
        val inPanel = componentContext.findService(InputPanelControl::class)?.uploadPanelImageCount ?: 0
        // The two map entries make onPhotoSelectSuccess route the result to the upload panel and
        // tag it as an inside-album source.
        onSelectPictureWithParam(
            (maxOnce - inPanel).coerceIn(1, maxOnce),
            hashMapOf("input_panel_upload_mode" to "true", "image_source" to ImageSource.ALBUM_INSIDE.value)
        )
    }

    override fun <DATA : Any?> bindData(data: DATA) {

    }

    fun getPhotoFromType(): String {
        return photoFromType
    }

    fun getPhotoPath(): String {
        return photoPath
    }

    /**
     * Picker result handler. The upload-mode branch returns early. Otherwise pending callbacks are
     * consumed, the input state switches, and the selection is sent with query text or as a plain
     * image message.
     */
    override fun onPhotoSelectSuccess(paths: ArrayList<String>, map: HashMap<String, String>) {
        logger.info("onPhotoSelectSuccess photoPaths ${paths}")

        // SPM: 相册选择后发送（仅当有图片时上报）
        if (paths.isNotEmpty()) {
            // The album-send click is reported only for a non-empty selection.
            var inputPanelControl = componentContext.findService(InputPanelControl::class)
            // The scene is "" when no InputPanelControl service is found; extra panel parameters
            // are merged over the base map.
            val spmParams = hashMapOf<String, String>("scene" to (inputPanelControl?.getTrackingScene() ?: ""))
            inputPanelControl?.buildExpandSpmParams()?.let { spmParams.putAll(it) }
            LPSpmUtil.click(PerfMonitorConst.SPM_CODE_ALBUM_SEND, spmParams)
        }

        // Stored before the mode check, so the upload-mode branch also replaces photoPaths even
        // though it sends nothing.
        this@MultiImageComponent.photoPaths = paths
        photoFromType = "album"

        // Check for input panel upload mode — add to panel instead of sending directly
        if (map["input_panel_upload_mode"] == "true") {
            // This branch leaves the pending callbacks as they are and does not call
            // onImageSendTriggered or onImageCountChanged.
            logger.info("onPhotoSelectSuccess: input panel upload mode, add to panel instead of sending")
            val inputPanelControl = componentContext.findService(InputPanelControl::class)
            val imageSource = map["image_source"]
            inputPanelControl?.addImagesToUploadPanel(paths, null, imageSource)
            inputPanelControl?.showImageUploadPanelIfNeeded()
            // A pending creative prompt, if any, is posted into the input box next to the panel
            // images; the return value is not used here.
            applyPendingCreativePromptStartImageIfAny()
            return
        }

        // The send callback and count updates run only for a non-empty selection. The pending
        // callbacks are cleared before this either way.
        val sendCallback = pendingSelectSendCallback
        // The send callback is read into a local first, so it can still run after the pending
        // fields are cleared.
        clearPendingSelectCallbacks()
        if (paths.isNotEmpty()) {
            onImageSendTriggered?.invoke()
            onImageCountChanged?.invoke(paths.size)
            sendCallback?.invoke()
        }
        // True only when a pending prompt was consumed and an input panel existed; the text is
        // then posted into the edit box.
        val passedCreativePrompt = applyPendingCreativePromptStartImageIfAny()

        // Posted, so the input-state switch runs as a separate UI task after this callback
        // returns.
        UiHandler.post { switchInputToPictureAfterSelect(this) }
        // The query-text route wins whenever queryText or richQueryScene is non-empty; the plain
        // image route below needs at least one path.
        if (shouldSendWithQueryText(map)) {
            logger.info("onPhotoSelectSuccess, queryText=${map["queryText"]}, richQueryScene=${map["richQueryScene"]}")
            sendMessageWithQueryTextInternal(paths, map)
        } else if (paths.isNotEmpty()) {
            if (passedCreativePrompt) {
                // The 200 ms delay places the send after the prompt-text task posted by
                // applyPendingCreativePromptStartImageIfAny.
                UiHandler.postDelayed({ sendImgMessageNow(this) }, 200)
            } else {
                // sendImgMessage itself posts, so the message is built from photoPaths when that
                // UI task runs.
                sendImgMessage()
            }
        }
    }

    /**
     * Defaults: empty action and not an album result.
     */
    override fun onCameraSelectSuccess(path: String) {
        onCameraSelectSuccess(path, "", false)
    }

    /**
     * Same as the three-argument form with isAlbumResult false.
     */
    override fun onCameraSelectSuccess(path: String, action: String) {
        onCameraSelectSuccess(path, action, false)
    }

    /**
     * Camera result handler. path may be a JSON array of paths or one plain path. The capture is
     * reported, then either added to the panel in thumb mode or sent through
     * dispatchCameraCaptured.
     */
    override fun onCameraSelectSuccess(path: String, action: String, isAlbumResult: Boolean) {
        logger.info("onCameraSelectSuccess photoPath $path action=$action")
        // Example: a path text holding a JSON array of "/a.jpg", "" and "/b.jpg" gives [/a.jpg,
        // /b.jpg] after empty items are filtered out. "/c.jpg" gives [/c.jpg]. An empty array or
        // unparsable text falls back to the whole string as one path.
        val sourcePaths = path.trim().takeIf { it.startsWith("[") }?.let {
            (runCatching { JSON.parseArray(path, String::class.java)?.filter { item -> !TextUtils.isEmpty(item) } }
                .onFailure { logger.info("onCameraSelectSuccess parse multi paths failed: $it") }
                .getOrNull() as ArrayList<String>?)
                ?.takeIf { paths -> paths.isNotEmpty() }
        } ?: arrayListOf(path)
        // Resolved from the pending camera source and whether the result came from the album; the
        // value may be null.
        val imageSource = ImageSource.resolveCameraResult(pendingCameraSource, isAlbumResult)?.value

        // SPM: 相机拍照完成
        val inputPanelControl = componentContext.findService(InputPanelControl::class)
        // The action is reported as received, "" for the one-argument overload.
        val spmParams = hashMapOf<String, String>(
            "scene" to (inputPanelControl?.getTrackingScene() ?: ""),
            "action" to action
        )
        inputPanelControl?.buildExpandSpmParams()?.let { spmParams.putAll(it) }
        // The capture click is reported before routing, so it is sent for both thumb-mode and send
        // paths.
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_CAMERA_CAPTURE, spmParams)

        // Camera result in thumb mode — add to panel instead of sending directly
        if (inputPanelControl?.isCameraResultForThumbMode() == true) {
            // In thumb mode the pending callbacks are dropped unrun, and photoPaths is not
            // touched.
            clearPendingSelectCallbacks()
            inputPanelControl?.addImagesToUploadPanel(sourcePaths, action, imageSource)
            inputPanelControl?.showImageUploadPanelIfNeeded()
            return
        }

        // The send path stores the paths, notifies listeners and consumes the pending send
        // callback and query map.
        dispatchCameraCaptured(sourcePaths)
    }

    /**
     * Scans the last list section for UserImageItems that are neither history nor hasNewQuery, and
     * counts their images whose status is not UPLOAD_FAILED. Each match overwrites the count, so
     * the last match wins. For example, 3 images with 1 failed gives 2. With no section or no
     * match the result is 0.
     */
    fun getCurrentUploadImageCount(): Int {
        val lastSection = SectionHelper.getLastSection(listComponent.listContainer)
        var currentImageListCount = 0
        if (lastSection != null) {
            logger.info("photoSelectHelper.onSelectPicture lastSection: $lastSection")
            lastSection.getItems().forEach { item ->
                if (item is UserImageItem) {
                    // Items already sent as history, or followed by a newer query, do not count as
                    // the pending image item.
                    if (item.history || item.hasNewQuery) {

                    } else {
                        val imageList = ArrayList<ImageContent>()
                        // add any image that hasn't failed to upload
                        item.imageList.forEach { image ->
                            if (image.uploadStatus != ImageContent.UploadStatus.UPLOAD_FAILED) {
                                imageList.add(image)
                            }
                        }
                        currentImageListCount = imageList.size
                    }
                }
            }
        }
        return currentImageListCount
    }

    /**
     * Same scan and counting rule as getCurrentUploadImageCount, exposed through the service
     * interface.
     */
    override fun getCurrentImageListCount(): Int {
        val lastSection = SectionHelper.getLastSection(listComponent.listContainer)
        var currentImageListCount = 0
        if (lastSection != null) {
            logger.info("photoSelectHelper.onSelectPicture lastSection: $lastSection")
            lastSection.getItems().forEach { item ->
                if (item is UserImageItem) {
                    if (item.history || item.hasNewQuery) {

                    } else {
                        val imageList = ArrayList<ImageContent>()
                        // add any image that hasn't failed to upload
                        item.imageList.forEach { image ->
                            if (image.uploadStatus != ImageContent.UploadStatus.UPLOAD_FAILED) {
                                imageList.add(image)
                            }
                        }
                        currentImageListCount = imageList.size
                    }
                }
            }
        }
        return currentImageListCount
    }

    /**
     * Returns the last section as soon as it holds any pending UserImageItem. The return inside
     * forEach is a non-local return, because forEach is inline.
     */
    fun findNotSendMsgLastSection(): LuiSection? {
        val lastSection = SectionHelper.getLastSection(listComponent.listContainer)
        if (lastSection != null) {
            logger.info("photoSelectHelper.onSelectPicture lastSection: $lastSection")
            lastSection.getItems().forEach { item ->
                if (item is UserImageItem) {
                    if (item.history || item.hasNewQuery) {

                    } else {
                        return lastSection
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the first pending UserImageItem in the last section, whereas the count methods keep
     * the last match's count.
     */
    fun findNotSendMsgImageData(): UserImageItem? {
        val lastSection = SectionHelper.getLastSection(listComponent.listContainer)
        if (lastSection != null) {
            logger.info("photoSelectHelper.onSelectPicture lastSection: $lastSection")
            lastSection.getItems().forEach { item ->
                if (item is UserImageItem) {
                    if (item.history || item.hasNewQuery) {

                    } else {
                        return item
                    }
                }
            }
        }
        return null
    }

    /**
     * A plain pick request drops any pending state. photoNumber ≤ 0 later becomes the config max
     * in runImageTask, which also passes an empty map, so the result takes the plain send route.
     */
    override fun onSelectPicture(photoNumber: Int) {
        logger.info("photoSelectHelper.onSelectPicture photoNumber: $photoNumber")
        clearPendingSelectCallbacks()
        // The 300 ms delay applies only while the keyboard is open; 0 when it is closed.
        UiHandler.postDelayed({ runImageTask(photoNumber, this) }, if (KeyboardWatcher.getInstance().keyboardClosed) 0 else 300)
    }

    /**
     * Only the send and cancel callbacks are replaced; any pending camera map or source stays
     * until a result or cancel clears them.
     */
    override fun onSelectPictureWithCallback(photoNumber: Int, map: HashMap<String, String>, onSend: (() -> Unit)?, onCancel: (() -> Unit)?) {
        logger.info("photoSelectHelper.onSelectPictureWithCallback photoNumber: $photoNumber")
        pendingSelectSendCallback = onSend
        pendingSelectCancelCallback = onCancel
        UiHandler.postDelayed({ handleBatchResult(photoNumber, this, map) }, if (KeyboardWatcher.getInstance().keyboardClosed) 0 else 300)
    }

    /**
     * The map is forwarded to the picker and returned with the result, which is how upload mode
     * and query text reach onPhotoSelectSuccess.
     */
    override fun onSelectPictureWithParam(photoNumber: Int, map: HashMap<String, String>) {
        logger.info("photoSelectHelper.onSelectPicture photoNumber: $photoNumber")
        clearPendingSelectCallbacks()
        UiHandler.postDelayed({ selectPictureWithParamNow(photoNumber, this, map) }, if (KeyboardWatcher.getInstance().keyboardClosed) 0 else 300)
    }

    /**
     * The cancel callback runs before the pending fields are cleared, so it sees the state as it
     * was during the request.
     */
    override fun onSelectCancel(map: HashMap<String, String>) {
        logger.info("onSelectCancel")
        pendingSelectCancelCallback?.invoke()
        clearPendingSelectCallbacks()
        // 相册关闭时清理拍图后暂存的 prompt
        NewSessionCreativeOverlayHelper.clearPendingPromptAfterImage()
        // Only logs when the list is empty; nothing else depends on it.
        if (SectionHelper.isLuiListEmpty(componentContext)) {
            logger.info("onSelectCancel list is empty");
        }
    }

    /**
     * A plain camera request drops pending state before posting the capture.
     */
    override fun onTakePhoto() {
        clearPendingSelectCallbacks()
        triggerTakePhoto()
    }

    /**
     * Does not clear pending fields, so onTakePhotoWithCallback can set them first and keep them
     * through the capture.
     */
    fun triggerTakePhoto() {
        UiHandler.postDelayed({ takePhotoNow(this) }, if (KeyboardWatcher.getInstance().keyboardClosed) 0 else 300)
    }

    /**
     * Pending state is set before the delayed launch so the result handler can read it; onCancel
     * is not offered here.
     */
    override fun onTakePhotoWithAction(action: String, enableNewUi: Boolean, cameraSource: String, map: HashMap<String, String>, hideCameraTab: Boolean, onSend: (() -> Unit)?) {
        pendingSelectSendCallback = onSend
        pendingSelectCancelCallback = null
        pendingCameraQueryMap = map
        pendingCameraSource = cameraSource
        // takePhotoWithActionNow appends the album limit to cameraSource, while
        // pendingCameraSource keeps the raw value.
        UiHandler.postDelayed({ takePhotoWithActionNow(this, action, enableNewUi, cameraSource, hideCameraTab) }, if (KeyboardWatcher.getInstance().keyboardClosed) 0 else 300)
    }

    /**
     * The query map passed here lets a capture later go out as an image-with-text message via
     * dispatchCameraCaptured.
     */
    override fun onTakePhotoWithCallback(map: HashMap<String, String>, onSend: (() -> Unit)?, onCancel: (() -> Unit)?) {
        logger.info("onTakePhotoWithCallback")
        pendingSelectSendCallback = onSend
        pendingSelectCancelCallback = onCancel
        pendingCameraQueryMap = map
        pendingCameraSource = null
        triggerTakePhoto()
    }

    /**
     * Sends caller-supplied paths without opening the picker; an empty list does nothing, and
     * pending callbacks are left untouched.
     */
    override fun sendLocalPictures(paths: ArrayList<String>) {
        logger.info("sendLocalPictures, count=${paths.size}")
        if (paths.isEmpty()) return
        this@MultiImageComponent.photoPaths = paths
        photoFromType = "album"
        onImageSendTriggered?.invoke()
        onImageCountChanged?.invoke(paths.size)
        UiHandler.post { switchInputToPictureAfterLocal(this) }
        sendImgMessage()
    }

    /**
     * The paths are copied into a new ArrayList so photoPaths does not share the caller's list.
     */
    override fun sendMessageWithQueryText(paths: List<String>, map: HashMap<String, String>) {
        logger.info("sendMessageWithQueryText, count=${paths.size}, map=$map")
        if (paths.isEmpty()) return
        this@MultiImageComponent.photoPaths = ArrayList(paths)
        photoFromType = "album"
        onImageSendTriggered?.invoke()
        onImageCountChanged?.invoke(paths.size)
        UiHandler.post { switchInputToPictureAfterQuery(this) }
        sendMessageWithQueryTextInternal(paths, map)
    }

    /**
     * Builds one image message with text, with an ImageContent per path, and sends it 32 ms later
     * via sendQueryMessageNow. photoPaths is not read here.
     */
    fun sendMessageWithQueryTextInternal(paths: List<String>, map: HashMap<String, String>) {
        val message = MessageFactory.createMessage()
        message.createTime = ServerTimeUtils.getCurrentServerTime()
        val createWorldSource = map["createWorldSource"] ?: ""
        // The createWorldSource value is recorded against the message's queryId only when present.
        if (createWorldSource.isNotEmpty()) {
            CreateWorldSourceMap.put(message.queryId, createWorldSource)
        }
        attachPageSourceFromMap(message, map)
        // Contents are appended in path order, so the content index matches the path index.
        appendQueryImages(message, paths, map)
        message.contentType = ContentType.TYPE_IMAGE
        message.sendImmediately = false
        UiHandler.postDelayed({ sendQueryMessageNow(this, message) }, 32)
    }

    /**
     * Each path gets an ImageContent carrying the same queryText, inputType, richQueryScene and
     * image_source. Missing keys become "".
     */
    fun appendQueryImages(message: Message, paths: List<String>, map: HashMap<String, String>) {
        val queryText = map["queryText"].orEmpty()
        val inputType = map["inputType"].orEmpty()
        val imageSource = map["image_source"].orEmpty()
        val richQueryScene = map["richQueryScene"].orEmpty()
        paths.forEach { path ->
            val imageContent = buildQueryImageContent(path, queryText, inputType, richQueryScene).apply {
                this.imageSource = imageSource
            }
            message.contents.add(imageContent)
        }
        // One source entry per path; for example, 3 paths give a list holding the same source
        // string 3 times.
        ImageSource.putToMessage(message, paths.map { imageSource })
    }

    fun attachPageSourceFromMap(message: Message, map: Map<String, String>) {
        // A missing or unmatched pageSource gives null, and then nothing is attached.
        val pageSource = PageSource.fromValue(map["pageSource"])
        pageSource?.putToMessage(message)
    }

    /**
     * Only the local path and the text fields are set; the cloud id and public URL start empty.
     */
    fun buildQueryImageContent(path: String, queryText: String, inputType: String, richQueryScene: String): ImageContent {
        return ImageContent().apply {
            creationType = CreationType.TYPE_NORMAL
            imageSendType = ImageSendType.UPLOAD_IMAGE_WITH_TEXT
            imageCloudId = ""
            imagePublicUrl = ""
            imageSourcePath = path
            this.queryText = queryText
            this.inputType = inputType
            this.richQueryScene = richQueryScene
        }
    }

    /**
     * Called when a new plain request starts and whenever a result or cancel consumes the pending
     * state.
     */
    fun clearPendingSelectCallbacks() {
        pendingSelectSendCallback = null
        pendingSelectCancelCallback = null
        pendingCameraQueryMap = null
        pendingCameraSource = null
    }

    /**
     * Example: a source "cam" with a config max of 9 and 3 panel images gives
     * "cam|albumMaxSelect=6"; the clamp gives at least 1.
     */
    fun appendAlbumLimit(cameraSource: String): String {
        val maxOnce = ConfigHelper.getSelectImageMaxLength()
        val inputPanelControl = componentContext.findService(InputPanelControl::class)
        val albumMaxSelect = (maxOnce - (inputPanelControl?.uploadPanelImageCount ?: 0)).coerceIn(1, maxOnce)
        return "$cameraSource|albumMaxSelect=$albumMaxSelect"
    }

    /**
     * Order matters: state and listeners first, then the send callback and query map are read
     * before clearing, then the callback runs, and finally the message is sent.
     */
    fun dispatchCameraCaptured(validPaths: ArrayList<String>) {
        photoPaths = validPaths
        photoFromType = "photo"
        onImageSendTriggered?.invoke()
        onImageCountChanged?.invoke(validPaths.size)
        val sendCallback = pendingSelectSendCallback
        val queryMap = pendingCameraQueryMap
        clearPendingSelectCallbacks()
        sendCallback?.invoke()
        UiHandler.post { switchInputToPictureAfterCapture(this) }
        // Without a pending query map, or with one lacking queryText and richQueryScene, the
        // capture is sent as a plain image message.
        if (queryMap != null && shouldSendWithQueryText(queryMap)) {
            sendMessageWithQueryTextInternal(validPaths, queryMap)
        } else {
            sendImgMessage()
        }
    }

    /**
     * TextUtils.isEmpty treats both a missing key (null) and "" as empty.
     */
    fun shouldSendWithQueryText(map: HashMap<String, String>): Boolean {
        return !TextUtils.isEmpty(map["queryText"]) || !TextUtils.isEmpty(map["richQueryScene"])
    }

    /**
     * The pending prompt is consumed once. When no InputPanelControl is found it is still consumed
     * and the method returns false.
     */
    fun applyPendingCreativePromptStartImageIfAny(): Boolean {
        val startImagePrompt = NewSessionCreativeOverlayHelper.consumePendingPromptAfterImage()
        if (startImagePrompt != null) {
            componentContext.findService(InputPanelControl::class)?.let { inputPanelControl ->
                UiHandler.post { setInputText(inputPanelControl, startImagePrompt) }
                // Returns from the whole function out of the let lambda.
                return true
            }
        }
        return false
    }

    /**
     * Resets the state createMessage reads; runs after each send so a later send does not reuse
     * old paths.
     */
    fun clearImagePath() {
        logger.info("clearImagePath")
        photoPath = ""
        photoPaths.clear()
        photoFromType = ""
    }

    /**
     * The message is built when the posted task runs, not when this is called.
     */
    fun sendImgMessage() {
        UiHandler.post { sendImgMessageOnUi(this) }
    }

    /**
     * Removes one image from the pending, unsent item. The message content is matched by
     * imageCloudId and the item image by imagePublicUrl. With a single image left, the whole item
     * is cancelled instead.
     */
    override fun cancelCurrentImage(imageInfo: ImageInfo) {
        val lastUserImageData = findNotSendMsgImageData()
        if (lastUserImageData != null) {
            val lastMessage = listComponent.chatService.lastMessage()
            if (lastMessage != null) {
                val imageContent = lastMessage.contents.firstOrNull {
                    it is ImageContent && it.imageCloudId == imageInfo.imageCloudId
                }

                if (imageContent != null) {
                    lastMessage.contents.remove(imageContent)
                }
                logger.info("cancelCurrentImage message: ${lastMessage.contents.size}")
            }

            logger.info("cancelCurrentImage userImageItem: ${lastUserImageData.imageList.size}")

            // The break right after removal stops the for-loop before its iterator advances over
            // the modified list, which would throw ConcurrentModificationException.
            if (lastUserImageData.imageList.size > 1) {
                for (it in lastUserImageData.imageList) {
                    if (it.imagePublicUrl == imageInfo.imageUrl) {
                        lastUserImageData.imageList.remove(it)
                        // imageStr is re-serialised from the remaining list so it matches
                        // imageList.
                        lastUserImageData.imageStr = JSON.toJSONString(lastUserImageData.imageList)
                        break
                    }
                }
                lastUserImageData.getSection()?.updateItem(lastUserImageData)
                // Listeners receive the count after removal, for example 3 becoming 2.
                onImageCountChanged?.invoke(lastUserImageData.imageList.size)
            } else {
                // remove the creative interactive view when the last image gets cancelled
                listComponent.chatListCreativeManager?.removeCreativeInteractiveViewRender()
                // Cancels the item by its itemId and queryId through the creative manager, which
                // may be null.
                listComponent.chatListCreativeManager?.cancelItem(lastUserImageData.itemId, lastUserImageData.queryId)
                onImageCountChanged?.invoke(0)
                // 检查列表是否已空
                if (listComponent.listContainer.section.isEmpty()) {
                    // 唯一的图片被取消了，重置背景
                    val bgControl = listComponent.componentContext.findService(ChatBackgroundControl::class)
                    // Called only when the cancel left the list with no sections.
                    bgControl?.startAnimation(false)
                    // AigcListEmptyCallback is notified only in that same empty-list case.
                    componentContext.findService(AigcListEmptyCallback::class)?.onListEmpty()
                }
                // 取消后按需重新展示创作引导
                listComponent.reshowCreateGuideIfNeeded()
            }
        }
    }

    /**
     * Builds an image message from photoPaths, for example [a, b] gives two ImageContents with the
     * current photoFromType. When photoPaths is empty it adds one ImageContent for photoPath.
     */
    fun createMessage(): Message {
        val message = MessageFactory.createMessage();
        logger.info("create message $message")
        // The single photoPath is used only when photoPaths is empty.
        if (photoPaths.isNotEmpty()) {
            photoPaths.forEach {
                message.contents.add(ImageContent().apply {
                    imageSourcePath = it
                    imageFromType = getPhotoFromType()
                    logger.info("photoPaths create message getImageResourcePath ${imageSourcePath}")
                })
            }
        } else {
            message.contents.add(ImageContent().apply {
                imageSourcePath = getPhotoPath()
                imageFromType = getPhotoFromType()
                logger.info("create message getImageResourcePath ${imageSourcePath}")
            })
        }
        // sendImmediately is false, the same as for query messages.
        message.contentType = ContentType.TYPE_IMAGE
        message.sendImmediately = false
        return message
    }

    /**
     * The template click params are consumed once; nothing is reported when none are pending.
     */
    fun reportPendingImageTemplateClickIfAny() {
        val params = NewSessionCreativeOverlayHelper.consumePendingImageTemplateClickParams() ?: return
        LPSpmUtil.click("a5053.b170653.c467111.d690082", params)
    }

    companion object {
        // Bodies of the posted tasks above (also the chat/list/task pieces' entry points).
        @JvmStatic fun switchInputToPictureAfterSelect(component: MultiImageComponent) = with(component) {
            val inputPanelControl = componentContext.findService(InputPanelControl::class)
            inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendPicture)
        }

        /**
         * Posts again through sendImgMessage rather than building the message directly.
         */
        @JvmStatic fun sendImgMessageNow(component: MultiImageComponent) = component.sendImgMessage()

        /**
         * photoNumber ≤ 0 means the config max; the empty map gives no upload mode and no query
         * text.
         */
        @JvmStatic fun runImageTask(photoNumber: Int, component: MultiImageComponent) = with(component) {
            var max = photoNumber
            if (max <= 0) {
                max = ConfigHelper.getSelectImageMaxLength()
            }
            val map = HashMap<String, String>()
            photoSelectHelper?.selectPhoto("", false, max, map)
        }

        /**
         * Forwards the caller's map, so any keys in it come back with the result.
         */
        @JvmStatic fun handleBatchResult(photoNumber: Int, component: MultiImageComponent, map: HashMap<String, String>) = with(component) {
            var max = photoNumber
            if (max <= 0) {
                max = ConfigHelper.getSelectImageMaxLength()
            }
            photoSelectHelper?.selectPhoto("", false, max, map)
        }

        /**
         * Same limit rule as runImageTask, with the caller's map.
         */
        @JvmStatic fun selectPictureWithParamNow(photoNumber: Int, component: MultiImageComponent, map: HashMap<String, String>) = with(component) {
            var max = photoNumber
            if (max <= 0) {
                max = ConfigHelper.getSelectImageMaxLength()
            }
            photoSelectHelper?.selectPhoto("", false, max, map)
        }

        /**
         * The config flag picks between the helper's onTakePicture and onTakeCapture launches.
         */
        @JvmStatic fun takePhotoNow(component: MultiImageComponent) = with(component) {
            val enable = ConfigHelper.enableCustomCapture()
            logger.info("photoSelectHelper.onTakePicture enable: $enable")
            if (enable) {
                photoSelectHelper?.onTakePicture(componentContext.context, 0)
            } else {
                photoSelectHelper?.onTakeCapture()
            }
        }

        /**
         * cameraSource is sent with the album limit suffix from appendAlbumLimit.
         */
        @JvmStatic fun takePhotoWithActionNow(component: MultiImageComponent, action: String, enableNewUi: Boolean, cameraSource: String, hideCameraTab: Boolean) = with(component) {
            logger.info("photoSelectHelper.onTakePictureWithAction action=$action enableNewUi=$enableNewUi cameraSource=$cameraSource hideCameraTab=$hideCameraTab")
            photoSelectHelper?.onTakePictureWithAction(componentContext.context, action, enableNewUi, appendAlbumLimit(cameraSource), hideCameraTab)
        }

        @JvmStatic fun switchInputToPictureAfterLocal(component: MultiImageComponent) = with(component) {
            val inputPanelControl = componentContext.findService(InputPanelControl::class)
            inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendPicture)
        }

        @JvmStatic fun switchInputToPictureAfterQuery(component: MultiImageComponent) = with(component) {
            val inputPanelControl = componentContext.findService(InputPanelControl::class)
            inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendPicture)
        }

        /**
         * Sends through the list component, switches the input to the sent-message state, scrolls
         * to the bottom, then clears the stored paths and reports.
         */
        @JvmStatic fun sendQueryMessageNow(component: MultiImageComponent, message: Message) = with(component) {
            listComponent.sendMessage(message)
            val inputPanelControl = componentContext.findService(InputPanelControl::class)
            inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
            listComponent.onScroolToBottom(true)
            clearImagePath()
            componentContext.findService(ChatBackgroundControl::class)?.updateUserClick(true)
            reportPendingImageTemplateClickIfAny()
        }

        @JvmStatic fun switchInputToPictureAfterCapture(component: MultiImageComponent) = with(component) {
            val inputPanelControl = componentContext.findService(InputPanelControl::class)
            inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendPicture)
        }

        /**
         * Fills the input panel's edit box with the prompt text.
         */
        @JvmStatic fun setInputText(inputPanelControl: InputPanelControl, text: String) = inputPanelControl.setInputPanelEdittextText(text)

        /**
         * Builds the message from photoPaths at run time, sends it via Messenger if that service
         * exists, then clears the paths and reports.
         */
        @JvmStatic fun sendImgMessageOnUi(component: MultiImageComponent) = with(component) {
            val message = createMessage()
            val messenger = componentContext.findService(Messenger::class)
            messenger?.sendMessage(message)
            clearImagePath()
            componentContext.findService(ChatBackgroundControl::class)?.updateUserClick(true)
            reportPendingImageTemplateClickIfAny()
        }
    }
}
