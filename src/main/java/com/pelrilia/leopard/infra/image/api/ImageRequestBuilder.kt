/*
 * Collects an image source, placeholder and error resources, target size, shape and tint options,
 * and success and failure callbacks through chained setters that all change one builder instance,
 * then runs the load when a terminal call is made. into(ImageView) sends the source through Glide:
 * String paths are normalised first, options and bitmap transformations are assembled in a fixed
 * order, and Glide's listener is bridged to onReady and onError. into with a lambda and
 * loadImageWithMultiMedia go through MultimediaImageService instead, which reports back through
 * APImageDownLoadCallback. Setters must be called before the terminal call, because every loader
 * reads the fields at that moment. Failures reach onError as an ImageLoadException whose negative
 * code shows the path: -1 for Glide or a service download error, -2 for the displayer-based
 * download, -3 when setting up a service call throws, -4 for a resource ID, and -7 for an
 * unsupported source type.
 */
package com.pelrilia.leopard.infra.image.api

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.util.MiddlewareUtils
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.middleware.api.util.UriPathConverter
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Util
import java.io.File
import java.security.MessageDigest

/**
 * 方便图片加载的链式调用的工具类，使用实例如下：
 * ImageRequestBuilder(context)
 * .withUrl(url = picUrl)
 * .onReady {  }
 * .into(imageView = it.imgAvatar)
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ImageRequestBuilder(private val context: Context) {

    private val TAG = "ImageRequestBuilder"
    /**
     * Resolved once per builder through ServiceLoader and tagged with TAG, so every message from
     * this instance carries that tag.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * Holds a String, Uri, File, Bitmap or Int resource ID, and each loader branches on its
     * runtime type; null means no source was set.
     */
    private var imageSource: Any? = null

    // 占位符和错误图片
    private var placeholder: Int? = null
    /**
     * Used as Glide's error drawable, and also set directly on the ImageView when a
     * MultimediaImageService download fails.
     */
    private var error: Int? = null

    // 处理选项
    private var isCircleCrop = false
    /**
     * -1 means no rounding; only values above 0 add RoundedCorners, so 0 disables it as well.
     */
    private var roundingRadius = -1
    private var addOverlay = false
    /**
     * The hex literal is outside Int range, so Kotlin types it as Long; toInt keeps the 32 bits,
     * giving alpha 0x80 (about half opacity) over black. The plain overlay and the bordered
     * overlay share this colour.
     */
    private var overlayColor = 0x80000000.toInt() // 默认半透明黑色

    // 添加边框选项
    private var addOverlayBorder = false
    private var borderColor = 0xFFFF0000.toInt() // 默认红色边框
    private var borderWidth = 1 // 默认边框宽度

    /**
     * -1 marks unset; the override is applied only when both width and height differ from -1, so
     * setting just one has no effect.
     */
    private var overrideHeight = -1
    private var overrideWidth = -1

    private var onError: ((ImageLoadException) -> Unit)? = null
    /**
     * fromDisk comes from Glide's DataSource in loadImageWithGlide and from the response's
     * loadFrom in loadImageFromUrl.
     */
    private var onReady: ((drawable: Drawable, fromDisk: Boolean) -> Unit)? = null

    private var loadAsRawData = false

    /**
     * 设置加载为原始数据
     */
    fun asRawData(): ImageRequestBuilder {
        loadAsRawData = true
        return this
    }

    // 基本资源加载方法
    fun withUrl(url: String): ImageRequestBuilder {
        // Every source setter overwrites imageSource, so only the last withUrl or withR call takes
        // effect.
        this.imageSource = url
        return this
    }

    fun withR(uri: Uri): ImageRequestBuilder {
        this.imageSource = uri
        return this
    }

    fun withR(res: File): ImageRequestBuilder {
        this.imageSource = res
        return this
    }

    fun withR(bitmap: Bitmap): ImageRequestBuilder {
        this.imageSource = bitmap
        return this
    }

    fun withR(res: Int): ImageRequestBuilder {
        this.imageSource = res
        return this
    }

    fun withPlaceholder(placeholderRes: Int): ImageRequestBuilder {
        this.placeholder = placeholderRes
        return this
    }

    fun withError(errorRes: Int): ImageRequestBuilder {
        this.error = errorRes
        return this
    }

    fun withCircleCrop(circleCrop: Boolean): ImageRequestBuilder {
        this.isCircleCrop = circleCrop
        return this
    }

    fun withRoundedCorner(roundedCorner: Int): ImageRequestBuilder {
        this.roundingRadius = roundedCorner
        return this
    }

    /**
     * The default matches the field's initial value. This also overwrites the colour used by
     * withOverlayBorder; if both effects are enabled, two tint layers are stacked.
     */
    fun withOverlay(overlayColor: Int = Color.parseColor("#80000000")): ImageRequestBuilder {
        this.addOverlay = true
        this.overlayColor = overlayColor
        return this
    }


    /**
     * 添加带边框的叠加层效果
     *
     * @param overlayColor 叠加层颜色
     * @param borderWidth  边框宽度（像素）
     * @param borderColor  边框颜色
     * @return 当前构建器实例
     */
    fun withOverlayBorder(overlayColor: Int = Color.parseColor("#80000000"), borderWidth: Int, borderColor: Int): ImageRequestBuilder {
        // If withOverlay was also called, both transformations run with whichever overlayColor was
        // passed last.
        this.addOverlayBorder = true
        this.overlayColor = overlayColor
        this.borderColor = borderColor
        this.borderWidth = borderWidth
        return this
    }


    /**
     * For example, override(200, 100) makes Glide size the result to 200×100; passing -1 for
     * either value leaves sizing to Glide.
     */
    fun override(width: Int, height: Int): ImageRequestBuilder {
        this.overrideWidth = width
        this.overrideHeight = height
        return this
    }

    fun onError(errorAction: (ImageLoadException) -> Unit): ImageRequestBuilder {
        this.onError = errorAction
        return this
    }

    fun onReady(readyAction: (drawable: Drawable, fromDisk: Boolean) -> Unit): ImageRequestBuilder {
        this.onReady = readyAction
        return this
    }

    /**
     * Builds the same placeholder, error and size options as loadImageWithGlide, but without
     * transformations and without logging.
     */
    fun createRequestOptions(): RequestOptions {
        val options = RequestOptions()

        placeholder?.let { options.placeholder(it) }
        error?.let { options.error(it) }

        if (overrideHeight != -1 && overrideWidth != -1) {
            options.override(overrideWidth, overrideHeight)
        }
        return options;
    }

    fun into(imageView: ImageView) {
        logger.info("load image imageResource:$imageSource into imageView isCircleCrop:$isCircleCrop roundingRadius:$roundingRadius addOverlay:$addOverlay addRedBorder:$addOverlayBorder")
        // With a null source this returns silently, and neither callback fires.
        imageSource?.let {
            // 使用Glide的方式作为主要的加载方式
            loadImageWithGlide(it, imageView)
        }
    }

    fun into(onResourceReady: (Drawable) -> Unit) {
        logger.info("onResourceReady load image imageResource:$imageSource")
        // Only a String source is handled; any other type falls through the when, and no callback
        // is invoked.
        when (imageSource) {
            is String -> {
                try {
                    // 使用MultimediaImageService加载图片
                    val apImageService = MiddlewareUtils.getExtServiceByInterface(MultimediaImageService::class.java)
                    val req = APImageLoadRequest()
                    // Success is delivered here rather than in onSucc. A null drawable is dropped
                    // without calling onError.
                    req.displayer = APDisplayer { displayRsp, d, type ->
                        if (d != null)
                            onResourceReady(d)
                    }
                    req.callback = object : APImageDownLoadCallback {
                        override fun onError(apImageDownloadRsp: APImageDownloadRsp, e: Exception) {
                            logger.error("Load raw data failed onError url: $imageSource")
                            // Code -2 marks an asynchronous download failure on this displayer
                            // path.
                            onError?.invoke(ImageLoadException().apply {
                                this.message = e.message
                                this.code = -2
                            })
                        }

                        override fun onProcess(s: String, i: Int) {}

                        override fun onSucc(apImageDownloadRsp: APImageDownloadRsp) {
                        }
                    }
                    // 使用固定宽
                    req.width = Int.MAX_VALUE
                    req.height = Int.MAX_VALUE
                    req.path = imageSource as String
                    apImageService.loadImage(req, "mm_other");
                } catch (e: Exception) {
                    logger.error("Load raw data failed for url: $imageSource, error: ${e.message}")
                    // Code -3 covers exceptions thrown synchronously by the service lookup or by
                    // loadImage.
                    onError?.invoke(ImageLoadException().apply {
                        this.message = e.message
                        this.code = -3
                    })

                }
            }
        }
    }

    fun loadImageWithMultiMedia(url: String, imageView: ImageView) {
        // Dispatches on the builder's stored imageSource; a null source logs a warning and
        // returns.
        val imgSource = imageSource ?: run {
            logger.warn("imageResource is empty")
            return
        }
        when (imgSource) {
            is String -> {
                // An empty string is skipped with no log and no callback.
                if (!TextUtils.isEmpty(imgSource)) {
                    logger.info("Loading image from URL: $imageSource")
                    loadImageFromUrl(imageSource as String, imageView)
                }
            }

            is Uri -> {
                logger.info("Loading image from URI: $imgSource path:${imgSource.path}")
                imageSource?.let { loadImageFromUri(it as Uri, imageView) }
            }

            is Int -> {
                logger.info("Loading image from resource ID: $imgSource")
                try {
                    // Runs synchronously on the caller's thread, and any exception it throws is
                    // reported with code -4.
                    imageSource?.let { imageView.setImageResource(it as Int) }
                } catch (e: Exception) {
                    onError?.invoke(ImageLoadException().apply {
                        this.message = e.message
                        this.code = -4
                    })
                    logger.error("Failed to load image from resource ID: $imageSource", e)
                }
            }

            is File -> {
                var uri = "${imgSource.path}"
                var zzPath: String? = null
                var rPath: String? = null
                if (imgSource.path.startsWith("file:/")) {
                    rPath = imgSource.path
                    if (!imgSource.path.startsWith("file:///")) {
                        rPath = imgSource.path.replace("file:/", "file:///")
                    }
                    logger.info("Loading image from file: ${imgSource.path} uri:$uri  rPath:$rPath")
                    loadImageFromUrl(rPath, imageView)
                } else {
                    // A plain path is wrapped as a file URI and resolved back to a path by
                    // UriPathConverter; when that yields null, nothing is loaded.
                    val zzUri = Uri.fromFile(imageSource as File)
                    zzPath = UriPathConverter.getPathFromUri(LauncherApplicationAgent.getInstance().getBaseContext(), zzUri)
                    zzPath?.let {
                        logger.info("Loading image from file: ${imgSource.path} uri:$uri zzPath:$it")
                        loadImageFromUrl(it, imageView)
                    }
                    // Uri.fromFile returns a Uri here, so this branch always ends by logging the
                    // URI parts and returning, whether or not a load started.
                    zzUri?.let {
                        logger.warn("uri scheme: ${it.scheme} path: ${it.path} host ${it.host}  fPath:${uri} zzPath:$zzPath")
                        return
                    }
                }
            }

            is Bitmap -> {
                // A Bitmap source is only logged; no callback fires.
                logger.info("Loading image from bitmap not work")
            }

            else -> {
                logger.warn("Unsupported image source type: $imgSource")
                // Code -7 tells callers the source type has no loading route.
                onError?.invoke(ImageLoadException().apply {
                    this.message = "Unsupported image source type: $imageSource"
                    this.code = -7
                })
            }
        }
    }


    fun loadImageWithGlide(imgSource: Any?, imageView: ImageView) {
        logger.info("load image url:$imgSource into imageView isCircleCrop:$isCircleCrop roundingRadius:$roundingRadius addOverlay:$addOverlay addRedBorder:$addOverlayBorder")
        val url = imgSource ?: run {
            logger.warn("url is empty")
            return
        }
        MwLogUtil.d(TAG, "imageSource type  ${url.javaClass.simpleName}")
        // Uri, File, Bitmap and Int sources go to Glide unchanged as its model; only Strings are
        // rewritten by getFixedFilePath first.
        var srcPath: Any? = url
        when (url) {
            is String -> {
                srcPath = UriPathConverter.getFixedFilePath(url)
            }
        }
        // 创建RequestOptions
        val options = RequestOptions()


        // 应用占位符
        placeholder?.let {
            logger.info("set options placeholder:$it")
            options.placeholder(it)
        }

        // 应用错误占位符
        error?.let {
            logger.info("set options error:$it")
            options.error(it)
        }

        // 应用尺寸
        if (overrideWidth != -1 && overrideHeight != -1) {
            logger.info("set options override w,h:${overrideWidth}, ${overrideHeight}")
            options.override(overrideWidth, overrideHeight)
        }
        // 应用转换
        val transformations = mutableListOf<Transformation<Bitmap>>()

        // Transformations run in list order (circle crop, rounded corners, overlay, border), so
        // the tint and border are drawn on the already-cropped bitmap.
        if (isCircleCrop) {
            logger.info("set options CircleCrop")
            transformations.add(CircleCrop())
        }

        if (roundingRadius > 0) {
            transformations.add(RoundedCorners(roundingRadius))
        }

        // 添加自定义叠加层效果
        if (addOverlay) {
            // 添加半透明叠加层
            transformations.add(OverlayTransformation(overlayColor))
        }

        // 添加边框效果
        if (addOverlayBorder) {
            transformations.add(OverlayBorderTransformation(overlayColor, borderWidth, borderColor))
        }

        if (transformations.isNotEmpty()) {
            // Glide combines several transformations into one chain applied in the given order;
            // with an empty list, no custom transform is set.
            options.transform(*transformations.toTypedArray())
        }
        // Glide.with on a destroyed Activity throws IllegalArgumentException, so the load stops
        // here; a finishing Activity is skipped as well. No callback fires in either case.
        if (this.context is Activity) {
            if (this.context.isFinishing) {
                logger.warn("activity isFinishing or isDestroyed and stop load image")
                return;
            }
            if (this.context.isDestroyed) {
                logger.warn("activity isFinishing or isDestroyed and stop load image")
                return;
            }
        }
        Glide.with(this.context)
            .load(srcPath)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    logger.info("load image url:${srcPath} error:${e?.message}")
                    onError?.invoke(ImageLoadException().apply {
                        this.message = e?.message
                        this.code = -1
                    })
                    // Returning false lets Glide still show the error drawable on the ImageView.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A memory-cache hit or a remote fetch reports fromDisk as false; only the two
                    // disk-cache sources report true.
                    logger.info("onResourceReady load  url:$srcPath isFirstResource:$isFirstResource")
                    // The fromDisk argument is true when Glide served the image from its disk
                    // cache.
                    onReady?.invoke(
                        resource,
                        dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.RESOURCE_DISK_CACHE
                    )
                    // Returning false lets Glide set the drawable on the ImageView after onReady
                    // has run.
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * 加载图片到 ImageView 的核心方法
     */
    public fun loadImageFromUrl(url: String, imageView: ImageView) {
        // The placeholder is set only after the service lookup succeeds; if the lookup throws, no
        // placeholder is shown and onError gets code -3.
        try {
            // 使用MultimediaImageService加载图片
            val apImageService = MiddlewareUtils.getExtServiceByInterface(MultimediaImageService::class.java)
            // 创建回调
            val callback = object : APImageDownLoadCallback {
                override fun onError(apImageDownloadRsp: APImageDownloadRsp?, e: Exception?) {
                    logger.info("Load raw data failed for url: $url, error: ${e?.message}")
                    onError?.invoke(ImageLoadException().apply {
                        this.message = e?.message
                        this.code = -1
                    })
                    // The error resource is applied after onError runs, so a callback that changes
                    // the ImageView is overwritten.
                    error?.let { imageView.setImageResource(it) }
                }

                override fun onProcess(s: String?, i: Int) {
                    logger.info("Load raw data failed for url: $s, percentage: $i")
                }

                override fun onSucc(apImageDownloadRsp: APImageDownloadRsp?) {
                    logger.info("Raw data loaded successfully for resource: ${apImageDownloadRsp?.sourcePath}")
                    // Passes the ImageView's current drawable, not one taken from the response.
                    onReady?.invoke(
                        imageView.drawable,
                        apImageDownloadRsp?.loadFrom == 3
                    )
                }
            }
            val options = DisplayImageOptions.createSimple()
            options.quality = 100
            placeholder?.let { imageView.setImageResource(it) }
            apImageService.loadImage(
                url,
                imageView,
                options,   // DisplayImageOptions
                callback,  // APImageDownLoadCallback
                "scan"     // bizName
            )

            // The same url is also preloaded into Glide's cache, using the application
            // context rather than this.context.
            Glide.with(LauncherApplicationAgent.getInstance().getBaseContext())
                .load(url)
                .preload()
        } catch (e: Exception) {
            logger.info("Load raw data failed for url: $url, error: ${e.message}")
            onError?.invoke(ImageLoadException().apply {
                this.message = e.message
                this.code = -3
            })
        }
    }

    /**
     * 加载图片 URI 到 ImageView 的方法
     */
    private fun loadImageFromUri(uri: Uri, imageView: ImageView) {
        val path = uri.path
        if (path != null) {
            loadImageFromUrl(path, imageView)
        }
    }

    /**
     * 原始数据加载入口，目前仅记录日志
     */
    fun loadRawData(onRawDataReady: (ByteArray?, File) -> Unit) {
        MwLogUtil.d(TAG, "loadRawData")

    }


    // 半透明叠加层转换
    class OverlayTransformation(private val overlayColor: Int) : Transformation<Bitmap> {

        /**
         * Draws the source unscaled at the origin onto a new ARGB_8888 bitmap of the output size,
         * then fills the whole canvas with overlayColor; with the default alpha 0x80 this darkens
         * every pixel by about half. The returned Resource owns the new bitmap and recycles it
         * directly.
         */
        override fun transform(
            context: Context,
            resource: Resource<Bitmap>,
            outWidth: Int,
            outHeight: Int
        ): Resource<Bitmap> {
            val source = resource?.get() ?: throw IllegalArgumentException("Input resource cannot be null")

            // 创建新的Bitmap
            val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)

            // 绘制原始图像
            canvas.drawBitmap(source, 0f, 0f, null)

            // 绘制叠加层
            canvas.drawColor(overlayColor)

            return object : Resource<Bitmap> {
                override fun get(): Bitmap = result
                override fun getSize(): Int = Util.getBitmapByteSize(result)
                override fun recycle() {
                    result.recycle()
                }

                override fun getResourceClass(): Class<Bitmap> = Bitmap::class.java
            }
        }

        /**
         * Glide compares transformations and builds cache keys from these members, so results with
         * different colours are never shared in the cache.
         */
        override fun equals(other: Any?): Boolean = other is OverlayTransformation && overlayColor == other.overlayColor
        override fun hashCode(): Int = overlayColor.hashCode()
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("OverlayTransformation($overlayColor)".toByteArray(Key.CHARSET))
        }
    }

    // 添加边框的转换类
    class OverlayBorderTransformation(private val overlayColor: Int,private val width: Int, private val borderColor: Int) : Transformation<Bitmap> {

        /**
         * Returns the input resource unchanged when it has no bitmap. Otherwise it tints first and
         * strokes the border last, so the border is not darkened.
         */
        override fun transform(
            context: Context,
            resource: Resource<Bitmap>,
            outWidth: Int,
            outHeight: Int
        ): Resource<Bitmap> {
            val source = resource.get() ?: return resource

            // 创建新的Bitmap
            val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)

            // 绘制原始图像
            canvas.drawBitmap(source, 0f, 0f, null)

            // 创建画笔用于绘制边框
            val borderPaint = Paint()
            borderPaint.color = borderColor
            borderPaint.style = Paint.Style.STROKE
            // A STROKE rectangle is centred on its edges, so on the bitmap bounds only half the
            // width stays visible: a width of 4 shows a 2-pixel border.
            borderPaint.strokeWidth = width.toFloat()

            // 绘制叠加层
            canvas.drawColor(overlayColor)
            // 绘制边框
            canvas.drawRect(0f, 0f, outWidth.toFloat(), outHeight.toFloat(), borderPaint)

            return object : Resource<Bitmap> {
                override fun get(): Bitmap = result
                override fun getSize(): Int = Util.getBitmapByteSize(result)
                override fun recycle() {
                    // The check avoids recycling a bitmap that is already recycled.
                    if (!result.isRecycled) {
                        result.recycle()
                    }
                }

                override fun getResourceClass(): Class<Bitmap> = Bitmap::class.java
            }
        }

        /**
         * Equality, hash and cache key include the overlay colour, width and border colour, so
         * each combination is cached separately.
         */
        override fun equals(other: Any?): Boolean = other is OverlayBorderTransformation &&
            overlayColor == other.overlayColor && width == other.width && borderColor == other.borderColor
        /**
         * For example, overlay 0, width 2 and border 5 give 31 * (31 * 0 + 2) + 5 = 67; larger
         * colour values wrap around under Int overflow.
         */
        override fun hashCode(): Int = 31 * (31 * overlayColor + width) + borderColor
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("RedBorderTransformation($overlayColor,$width,$borderColor)".toByteArray(Key.CHARSET))
        }
    }
}
