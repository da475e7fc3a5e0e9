/*
 * Backs the image preview screen's helper actions. These are closing the activity, saving the
 * selected image to the gallery, saving graffiti edits either to the gallery or to a cache file
 * returned as the activity result, quoting an image into the main chat and routing to the creative
 * page. It registers as the PreviewMessenger service. It reaches the multi-image messenger and
 * graffiti mode service through componentContext, and reaches main-chat services through
 * ServiceLoader. Gallery saves branch on API level: Android Q and later save directly, while older
 * versions check or request write-storage permission first. Callbacks go to the image and
 * permission helpers as preview2 function objects, and the companion's @JvmStatic methods expose
 * private steps and result handling to them.
 */
package com.pelrilia.leopard.chat.ui.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.list.LuiMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.ui.PreviewMessenger
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest
import com.pelrilia.leopard.preview2.HelperRunnable
import com.pelrilia.leopard.preview2.PermissionRequestFunction
import com.pelrilia.leopard.preview2.PreviewBitmapFunction
import com.pelrilia.leopard.preview2.PreviewHelperBitmapFunction
import com.pelrilia.leopard.preview2.PreviewHelperDrawableFunction
import com.pelrilia.leopard.preview2.PreviewHelperPermissionFunction
import com.pelrilia.leopard.preview2.PreviewHelperRequestCallbackFunction
import com.pelrilia.leopard.preview2.PreviewHelperRequestResultFunction
import com.pelrilia.leopard.preview2.PreviewHelperResultFunction
import com.pelrilia.leopard.preview2.PreviewHelperRunnable
import com.pelrilia.leopard.preview2.PreviewHelperTextRunnable
import com.pelrilia.leopard.preview2.PreviewHelperUriFunction
import com.pelrilia.leopard.preview2.PreviewQueryFunction
import com.pelrilia.leopard.preview2.PreviewUriFunction
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.utils.ToastUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.reflect.KClass
import com.pelrilia.leopard.chat.lui.api.items

/**
 * Holds the activity it closes or returns results through, and a mutable Param describing the
 * selected image. onMultiSelectedPreviewImageChanged rewrites that Param, so later reads of param
 * reflect the page the user last switched to.
 */
internal class PreviewHelperComponent(
    val activity: ImagePreViewActivity,
    val param: PreviewImageComponent.Param
) : UIComponent(), PreviewMessenger {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PreviewHelperComponent")
    /**
     * Main-thread handler. Result callbacks post their follow-up runnables here, and
     * navigateToCreative delays its runnable through it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Publishes only PreviewMessenger, so other components reach this one through that interface.
     */
    override fun defineServices(): Array<KClass<out ComponentService>>? = arrayOf(PreviewMessenger::class)

    /**
     * Uses the shared-element exit when the activity reports a transition is needed, otherwise a
     * plain finish; finishImmediately skips this check.
     */
    override fun doFinish() {
        if (activity.needTransition()) {
            activity.finishAfterTransition()
        } else {
            activity.finish()
        }
    }

    @SuppressLint("StoragePermissionDetector")
    override fun downloadImage(context: Context, needWatermark: Boolean, creativeId: String, fileId: String?) {
        logger.info("downloadImage needWatermark: $needWatermark, creativeId: $creativeId, fileId: $fileId")
        // Watermarked creatives go through PreviewDownloadHelper with the creative id. An empty
        // creativeId falls back to saving the drawable currently shown, even when a watermark was
        // requested.
        if (needWatermark && creativeId.isNotEmpty()) {
            PreviewDownloadHelper.preDownloadImage(context, creativeId, componentContext.lifecycleOwner, fileId)
        } else {
            val multiImagePreviewMessenger = componentContext.findService(MultiImagePreviewMessenger::class) as MultiImagePreviewMessenger?
            val drawable: Drawable? = multiImagePreviewMessenger?.selectedImageDrawable
            // Without a loaded drawable there is nothing to save, so the call only logs and
            // returns.
            if (drawable == null) {
                logger.error("downloadImage, drawable is null, creativeId=$creativeId, param=$param")
                return
            }
            // From Android Q (API 29) the bitmap goes straight to saveImageToGalleryV10 with no
            // storage permission check; older versions need WRITE_EXTERNAL_STORAGE, checked just
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bitmap = ImageUtils.drawableToBitmap(drawable)
                ImageUtils.saveImageToGalleryV10(context, bitmap, call = fn1(PreviewHelperUriFunction(context)))
                return
            }
            if (PermissionUtils.checkWriteExternalStoragePermission(context)) {
                logger.info("user has write external storage permission")
                downloadImage(drawable, context)
            } else {
                // The request is configured through PreviewHelperPermissionFunction, and the
                // success and failure steps are passed as function objects that the request
                // invokes once it resolves.
                PermissionRequest(componentContext.lifecycleOwner, fn1(PreviewHelperPermissionFunction(context)))
                    .onPermissionSucceed(fn0(PreviewHelperDrawableFunction(this, drawable, context)))
                    .onPermissionFailed(fn3(PreviewHelperRequestCallbackFunction(this)))
                    .start()
            }
        }
    }

    /**
     * Reads queryId from the JSON in refChatContent. Null or empty input, a parse failure or any
     * other throwable yields the empty string instead of an exception, so quoteImage always gets a
     * value; for example {"queryId":"q1"} gives q1.
     */
    private fun findQueryId(refChatContent: String?): String {
        var refQueryId = ""
        if (refChatContent.isNullOrEmpty()) {
            logger.info("findQueryId refChatContent null or empty")
            return refQueryId
        }
        return try {
            val jsonObject = JSON.parseObject(refChatContent)
            refQueryId = jsonObject.getString("queryId")
            logger.info("findQueryId queryId: $refQueryId")
            refQueryId
        } catch (t: Throwable) {
            logger.error("findQueryId error", t)
            refQueryId
        }
    }

    override fun finishImmediately() {
        activity.finish()
    }

    /**
     * Looks up the main-chat Messenger, finds the list section for queryId and reports whether it
     * already holds a CreativeInteractiveItem. A missing messenger, list or section, or any
     * throwable, gives false.
     */
    private fun hasCreativeItemExit(queryId: String): Boolean {
        try {
            val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            val list = messenger?.getLuiList()
            val luiSection = list?.getSectionById(queryId)
            return luiSection?.items?.any { it is CreativeInteractiveItem } ?: false
        } catch (t: Throwable) {
            logger.error("hasCreativeItemExit error", t)
        }
        return false
    }

    override fun layoutResource(): Int = R.layout.biz_block_image_preview_helper

    /**
     * Guests are sent to login and stay on this screen. Signed-in users get the back press now and
     * a runnable carrying type posted 300 ms later, after the preview has started closing.
     */
    override fun navigateToCreative(type: String) {
        //判断登录
        val accountManagerService = AccountManagerService
        if (accountManagerService.isGuestMode) {
            logger.info("downloadImage, isGuestMode")
            accountManagerService.checkAndLogin("scene_grpc", null)
        } else {
            handler.postDelayed(PreviewHelperTextRunnable(this, type), 300)
            activity.performBackPress()
        }
    }

    @SuppressLint("StoragePermissionDetector")
    override fun onGraffitiDone() {
        val accountManagerService = AccountManagerService
        // checkAndLogin returning true ends the flow here; the graffiti is only captured when it
        // returns false.
        if (accountManagerService.checkAndLogin("graffiti_done", null)) return
        val messenger = componentContext.findService(MultiImagePreviewMessenger::class) as MultiImagePreviewMessenger?
        val layout = messenger?.getCurrentPreviewImageLayout()
        val bitmap = layout?.captureWithGraffiti()
        // A null capture saves nothing and takes the screen out of graffiti mode.
        if (bitmap == null) {
            logger.error("onGraffitiDone captureWithGraffiti null")
            val graffitiService = componentContext.findService(com.pelrilia.leopard.chat.ui.GraffitiModeService::class) as com.pelrilia.leopard.chat.ui.GraffitiModeService?
            graffitiService?.exitGraffitiMode()
            return
        }
        // With no context nothing can be saved, so the captured bitmap is recycled here because no
        // later step receives it.
        val context = componentContext.context ?: run {
            bitmap.recycle()
            return
        }
        if (activity.needGraffiti() && activity.needGraffitiResult()) {
            // 需要涂鸦结果：保存临时文件并返回涂鸦结果
            saveGraffitiToTempAndFinish(bitmap)
        } else {
            // 直接保存到相册
            saveGraffitiBitmapWithPermission(bitmap, context, true)
        }
    }

    /**
     * With no multi-image messenger, the image at param.previewPosition is removed directly from
     * the input panel of param.inputPanelScene (the main-chat scene when that is null) and the
     * preview closes. Otherwise the messenger deletes the current image.
     */
    override fun onInputThumbDeleteImage() {
        logger.info("onInputThumbDeleteImage")
        val multiImagePreviewMessenger = componentContext.findService(MultiImagePreviewMessenger::class) as MultiImagePreviewMessenger?
        if (multiImagePreviewMessenger == null) {
            logger.error("onInputThumbDeleteImage, MultiImagePreviewMessenger is null, fallback to finish")
            val scene = param.inputPanelScene ?: ComponentScene.SCENE_MAIN_CHAT.scene
            val inputPanelControl = ServiceLoader.findService(InputPanelControl::class, scene)
            inputPanelControl?.removeImageFromUploadPanelAt(param.previewPosition)
            doFinish()
            return
        }
        multiImagePreviewMessenger.onInputThumbDeleteCurrentImage()
    }

    /**
     * Copies the selected layout's fields into the shared param so downloads, graffiti saves and
     * creative routing act on the newly selected image. Fields not copied here, such as imageList,
     * keep their values.
     */
    override fun onMultiSelectedPreviewImageChanged(selectedImageLayout: PreviewImageLayout) {
        logger.info("onMultiSelectedPreviewImageChanged, selectedImageLayout.params=${selectedImageLayout.param}")
        param.imageUrl = selectedImageLayout.param.imageUrl
        param.imagePath = selectedImageLayout.param.imagePath
        param.imageFileId = selectedImageLayout.param.imageFileId
        param.imageUri = selectedImageLayout.param.imageUri
        param.creativeId = selectedImageLayout.param.creativeId
        param.queryId = selectedImageLayout.param.queryId
        param.transitionName = selectedImageLayout.param.transitionName
        param.previewPosition = selectedImageLayout.param.previewPosition
    }

    /**
     * Closes the preview first, then hands the quote to the main chat's LuiMessenger with the
     * queryId parsed from refChatContent. If that messenger is missing, the screen still closes
     * and no quote is sent.
     */
    override fun quoteImage(refChatContent: String, fileId: String) {
        logger.info("quoteImage refChatContent: $refChatContent")
        doFinish()
        val queryId = findQueryId(refChatContent)
        val messenger = ServiceLoader.findService(LuiMessenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        messenger?.quoteImage(refChatContent, queryId, fileId)
    }

    @SuppressLint("StoragePermissionDetector")
    override fun saveCurrentGraffitiToGallery(context: Context) {
        val multiImagePreviewMessenger = componentContext.findService(MultiImagePreviewMessenger::class) as MultiImagePreviewMessenger?
        val currentLayout = multiImagePreviewMessenger?.getCurrentPreviewImageLayout()
        // Only an image without doodles may use the watermarked creative download. Once doodles
        // exist, the capture including graffiti is saved instead so the edits are kept.
        val hasExistingGraffiti = currentLayout?.graffitiCanvas?.hasDoodles() ?: false
        if (activity.needWatermark && param.creativeId.isNotEmpty() && !hasExistingGraffiti) {
            // An empty imageFileId is passed on as null.
            val fileId = if (param.imageFileId.isNotEmpty()) param.imageFileId else null
            PreviewDownloadHelper.preDownloadImage(context, param.creativeId, componentContext.lifecycleOwner, fileId)
        } else {
            val bitmap = currentLayout?.captureWithGraffiti()
            if (bitmap == null) {
                logger.error("saveCurrentGraffitiToGallery captureWithGraffiti null")
                return
            }
            // finishAfterSave is false here, so the preview stays open after this save, unlike the
            // onGraffitiDone path.
            saveGraffitiBitmapWithPermission(bitmap, context, false)
        }
    }

    /**
     * Writes the bitmap as a JPEG named from the current millisecond time plus _pd.jpg, with
     * PreviewBitmapFunction receiving the save result. If the call throws, the bitmap is recycled
     * here and, for the finishing flow, graffiti mode is exited.
     */
    private fun saveGraffitiBitmap(bitmap: Bitmap, context: Context, finishAfterSave: Boolean) {
        try {
            ImageUtils.saveImageToGalleryByBitmap(context, bitmap, "Lingguang", "${System.currentTimeMillis()}_pd.jpg", fn1(PreviewBitmapFunction(bitmap, this, context, finishAfterSave)))
        } catch (t: Throwable) {
            logger.error("saveGraffitiBitmap error", t)
            // Ensure bitmap is recycled on error
            bitmap.recycle()
            if (finishAfterSave) {
                val graffitiService = componentContext.findService(com.pelrilia.leopard.chat.ui.GraffitiModeService::class) as com.pelrilia.leopard.chat.ui.GraffitiModeService?
                graffitiService?.exitGraffitiMode()
            }
        }
    }

    /**
     * Same API split as downloadImage. Q and later save directly; older versions save at once when
     * write permission is held, and otherwise request it, giving the failure function the bitmap.
     */
    @SuppressLint("StoragePermissionDetector")
    private fun saveGraffitiBitmapWithPermission(bitmap: Bitmap, context: Context, finishAfterSave: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageUtils.saveImageToGalleryV10(context, bitmap, call = fn1(PreviewUriFunction(bitmap, context, finishAfterSave, this)))
            return
        }
        if (PermissionUtils.checkWriteExternalStoragePermission(context)) {
            saveGraffitiBitmap(bitmap, context, finishAfterSave)
        } else {
            PermissionRequest(componentContext.lifecycleOwner, fn1(PermissionRequestFunction(context)))
                .onPermissionSucceed(fn0(PreviewHelperBitmapFunction(this, bitmap, context, finishAfterSave)))
                .onPermissionFailed(fn3(PreviewHelperRequestResultFunction(bitmap)))
                .start()
        }
    }

    /**
     * Used when the caller wants the graffiti back. It writes the full image as a cache JPEG and,
     * when available, the doodle layer alone as a PNG, then sets RESULT_OK with a JSON map of
     * paths and image metadata. doFinish runs after the try on both success and caught errors,
     * while the two early returns skip it.
     */
    private fun saveGraffitiToTempAndFinish(bitmap: Bitmap) {
        try {
            // getOrNull turns an out-of-range previewPosition into a logged exit that recycles the
            // bitmap and leaves graffiti mode.
            val imageInfo = param.imageList.getOrNull(param.previewPosition)
            if (imageInfo == null) {
                logger.error("saveGraffitiToTempAndFinish imageInfo null, position=${param.previewPosition}")
                bitmap.recycle()
                val graffitiService = componentContext.findService(com.pelrilia.leopard.chat.ui.GraffitiModeService::class) as com.pelrilia.leopard.chat.ui.GraffitiModeService?
                graffitiService?.exitGraffitiMode()
                return
            }
            val context = componentContext.context ?: run {
                logger.error("saveGraffitiToTempAndFinish context null")
                bitmap.recycle()
                return
            }
            // 同时导出 tuya 涂层
            val multiImagePreviewMessenger = componentContext.findService(MultiImagePreviewMessenger::class) as MultiImagePreviewMessenger?
            val target = multiImagePreviewMessenger?.getCurrentPreviewImageLayout()
            // The layer file is optional: a missing layout or layer, or a failed write, gives null
            // and the result carries no layerPath. The layer bitmap is recycled in finally either
            // way, and PNG being lossless, the quality value 90 does not change its output.
            val tuyaLayerFile = target?.captureGraffitiLayerOnly()?.let { layerBitmap ->
                try {
                    File(context.getCacheDir(), "graffiti_tuya_${System.currentTimeMillis()}.png").let { file ->
                        FileOutputStream(file).use { fos ->
                            layerBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                        }
                        val layerPath = file.absolutePath
                        logger.info("saveGraffitiToTempAndFinish tuya layer path=$layerPath")
                        layerPath
                    }
                } catch (t: Throwable) {
                    logger.error("saveGraffitiToTempAndFinish tuya layer save error", t)
                    null
                } finally {
                    layerBitmap.recycle()
                }
            }
            // 保存到 cacheDir 临时文件
            val tempFile = File(context.getCacheDir(), "graffiti_${System.currentTimeMillis()}.jpg")
            // use closes the stream before the file's path goes into the result.
            FileOutputStream(tempFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            }
            bitmap.recycle() // 内存释放
            // 构建返回数据
            val resultParams = mutableMapOf<String, String>(
                "imagePath" to tempFile.absolutePath,
                "queryId" to imageInfo.queryId,
                "sessionId" to imageInfo.sessionId,
                "sceneCode" to imageInfo.sceneCode,
                "itemId" to activity.getGraffitiItemId(),
                "imagePosition" to activity.getGraffitiImagePosition().toString(),
                "source" to activity.getGraffitiSource().toString(),
                "originImageUrl" to (imageInfo.imageUrl ?: "")
            )
            if (tuyaLayerFile != null && tuyaLayerFile.isNotEmpty()) {
                resultParams["layerPath"] = tuyaLayerFile
            }
            val resultIntent = Intent()
            // The whole map travels as one JSON string extra, so the receiver parses
            // graffitiResultParams rather than reading separate extras.
            resultIntent.putExtra("graffitiResultParams", JsonUtil.toJson(resultParams))
            activity.setResult(Activity.RESULT_OK, resultIntent)
            logger.info("saveGraffitiToTempAndFinish success path=${tempFile.absolutePath}")
        } catch (t: Throwable) {
            logger.error("saveGraffitiToTempAndFinish error", t)
            bitmap.recycle()
        }
        doFinish()
    }

    private fun downloadImage(drawable: Drawable, context: Context) {
        logger.info("start download image")
        try {
            ImageUtils.saveImageDrawableToGallery(context, drawable, "Lingguang", "${System.currentTimeMillis()}_pd.jpg", fn1(PreviewQueryFunction(this, context)))
        } catch (t: Throwable) {
            logger.error("download image error", t)
        }
    }

    /**
     * Calls setRenderEffect on the main-chat messenger, then navigates to the creative path with
     * the current position and its queryId. A position outside imageList throws inside the try, so
     * nothing navigates and only an error is logged.
     */
    private fun routeToCreative(type: String) {
        try {
            val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            messenger?.setRenderEffect()
            val router = ServiceLoader.findGlobalService(Router::class)
            val previewPosition = param.previewPosition
            val queryId = param.imageList[previewPosition].queryId
            router.from(this).path("creative").params(fn1(PreviewHelperResultFunction(this, previewPosition, queryId, type))).navigation()
        } catch (t: Throwable) {
            logger.error("navigateToCreative error", t)
        }
    }

    /**
     * Fills the router params from the image at position. needAppendImage is no when the chat
     * section for queryId already has a creative item and needAppendImage otherwise, and
     * creativeMode carries type.
     */
    private fun fillCreativeParams(position: Int, queryId: String, type: String, it: MutableMap<String, String>) {
        it["queryId"] = param.imageList[position].queryId
        it["traceId"] = param.imageList[position].traceId
        it["sessionId"] = param.imageList[position].sessionId
        it["sceneCode"] = param.imageList[position].sceneCode
        it["cloudId"] = param.imageList[position].imageCloudId
        it["imgUrl"] = param.imageList[position].imageUrl
        it["imgPath"] = param.imageList[position].imagePathString
        it["needAppendImage"] = if (hasCreativeItemExit(queryId)) "no" else "needAppendImage"
        it["creativeMode"] = type
    }

    companion object {
        // The preview2 pieces are Java Function classes; these casts hand them on as the Kotlin function types.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> Unit
        @Suppress("UNCHECKED_CAST")
        private fun fn3(f: Function3<*, *, *, *>) = f as (Array<String>, IntArray, Boolean) -> Unit

        /**
         * Shared permission setup for both the drawable download and graffiti saves. It asks only
         * for WRITE_EXTERNAL_STORAGE, sets gallery title and guide texts, and turns on the
         * automatic deny guide dialog; it returns Unit typed as Any.
         */
        private fun PermissionRequest.Builder.galleryPermission(context: Context): Any {
            permissions = listOf("android.permission.WRITE_EXTERNAL_STORAGE")
            permissionTitle = context.getString(R.string.alert_permission_gallery_title)
            permissionSubTitle = context.getString(R.string.alert_permission_gallery_guide)
            autoShowDenyGuideDialog = true
            autoShowDenyGuideTitle = context.getString(R.string.alert_permission_write_with_title)
            return Unit
        }

        /**
         * Shows the download-success toast with the green check icon.
         */
        @JvmStatic fun showDownloadSuccess(context: Context, uri: Uri?): Any {
            ToastUtils.showCustomToast(
                context,
                context.getString(R.string.chat_image_preview_download_success),
                R.drawable.icon_green_select,
                0
            )
            return Unit
        }
        @JvmStatic fun configureDownloadPermission(context: Context, builder: PermissionRequest.Builder) = builder.galleryPermission(context)
        @JvmStatic fun configureSavePermission(context: Context, builder: PermissionRequest.Builder) = builder.galleryPermission(context)
        /**
         * Permission-granted step for the pre-Q download; it runs the private drawable save, which
         * the instance method is otherwise the only caller of.
         */
        @JvmStatic fun onDownloadPermissionGranted(component: PreviewHelperComponent, drawable: Drawable, context: Context): Any {
            component.logger.info("onPermissionSucceed")
            component.downloadImage(drawable, context)
            return Unit
        }
        @JvmStatic fun logPermissionFailed(component: PreviewHelperComponent, permissions: Array<String>, grantResults: IntArray, shown: Boolean): Any {
            component.logger.info("onPermissionFailed permissions: $permissions, grantResults: $grantResults")
            return Unit
        }
        @JvmStatic fun routeToCreative(component: PreviewHelperComponent, type: String) = component.routeToCreative(type)
        @JvmStatic fun fillCreativeParams(component: PreviewHelperComponent, position: Int, queryId: String, type: String, map: MutableMap<String, String>): Any {
            component.fillCreativeParams(position, queryId, type, map)
            return Unit
        }
        /**
         * Recycles the graffiti bitmap, then posts a HelperRunnable carrying success and
         * finishAfterSave to the main-thread handler.
         */
        @JvmStatic fun postSaveGraffitiResult(bitmap: Bitmap, component: PreviewHelperComponent, context: Context, finishAfterSave: Boolean, success: Boolean): Any {
            bitmap.recycle()
            component.handler.post(HelperRunnable(success, context, finishAfterSave, component))
            return Unit
        }
        /**
         * Chooses success or failure text but keeps the same icon for both. When finishAfterSave
         * is true the preview closes after the toast.
         */
        @JvmStatic fun showSaveResultToast(success: Boolean, context: Context, finishAfterSave: Boolean, component: PreviewHelperComponent) {
            val message = context.getString(
                if (success) R.string.chat_image_preview_download_success
                else R.string.chat_image_preview_download_fail
            )
            ToastUtils.showCustomToast(context, message, R.drawable.icon_green_select, 0)
            if (finishAfterSave) {
                component.doFinish()
            }
        }
        /**
         * Recycles the bitmap, shows the success toast and closes the preview when finishAfterSave
         * is set; the uri argument is not read.
         */
        @JvmStatic fun onGallerySaveSucceeded(bitmap: Bitmap, context: Context, finishAfterSave: Boolean, component: PreviewHelperComponent, uri: Uri?): Any {
            bitmap.recycle()
            ToastUtils.showCustomToast(
                context,
                context.getString(R.string.chat_image_preview_download_success),
                R.drawable.icon_green_select,
                0
            )
            if (finishAfterSave) {
                component.doFinish()
            }
            return Unit
        }
        /**
         * Permission-granted step for pre-Q graffiti saves, entering the same save as the
         * already-permitted path.
         */
        @JvmStatic fun saveBitmapAfterPermission(component: PreviewHelperComponent, bitmap: Bitmap, context: Context, finishAfterSave: Boolean): Any {
            component.saveGraffitiBitmap(bitmap, context, finishAfterSave)
            return Unit
        }
        /**
         * Permission-failure step for graffiti saves: the bitmap will not be saved, so it is
         * recycled and the denial details are not used.
         */
        @JvmStatic fun handleRequestResult(bitmap: Bitmap, permissions: Array<String>, grantResults: IntArray, shown: Boolean): Any {
            bitmap.recycle()
            return Unit
        }
        /**
         * Defers the download result to the main-thread handler by posting a PreviewHelperRunnable
         * with the success flag.
         */
        @JvmStatic fun postDownloadResult(component: PreviewHelperComponent, context: Context, success: Boolean): Any {
            component.handler.post(PreviewHelperRunnable(success, context, component))
            return Unit
        }
        /**
         * Picks success or failure text for the pre-Q drawable download and shows it with the same
         * icon in both cases.
         */
        @JvmStatic fun showDownloadResultToast(success: Boolean, context: Context, component: PreviewHelperComponent) {
            val message = context.getString(
                if (success) R.string.chat_image_preview_download_success
                else R.string.chat_image_preview_download_fail
            )
            ToastUtils.showCustomToast(context, message, R.drawable.icon_green_select, 0)
            component.logger.info("download image success")
        }
    }
}
