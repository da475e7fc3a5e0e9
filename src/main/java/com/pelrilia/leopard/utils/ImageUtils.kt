/*
 * Collects image helpers in one Kotlin object. It loads images into ImageViews through the
 * ImageService builder or MultimediaImageService, and uploads files with a profile that can cap
 * their size. It also shrinks bitmaps by stepping JPEG quality down, samples and rounds bitmaps,
 * and saves images to the gallery, either through MediaStore rows or by writing a file and
 * requesting a media scan. Two config values, jpegQuality and useAlipayDownload, are read once in
 * init and shared by the save paths, and each upload bumps currentTaskId. Much of the decoding,
 * encoding and writing goes to mTaskExecutor with TaskType.IO, and results that touch views come
 * back through UiHandler, view.post or TaskType.UI. The @JvmStatic functions at the end take the
 * same arguments as the task and callback objects built above, for example
 * saveImageToGalleryV10Async and ImageSaveTask.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.ImageLoadRunnable
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadOption
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadProfile
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUpRequest
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks10.*
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.chat.conversation.sync.ServiceFactory
import com.pelrilia.leopard.chat.util.ChatBgViewCapture
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.middleware.download.api.DownloadManager
import com.pelrilia.leopard.middleware.download.api.DownloadRequest
import com.pelrilia.leopard.middleware.download.api.DownloadResponse
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Carries bundle metadata as plain string values; nothing in this object reads them.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * A Kotlin object, so its fields and the init block run once, on first access, and every caller
 * shares the resulting state.
 */
object ImageUtils {
    val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ImageUtils")

    /**
     * Executor for background work: compression, gallery writes and drawable sampling are
     * submitted with TaskType.IO, and saveImageToGalleryV10Async hands the Uri callback back
     * through TaskType.UI.
     */
    private val mTaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
    /**
     * Business id sent twice per upload, in the upload option and as the second argument of
     * uploadImage; both upload methods use it.
     */
    val BIZ_ID = "LLM_CHAT"

    /**
     * Pre-incremented by every upload call, so the first upload in the process gets 1, the next 2,
     * and so on; the value goes to the upload callback object.
     */
    private var currentTaskId: Int = 0

    /**
     * Receives the outcome of compressBitmapToMaxSize. The bitmap is null when the compressed
     * bytes cannot be decoded back, and it is the untouched input when no quality step fits the
     * size limit.
     */
    interface OnCompressedListener {
        fun onCompressed(compressedBitmap: Bitmap?)
    }

    /**
     * Default 80, replaced in init by config. It is used for JPEG writes in saveImageToGalleryV10
     * and in saveBitmapToFile(bitmap, file); other writers here use fixed qualities of 60 or 100.
     */
    private var jpegQuality = 80

    /**
     * Chooses the writer in saveImageToGalleryByBitmap. True writes the file and broadcasts a scan
     * request; false writes the file and then copies it into MediaStore.
     */
    private var useAlipayDownload = true

    init {
        // 在类初始化时获取JPEG压缩质量配置,如果失败则使用默认值80
        try {
            // Both config reads share one try block. If the first read throws, the second is
            // skipped and both fields keep their defaults of 80 and true. If only the second
            // throws, jpegQuality keeps the configured value.
            jpegQuality =
                ServiceLoader.findGlobalService(ConfigService::class).getConfigInt(
                    ConfigConst.LP_IMAGE_DOWNLOAD_JPEG_QUALITY,
                    80
                )
            logger.info("jpegQuality config result: $jpegQuality")

            useAlipayDownload =
                ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
                    ConfigConst.LP_IMAGE_DOWNLOAD_USE_ALIPAY,
                    true
                )
            logger.info("jpegQuality config result: $jpegQuality")
            logger.info("useAlipayDownload config result: $useAlipayDownload")
        } catch (e: Exception) {
            logger.error("LP_IMAGE_DOWNLOAD_JPEG_QUALITY error: $e")
        }

    }

    /**
     * Picks one source in priority order, url then uri then imageId, and returns after the first
     * non-null one. Because imageId defaults to the placeholder drawable, a call with default
     * arguments loads the placeholder resource. The view is cleared only when imageId is passed as
     * null explicitly and url and uri are also null.
     */
    fun loadPictureImage(
        imageView: ImageView,
        context: Context,
        imageId: Int? = R.drawable.bg_selet_picture_placeholder,
        url: String? = null,
        uri: Uri? = null,
        callback: ImageUploadCallback? = null
    ) {
        // Each request below uses the same placeholder and error drawables. They differ only in
        // the source call and in the handler objects given to onError and onReady.
        val imageService = ImageService

        imageService.build(context)
            .withPlaceholder(R.drawable.bg_selet_picture_placeholder) // 设置加载中占位图
            .withError(R.drawable.bg_select_picture_fail) // 设置加载失败图
            .onError(fn1(ImageLoadExceptionMapper()))
            .onReady(fn2(DrawableBooleanFunction()))

        // 如果提供了URL,优先使用URL加载图片
        if (url != null) {
            // The URL wins even when uri or imageId are also supplied.
            imageService.build(context)
                .withUrl(url)
                .withPlaceholder(R.drawable.bg_selet_picture_placeholder) // 设置加载中占位图
                .withError(R.drawable.bg_select_picture_fail) // 设置加载失败图
                .onError(fn1(ImageLoadErrorMapper()))
                .onReady(fn2(ImageDrawCallback()))
                .into(imageView)
            return
        }

        // 如果提供了Uri,使用Uri加载图片
        if (uri != null) {
            // withR receives a Uri here; other methods in this object pass it a File or a resource
            // id.
            imageService.build(context)
                .withR(uri)
                .withPlaceholder(R.drawable.bg_selet_picture_placeholder) // 设置加载中占位图
                .withError(R.drawable.bg_select_picture_fail) // 设置加载失败图
                .onError(fn1(ImageLoadErrorHandler()))
                .onReady(fn2(ImageDrawableBooleanFunction()))
                .into(imageView)
            return
        }

        // 如果提供了图片ID,则加载本地图片
        if (imageId != null) {
            // The resource-id path attaches no onReady handler, unlike the URL and Uri paths.
            imageService.build(context)
                .withR(imageId)
                .withPlaceholder(R.drawable.bg_selet_picture_placeholder) // 设置加载中占位图
                .withError(R.drawable.bg_select_picture_fail) // 设置加载失败图
                .onError(fn1(ImageLoadExceptionHandler()))
                .into(imageView)
            return
        }

        // 如果都为空,清除图片
        imageView.setImageDrawable(null)
    }

    /**
     * 加载文件url
     */
    fun loadPictureFilePathImage(
        imageView: ImageView,
        context: Context,
        file: String
    ) {
        // Passes the path string through withUrl rather than withR; loadPictureFileImage is the
        // counterpart that passes a File object.
        val imageService = ImageService
        // 先设置loading图片
        imageService.build(context)
            .withUrl(file)
            .withPlaceholder(R.drawable.bg_selet_picture_placeholder) // 设置加载中占位图
            .withError(R.drawable.bg_select_picture_fail) // 设置加载失败图
            .onError(fn1(ImageLoadErrorFunction()))
            .onReady(fn2(DrawableFlagFunction()))
            .into(imageView)

    }

    /**
     * 加载文件图片
     */
    fun loadPictureFileImage(
        imageView: ImageView,
        context: Context,
        file: File
    ) {
        // Same request shape as loadPictureFilePathImage, except the File goes through withR.
        val imageService = ImageService
        // 先设置loading图片
        imageService.build(context)
            .withR(file)
            .withPlaceholder(R.drawable.bg_selet_picture_placeholder) // 设置加载中占位图
            .withError(R.drawable.bg_select_picture_fail) // 设置加载失败图
            .onError(fn1(ImageLoadExceptionFunction()))
            .onReady(fn2(DrawableBooleanFunction2()))
            .into(imageView)
    }

    /**
     * 原图加载图片
     * 原图上传 图片上传
     *
     * @param context    上下文
     * @param uri        图片uri
     * @param callback    上传回调
     */
    fun getPictureRaw(
        context: Context,
        uri: Uri? = null,
        callback: ImageUploadCallback? = null
    ) {
        val imageService = ImageService

        // Does nothing when uri is null. Otherwise the raw-data result goes to an
        // ImageUploadFunction built from the context and callback. handleImageData below takes
        // those two values plus bytes and a file, and passes the file path to uploadImage.
        if (uri != null) {
            imageService.build(context)
                .withR(uri)
                .loadRawData(fn2(ImageUploadFunction(context, callback)))
        }
    }

    /**
     * Builds an upload request for the file at path and sends it: timeout from config (default
     * 30), original quality, public, and a profile from buildUploadProfile that may cap the
     * longest side. The result arrives asynchronously through UploadImageCallback, which gets the
     * new task id and the caller's callback.
     */
    fun uploadImage(context: Context, path: String, callback: ImageUploadCallback?) {
        logger.info("uploadImage -----")
        // The non-null cast throws if the framework returns null for this interface;
        // uploadOriginImage does the same lookup.
        val imageService = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(MultimediaImageService::class.java.name) as MultimediaImageService
        // The id is taken before the request is built, so the callback object holds the value that
        // this call produced.
        val taskId = ++currentTaskId
        val upRequest = APImageUpRequest().apply {
            this.path = path
            // Read on every call rather than cached in init like jpegQuality, so a config change
            // applies to the next upload.
            val uploadTimeOut = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigInt(ConfigConst.LP_IMAGE_UPLOAD_TIMEOUT_VALUE, 30)
            logger.info("uploadImageTimeOut：$uploadTimeOut")
            setTimeout(uploadTimeOut)
            uploadType = 0
            option = APImageUploadOption().apply {
                setQua(APImageUploadOption.QUALITITY.ORIGINAL)
                setPublic = true
                businessId = BIZ_ID

                // Computed from the file on disk before the request is sent; a missing file gives
                // a profile without a length cap.
                profile = buildUploadProfile(path)
            }
            this.callback = UploadImageCallback(taskId, callback)
        }
        imageService.uploadImage(upRequest, BIZ_ID)
    }

    /**
     * 构建图片上传 Profile：最长边超过阈值时按比例限制最长边
     */
    @Suppress("ExcessiveElseBranch")
    fun buildUploadProfile(path: String): APImageUploadProfile {
        // The profile always starts at HIGH level with the configured minSize. Only maxLenMode is
        // ever added, and only when the decoded longest side exceeds the threshold. Every early
        // exit and the exception path return this base profile.
        val profile = APImageUploadProfile().apply {
            level = APImageUploadProfile.QLevel.HIGH
            minSize = ConfigHelper.getImageUploadMinSize()
        }
        // A blank or missing path returns the base profile without touching the decoder.
        if (path.isBlank() || !File(path).exists()) {
            logger.info("buildUploadProfile path invalid, skip")
            return profile
        }
        try {
            val threshold = ConfigHelper.getImageUploadMaxLenThreshold()
            // With inJustDecodeBounds set, the decoder reads only the image header and allocates
            // no pixels; the dimensions arrive in opts rather than as a returned bitmap.
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, opts)
            val w = opts.outWidth
            val h = opts.outHeight
            // The decoder leaves outWidth and outHeight at -1 when it cannot read the header,
            // which this guard turns into the base profile.
            if (w <= 0 || h <= 0) return profile

            val maxSide = maxOf(w, h)
            // Example: a 4000x3000 image with a threshold of 2048 has maxSide 4000 and takes this
            // branch; a 1920x1080 image does not.
            if (maxSide > threshold) {
                // The product is computed as a Long so that maxSide times the ratio cannot
                // overflow an Int. The result is floored at 1, so a ratio of 0 still yields a
                // positive length; with ratio 50, maxSide 4000 gives 2000.
                val targetMaxLen = maxOf(
                    (maxSide.toLong() * ConfigHelper.getImageUploadCompressRatio() / 100).toInt(),
                    1
                )
                // A ratio of 100 or more would not shrink anything, so the cap is forced one pixel
                // below maxSide. For example, maxSide 3000 with ratio 120 gives 3600, which is
                // replaced by 2999.
                val safeMaxLen = if (targetMaxLen >= maxSide) maxSide - 1 else targetMaxLen
                profile.maxLenMode = APImageUploadProfile.MaxLenMode(safeMaxLen)
                logger.info("buildUploadProfile maxSide=$maxSide targetMaxLen=$safeMaxLen")
            }
        } catch (e: Exception) {
            // Exceptions from the config helpers or the decoder are logged, and the profile built
            // so far is returned.
            logger.error("buildUploadProfile error", e)
        }
        return profile
    }

    /**
     * Like uploadImage, but with a fixed timeout of 30 and setPublic on the request itself. No
     * option or profile is attached, so no quality or length settings are sent. Results go through
     * OriginImageUploadCallback with the new task id.
     */
    fun uploadOriginImage(context: Context, path: String, callback: ImageUploadCallback?) {
        logger.info("uploadOriginImage -----")
        val imageService = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(MultimediaImageService::class.java.name) as MultimediaImageService
        val taskId = ++currentTaskId
        val upRequest = APImageUpRequest().apply {
            setPublic = true
            this.path = path
            setTimeout(30)
            uploadType = 0

            this.callback = OriginImageUploadCallback(taskId, callback)
        }
        imageService.uploadImage(upRequest, BIZ_ID)
    }

    /**
     * Caller-facing outcome of an upload; the failure callback may receive a null exception.
     */
    interface ImageUploadCallback {
        fun onUploadSuccess(response: APImageUploadRsp)
        fun onUploadFailure(error: Exception?)
    }

    /** A bitmap load's result for callers that take it as a listener: the path and bitmap, or the failure. */
    interface OnLoadListener {
        fun onSuccess(imagePath: String?, resource: Bitmap?)
        fun onFail(exception: com.pelrilia.leopard.infra.image.api.data.ImageLoadException?)
    }

    /** Loads the bitmap of [picUrl] (shown in [imageView] when given) and reports it to [listener]. */
    fun loadImage(picUrl: String?, defaultDrawable: Drawable?, imageView: ImageView?, listener: OnLoadListener) =
        loadImageBitmap(picUrl ?: "", defaultDrawable) { ok, path, bitmap, _, _ ->
            if (ok) {
                // A null picUrl reaches loadImageBitmap as an empty string. On success the view
                // changes only when a bitmap came back, yet the listener hears onSuccess either
                // way. On failure the listener gets a new ImageLoadException; the exception given
                // to this lambda is ignored.
                if (bitmap != null) imageView?.setImageBitmap(bitmap)
                listener.onSuccess(path, bitmap)
            } else listener.onFail(com.pelrilia.leopard.infra.image.api.data.ImageLoadException())
        }

    /**
     * onLoadSuccess gets a null file when the bitmap exists only in memory, as in
     * sampleBitmapCallback and showBitmap.
     */
    interface ImageLoadCallback {
        fun onLoadSuccess(file: File?, bitmap: Bitmap)
        fun onLoadFailure()
    }

    /**
     * Decodes the whole file on the calling thread and measures it as a quality-100 JPEG. At 500
     * KB or less it shows the bitmap and reports success right away. Above that, it recompresses
     * on IO toward 100 KB and posts the result back to the main thread.
     */
    fun loadAndCompressImage(
        imagePath: String,
        imageView: ImageView,
        callback: ImageLoadCallback
    ) {
        val file = File(imagePath)

        // 首先获取图片大小，然后决定是否压缩
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)

        // Because of the !!, a file the decoder cannot read throws NullPointerException to the
        // caller, and a missing file throws FileNotFoundException from FileInputStream.
        val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }!!
        // This is the size of the bitmap re-encoded as JPEG at quality 100, not the byte count of
        // the file on disk.
        val originalSize = getBitmapFileSizeInBytes(bitmap)

        // 如果原图不需要压缩，则直接加载到ImageView
        if (originalSize <= 500 * 1024) {  // 如果图片小于或等于500KB，则不压缩
            logger.info("getPictureRaw 不需要压缩 originalSize : $originalSize")
            imageView.setImageBitmap(bitmap)
            callback.onLoadSuccess(file, bitmap)
        } else {
            // 图片大于500KB，进行压缩并加载
            // 在后台线程中进行图片压缩
            mTaskExecutor.with(TaskType.IO).execute {
                compressBitmapToMaxSize(bitmap, 100 * 1024, object : OnCompressedListener {
                    override fun onCompressed(compressedBitmap: Bitmap?) {
                        // 在主线程中更新UI
                        // Falls back to the decoded original if the compressed bytes could not
                        // be decoded back.
                        UiHandler.post(ImageViewFileLoadTask(compressedBitmap ?: bitmap, imageView, callback, file))
                    }
                })
            }
        }
    }

    /**
     * Overload for an already decoded bitmap. It always compresses on IO toward 100 KB without
     * checking the size first, then posts ImageViewBitmapTask with the result, or with the input
     * when the compressed bytes decoded to null.
     */
    fun compressBitmapToMaxSize(
        bitmap: Bitmap,
        imageView: ImageView,
        callback: ImageLoadCallback
    ) {
        // 在后台线程中进行图片压缩
        mTaskExecutor.with(TaskType.IO).execute {
            compressBitmapToMaxSize(bitmap, 100 * 1024, object : OnCompressedListener {
                override fun onCompressed(compressedBitmap: Bitmap?) {
                    // 在主线程中更新UI
                    UiHandler.post(ImageViewBitmapTask(compressedBitmap ?: bitmap, imageView, callback))
                }
            })
        }
    }

    /**
     * Runs synchronously on the calling thread and calls the listener exactly once. It passes a
     * bitmap decoded from the first JPEG encoding that fits, or the original if none fits.
     * Qualities tried are 90, 85, down to 5, which is 18 encodings; the loop stops when quality
     * reaches 0.
     */
    fun compressBitmapToMaxSize(
        bitmap: Bitmap,
        maxSizeBytes: Int,
        listener: OnCompressedListener
    ) {
        val outputStream = ByteArrayOutputStream()
        var quality = 90 // Initial high quality
        do {
            // Reset empties the buffer, so each size check measures only the current attempt's
            // encoding.
            outputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            if (outputStream.size() <= maxSizeBytes) {
                // The listener gets a decode of the compressed bytes, so the JPEG loss is baked
                // into the returned pixels. decodeStream can return null here, and both callers in
                // this object replace null with the original.
                listener.onCompressed(
                    BitmapFactory.decodeStream(
                        ByteArrayInputStream(
                            outputStream.toByteArray()
                        )
                    )
                )
                logger.info("compressBitmapToMaxSize success quality: $quality")

                // Returning right after the listener keeps the fallback below from firing a second
                // time.
                return
            }
            quality -= 5 // Decrease quality by 5 each iteration
        } while (quality > 0)

        // If we cannot compress enough, return the original bitmap
        logger.info("compressBitmapToMaxSize fail use origin: $quality")
        // Reached with quality 0 only after all 18 encodings exceed maxSizeBytes, so the log above
        // always shows 0.
        listener.onCompressed(bitmap)
    }

    /**
     * The uri takes precedence unless it equals Uri.EMPTY, and url is used only in that case. When
     * uri is EMPTY and url is null, nothing is called, not even callback.onLoadFailure.
     */
    fun loadPictureRaw(
        context: Context,
        uri: Uri,
        url: String?,
        callback: ImageLoadCallback,
        imageView: ImageView
    ) {
        val imageService = ImageService
        if (uri != Uri.EMPTY) {
            logger.info("loadPictureRaw uri : $uri")
            // The error handler and the raw-data handler both wrap the caller's callback;
            // loadPictureRawImage below takes the matching imageView, callback, bytes and file and
            // sends the file path into loadAndCompressImage.
            imageService.build(context)
                .withR(uri)
                .onError(fn1(ImageLoadErrorCallback(callback)))
                .loadRawData(fn2(ImageFileLoadHandler(imageView, callback)))
        } else if (url != null) {
            logger.info("loadPictureRaw url : $url")
            imageService.build(context)
                .withUrl(url)
                .onError(fn1(ImageLoadErrorHandler2(callback)))
                .loadRawData(fn2(ImageBytesCallback(imageView, callback)))
        }
    }

    /**
     * The url and callback go to both handlers, and expectSize goes only to the success handler.
     * loadBitmapFinished below has the matching success parameters and samples BitmapDrawables on
     * IO.
     */
    fun loadBitmap(
        context: Context,
        url: String,
        expectSize: Int,
        callback: ImageLoadCallback
    ) {
        logger.info("loadBitmap url : $url")
        ImageService.build(context).withUrl(url).onError(fn1(ImageErrorFunction(url, callback)))
            .into(fn1<Drawable>(DrawableLoadCallback(url, expectSize, callback)))
    }

    /**
     * 将Drawable转换为Bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // A BitmapDrawable hands back its own backing bitmap rather than a copy, so drawing into
        // the result also changes what the drawable shows.
        if (drawable is BitmapDrawable) {
            // 如果Drawable是BitmapDrawable，直接返回其内部的Bitmap
            return drawable.bitmap
        }

        // 获取Drawable的原始宽度和高度
        val width = drawable.intrinsicWidth
        // Drawables without an intrinsic size, such as plain color drawables, report -1 and end up
        // returning null below.
        val height = drawable.intrinsicHeight

        // 如果原始宽度或高度为0或负数，则返回null
        if (width <= 0 || height <= 0) {
            return null
        }

        // 创建一个与Drawable尺寸相同的Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // 使用Canvas来绘制Drawable到Bitmap上
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Works synchronously: the download manager returns the response directly, and the callback
     * runs on the calling thread exactly once. It receives null for a null response, missing or
     * empty bytes, or bytes that do not decode, and the bitmap otherwise.
     */
    fun downloadFileIdImage(
        fileId: String,
        callback: (Bitmap?) -> Unit
    ) {
        val downloadManager = ServiceLoader.findGlobalService(DownloadManager::class)
        val downloadRequest = DownloadRequest().apply {
            this.url = fileId

        }
        // The fileId is sent as the request url.
        val downloadResponse: DownloadResponse? = downloadManager.addRequestDownload(downloadRequest)
        // A null response reports null to the callback.
        if (downloadResponse == null) {
            logger.info("downloadVideo response is null")
            callback.invoke(null)
            return
        }
        // Empty or missing bytes also report null to the callback.
        if (downloadResponse.resourceBytes == null || downloadResponse.resourceBytes?.size == 0) {
            callback.invoke(null)
            return
        }
        downloadResponse.resourceBytes?.let {
            val bitmap = BitmapFactory.decodeByteArray(
                downloadResponse.resourceBytes, 0,
                downloadResponse.resourceBytes!!.size,
            )
            if (bitmap != null) {
                callback.invoke(bitmap)
            } else {
                callback.invoke(null)
            }
        }
    }

    /**
     * 保存图片到相册号板 低于 Android 10
     */
    fun saveImageToGalleryAndScanBelow10(
        context: Context,
        file: File,
        image: Bitmap
    ): Boolean {
        // Writes the bitmap as JPEG at a fixed quality of 60, then broadcasts a scan request for
        // the file Uri. It returns what compress returned, and false on IOException; other
        // exception types propagate. The parent directory must already exist, and
        // saveImageToGalleryByBitmap creates it before queueing the write.
        try {
            val fos = FileOutputStream(file)
            val isSuccess = image.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()

            val uri = Uri.fromFile(file)
            // The scan broadcast is sent even when compress reported false.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return isSuccess
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    // 使用前先做 Android 10 判断
    @SuppressLint("PermissionApiAndConstantDetector")
    fun saveImageToGalleryV10(
        context: Context,
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        call: Function1<Uri, Unit>
    ) {
        // Inserts a pending MediaStore row under Pictures/Lingguang, shows a loading dialog and
        // writes the bitmap on IO; call receives the content Uri later, on the UI executor. A null
        // bitmap or a failed insert returns before any dialog is shown, and call is never invoked.
        logger.info("saveImageToGalleryV10 start, format=$format")
        if (bitmap == null) {
            logger.error("bitmap is null")
            return
        }

        val isPng = format == Bitmap.CompressFormat.PNG
        val mimeType = if (isPng) "image/png" else "image/jpeg"
        // PNG is lossless and ignores the quality value, so 100 is passed; JPEG uses the
        // configured jpegQuality.
        val quality = if (isPng) 100 else jpegQuality

        // A millisecond timestamp plus a suffix; no extension is added here, and the MIME type
        // carries the format.
        val fileName = System.currentTimeMillis().toString() + "_pd"
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Lingguang")
            // IS_PENDING=1 hides the row from other apps until it is updated with IS_PENDING 0, as
            // saveImageToGalleryV10Async does after writing.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        val contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        if (contentUri == null) {
            logger.error("insert image to gallery failed, uri is null")
            return
        }

        val loading = Loading(null as Activity?,"图片下载中")
        // The dialog is hidden in the finally block of saveImageToGalleryV10Async, whether or not
        // the write succeeds.
        loading.showLoadingAtOnce()

        // The same ContentValues object is handed on, so the background step can flip IS_PENDING
        // on it and reuse it in the update.
        mTaskExecutor.with(TaskType.IO).execute(ImageSaveTask(resolver, contentUri, bitmap, format, quality, contentValues, loading, call))
    }

    /**
     * The file name is the current time in milliseconds plus _pd.jpg. saveImageToGalleryByBitmap
     * shows its own loading dialog, so none is created here. Any Throwable, including the
     * ClassCastException raised when context is not an Activity, is logged and swallowed.
     */
    fun viewHolderDownloadImage(context: Context, bitmap: Bitmap, view: View) {
        logger.info("start download image")
        try {
            val fileName = System.currentTimeMillis().toString() + "_pd.jpg"
            saveImageToGalleryByBitmap(context, bitmap, "Lingguang", fileName, fn1(ImageBooleanCallback(view, context)))
        } catch (e: Throwable) {
            logger.error("download image error", e)
        }
    }

    /**
     * Converts through saveImageDrawableToGallery. A drawable that has no bitmap and no intrinsic
     * size reaches the callback as false straight away, on this thread.
     */
    fun viewHolderDownloadImage(context: Context, drawable: Drawable, view: View) {
        logger.info("start download image")
        try {
            // context must be an Activity; otherwise the cast throws and the catch below logs it
            // before anything is saved.
            val loading = Loading(context  as Activity,"图片下载中")
            loading.showLoadingAtOnce()
            val fileName = System.currentTimeMillis().toString() + "_pd.jpg"
            saveImageDrawableToGallery(context, drawable, "Lingguang", fileName, fn1(ImageViewFunction(loading, view, context)))
        } catch (e: Throwable) {
            logger.error("download image error", e)
        }
    }

    fun saveImageToGalleryByBitmap(
        context: Context,
        bitmap: Bitmap,
        folderName: String,
        fileName: String,
        callback: Function1<Boolean, Unit>
    ) {
        // Targets the public Pictures/folderName directory and creates it when missing. If
        // creation fails, the later write fails when it opens the file.
        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val albumDir = File(picturesDir, folderName)
        if (!albumDir.exists()) {
            albumDir.mkdirs()
        }
        val file = File(albumDir, fileName)

        logger.info("saveImageToGalleryByBitmap file: ${file.path}")

        // A context that is not an Activity throws ClassCastException here, before any work is
        // queued.
        val loading = Loading(context  as Activity,"图片下载中")
        loading.showLoadingAtOnce()

        // Both writers run on IO and receive the file, bitmap, dialog and callback; only
        // useAlipayDownload decides which one runs.
        if (useAlipayDownload) {
            logger.info("saveImageToGalleryByBitmap useAlipayDownload")
            mTaskExecutor.with(TaskType.IO).execute(ImageSaveTask2(context, file, bitmap, loading, callback))

        } else {
            logger.info("saveImageToGalleryByBitmap not useAlipayDownload")
            mTaskExecutor.with(TaskType.IO).execute(BitmapSaveTask(bitmap, file, loading, callback, context))
            }
        }

    /**
     * Fails fast with callback(false) on the caller's thread when drawableToBitmap returns null.
     * Otherwise it follows the same path as a bitmap save.
     */
    fun saveImageDrawableToGallery(
        context: Context,
        drawable: Drawable,
        folderName: String,
        fileName: String,
        callback: Function1<Boolean, Unit>
    ) {
        logger.info("saveImageToGallery Drawable")
        val bitmap = drawableToBitmap(drawable)
        if (bitmap == null) {
            logger.error("saveImageToGallery Drawable to Bitmap failed")
            callback(false)
            return
        }

        saveImageToGalleryByBitmap(context, bitmap, folderName, fileName, callback)
    }

    /**
     * Overload without a callback: inserts a MediaStore row under Pictures/folderName and hands
     * the Uri and bitmap to ContentResolverTask on IO, with success or failure only logged.
     * writeBitmapToUri below takes the same three values. No IS_PENDING flag is set, unlike
     * saveImageToGalleryV10.
     */
    @SuppressLint("PermissionApiAndConstantDetector")
    fun saveImageDrawableToGallery(context: Context, bitmap: Bitmap, folderName: String, fileName: String) {
        logger.info("saveImageToGallery bitmap")
        // 为了适应 Android 10+ 推荐的作用域存储，我们需要使用MediaStore API
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only on Android 10 and later; File.separator joins the folder
            // onto the Pictures directory.
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName)
        }

        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val contentUri = resolver.insert(collection, contentValues)
        if (contentUri != null) {
            mTaskExecutor.with(TaskType.IO).execute(ContentResolverTask(resolver, contentUri, bitmap))
        } else {
            logger.error("saveImageToGallery 无法插入图片到 DIRECTORY_PICTURES")
        }
    }

    /**
     * 使用MediaStore插入图片并通知相册更新
     */
    @SuppressLint("PermissionApiAndConstantDetector")
    fun insertImageToMediaStore(context: Context, file: File, bitmap: Bitmap) {
        // Copies a file that is already written into a new MediaStore row rather than re-encoding
        // the bitmap; the bitmap only supplies width and height. The saveBitmapToFile overload
        // with a loading dialog calls this after the file write succeeds.
        logger.info("insertImageToMediaStore start")
        var values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Lingguang")
        values.put(MediaStore.Images.Media.WIDTH, bitmap.width)
        values.put(MediaStore.Images.Media.HEIGHT, bitmap.height)
        val resolver = context.contentResolver
        var contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (contentUri != null) {
            logger.info("insertImageToMediaStore success, contentUri: $contentUri")
            // openOutputStream or the copy may throw; the saveBitmapToFile overload that calls
            // this catches Exception and reports false.
            val outputStream: OutputStream? = resolver.openOutputStream(contentUri)
            outputStream?.let {
                it.use { out -> file.inputStream().use { input -> input.copyTo(out) } }
                // 通知相册更新
                refreshGallery(context, file.absolutePath)
            }
        } else {
            logger.error("insertImageToMediaStore error, contentUri is null")
            // A scan of the file on disk is still requested when the insert fails.
            refreshGallery(context, file.absolutePath)
        }
    }

    /**
     * Only below Android 10 does it ask MediaScannerConnection to scan the path, with
     * MediaScanListener receiving the result. On 10 and later it only logs. Any exception is
     * logged and not rethrown.
     */
    fun refreshGallery(context: Context, filePath: String) {
        logger.info("refreshGallery start, filePath: $filePath")
        // 通知系统扫描新文件
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(filePath), null, MediaScanListener()
                )
            } else {
                logger.info("Android 10+ 不需要手动刷新，MediaStore 已处理")
            }
        } catch (e: Exception) {
            logger.error("refreshGallery error", e)
        }
    }

    /**
     * Encodes the whole bitmap at JPEG quality 100 in memory just to count the bytes, so the cost
     * grows with pixel count. The number is this encoded size, not the size of any file.
     */
    fun getBitmapFileSizeInBytes(bitmap: Bitmap): Int {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream) // Use 100 quality for original
        return outputStream.toByteArray().size
    }

    /**
     * Scales so the shorter side equals expectSize, with the longer side keeping the aspect ratio,
     * then posts ImageLoadRunnable with the holder to the UI thread. sampleBitmapCallback takes
     * that holder and callback and chooses success or failure.
     */
    fun sampleBitmap(bitmap: Bitmap, expectSize: Int, callback: ImageLoadCallback) {
        // 按短边缩放到 expectSize，失败时回调 onLoadFailure
        val sampledBitmap = Ref.ObjectRef<Bitmap?>()
        try {
            var dstH = 0
            var dstW = 0
            if (bitmap.width > bitmap.height) {
                // Example: 4000x3000 with expectSize 600 gives f = 1.333, so dstH is 600 and dstW
                // is 800.
                val f = bitmap.width * 1.0f / bitmap.height
                dstH = (expectSize * 1.0f).toInt()
                dstW = (expectSize * f).toInt()
            } else {
                // Square images also take this branch, so 1000x1000 with expectSize 500 gives
                // 500x500. An expectSize of 0 makes createBitmap throw IllegalArgumentException,
                // which is caught and leaves the holder null.
                val f = bitmap.height * 1.0f / bitmap.width
                dstW = (expectSize * 1.0f).toInt()
                dstH = (expectSize * f).toInt()
            }
            val output = Bitmap.createBitmap(
                dstW,
                dstH,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(output)
            var src = Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())
            var dst = Rect(0, 0, output.getWidth(), output.getHeight())
            val paint = Paint()
            // The src and dst rectangles make the canvas scale the whole source into the whole
            // output.
            canvas.drawBitmap(bitmap, src, dst, paint)
            sampledBitmap.element = output
        } catch (e: Exception) {
            logger.error("sampleBitmap err:$e")
        }
        // 在 UI 线程中回调 callback
        UiHandler.post(ImageLoadRunnable(sampledBitmap, callback))
    }

    /** The sampled bitmap handed to the callback on the UI thread (callbacks10 piece). */
    @JvmStatic
    fun sampleBitmapCallback(sampledBitmap: Ref.ObjectRef<*>, callback: ImageLoadCallback) {
        // A null holder means sampling threw. On success a null file is passed, since the bitmap
        // exists only in memory.
        val result = sampledBitmap.element as Bitmap?
        if (result == null) {
            callback.onLoadFailure()
        } else {
            callback.onLoadSuccess(null, result)
        }
    }

    /**
     * Writes JPEG at the configured jpegQuality, replacing any existing file, and returns what
     * compress returned. An IOException returns false.
     */
    fun saveBitmapToFile(bitmap: Bitmap, file: File): Boolean {
        // 保存图片到文件
        logger.info("saveBitmapToFile start")

        try {
            val fos = FileOutputStream(file)
            val isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fos)
            fos.flush()
            fos.close()
            return isSuccess
        } catch (e: IOException) {
            logger.error("saveBitmapToFile error", e)
        }
        return false
    }

    fun loadImage(picUrl: String?, defaultDrawable: Drawable?, imageView: ImageView?) {
        // The null literal can match only the nullable APImageDownLoadCallback overload, because
        // OnLoadListener is non-null. This call therefore goes down the MultimediaImageService
        // chain, not through loadImageBitmap.
        loadImage(picUrl, defaultDrawable, imageView, null)
    }

    fun loadImage(
        picUrl: String?,
        defaultDrawable: Drawable?,
        imageView: ImageView?,
        callback: APImageDownLoadCallback?
    ) {
        // Each overload in this chain adds defaults until the last one does the work: first
        // CutScaleType.NONE with progressive false, then useOriginalSize false.
        loadImage(
            picUrl,
            defaultDrawable,
            imageView,
            callback,
            CutScaleType.NONE,
            false
        )
    }

    fun loadImage(
        picUrl: String?,
        defaultDrawable: Drawable?,
        imageView: ImageView?,
        callback: APImageDownLoadCallback?,
        scaleType: CutScaleType,
        progressive: Boolean
    ) {
        loadImage(
            picUrl,
            defaultDrawable,
            imageView,
            callback,
            scaleType,
            progressive,
            false
        )
    }

    fun loadImage(
        picUrl: String?,
        defaultDrawable: Drawable?,
        imageView: ImageView?,
        callback: APImageDownLoadCallback?,
        scaleType: CutScaleType,
        progressive: Boolean,
        useOriginalSize: Boolean
    ) {
        // When picUrl is empty, or when the service lookup below fails, this returns without
        // calling the callback, so the caller gets no signal.
        if (TextUtils.isEmpty(picUrl)) {
            logger.warn("loadImage, picUrl is empty")
            return
        }
        val builder = DisplayImageOptions.Builder().imageScaleType(scaleType)
            .progressive(progressive).showImageOnLoading(defaultDrawable)
        if (useOriginalSize) {
            // Original size means quality 100 plus the source-type flag; otherwise the service's
            // defaults apply.
            builder.quality(100).usingSourceType(true)
        }
        val options = builder.build()

        // The cast here is nullable, so a missing service is handled by the check below instead of
        // throwing.
        val imageService =
            LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(
                MultimediaImageService::class.java.getName()
            ) as MultimediaImageService?

        if (imageService == null) {
            logger.warn("loadImage, service is null")
            return
        }
        imageService.loadImage(picUrl, imageView, options, callback, "Scan")
    }

    /**
     * Like loadImage, but with GIF detection on and a different business tag. A missing service or
     * any Throwable falls back to plain loadImage, which itself returns quietly when the service
     * is missing.
     */
    fun loadImageAllowGif(
        picUrl: String?,
        defaultDrawable: Drawable?,
        imageView: ImageView?,
        callback: APImageDownLoadCallback?
    ) {
        if (TextUtils.isEmpty(picUrl)) {
            logger.warn("loadImageAllowGif, picUrl is empty")
            return
        }
        try {
            val displayImageOptions =
                DisplayImageOptions.Builder().imageScaleType(CutScaleType.NONE).progressive(false)
                    .showImageOnLoading(defaultDrawable).detectedGif(true).build()
            val multimediaImageService =
                LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(MultimediaImageService::class.java.name) as MultimediaImageService?
            // 当 service 为空时，降级为使用普通的 loadImage() 方法
            if (multimediaImageService == null) {
                logger.warn("loadImageAllowGif, service is null, fallback")
                loadImage(picUrl, defaultDrawable, imageView, callback)
                return
            }
            logger.warn("loadImageAllowGif, picUrl is $picUrl")

            multimediaImageService.loadImage(
                picUrl,
                imageView,
                displayImageOptions,
                callback,
                "Scan_animation"
            )
        } catch (th: Throwable) {
            logger.error("loadImageAllowGif error, fallback", th)
            loadImage(picUrl, defaultDrawable, imageView, callback)
        }
    }

    /**
     * The callback takes (Boolean, String, Bitmap?, String?, Exception?), and the url is echoed
     * back as its second argument. The options ask for quality 100, source type, no cut scale and
     * the url as alias path. The displayer and the load callback both wrap the same callback and
     * url.
     */
    fun loadImageBitmap(
        url: String,
        defaultDrawable: Drawable?,
        callback: Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>
    ) {
        logger.debug("loadImageBitmap, url=$url, defaultDrawable=$defaultDrawable")
        try {
            val imageOnLoadCallback = LoadImageBitmapDisplayer(callback, url)
            val imageOptions = DisplayImageOptions.Builder()
                .quality(100)
                .imageScaleType(CutScaleType.NONE)
                .usingSourceType(true)
                .showImageOnLoading(defaultDrawable)
                .aliasPath(url)
                .displayer(imageOnLoadCallback)
                .build()
            val imageService = ServiceFactory.getSystemService(MultimediaImageService::class.java)

            val loadCallback = LoadImageBitmapCallback(callback, url)
            if (imageService != null) {
                // No view is passed, so the bitmap comes back only through the wrapped callbacks.
                imageService.loadImage(url, null, imageOptions, loadCallback, "mm_other")
            } else {
                logger.error("loadImageBitmap, service is null")
                // A missing service and a caught exception both report false with a null bitmap
                // and string; only the exception path fills the last argument.
                callback(false, url, null, null, null)
            }
        } catch (e: Exception) {
            logger.error("loadImage, catch exception", e)
            callback(false, url, null, null, e)
        }
    }

    fun loadImageOnly(
        url: String,
        callback: Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>?
    ) {
        logger.info("loadImageOnly, url=$url")
        // The callback is optional. An empty url reports false without touching the service, and
        // no display options are passed in the call below.
        if (TextUtils.isEmpty(url)) {
            logger.info("loadImageOnly, url is empty")
            callback?.let {
                it(false, url, null, null, null)
            }
            return
        }
        try {
            val imageService = ServiceFactory.getSystemService(MultimediaImageService::class.java)
            val loadCallback = LoadImageOnlyCallback(callback, url)
            if (imageService != null) {
                imageService.loadImage(url, loadCallback, null, "leopard")
            } else {
                logger.error("loadImageOnly, service is null")
                callback?.let {
                    it(false, url, null, null, null)
                }
            }
        } catch (e: Exception) {
            logger.error("loadImageOnly, catch exception", e)
            callback?.let {
                it(false, url, null, null, e)
            }
        }
    }

    /**
     * Reads filesDir/directoryName/fileName from app-private storage. It returns null for a
     * missing directory, a missing file, an IOException, or bytes the decoder cannot parse.
     */
    fun loadLocalImage(context: Context, directoryName: String, fileName: String): Bitmap? {
        val parentDir = File(context.filesDir, directoryName)
        if (!parentDir.exists()) {
            logger.debug("parentDir is not exist")
            return null
        }
        val file = File(parentDir, fileName)
        if (!file.exists()) {
            logger.debug("file is not exist")
            return null
        }
        return try {
            FileInputStream(file).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Writes the bitmap as quality-100 JPEG to filesDir/directoryName/fileName, creating the
     * directory when needed, and replaces any existing file. It returns the absolute path, or null
     * on IOException; loadLocalImage reads the same location.
     */
    @SuppressLint("PermissionApiAndConstantDetector")
    fun saveDrawableToFile(
        context: Context,
        bitmap: Bitmap,
        directoryName: String,
        fileName: String
    ): String? {
        val file = File(context.filesDir, directoryName)
        if (!file.exists()) {
            file.mkdirs()
        }
        val imageFile = File(file, fileName)
        try {
            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    outputStream
                ) // Use 100 quality for minimal compression
                outputStream.flush()
            }
            logger.debug("saveDrawableToFile success")
        } catch (e: IOException) {
            logger.error("saveDrawableToFile error", e)
            return null
        }

        return imageFile.absolutePath // Return the path of the saved file
    }

    /**
     * Uses the laid-out size. When either side is 0, it measures with UNSPECIFIED specs to get the
     * natural content size, and still-zero sizes return null.
     */
    fun createBitmapFromView(view: View?): Bitmap? {
        if (view == null) {
            logger.info("createBitmapFromView view is null")
            return null
        }

        var originalWidth = view.getWidth()
        var originalHeight = view.getHeight()

        if (originalWidth <= 0 || originalHeight <= 0) {
            // 如果视图还没有尺寸，需要先测量
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            originalWidth = view.getMeasuredWidth()
            originalHeight = view.getMeasuredHeight()
        }

        // 检查视图尺寸是否有效
        if (originalWidth <= 0 || originalHeight <= 0) {
            logger.info("createBitmapFromView width or height is 0")
            return null
        }

        val width = originalWidth
        val height = originalHeight

        // 通过 ChatBgViewCapture 录制视图绘制内容并生成 Bitmap
        val captureOnPurposeView = ChatBgViewCapture(width, height)
        view.draw(captureOnPurposeView.beginRecording())
        captureOnPurposeView.endRecording()

        return captureOnPurposeView.createBitmap()
    }

    /**
     * 将Bitmap转换为圆角Bitmap
     * @param context 用于获取设备的像素密度
     * @param bitmap 输入的Bitmap
     * @return 圆角Bitmap
     */
    fun getRoundBitmap(context: Context, bitmap: Bitmap): Bitmap {
        // 创建一个与bitmap尺寸相同的空白Bitmap
        val output = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )

        // 创建画笔
        val paint = Paint().apply {
            // The shader maps source pixels one to one onto the output, because the rectangle
            // below covers exactly the bitmap's bounds.
            isAntiAlias = true
            // 将bitmap作为画笔的着色器
            shader =
                BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // 创建一个与bitmap尺寸相同的矩形来定义圆角
        val rectF =
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

        // 根据设备密度计算圆角半径（这里假设圆角半径为18dp）
        val roundPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            18f,
            context.resources.displayMetrics
        )

        // 在画布上绘制圆角矩形
        Canvas(output).apply {
            // Only pixels inside the rounded rectangle are painted, so the corners of the
            // ARGB_8888 output stay transparent. The radius is 18 dp, for example 54 px at density
            // 3.
            drawRoundRect(rectF, roundPx, roundPx, paint)
        }

        return output
    }

    // The callbacks10 pieces are Java Function classes; these casts hand them on as the Kotlin function types.
    @Suppress("UNCHECKED_CAST")
    private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
    /**
     * Both casts are unchecked, so nothing here verifies that the handler object accepts the P and
     * Q the builder method expects.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <P, Q> fn2(f: Function2<*, *, *>) = f as (P, Q) -> Unit

    /**
     * Returns Unit typed as Any, so the one-line error entry points below can use it as their
     * expression body.
     */
    private fun logLoadError(): Any {
        logger.error("loadPictureImage error")
        return Unit
    }

    /**
     * Logs only when a drawable arrived; the what argument supplies the verb in the message.
     */
    private fun logLoaded(drawable: Drawable?, isFirstResource: Boolean, what: String): Any {
        if (drawable != null) {
            logger.info("Image $what successfully. Is first resource: $isFirstResource")
        }
        return Unit
    }

    /**
     * Six error entry points share one body. Each logs a fixed message and ignores the exception
     * it receives.
     */
    @JvmStatic fun logPictureSelectError(e: ImageLoadException) = logLoadError()
    @JvmStatic fun logPictureImageError(e: ImageLoadException) = logLoadError()
    @JvmStatic fun logPictureImageErrorB(e: ImageLoadException) = logLoadError()
    @JvmStatic fun logPictureImageErrorFinal(e: ImageLoadException) = logLoadError()
    @JvmStatic fun logFilePathImageError(e: ImageLoadException) = logLoadError()
    @JvmStatic fun handleLoadError(e: ImageLoadException) = logLoadError()
    /**
     * The success entry points only log; select appears in loadPictureImageSelected and loaded in
     * the rest.
     */
    @JvmStatic fun loadPictureImageSelected(drawable: Drawable?, isFirstResource: Boolean) = logLoaded(drawable, isFirstResource, "select")
    @JvmStatic fun loadPictureImageSuccess(drawable: Drawable?, isFirstResource: Boolean) = logLoaded(drawable, isFirstResource, "loaded")
    @JvmStatic fun loadPictureImageFinished(drawable: Drawable?, isFirstResource: Boolean) = logLoaded(drawable, isFirstResource, "loaded")
    @JvmStatic fun loadPictureFilePathFinished(drawable: Drawable?, isFirstResource: Boolean) = logLoaded(drawable, isFirstResource, "loaded")
    @JvmStatic fun loadPictureFileImageSuccess(drawable: Drawable?, isFirstResource: Boolean) = logLoaded(drawable, isFirstResource, "loaded")

    /**
     * The bytes are not read; only file.path goes on to uploadImage with the context and caller
     * callback.
     */
    @JvmStatic fun handleImageData(context: Context, callback: ImageUploadCallback?, bytes: ByteArray?, file: File): Any {
        logger.info("Raw data loaded, length: " + file.path)
        val path = file.path
        if (path != null) {
            logger.info("getPictureRaw path : $file.path ")
            uploadImage(context, path, callback)
        } else {
            logger.info("getPictureRaw Failed to get path")
        }
        return Unit
    }

    /**
     * Ignores the exception and only signals onLoadFailure; loadPictureRawFailure is an alias with
     * the same effect.
     */
    @JvmStatic fun loadPictureRawFailed(callback: ImageLoadCallback, e: ImageLoadException): Any {
        callback.onLoadFailure()
        return Unit
    }
    @JvmStatic fun loadPictureRawFailure(callback: ImageLoadCallback, e: ImageLoadException) = loadPictureRawFailed(callback, e)
    /**
     * Both raw-load entry points send the delivered file's path through loadAndCompressImage,
     * which decodes on whatever thread calls them.
     */
    @JvmStatic fun loadPictureRawImage(imageView: ImageView, callback: ImageLoadCallback, bytes: ByteArray?, file: File): Any {
        logger.info("Raw data loaded, uri path:: " + file.path)
        loadAndCompressImage(file.path, imageView, callback)
        return Unit
    }
    @JvmStatic fun loadPictureRawAsync(imageView: ImageView, callback: ImageLoadCallback, bytes: ByteArray?, file: File): Any {
        logger.info("Raw data loaded, url path: " + file.path)
        loadAndCompressImage(file.path, imageView, callback)
        return Unit
    }

    /**
     * Sets the bitmap and then reports success. It touches the view, so it belongs on the main
     * thread.
     */
    @JvmStatic fun showFileBitmap(bitmap: Bitmap, imageView: ImageView, callback: ImageLoadCallback, file: File?) {
        imageView.setImageBitmap(bitmap)
        callback.onLoadSuccess(file, bitmap)
    }
    @JvmStatic fun showBitmap(bitmap: Bitmap, imageView: ImageView, callback: ImageLoadCallback) = showFileBitmap(bitmap, imageView, callback, null)

    /**
     * Logs the code, message and url, then posts the failure notice to the UI thread.
     */
    @JvmStatic fun loadBitmapFailed(url: String, callback: ImageLoadCallback, e: ImageLoadException): Any {
        logger.error("loadBitmap err:" + e.code + " " + e.message + ", url:" + url)
        UiHandler.post(CallbackLoadTask(callback))
        return Unit
    }
    @JvmStatic fun notifyBitmapLoadFailed(callback: ImageLoadCallback) = callback.onLoadFailure()
    @JvmStatic fun notifyLoadFailed(callback: ImageLoadCallback) = callback.onLoadFailure()
    /**
     * Only a BitmapDrawable can be sampled, so it goes to IO. Any other drawable type posts
     * ImageLoadTask with just the callback, so no bitmap is delivered.
     */
    @JvmStatic fun loadBitmapFinished(url: String, expectSize: Int, callback: ImageLoadCallback, drawable: Drawable): Any {
        logger.info("load finish, url: $url, drawable:$drawable")
        if (drawable is BitmapDrawable) {
            mTaskExecutor.with(TaskType.IO).execute(DrawableLoadTask(drawable, expectSize, callback))
        } else {
            UiHandler.post(ImageLoadTask(callback))
        }
        return Unit
    }
    /**
     * The cast relies on the BitmapDrawable check in loadBitmapFinished; sampleBitmap then posts
     * its result to the UI thread itself.
     */
    @JvmStatic fun handleLoadedDrawable(drawable: Drawable, expectSize: Int, callback: ImageLoadCallback) =
        sampleBitmap((drawable as BitmapDrawable).bitmap, expectSize, callback)

    @JvmStatic fun saveImageToGalleryV10Async(
        resolver: ContentResolver, contentUri: Uri, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int,
        contentValues: ContentValues, loading: Loading, call: Function1<Uri, Unit>
    ) {
        // Writes the bitmap into the pending row, clears IS_PENDING, and schedules
        // call(contentUri) on the UI executor. Any Throwable is printed and call is skipped. The
        // loading dialog is hidden in every case.
        try {
            // The !! turns a null stream into a NullPointerException, which the catch below
            // handles like any other write failure.
            val outputStream = resolver.openOutputStream(contentUri)!!
            bitmap.compress(format, quality, outputStream)
            outputStream.close()
            // 写入完成后取消 pending 状态
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(contentUri, contentValues, null, null)
            mTaskExecutor.with(TaskType.UI).execute(UriCallbackTask(call, contentUri))
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            loading.hideLoading()
        }
    }
    @JvmStatic fun deliverUri(call: Function1<Uri, Unit>, uri: Uri) {
        call(uri)
    }

    // 切回主线程提示结果
    @JvmStatic fun viewHolderDownloadImageFinished(view: View, context: Context, isSuccess: Boolean): Any {
        // view.post moves the toast onto the view's thread, even when this runs on an IO thread.
        view.post(ContextImageTask(isSuccess, context))
        return Unit
    }
    /**
     * Hides the dialog on the calling thread, then posts the result toast through the view.
     */
    @JvmStatic fun viewHolderDownloadImageAsync(loading: Loading, view: View, context: Context, isSuccess: Boolean): Any {
        loading.hideLoading()
        view.post(ImageContextRunnable(isSuccess, context))
        return Unit
    }
    @JvmStatic fun showDownloadToast(isSuccess: Boolean, context: Context) {
        // The success flag picks both the message string and the icon for the custom toast.
        val message = context.getString(if (isSuccess) R.string.chat_image_preview_download_success else R.string.chat_image_preview_download_fail)
        val icon = if (isSuccess) R.drawable.icon_green_select else R.drawable.icon_red_fail
        ToastUtils.showCustomToast(context, message, icon, 0)
        logger.info("download image success")
    }
    @JvmStatic fun showDownloadResultToast(isSuccess: Boolean, context: Context) = showDownloadToast(isSuccess, context)

    /**
     * Both branches hide the dialog before calling back, and the callback runs on the thread that
     * called this.
     */
    @JvmStatic fun saveImageToGalleryByBitmapAsync2(context: Context, file: File, bitmap: Bitmap, loading: Loading, callback: Function1<Boolean, Unit>) {
        val success = saveImageToGalleryAndScanBelow10(context, file, bitmap)
        if (!success) {
            // 图片保存失败
            logger.error("saveImageToGalleryByBitmap useAlipayDownload saveBitmapToFile error")
            loading.hideLoading()
            callback(false)
        } else {
            // 图片保存成功的回调
            loading.hideLoading()
            callback(true)
        }
    }
    /**
     * Works in two steps: write the JPEG file, then copy it into MediaStore. A failed file write
     * and an exception from the MediaStore step both end in callback(false). The dialog is hidden
     * before every callback.
     */
    @JvmStatic fun saveBitmapToFile(bitmap: Bitmap, file: File, loading: Loading, callback: Function1<Boolean, Unit>, context: Context) {
        if (!saveBitmapToFile(bitmap, file)) {
            logger.error("saveImageToGalleryByBitmap saveBitmapToFile error")
            loading.hideLoading()
            callback(false)
        } else {
            try {
                insertImageToMediaStore(context, file, bitmap)
                loading.hideLoading()
                callback(true)
            } catch (e: Exception) {
                logger.error("saveBitmapToGallerybyBitmap error", e)
                loading.hideLoading()
                callback(false)
            }
        }
    }

    /**
     * Writes JPEG at a fixed quality of 100. Failures are only printed and logged, since this path
     * has no callback.
     */
    @JvmStatic fun writeBitmapToUri(resolver: ContentResolver, contentUri: Uri, bitmap: Bitmap) {
        try {
            val outputStream = resolver.openOutputStream(contentUri)
            if (outputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()
                logger.info("saveImageToGallery 图片已保存至相册")
            } else {
                logger.error("saveImageToGallery 无法打开输出流")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.error("saveImageToGallery 发生错误: ${e.message}")
        }
    }

    /**
     * Logs the scanned path and Uri; either may be null, as the parameter types allow.
     */
    @JvmStatic fun refreshGalleryAsync(path: String?, uri: Uri?) {
        logger.info("Scanned $path, URI: $uri")
    }
}
